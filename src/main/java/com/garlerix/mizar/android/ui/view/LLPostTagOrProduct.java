/*
 * Vertical LinearLayout that renders an LLPostTagOrProductModel as an optional title plus up to
 * eight tag cells in rows of four. Cells are fixed-size text buttons when PARAMS_TYPE is 0 and
 * icon images when it is 1. The cell at the list's last index shows the "more" tip instead of its
 * own tag. Each cell carries its list index as its tag, and onClick passes that index to the
 * model's OnClickPosition callback. ButterKnife fills the colour and string fields in the
 * constructor, and nothing is drawn until setShowData is called.
 */
package com.garlerix.mizar.android.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.uimodels.products.LLPostTagOrProductModel;
import com.garlerix.mizar.utils.CustomFont;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.tools.ImageUtils;
import com.garlerix.mizar.utils.tools.ScreenCellMeasure;

import java.util.List;

/**
 * 单个项目＋事件
 */
public class LLPostTagOrProduct extends LinearLayout implements View.OnClickListener {

    /**
     * Injected by ButterKnife.bind through the generated ViewBinder, which assigns the field
     * directly, so it cannot be private.
     */
    @BindColor(R.color.col_262525)
    int                              col262525;
    @BindColor(R.color.white)
    int                              white;
    @BindColor(R.color.col_595959)
    int                              col595959;
    @BindString(R.string.str_more_point_tip)
    String                           strMorePointTip;

    private Context                  context;
    /**
     * Kept after rendering so onClick can read the click callback at the time of the click.
     */
    private LLPostTagOrProductModel productItemRelaLayoutModel;

    public LLPostTagOrProduct(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        this.context = context;
        ButterKnife.bind(this);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setShowData(LLPostTagOrProductModel productItemRelaLayoutModel) {
        this.productItemRelaLayoutModel = productItemRelaLayoutModel;
        // Only used for the log line; it is 0 when the model or its list is null.
        int size = checkValid() ? productItemRelaLayoutModel.getProjectData().size() : 0;
        Logger.d("productItemRelaLayoutModel = " + size);
        // Clearing first means each call replaces the previous title and rows instead of appending
        // to them.
        removeAllViews();
        showData();
    }

    private boolean checkValid() {
        if (productItemRelaLayoutModel == null || productItemRelaLayoutModel.getProjectData() == null) {
            return false;
        }
        return true;
    }

    private void showData() {
        if (checkValid()) {
            genTitle();
            genProductData();
        }
    }

    private void genTitle() {
        // An empty or null title adds no view, so the rows start at the top.
        if (TextUtils.isEmpty(productItemRelaLayoutModel.getTitleString())) {
            return;
        }
        TextView textTitle = new TextView(context);
        CustomFont.setChineseFont(textTitle);
        // Sizes come from templateTransSize2Current and are applied as raw pixels through
        // COMPLEX_UNIT_PX.
        int sizePx30 = LayoutParamsUtils.templateTransSize2Current(30);
        int sizePx20 = LayoutParamsUtils.templateTransSize2Current(20);
        textTitle.setText(productItemRelaLayoutModel.getTitleString());
        textTitle.setPadding(0, 0, 0, 0);
        textTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx30);
        textTitle.setTextColor(col595959);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.setMargins(sizePx20, sizePx20, 0, sizePx20);
        this.addView(textTitle, textParams);
    }

    private void genProductData() {
        List<TagInfoVo> prductDataList = productItemRelaLayoutModel.getProjectData();
        if (prductDataList == null || prductDataList.size() <= 0) {
            return;
        }
        // Any other type value shows only the title.
        switch (productItemRelaLayoutModel.getPARAMS_TYPE()) {
            case 0:
                genProductBtn(prductDataList);
                break;
            case 1:
                genProductImage(prductDataList);
                break;
            default:
                break;
        }
    }


    /***
     * 产生文字button
     * @param productDataList
     */
    private void genProductBtn(List<TagInfoVo> productDataList) {
        int dataCount = productDataList.size();

        int size10 = LayoutParamsUtils.templateTransSize2Current(10);

        int size30 = LayoutParamsUtils.templateTransSize2Current(30);
        int size26 = LayoutParamsUtils.templateTransSize2Current(26);
        int size24 = LayoutParamsUtils.templateTransSize2Current(24);
        int size20 = LayoutParamsUtils.templateTransSize2Current(20);
        int size76 = LayoutParamsUtils.templateTransSize2Current(76);
        int size170 = LayoutParamsUtils.templateTransSize2Current(170);
        // Row one is always added; row two only when there are more than four items, and it holds
        // indices 4 to 7. For example, 6 items put 4 buttons in row one and 2 in row two.
        LinearLayout line1 = new LinearLayout(context);
        LinearLayout.LayoutParams lineParams1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, size76);
        lineParams1.setMargins(size20, 0, 0, 0);
        this.addView(line1, lineParams1);

