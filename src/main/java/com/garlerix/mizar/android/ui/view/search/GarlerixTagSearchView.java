/*
 * Search bar that inflates include_garlerix_search into itself, binds its views with ButterKnife
 * and moves one text button among three labels: complete, search and cancel. Typing in or touching
 * the input hides the back button. The button then shows search for non-empty trimmed text or
 * cancel for empty text, and each change is reported to the SearchTagViewEvent. A button click
 * dispatches on the label it shows. The back button's visibility doubles as the state that
 * isSearchStatus reads. The handlers call the listener directly, so setSearchTagViewEvent has to
 * run before the user interacts.
 */
package com.garlerix.mizar.android.ui.view.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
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
import com.garlerix.mizar.utils.interfaces.SearchTagViewEvent;
import com.garlerix.mizar.utils.tools.KeyBoardUtils;
import com.garlerix.mizar.utils.tools.ScreenCellMeasure;

/**
 * 小白搜索界面
 */
public class GarlerixTagSearchView extends XbLinearLayout {

    /**
     * Package-private so GarlerixTagSearchView$$ViewBinder can assign these fields and call the
     * click methods.
     */
    @Bind(R.id.ivSearchBack) XbImageView ivSearchBack;//返回
    @Bind(R.id.rlSearch)     XbRelativeLayout rlSearch;//搜索布局
    @Bind(R.id.ivSearch)     XbImageView ivSearch;//搜索图标
    @Bind(R.id.etSearch)     EditText etSearch;//输入框
    @Bind(R.id.tvAchieved)   XbTextView achievedBtn;   //完成按钮
    @BindString(R.string.str_search) String strSearch;//搜索
    @BindString(R.string.str_cancel) String strCancel;//取消
    @BindString(R.string.str_complete) String strComplete;//完成

    private SearchTagViewEvent searchTagViewEvent;

    public GarlerixTagSearchView(Context context) {
        super(context, null);

        init();
    }

    public GarlerixTagSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init(){
        LayoutInflater mInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.include_garlerix_search, this);
        ButterKnife.bind(this, view);
        CustomFont.setChineseFont(etSearch);


        // reset runs before setListener so that its setText("") is not seen by the watcher, which
        // would call the listener before one is set.
        reset();
        this.setListener();

    }

    private void setListener(){
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming makes whitespace-only input count as empty, which gives the cancel
                // label.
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
                // Returning false lets the EditText still handle the touch, so focus and the
                // cursor work as usual.
                return false;
            }
        });
    }

    private void showEtChangeView(String searchContent){
        ivSearchBack.setVisibility(GONE);
        achievedBtn.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(searchContent)) {
            achievedBtn.setText(strSearch);
            searchTagViewEvent.evChangeHasContent(searchContent);
        }else {
            achievedBtn.setText(strCancel);
            searchTagViewEvent.evChangeEmpty();
        }
    }


    public void setSearchTagViewEvent(SearchTagViewEvent searchTagViewEvent){
        this.searchTagViewEvent = searchTagViewEvent;
        LayoutParamsUtils.init(this);
    }


    private void reset(){
        // Clearing goes first. With the watcher attached, setText can fire showEtChangeView, which
        // hides the back button and sets cancel, and the lines below then restore the idle state.
        etSearch.setText("");
        ivSearchBack.setVisibility(VISIBLE);
        achievedBtn.setVisibility(VISIBLE);
        achievedBtn.setText(strComplete);
        achievedBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                (int) (15 * ScreenCellMeasure.calculateCellMeasureOfScreen(getContext())));

    }

    public void showSelectItemView(String searchStr) {

        if (!TextUtils.isEmpty(searchStr)) {
            etSearch.setText(searchStr);
            etSearch.setSelection(searchStr.length());
        }
        KeyBoardUtils.closeKeybord(etSearch);
        // Set after setText, which may have gone through the watcher and left the search label
        // showing with the back button hidden.
        achievedBtn.setText(strComplete);
        achievedBtn.setVisibility(VISIBLE);

        ivSearchBack.setVisibility(VISIBLE);
    }

    /**
     * 获取用户输入的内容
     */
    public String getSearchContent(){
        return etSearch.getText().toString().trim();
    }

    /**
     * 是否处于搜索状态输入内容
     */
    public boolean isSearchStatus(){
        // True whenever the back button is GONE or INVISIBLE, which showEtChangeView causes.
        if(ivSearchBack.getVisibility() != VISIBLE){
            return true;
        }
        return false;
    }


    /**
     * 清除用户输入内容
     */
    public void clearSearchContent(){
        etSearch.setText("");
    }


    @OnClick(R.id.ivSearchBack) void searchBackOnClick(View v) {
        etSearch.setCursorVisible(false);
        searchTagViewEvent.backClick();
    }


    @OnClick(R.id.tvAchieved) void achievedBtnOnClick(View v){
        // Dispatch follows the visible label. For example, after typing "abc" the label reads
        // search, searchEvent then switches it to cancel, and the next click cancels. Any label
        // other than search or complete is treated as cancel.
        String achievedBtnStr = achievedBtn.getText().toString().trim();
        if(achievedBtnStr.equals(strSearch)){
            searchEvent();
        }else if(achievedBtnStr.equals(strComplete)){
            completeEvent();
        }else {
            cancelEvent();
        }
    }


    private void searchEvent(){
        KeyBoardUtils.closeKeybord(etSearch);
        String searchTextStr = etSearch.getText().toString().trim();
        etSearch.setCursorVisible(false);
        achievedBtn.setText(strCancel);
        searchTagViewEvent.searchClick(searchTextStr);
    }

    public void cancelEvent(){
        KeyBoardUtils.closeKeybord(etSearch);
        etSearch.setCursorVisible(false);
        // reset empties the input and brings back the complete label before the listener hears
        // cancelClick.
        reset();
        searchTagViewEvent.cancelClick();
    }

    private void completeEvent(){
        KeyBoardUtils.closeKeybord(etSearch);
        searchTagViewEvent.completeClick();
    }

}
