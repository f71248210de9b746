/*
 * Builds a search bar from an inflated layout with a text field, a back button and one action
 * button whose label switches between the cancel and search strings. The bar has two states: idle,
 * with the back button visible and the action button gone, and searching, with the two swapped.
 * isSearchStatus reads the state from the back button's visibility. Typing in or touching the
 * field switches to searching and reports the trimmed text to the SearchViewEvent. The action
 * button picks searchEvent or cancelEvent by comparing its current label, and cancel calls reset
 * to return to idle. A SearchViewEvent must be set before any typing, touch or click, because each
 * of those handlers calls it directly.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.garlerix.mizar.R;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.interfaces.SearchViewEvent;
import com.garlerix.mizar.utils.tools.KeyBoardUtils;
import com.garlerix.mizar.utils.tools.ScreenCellMeasure;

/**
 * 类名称：GarlerixSearchView.java <br>
 * 类描述： 苹果风格搜索栏<br>
 */
public class GarlerixSearchView extends LinearLayout {
    /**
     * Filled by ViewUtils.inject from the inflated layout; every field here is null until initView
     * runs.
     */
    @ViewInject(R.id.rlSearch)
    private RelativeLayout rlSearch;
    @ViewInject(R.id.ivSearch)
    private ImageView ivSearch;
    @ViewInject(R.id.etSearch)
    private EditText etSearch;
    @ViewInject(R.id.achievedBtn)
    private Button achievedBtn;
    @ViewInject(R.id.searchBack)
    private Button searchBack;

    /**
     * These strings are also compared with the action button's label to decide what a click does,
     * so they must differ.
     */
    @ResInject(id = R.string.str_cancel, type = ResType.String)
    private String strCancel;
    @ResInject(id = R.string.str_search, type = ResType.String)
    private String strSearch;

    private Context context;
    private SearchViewEvent searchViewEvent;

    public GarlerixSearchView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public GarlerixSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public GarlerixSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = layoutInflater.inflate(R.layout.include_garlerix_search, this);

        // Injection binds the views, the strings and the @OnClick methods, so it has to run before
        // reset, which uses both views and strCancel.
        ViewUtils.inject(this, rootView);
        // reset runs before setListener, so its setText("") cannot reach the text watcher while no
        // SearchViewEvent is set yet.
        reset();
        setListener();
    }

    /**
     * 给编辑栏添加改变监听
     */
    private void setListener() {
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed text decides the state: "  " counts as empty and shows Cancel, while "
                // ab " reports "ab".
                String searchContent = s.toString().trim();
                showEtChangeView(searchContent);
                // The selection uses the untrimmed length, so the cursor stays at the real end.
                etSearch.setSelection(s.length());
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
                // A touch also reports the current text, so touching a filled field enters
                // searching with the Search label; returning false lets the EditText still take
                // focus and place the cursor.
                showEtChangeView(getSearchContent());
                return false;
            }
        });
    }

    /**
     * 输入框改变时, 界面改变处理
     * 
     * @param searchContent
     */
    private void showEtChangeView(String searchContent) {
        // Any change puts the bar into the searching state, even when the text becomes empty.
        searchBack.setVisibility(View.GONE);
        achievedBtn.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(searchContent)) {// 有内容
            achievedBtn.setText(strSearch);
            searchViewEvent.evChangeHasContent(searchContent);
        } else { // 无内容
            achievedBtn.setText(strCancel);
            searchViewEvent.evChangeEmpty();
        }
    }

    /**
     * 设置监听
     * 
     * @param siriusSearchViewEvent
     */
    public void setSearchViewEvent(SearchViewEvent siriusSearchViewEvent) {
        this.searchViewEvent = siriusSearchViewEvent;
    }

    /**
     * 重置番
     */
    private void reset() {
        // Once the watcher is attached, this setText can fire it, which briefly shows the
        // searching state and calls evChangeEmpty; the lines below then restore the idle state.
        etSearch.setText("");
        searchBack.setVisibility(View.VISIBLE);
        achievedBtn.setVisibility(View.GONE);

        achievedBtn.setText(strCancel);// 恢复成cancel
        // Unit 0 is pixels; the size is 15 screen cells cut to an int, so a cell measure of 2.0
        // gives 30 px.
        achievedBtn.setTextSize(0, (int) (ScreenCellMeasure.calculateCellMeasureOfScreen(getContext()) * 15));
    }

    /*************************************************************************************************
     * public method, you can be invoked
     *************************************************************************************************/
    /**
     * 显示搜索状态的界面
     * 
     * @param searchStr
     *            默认显示已搜索的内容
     */
    public void showSearchStatusView(String searchStr) {
        // An empty argument keeps whatever text is already in the field.
        if (!TextUtils.isEmpty(searchStr)) {
            // Setting the text fires the watcher, which reports the content and sets the label to
            // Search; the line below then overrides the label to Cancel.
            etSearch.setText(searchStr);
        }
        KeyBoardUtils.closeKeybord(etSearch);
        achievedBtn.setText(strCancel);
        achievedBtn.setVisibility(View.VISIBLE);
        searchBack.setVisibility(View.GONE);
    }

    /**
     * 获得已输入的字段
     */
    public String getSearchContent() {
        return etSearch.getText().toString().trim();
    }

    /**
     * 确认是否处在搜索状态
     */
    public boolean isSearchStatus() {
        // Any state other than a visible back button counts as searching, including when it is
        // merely INVISIBLE.
        return searchBack.getVisibility() != View.VISIBLE;
    }

    /**
     * 清理搜索内容
     */
    public void clearSearchContent() {
        // This also fires the watcher, so the bar switches to searching and evChangeEmpty is
        // called.
        etSearch.setText("");
    }

    /*************************************************************************************************
     * Handle all button of click
     *************************************************************************************************/
    /**
     * 预备返回
     */
    @OnClick(R.id.searchBack)
    private void searchBackOnClick(View view) {
        etSearch.setCursorVisible(false);
        searchViewEvent.backClick();
    }

    /**
     * 搜索/内容
     */
    @OnClick(R.id.achievedBtn)
    private void achievedBtnOnClick(View view) {
        String achievedBtnStr = achievedBtn.getText().toString().trim();

        // The label is Search only while trimmed text is present, so a click on a non-empty field
        // searches and any other click cancels.
        if (achievedBtnStr.equals(strSearch)) {
            searchEvent();
        } else {
            // The analytics event is sent only on the cancel path.
            UmengEventUtils.sendUmengClickEvent(R.string.Search_cancelBtnClick);
            cancelEvent();
        }
    }

    /**
     * 搜索事件
     */
    public void searchEvent() {
        KeyBoardUtils.closeKeybord(etSearch);
        String searchTextStr = etSearch.getText().toString().trim();

        etSearch.setCursorVisible(false);
        // After a search the label becomes Cancel, so the next click cancels unless the text
        // changes first.
        achievedBtn.setText(strCancel);
        searchViewEvent.searchClick(searchTextStr);
    }

    /**
     * 取消事件
     */
    public void cancelEvent() {
        KeyBoardUtils.closeKeybord(etSearch);
        etSearch.setCursorVisible(false);
        // The view is back to idle before cancelClick runs, so the listener sees the reset state.
        reset();// 恢复成原始状态
        searchViewEvent.cancelClick();
    }
}
