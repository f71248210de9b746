/*
 * A TextView whose text size comes from a template size scaled by ParamsTransUtils, and whose
 * click listeners are wrapped in an EventOnClickListener. The XML constructors tag the view
 * through UmengEventUtils, read layout parameters into viewParamsModel, and read two styleable
 * attributes before calling initTextSize. The code-only constructor does none of that, so
 * viewParamsModel stays null there.
 */
package com.garlerix.mizar.android.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.garlerix.mizar.R;
import com.garlerix.mizar.logic.uimodels.common.ViewParamsModel;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.ParamsTransUtils;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.interfaces.EventOnClickListener;

public class GarlerixTextView extends TextView {
    private Context context;
    /**
     * Null when built from code alone; initTextSize with sizeType false and initParams both read
     * it.
     */
    private ViewParamsModel viewParamsModel;

    public GarlerixTextView(Context context) {
        super(context);
        this.context = context;
    }

    public GarlerixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        UmengEventUtils.setUmengEventTypeTag(this, attrs);
        viewParamsModel = LayoutParamsUtils.getLayoutParams(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GarlerixTextView);
        // Index 0 is the template size, default 30; index 1 picks the scaling mode, default true.
        int size = a.getInt(0, 30);
        boolean sizeType = a.getBoolean(1, true);// 默认按照ios的尺寸计算
        // The TypedArray is recycled once both values are read and before it is used for anything
        // else.
        a.recycle();
        this.initTextSize(size, sizeType);
    }

    public GarlerixTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        UmengEventUtils.setUmengEventTypeTag(this, attrs);
        viewParamsModel = LayoutParamsUtils.getLayoutParams(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GarlerixTextView);
        int size = a.getInt(0, 30);
        boolean sizeType = a.getBoolean(1, true);// 默认按照ios的尺寸计算
        a.recycle();
        this.initTextSize(size, sizeType);
    }

    /**
     * 在xml里面通过init先进行调用
     * 
     * @param size
     * @param sizeType
     */
    public void initTextSize(int size, boolean sizeType) {
        // true scales with the default template height; false uses the template height taken from
        // this view's XML attributes.
        if (sizeType) {
            size = ParamsTransUtils.templateTransHeightCurrent(context, size);
        } else {
            size = ParamsTransUtils.templateTransHeightCurrent(context, size, viewParamsModel.getTemplateHeight());
        }

        float textSize = ParamsTransUtils.genTextSize(context, size);
        // TextView.setTextSize(float) reads the value as sp.
        this.setTextSize(textSize);
    }

    @Override
    public void setOnClickListener(final OnClickListener onClickListener) {
        // The wrapper runs EventOnClickListener's handling first, then the caller's. A null
        // listener clears click handling.
        if (onClickListener == null) {
            super.setOnClickListener(null);
            return;
        }
        super.setOnClickListener(new EventOnClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                onClickListener.onClick(v);
            }
        });
    }

    /**
     * 初始化控件大小位置
     */
    public void initParams() {
        // Applies the template position and size parsed from XML to this view's layout parameters.
        LayoutParamsUtils.genTemplateLayoutParams(this.getContext(), this, viewParamsModel);
    }

    /**
     * Always uses the default template height, the same path as sizeType true.
     */
    public void setSize(int size) {
        size = ParamsTransUtils.templateTransHeightCurrent(this.getContext(), size);
        float f = ParamsTransUtils.genTextSize(this.getContext(), size);
        Logger.d("textSizeSp = " + f);
        this.setTextSize(f);
    }
}
