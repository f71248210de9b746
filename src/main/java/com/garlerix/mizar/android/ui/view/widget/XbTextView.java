/*
 * TextView whose text size, font and width follow a template. The inflating constructors read the
 * XbTextView styleable for a size in template pixels, a sizing-mode flag, bold and font type. They
 * convert that size through LayoutParamsUtils and apply a custom font. initParams later passes the
 * parsed ViewParamsModel to genTemplateLayoutParams and applies any stored maximum width. Clicks
 * go through an EventOnClickListener wrapper.
 */
package com.garlerix.mizar.android.ui.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.garlerix.mizar.R;
import com.garlerix.mizar.logic.uimodels.common.ViewParamsModel;
import com.garlerix.mizar.utils.CustomFont;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.interfaces.EventOnClickListener;

/**
 * 根据模板尺寸变化的字体大小
 *
 */
public class XbTextView extends TextView implements InitParamsInterface {
    private ViewParamsModel viewParamsModel;
    private Context context;
    /**
     * Zero means no cap; only the two-argument constructor reads it, and initParams applies it.
     */
    private int maxWidthPx = 0;//文字控件的最大宽度(px)

    public XbTextView(Context context) {
        super(context);
        this.context = context;
        // No attributes exist here, so only the Chinese font is applied and viewParamsModel stays
        // null.
        CustomFont.setChineseFont(this);
    }

    public XbTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        UmengEventUtils.setUmengEventTypeTag(this, attrs);
        viewParamsModel = LayoutParamsUtils.getLayoutParams(attrs);
        // Entries are read by position in the styleable, so these indices must match its declared
        // order; missing ones fall back to 30, iOS sizing on, not bold, no font padding, no max
        // width and font type 0.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XbTextView);
        int textSizePx = a.getInt(0, 30);
        boolean isIosSize = a.getBoolean(1, true);
        boolean isBold = a.getBoolean(2, false);
        boolean isIncludeFontPadding = a.getBoolean(5, false);
        maxWidthPx = a.getInt(3, 0);
        int fontType = a.getInt(4, 0);
        getPaint().setFakeBoldText(isBold);
        setIncludeFontPadding(isIncludeFontPadding);
        // Recycling hands the TypedArray back to the framework, so every read must come before
        // this line.
        a.recycle();
        initTextSize(textSizePx, isIosSize);
        CustomFont.setCustomFont(this, fontType);
    }

    public XbTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        UmengEventUtils.setUmengEventTypeTag(this, attrs);
        viewParamsModel = LayoutParamsUtils.getLayoutParams(attrs);
        // This variant does not read the max-width or font-padding entries, so maxWidthPx stays 0
        // and padding keeps the TextView default.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XbTextView);
        int textSizePx = a.getInt(0, 30);
        boolean isIosSize = a.getBoolean(1, true);
        boolean isBold = a.getBoolean(2, false);
        int fontType = a.getInt(4, 0);
        if (isBold) {
            this.getPaint().setFakeBoldText(true);
        } else {
            this.getPaint().setFakeBoldText(false);
        }
        a.recycle();
        initTextSize(textSizePx, isIosSize);
        CustomFont.setCustomFont(this, fontType);
    }

    public void initTextSize(int textSizePx, boolean isIosSize) {
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the converted value is set in raw pixels; when
        // isIosSize is false the conversion also reads the template width from viewParamsModel,
        // which must be set by then.
        setTextSize(0, isIosSize ? LayoutParamsUtils.templateTransSize2Current(textSizePx) 
                : LayoutParamsUtils.templateTransSize2Current(context,textSizePx, viewParamsModel.getTemplateWidth()));
    }

    /**
     * 设置粗体
     */
    public void setTextBold() {
        getPaint().setFakeBoldText(true);
    }

    @Override
    public void setOnClickListener(final OnClickListener clickListener) {
        if (clickListener == null) {
            super.setOnClickListener(null);
            return;
        }
        super.setOnClickListener(new EventOnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                clickListener.onClick(v);
            }
        });
    }

    @Override
    public void setVisibility(int visibility) {
        if (this.getVisibility() != visibility) {
            super.setVisibility(visibility);
        }
    }

    public void setViewParamsModel(ViewParamsModel viewParamsModel) {
        this.viewParamsModel = viewParamsModel;
    }

    @Override
    public void initParams() {
        LayoutParamsUtils.genTemplateLayoutParams(this, viewParamsModel);
        // setMaxWidth takes pixels; the default of 0 skips it and leaves the existing maximum
        // width in place.
        if(maxWidthPx>0){
            setMaxWidth(maxWidthPx);
        }
    }

}
