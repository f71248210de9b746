/*
 * Draws a title bar made of a back area, a title and a right-hand text or image, styled from XML
 * attributes. The two-argument constructor inflates the layout, injects views and resources, reads
 * the attributes and calls updateTitleStyle. Every setter calls updateTitleStyle again, and it
 * re-renders the whole bar from the stored fields. The context-only constructor inflates nothing,
 * so its injected views stay null. Clicks on the three areas go to one listener: the back area
 * needs only a TitleBarBackClickEvent, while the title and right areas respond only when that
 * listener is a TitleBarAllClickEvent.
 */
package com.garlerix.mizar.android.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.garlerix.mizar.R;
import com.garlerix.mizar.logic.uimodels.common.ViewParamsModel;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.interfaces.TitleBarAllClickEvent;
import com.garlerix.mizar.utils.interfaces.TitleBarBackClickEvent;

/**
 * 标题栏
 */
public class TitleBar extends RelativeLayout {

    @ViewInject(R.id.rlBack)
    RelativeLayout rlBack;
    @ViewInject(R.id.rlTitle)
    RelativeLayout rlTitle;
    @ViewInject(R.id.rlRight)
    RelativeLayout rlRight;
    @ViewInject(R.id.tvTitleName)
    TextView tvTitleName;
    @ViewInject(R.id.tvRight)
    TextView tvRight;
    @ViewInject(R.id.ivBack)
    ImageView ivBack;
    @ViewInject(R.id.ivRight)
    ImageView ivRight;

    /**
     * State that updateTitleStyle re-applies in full on each call; setters change one field and
     * trigger a full redraw.
     */
    private float strokeWidth;
    private int strokeColor;
    private int fillColor;
    private String titleTextStr;
    private String rightTextStr;
    private Bitmap backImageBitmap;
    private Bitmap rightImageBitmap;

    /**
     * No XML attribute sets this flag, so only setRightTextVisible changes it.
     */
    private boolean showRight = true;
    private boolean showBack = true;

    private Context context;
    private View view;

    /**
     * Injected by ViewUtils.inject before the attributes are read, so it can serve as the default
     * stroke and fill color.
     */
    @ResInject(id = R.color.main, type = ResType.Color)
    private int mainColor;

    private TitleBarBackClickEvent titleBarClickEvent;

