/*
 * A search bar with two display states. When idle, the back arrow shows and the action button is
 * hidden. When editing, the arrow is hidden and the button shows either the search label or the
 * cancel label. The constructors inflate the layout, bind the views, reset to idle and then attach
 * a text watcher and a touch listener. Each text change or touch relabels the button and reports
 * through SearchViewEvent. setSearchViewEvent must be called before the user types or taps,
 * because these paths call searchViewEvent without a null check. The button's current label
 * decides whether a tap searches or cancels.
 */
package com.garlerix.mizar.android.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.interfaces.SearchViewEvent;
import com.garlerix.mizar.utils.tools.KeyBoardUtils;
import com.garlerix.mizar.utils.tools.ScreenCellMeasure;

/***
 * 个人中心搜索view
 */
public class PersonSearchView extends LinearLayout {

    @Bind(R.id.ivSearchBack)
    XbImageView ivSearchBack;

    @Bind(R.id.rlSearch)
    XbRelativeLayout rlSearch;

    @Bind(R.id.ivSearch)
    XbImageView ivSearch;

    @Bind(R.id.etSearch)
    EditText etSearch;

    @Bind(R.id.tvAchieved)
    XbTextView achievedBtn;

    @BindString(R.string.str_search)
    String strSearch;

    @BindString(R.string.str_cancel)
    String strCancel;


    private SearchViewEvent searchViewEvent;

    public PersonSearchView(Context context) {
        super(context);
        init();
    }

    public PersonSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.include_garlerix_search, this);
        // Binding must follow inflation because the finder looks views up by id in the inflated
        // hierarchy. reset and setListener both dereference the bound fields, so they must come
        // after this line.
        ButterKnife.bind(this, view);
        reset();
        setListener();
    }

    private void setListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The trimmed text drives the state; the cursor goes to the end of the full text,
                // so trailing spaces are kept before the next letter.
                String searchContent = s.toString().trim();
                showEtChangeView(searchContent);
                etSearch.setSelection(s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etSearch.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etSearch.setCursorVisible(true);
                // The state is derived from the trimmed current text. Returning false leaves the
                // touch to the EditText's own handling of focus and cursor placement.
                showEtChangeView(getSearchContent());
                return false;
            }
        });
    }

    /**
     * Switches the bar to the editing state whatever the text is; only the label and the callback
     * depend on content. Example: "  ab " trims to "ab", which sets the search label and calls
     * evChangeHasContent("ab"). "   " trims to "", which sets the cancel label and calls
     * evChangeEmpty().
     */
    private void showEtChangeView(String searchContent) {
        ivSearchBack.setVisibility(View.GONE);
        achievedBtn.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(searchContent)) {
            achievedBtn.setText(strSearch);
            searchViewEvent.evChangeHasContent(searchContent);
        } else {
            achievedBtn.setText(strCancel);
            searchViewEvent.evChangeEmpty();
        }
    }

    public void setSearchViewEvent(SearchViewEvent searchViewEvent) {
        this.searchViewEvent = searchViewEvent;
        LayoutParamsUtils.init(this);
    }

    //重置搜索view状态
    private void reset() {
        // If setText fires the text watcher, the bar briefly enters the editing state and
        // evChangeEmpty is reported. The visibility lines below then put it back to idle, so their
        // order after setText matters.
        etSearch.setText("");
        ivSearchBack.setVisibility(View.VISIBLE);
        achievedBtn.setVisibility(View.GONE);
        achievedBtn.setText(strCancel);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is 15 times the screen cell measure in
        // pixels; a measure of 2.0 gives 30 px.
        achievedBtn.setTextSize(0, (int) (15.0F * ScreenCellMeasure.calculateCellMeasureOfScreen(getContext())));
    }


    //设置搜索后的显示
    public void showSearchStatusView(String searchStr) {
        // A null or empty searchStr keeps the current text. Setting text can fire the watcher,
        // which sets the search label; the next lines override that with cancel.
        if (!TextUtils.isEmpty(searchStr)) {
            etSearch.setText(searchStr);
        }
        KeyBoardUtils.closeKeybord(etSearch);
        achievedBtn.setText(strCancel);
        achievedBtn.setVisibility(View.VISIBLE);
        ivSearchBack.setVisibility(View.GONE);
    }

    //获取搜索内容
    public String getSearchContent() {
        return etSearch.getText().toString().trim();
    }

    public boolean isSearchStatus() {
        // There is no stored flag: any back-arrow visibility other than VISIBLE counts as search
        // status.
        return !(ivSearchBack.getVisibility() == View.VISIBLE);
    }


    public void clearSearchContent() {
        // Clearing goes through the text watcher, so the bar enters the editing state with the
        // cancel label and reports evChangeEmpty.
        etSearch.setText("");
    }


    @OnClick(R.id.ivSearchBack)
    void searchBackOnClick(View view) {
        etSearch.setCursorVisible(false);
        searchViewEvent.backClick();
    }

    @OnClick(R.id.tvAchieved)
    void achievedBtnOnClick(View view) {
        // Only an exact match with strSearch after trimming runs a search. Any other label,
        // including strCancel, cancels.
        String achievedBtnStr = achievedBtn.getText().toString().trim();
        if (achievedBtnStr.equals(strSearch)) {
            searchEvent();
        } else {
            cancelEvent();
        }
    }

    public void searchEvent() {
        KeyBoardUtils.closeKeybord(etSearch);
        String searchTextStr = etSearch.getText().toString().trim();
        etSearch.setCursorVisible(false);
        // After a search the button offers cancel. Editing the text again relabels it through the
        // watcher.
        achievedBtn.setText(strCancel);
        searchViewEvent.searchClick(searchTextStr);
    }

    public void cancelEvent() {
        KeyBoardUtils.closeKeybord(etSearch);
        etSearch.setCursorVisible(false);
        // reset runs before cancelClick, so the listener sees an empty field and the idle state.
        reset();
        searchViewEvent.cancelClick();
    }
}
