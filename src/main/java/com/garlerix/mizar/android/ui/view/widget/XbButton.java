/*
 * A styled text button. The attribute constructor binds theme colors, reads shape and color
 * attributes, and builds a rounded background that switches between normal, pressed and disabled
 * looks. initParams applies template layout parameters and converts the text size through
 * LayoutParamsUtils. Click listeners are wrapped in EventOnClickListener, and setDisableStatus
 * rebuilds the background and clickability.
 */
package com.garlerix.mizar.android.ui.view.widget;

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

import butterknife.BindColor;
import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.logic.uimodels.common.ViewParamsModel;
import com.garlerix.mizar.utils.CustomFont;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.interfaces.EventOnClickListener;

/**
 * 项目的中的控件
 */
public class XbButton extends TextView implements InitParamsInterface {

    /**
     * Filled by XbButton$$ViewBinder during ButterKnife.bind. They serve as attribute defaults and
     * stay 0 on the one-argument constructor path.
     */
    @BindColor(R.color.white)
    int whiteColor;
    @BindColor(R.color.main)
    int colMain;
    //按钮禁用颜色
    @BindColor(R.color.col_dcdcdc)
    int colorBtnDisable;

    //圆角半径
    private float roundRadius;
    //边线宽度
    private float strokeWidth;
    //边线颜色
    private int strokeColor;
    //填充颜色(正常)
    private int fillColor;
    //填充颜色(禁用)
    private int disableFillColor;
    //边线颜色(禁用)
    private int disableStrokeColor;
    //按钮是否禁用
    private boolean disableStatus;

    /**
     * Template sizing parsed from the attributes; it is null on the one-argument constructor path.
     */
    private ViewParamsModel viewParamsModel;
    //按钮中字体大小
    private int btnTvSizePx;
    //是否用ios的尺寸
    private boolean isIosSize;

    /**
     * This path does no binding and no styling. Only the font is applied, and the text size that
     * initParams sets takes the attributes' defaults.
     */
    public XbButton(Context context) {
        super(context);
        // Uses the same text-size defaults as the attribute path: 26 with the template conversion.
        btnTvSizePx = 26;
        isIosSize = true;
        CustomFont.setChineseFont(this);
    }

    public XbButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Binding must come before reading the attributes, because the defaults below use the
        // bound colors.
        ButterKnife.bind(this);
        this.setWillNotDraw(false);

        /**
         * 给所有按钮 设置 post哪个页面哪个事件的信息
         */
        UmengEventUtils.setUmengEventTypeTag(this,attrs);

        // Attributes are read by numeric index into R.styleable.XbButton, so each number must
        // match the position of the intended attribute in that array.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XbButton);

        // Dimension defaults are raw pixels: a 2 px radius and a 1 px stroke when the attributes
        // are absent.
        roundRadius = typedArray.getDimension(1, 2);
        strokeWidth = typedArray.getDimension(0, 1);
        strokeColor = typedArray.getColor(4, whiteColor);
        fillColor = typedArray.getColor(5, colMain);
        disableFillColor = typedArray.getColor(3, colorBtnDisable);
        disableStrokeColor = typedArray.getColor(2, whiteColor);
        disableStatus = typedArray.getBoolean(6, false);
        viewParamsModel = LayoutParamsUtils.getLayoutParams(attrs);
        // Read as a plain int, not a dimension, and later passed through the template conversion.
        btnTvSizePx = typedArray.getInt(7, 26);
        isIosSize = typedArray.getBoolean(8, true);
        setGravity(Gravity.CENTER);
        typedArray.recycle();
        // The background is built from the fields set above; later field changes take effect only
        // through setDisableStatus.
        updateButtonStyle();
        CustomFont.setChineseFont(this);
    }

    @Override
    public void initParams() {
        LayoutParamsUtils.genTemplateLayoutParams(this, viewParamsModel);
        initBtnTextSize(btnTvSizePx, isIosSize);
    }

    /**
     * 初始化按钮 字体大小
     *
     * @param textSizePx   textSizePx
     * @param isIosSizePix isIosSizePix
     */
    public void initBtnTextSize(int textSizePx, boolean isIosSizePix) {
        // Both branches return pixels, hence COMPLEX_UNIT_PX. The non-iOS branch also needs
        // viewParamsModel for the template height.
        setTextSize(TypedValue.COMPLEX_UNIT_PX,
                isIosSizePix ?
                        LayoutParamsUtils.templateTransSize2Current(textSizePx) : LayoutParamsUtils.templateTransSize2Current(getContext(), textSizePx,
                        viewParamsModel.getTemplateHeight()));
    }

    /**
     * 更新按钮样式
     */
    private void updateButtonStyle() {
        GradientDrawable drawableNormal = new GradientDrawable();
        drawableNormal.setColor(fillColor);
        drawableNormal.setCornerRadius(roundRadius);
        // The stroke width is truncated, so 1.5 px becomes 1.
        drawableNormal.setStroke((int) strokeWidth, strokeColor);

        GradientDrawable drawableDisable = new GradientDrawable();
        drawableDisable.setColor(disableFillColor);
        drawableDisable.setCornerRadius(roundRadius);
        drawableDisable.setStroke((int) strokeWidth, disableStrokeColor);

        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable picks the first matching entry. Idle and focused show the normal
        // shape, and pressed without focus shows the disabled colors.
        stateListDrawable.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed}, drawableNormal);
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, drawableNormal);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, drawableDisable);

        // An enabled button gets the state list. A disabled one gets the plain disabled shape and
        // cannot be clicked.
        if (!disableStatus) {
            setClickable(true);
            // setBackground exists from API 16; older versions use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                setBackground(stateListDrawable);
            } else {
                setBackgroundDrawable(stateListDrawable);
            }
        } else {
            setClickable(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                setBackground(drawableDisable);
            } else {
                setBackgroundDrawable(drawableDisable);
            }
        }
    }


    @Override
    public void setOnClickListener(final OnClickListener clickListener) {
        // Every listener runs through onNoDoubleClick. super.setOnClickListener also makes the
        // view clickable, so a disabled button is set unclickable again afterwards.
        if (clickListener == null) {
            super.setOnClickListener(null);
        } else {
            super.setOnClickListener(new EventOnClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    clickListener.onClick(v);
                }
            });
        }
        if (disableStatus) {
            setClickable(false);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Skips super when the visibility is unchanged, for example GONE to GONE.
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);
        }
    }

    public boolean isDisableStatus() {
        return disableStatus;
    }

    public void setDisableStatus(boolean disableStatus) {
        this.disableStatus = disableStatus;
        // Rebuilds both drawables from the stored colors, radius and stroke, and resets
        // clickability to match the new status.
        updateButtonStyle();
    }


}