        LinearLayout line2 = new LinearLayout(context);
        if (dataCount > 4) {
            LinearLayout.LayoutParams lineParams2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, size76);
            lineParams2.setMargins(size20, size10, 0, size10);
            this.addView(line2, lineParams2);
        }

        Button[] btnList = new Button[dataCount];
        // Creates at most eight buttons, at indices 0 to 7.
        for (int i = 0; i < dataCount && i < 8; i++) {
            btnList[i] = new Button(context);
            CustomFont.setChineseFont(btnList[i]);
            btnList[i].setTag(i);
            LinearLayout.LayoutParams btParams = new LinearLayout.LayoutParams(size170, size76);
            btParams.gravity = Gravity.CENTER;
            // The first cell of each row has no left margin; every other cell gets a size10 gap.
            if (i == 0 || i == 4) {
                btParams.leftMargin = 0;
            } else {
                btParams.leftMargin = size10;
            }
            if (i < 4) {
                line1.addView(btnList[i], btParams);
            } else {
                line2.addView(btnList[i], btParams);
            }
            // The item at the last index shows strMorePointTip rather than its tag name, but its
            // click still reports that index.
            if (i == (dataCount - 1)) {
                btnList[i].setText(strMorePointTip);
            } else {
                String tagName = productDataList.get(i).getTagName();
                btnList[i].setText(tagName);
            }
            // Text up to 4 characters uses size30, exactly 5 uses size26, exactly 6 uses size30;
            // longer text keeps its first three characters plus the tip at size24. For example, an
            // 8-character name becomes 3 characters plus the tip.
            int textLength = btnList[i].getText().length();
            if (textLength <= 4) {
                btnList[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, size30);
            } else if (textLength == 5) {
                btnList[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, size26);
            } else if (textLength == 6) {
                btnList[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, size30);
            } else {
                String textWrap = btnList[i].getText().toString().substring(0, 3) + strMorePointTip;
                btnList[i].setText(textWrap);
                btnList[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, size24);
            }
            btnList[i].setBackgroundColor(white);
            btnList[i].setTextColor(col262525);
            btnList[i].setPadding(0, 0, 0, 0);
            btnList[i].setBackgroundResource(R.drawable.tag_border);
            btnList[i].setOnClickListener(this);
        }
    }


    /**
     * 产生图片button
     * @param productDataList
     */
    private void genProductImage(List<TagInfoVo> productDataList) {
        final int dataCount = productDataList.size();
        // The last index is the "more" text cell, so only indices below imageCount get an
        // ImageView. For example, 5 items give images 0 to 3 in row one and the "more" cell at
        // index 4 in row two.
        final int imageCount = dataCount - 1;

        int size10 = LayoutParamsUtils.templateTransSize2Current(10);
        int size20 = LayoutParamsUtils.templateTransSize2Current(20);
        int size170 = LayoutParamsUtils.templateTransSize2Current(170);


        LinearLayout line1 = new LinearLayout(context);
        LinearLayout.LayoutParams lineParams1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, size170);
        lineParams1.setMargins(size20, 0, 0, 0);
        this.addView(line1, lineParams1);

        LinearLayout line2 = new LinearLayout(context);

        if (dataCount > 4) {
            LinearLayout.LayoutParams lineParams2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, size170);
            lineParams2.setMargins(size20, size10, 0, size10);
            this.addView(line2, lineParams2);
        }

        ImageView[] imageViews = new ImageView[imageCount];
        // A single TextView is created up front and filled and placed only when the loop reaches
        // imageCount.
        TextView textView = new TextView(context);
        for (int i = 0; i < dataCount && i < 8; i++) {

            if (i == imageCount) {
                textView.setText(strMorePointTip);
                textView.setBackgroundColor(white);
                textView.setGravity(Gravity.CENTER);
                textView.setOnClickListener(this);
                textView.setTag(imageCount);
                textView.setBackgroundResource(R.drawable.tag_border);
            }
            else {
                imageViews[i] = new ImageView(context);
                imageViews[i].setTag(i);
                String iconUrl = productDataList.get(i).getTagIcon();
                imageViews[i].setBackgroundResource(R.drawable.tag_border);
                // Padding of 20 is in raw pixels and is not scaled like the cell sizes.
                imageViews[i].setPadding(20, 20, 20, 20);
                imageViews[i].setOnClickListener(this);
                ImageUtils.loadImage(imageViews[i], iconUrl);
            }
            LinearLayout.LayoutParams imvParams = new LinearLayout.LayoutParams(size170, size170);
            if (i == 0 || i == 4) {
                imvParams.leftMargin = 0;
            } else {
                // Cells other than the first in each row get a left margin of five times the value
                // returned by calculateCellMeasureOfScreen, truncated to int.
                imvParams.leftMargin = (int) (ScreenCellMeasure.calculateCellMeasureOfScreen(context) * 1 * 5);
            }
            if (i < 4) {
                if (imageCount == i) {
                    line1.addView(textView, imvParams);
                } else {
                    line1.addView(imageViews[i], imvParams);
                }
            } else {
                if (imageCount == i) {
                    line2.addView(textView, imvParams);
                } else {
                    line2.addView(imageViews[i], imvParams);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer index set on each cell, which is the item's position in the
        // model's list.
        int position = (int) v.getTag();
        LLPostTagOrProductModel.OnClickPosition onClickPosition =
                productItemRelaLayoutModel.getOnClickPosition();
        // If the model has no callback, the click is ignored.
        if (onClickPosition != null) {
            onClickPosition.onClickPosition(position);
        }
    }
}