    public TitleBar(Context context) {
        super(context);
        this.context = context;
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        this.context = context;
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.title_bar, this);
        ViewUtils.inject(this, view);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        strokeWidth = typedArray.getDimension(0, 0.0f);
        strokeColor = typedArray.getColor(1, mainColor);
        fillColor = typedArray.getColor(2, mainColor);
        titleTextStr = typedArray.getString(3);
        rightTextStr = typedArray.getString(4);
        showBack = typedArray.getBoolean(7, true);
        // The back image falls back to the app's back drawable. The right image has no fallback
        // resource, and updateTitleStyle shows it only when the bitmap is non-null.
        backImageBitmap = BitmapFactory.decodeResource(getResources(), typedArray.getResourceId(6, com.garlerix.mizar.R.drawable.back));
        rightImageBitmap = BitmapFactory.decodeResource(getResources(), typedArray.getResourceId(5, 0));
        typedArray.recycle();
        updateTitleStyle();
    }

    public void initViewParams() {
        // Sizes are given in template pixels: a bar 100 high, a 20×40 back icon with a 20 left
        // margin, a 40×40 right icon, and 20 right margins for both right views.
        LayoutParamsUtils.genTemplateLayoutParams(context, view, new ViewParamsModel().setHeightPx(100));
        LayoutParamsUtils.genTemplateLayoutParams(context, ivBack, new ViewParamsModel().setHeightPx(40).setWidthPx(20).setLeftMarginPx(20));
        LayoutParamsUtils.genTemplateLayoutParams(context, ivRight, new ViewParamsModel().setHeightPx(40).setWidthPx(40).setRightMarginPx(20));
        LayoutParamsUtils.genTemplateLayoutParams(context, tvRight, new ViewParamsModel().setRightMarginPx(20));
    }

    /**
     * 更新界面样式
     */
    @SuppressWarnings("deprecation")
    private void updateTitleStyle() {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(fillColor);
        // The stroke width is truncated to whole pixels, so 1.5 becomes 1.
        gd.setStroke((int) strokeWidth, strokeColor);
        setBackgroundDrawable(gd);
        tvTitleName.setText(titleTextStr);
        if (showBack) {
            ivBack.setImageBitmap(backImageBitmap);
            ivBack.setVisibility(View.VISIBLE);
        } else {
            ivBack.setVisibility(View.GONE);
        }
        // Inside this branch, the text and the image each become visible only when they have
        // content. Neither is hidden here, so a view shown earlier stays visible.
        if (showRight) {
            if (!TextUtils.isEmpty(rightTextStr)) {
                tvRight.setText(rightTextStr);
                tvRight.setVisibility(View.VISIBLE);
            }
            if (rightImageBitmap != null) {
                ivRight.setImageBitmap(rightImageBitmap);
                ivRight.setVisibility(View.VISIBLE);
            }
        } else {
            ivRight.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
        }
    }

    public void setRightImage(int resID) {
        rightImageBitmap = BitmapFactory.decodeResource(getResources(), resID);
        updateTitleStyle();
    }

    public void setRightImage(Bitmap bitmap) {
        rightImageBitmap = bitmap;
        updateTitleStyle();
    }

    public void setRightText(String text) {
        rightTextStr = text;
        updateTitleStyle();
    }

    public void setRightTextVisible(boolean isShow) {
        showRight = isShow;
        updateTitleStyle();
    }

    public void setTitleName(String text) {
        titleTextStr = text;
        updateTitleStyle();
    }

    /**
     * Returns this so calls can be chained.
     */
    public TitleBar setBackImage(int resID) {
        backImageBitmap = BitmapFactory.decodeResource(getResources(), resID);
        updateTitleStyle();
        return this;
    }

    public TitleBar setBackImage(Bitmap bitmap) {
        backImageBitmap = bitmap;
        updateTitleStyle();
        return this;
    }

    public void setShowBack(boolean showBack) {
        this.showBack = showBack;
        updateTitleStyle();
    }

    /**
     * Changes only the enabled state of the two right views and does not redraw.
     */
    public void setRightEnable(boolean enable) {
        tvRight.setEnabled(enable);
        ivRight.setEnabled(enable);
    }

    @OnClick(R.id.rlBack)
    public void rlBackOnClick(View v) {
        if (titleBarClickEvent != null) {
            titleBarClickEvent.backOnclick();
        }
    }

    @OnClick(R.id.rlRight)
    public void rlRightOnClick(View v) {
        // A listener that is only a TitleBarBackClickEvent makes right-area taps do nothing.
        if (titleBarClickEvent != null && titleBarClickEvent instanceof TitleBarAllClickEvent) {
            TitleBarAllClickEvent titleBarAllClickEvent = (TitleBarAllClickEvent) titleBarClickEvent;
            titleBarAllClickEvent.rightOnclick();
        }
    }

    @OnClick(R.id.rlTitle)
    public void rlTitleOnClick(View v) {
        if (titleBarClickEvent != null && titleBarClickEvent instanceof TitleBarAllClickEvent) {
            TitleBarAllClickEvent titleBarAllClickEvent = (TitleBarAllClickEvent) titleBarClickEvent;
            titleBarAllClickEvent.titleOnclick();
        }
    }

    public void setTitleBarClickEvent(TitleBarBackClickEvent titleBarClickEvent) {
        // The template layout sizes are applied here, so they take effect only once a click
        // listener is set.
        initViewParams();
        this.titleBarClickEvent = titleBarClickEvent;
    }

}
