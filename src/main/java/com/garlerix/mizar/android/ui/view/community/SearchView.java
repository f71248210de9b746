/*
 * A search bar whose one button switches between a search label and a cancel label, depending on
 * the trimmed text in the input box. initView inflates the layout into this view, binds the
 * fields, clears the box and then installs the listeners. Typing or touching the box shows the
 * button, sets its label and reports to the Event. A button click compares the current label with
 * strSearch to choose between search and cancel, so the label itself is the state.
 * setSearchViewEvent must be called before any typing, touch or click, because every callback path
 * calls searchViewEvent directly.
 */
package com.garlerix.mizar.android.ui.view.community;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbEdittext;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.tools.KeyBoardUtils;

/**
 * main search页面搜索栏
 */
public class SearchView extends LinearLayout {
    /**
     * Callbacks to the host screen; each one is called from a handler in this class.
     */
    public interface Event {
        void evChangeEmpty();                                                      //输入框无内容

        void evChangeHasContent(String searchContent);                    //输入框有内容

        void searchClick(String searchText);                  //点击搜索

        void cancelClick();                                   //点击取消
    }

    @Bind(R.id.rlSearch)
    XbRelativeLayout rlSearch;                                                        //search背景

    @Bind(R.id.rlSearchEdit)
    XbRelativeLayout rlSearchEdit;                                                    //edit背景

    @Bind(R.id.ivSearch)
    XbImageView ivSearch;                                                            //search图标

    @Bind(R.id.etSearch)
    XbEdittext etSearch;                                                              //edit搜索输入框

    @Bind(R.id.tvAchieved)
    XbTextView tvAchieved;                                                           //取消、搜索按钮

    @BindString(R.string.str_search)
    String strSearch;

    @BindString(R.string.str_cancel)
    String strCancel;

    /**
     * Null until setSearchViewEvent is called.
     */
    private Event searchViewEvent;                                                            //搜索、取消

    public SearchView(Context context) {
        super(context);
        initView();
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated layout as children of this LinearLayout.
        View view = inflater.inflate(R.layout.include_community_search, this);
        ButterKnife.bind(this, view);
        LayoutParamsUtils.init(view);
        // reset runs before setListener, so its setText("") reaches no watcher while
        // searchViewEvent is still null.
        reset();
        setListener();
    }

    private void setListener() {
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming makes whitespace-only input count as empty, e.g. "  " gives the cancel
                // label and evChangeEmpty.
                String searchContent = s.toString().trim();
                showEtChangeView(searchContent);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etSearch.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etSearch.setCursorVisible(true);
                showEtChangeView(getSearchContent());
                // Returning false lets the EditText still handle the touch itself, such as focus
                // and cursor placement.
                return false;
            }
        });
    }

    /**
     * Shared by the watcher and the touch listener; any non-empty text shows the search label, and
     * empty text shows the cancel label.
     */
    private void showEtChangeView(String searchContent) {
        tvAchieved.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(searchContent)) {
            tvAchieved.setText(strSearch);
            searchViewEvent.evChangeHasContent(searchContent);
        } else {
            tvAchieved.setText(strCancel);
            searchViewEvent.evChangeEmpty();
        }
    }

    /**
     * Once listeners are set, this setText("") also goes through the watcher, so cancelEvent
     * reports evChangeEmpty before cancelClick.
     */
    private void reset() {
        etSearch.setText("");
        tvAchieved.setText(strCancel);
    }

    /**
     * Setting the text fires the watcher, which shows the search label; the lines below then force
     * the cancel label. Null or empty input leaves the box unchanged.
     */
    public void showSearchStatusView(String searchStr) {
        if (!TextUtils.isEmpty(searchStr)) {
            etSearch.setText(searchStr);
            etSearch.setSelection(searchStr.length()); //将光标移至文字末尾
        }
        KeyBoardUtils.closeKeybord(etSearch);
        tvAchieved.setText(strCancel);
        tvAchieved.setVisibility(VISIBLE);
    }

    public String getSearchContent() {
        return etSearch.getText().toString().trim();
    }


    public void clearSearchContent() {
        etSearch.setText("");
    }

    @OnClick(R.id.tvAchieved)
    void achievedBtnOnClick(View v) {
        // E.g. after typing "abc" the label is strSearch, so the tap searches; on an empty box it
        // cancels.
        String achievedBtnStr = tvAchieved.getText().toString().trim();
        if (achievedBtnStr.equals(strSearch)) {
            searchEvent();
        } else {
            cancelEvent();
        }
    }


    /**
     * The text is kept, and the label goes back to cancel, so the next tap cancels.
     */
    private void searchEvent() {
        KeyBoardUtils.closeKeybord(etSearch);
        String searchTextStr = etSearch.getText().toString().trim();
        etSearch.setCursorVisible(false);
        tvAchieved.setText(strCancel);
        searchViewEvent.searchClick(searchTextStr);
    }

    /**
     * Unlike searchEvent, this clears the box through reset.
     */
    private void cancelEvent() {
        KeyBoardUtils.closeKeybord(etSearch);
        etSearch.setCursorVisible(false);
        reset();
        searchViewEvent.cancelClick();
    }

    public void setSearchViewEvent(Event event) {
        searchViewEvent = event;
    }

}
