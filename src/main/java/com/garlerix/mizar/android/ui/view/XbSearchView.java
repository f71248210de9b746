/*
 * Search bar with two modes: idle, with the back icon shown and the action button hidden, and
 * searching, with the back icon hidden and the button shown. Typing or touching the field switches
 * to searching and reports the trimmed text to the SearchViewEvent. The button reads the search
 * label while there is text and the cancel label otherwise, and a click picks searchEvent or
 * cancelEvent from that label. cancelEvent restores idle through reset.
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

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.utils.CustomFont;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.interfaces.SearchViewEvent;
import com.garlerix.mizar.utils.tools.KeyBoardUtils;
import com.garlerix.mizar.utils.tools.ScreenCellMeasure;

public class XbSearchView extends XbLinearLayout {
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

    /**
     * Called without a null check on typing, on touching the field and on button clicks, so
     * setSearchViewEvent must run before the user can interact.
     */
    private SearchViewEvent searchViewEvent;

    public XbSearchView(Context context) {
        super(context);
        init();
    }

    public XbSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.include_garlerix_search, this);
        ButterKnife.bind(this, view);
        CustomFont.setChineseFont(etSearch);
        CustomFont.setChineseFont(achievedBtn);
        // reset runs before setListener, so clearing the text here does not reach the watcher.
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
                String searchContent = s.toString().trim();
                showEtChangeView(searchContent);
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
                return false;
            }
        });
    }

    /**
     * Example: typing " ab " trims to "ab", so the button reads strSearch and
     * evChangeHasContent("ab") fires; deleting all of it fires evChangeEmpty and the button reads
     * strCancel.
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

    /**
     * 恢复搜索状态初始状态
     */
    private void reset() {
        // setText fires the watcher, which shows the button and calls evChangeEmpty; the lines
        // after it then restore idle, so this order matters.
        etSearch.setText("");
        ivSearchBack.setVisibility(View.VISIBLE);
        achievedBtn.setVisibility(View.GONE);
        achievedBtn.setText(strCancel);
        // Unit 0 is pixels: 15 times the screen cell measure.
        achievedBtn.setTextSize(0, (int) (15 * ScreenCellMeasure.calculateCellMeasureOfScreen(getContext())));
    }

    /**
     * 显示搜索状态View
     */
    public void showSearchStatusView(String searchStr) {
        // Non-empty text fires the watcher with evChangeHasContent, and then the label is forced
        // to strCancel, so clicking the button cancels instead of searching again.
        if (!TextUtils.isEmpty(searchStr)) {
            etSearch.setText(searchStr);
            etSearch.setSelection(searchStr.length());
        }
        KeyBoardUtils.closeKeybord(etSearch);
        achievedBtn.setText(strCancel);
        achievedBtn.setVisibility(View.VISIBLE);
        ivSearchBack.setVisibility(View.GONE);
    }

    public String getSearchContent() {
        return etSearch.getText().toString().trim();
    }

    public boolean isSearchStatus() {
        // Searching mode is inferred from the back icon's visibility alone.
        return !(ivSearchBack.getVisibility() == View.VISIBLE);
    }

    public void clearSearchContent() {
        // The watcher fires with empty text, which switches to searching mode and calls
        // evChangeEmpty.
        etSearch.setText("");
    }

    @OnClick(R.id.ivSearchBack)
    void searchBackOnClick(View v) {
        etSearch.setCursorVisible(false);
        searchViewEvent.backClick();
    }

    @OnClick(R.id.tvAchieved)
    void achievedBtnOnClick(View v) {
        String achievedBtnStr = achievedBtn.getText().toString().trim();
        // The label, not a flag, decides the action, so it must match strSearch exactly after
        // trimming.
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
        // After a search the button reads strCancel, so a second click cancels.
        achievedBtn.setText(strCancel);
        searchViewEvent.searchClick(searchTextStr);
    }

    public void cancelEvent() {
        KeyBoardUtils.closeKeybord(etSearch);
        etSearch.setCursorVisible(false);
        reset();
        searchViewEvent.cancelClick();
    }
}
