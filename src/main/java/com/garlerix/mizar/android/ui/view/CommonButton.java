/*
 * Draws a TextView as a button. Its stroke, fill, corner radius and colours come from styleable
 * attributes, with defaults taken from injected colour resources. These feed a StateListDrawable
 * of two GradientDrawables, normal and pressed, and disableStatus sets whether the view is
 * clickable. Text size is applied only when initParams is called, scaled from a template size by
 * ParamsTransUtils. Click listeners are wrapped in EventOnClickListener, whose onClick runs before
 * the caller's.
 */
package com.garlerix.mizar.android.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.garlerix.mizar.R;
import com.garlerix.mizar.logic.uimodels.common.ViewParamsModel;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.ParamsTransUtils;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.interfaces.EventOnClickListener;

public class CommonButton extends TextView {
    private float roundRadius;
    private float strokeWidth;
    private int strokeColor;
    private int fillColor;
    private int disableFillColor;
    private int disableStrokeColor;
    private boolean disableStatus;

    @ResInject(id = R.color.orangered, type = ResType.Color)
    private int orangeredColor;

    @ResInject(id = R.color.white, type = ResType.Color)
    private int whiteColor;

    @ResInject(id = R.color.color_btn_disable, type = ResType.Color)
    private int colorBtnDisable;

    private ViewParamsModel viewParamsModel;

    private int btnTvSizePx;

    /**
     * Read nowhere in this class.
     */
    private boolean isSetComolete;
    private boolean isIosSize;

    public CommonButton(Context context) {
        super(context);
        // The defaults of the attributes that initParams() reads.
        btnTvSizePx = 26;
        isIosSize = true;
    }

    public CommonButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Injection must run before the typedArray reads below. Otherwise the colour defaults
        // would still be 0.
        ViewUtils.inject(this);

        setWillNotDraw(false);

        UmengEventUtils.setUmengEventTypeTag(this, attrs);

        // The numeric indexes are positions within R.styleable.CommonButton, so reordering that
        // attribute declaration changes which value each field receives.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonButton);
        // These defaults are in pixels: a radius of 2.0 and a stroke of 1.0.
        roundRadius = typedArray.getDimension(1, 2.0F);
        strokeWidth = typedArray.getDimension(0, 1.0F);
        strokeColor = typedArray.getColor(4, whiteColor);

        fillColor = typedArray.getColor(5, orangeredColor);
        disableFillColor = typedArray.getColor(3, colorBtnDisable);
        disableStrokeColor = typedArray.getColor(2, whiteColor);

        disableStatus = typedArray.getBoolean(6, false);

        viewParamsModel = LayoutParamsUtils.getLayoutParams(context, attrs);

        // The text size is read as a plain integer, not a dimension, and is only stored here;
        // initParams applies it.
        btnTvSizePx = typedArray.getInt(7, 26);
        isIosSize = typedArray.getBoolean(8, true);

        // Padding values are raw pixels and are not scaled by density.
        setPadding(10, 5, 10, 5);

        setGravity(Gravity.CENTER);

        typedArray.recycle();

        // The background is built once here, and setDisableStatus rebuilds it after each change.
        updateButtonStyle();
    }

    /**
     * Call this after construction so the layout params and the text size follow the template.
     */
    public void initParams() {
        LayoutParamsUtils.genTemplateLayoutParams(getContext(), this, viewParamsModel);
        initBtnTextSize(btnTvSizePx, isIosSize);
    }

    /**
     * With isIosSize, the size scales by the default template height; otherwise by
     * viewParamsModel's. That model exists only after the AttributeSet constructor; the other
     * constructor sets isIosSize.
     */
    public void initBtnTextSize(int textSizePx, boolean isIosSize) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, isIosSize ?
                ParamsTransUtils.templateTransHeightCurrent(getContext(), textSizePx) :
                ParamsTransUtils.templateTransHeightCurrent(getContext(), textSizePx, viewParamsModel.getTemplateHeight()));
    }

    private void updateButtonStyle() {
        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setColor(fillColor);
        normalDrawable.setCornerRadius(roundRadius);
        // The stroke width is truncated to whole pixels, so 1.5 becomes 1.
        normalDrawable.setStroke((int) strokeWidth, strokeColor);

        GradientDrawable disableDrawable = new GradientDrawable();
        disableDrawable.setColor(disableFillColor);
        disableDrawable.setCornerRadius(roundRadius);
        disableDrawable.setStroke((int) strokeWidth, disableStrokeColor);

        final StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first entry that matches. Example: pressed but not focused
        // fails entry 1 (not pressed) and entry 2 (focused), so entry 3 shows the disable colours.
        // Pressed and focused matches entry 2 and stays normal. Neither pressed nor focused
        // matches entry 1.
        drawable.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed}, normalDrawable);
        drawable.addState(new int[]{android.R.attr.state_focused}, normalDrawable);
        drawable.addState(new int[]{android.R.attr.state_pressed}, disableDrawable);

        // disableStatus decides only whether the view is clickable; both branches install the same
        // drawable.
        if (!disableStatus) {
            setClickable(true);
            // setBackground exists from API 16; older versions use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                setBackground(drawable);
            } else {
                setBackgroundDrawable(drawable);
            }
        } else {
            setClickable(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                setBackground(drawable);
            } else {
                setBackgroundDrawable(drawable);
            }
        }
    }

    @Override
    public void setOnClickListener(final OnClickListener onClickListener) {
        // A null listener clears the click handler without wrapping anything.
        if (onClickListener == null) {
            super.setOnClickListener(null);
            return;
        }
        super.setOnClickListener(new EventOnClickListener() {
            @Override
            public void onClick(View v) {
                // The wrapper's base onClick runs before the caller's listener on every click.
                super.onClick(v);
                onClickListener.onClick(v);
            }
        });
    }

    public boolean isDisableStatus() {
        return disableStatus;
    }

    public void setDisableStatus(boolean disableStatus) {
        this.disableStatus = disableStatus;
        updateButtonStyle();
    }
}
