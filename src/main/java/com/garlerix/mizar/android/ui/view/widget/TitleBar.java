/*
 * Title bar that inflates a fixed layout with back, title, right and type areas, binds the
 * children through ButterKnife, and then styles itself from XML attributes. updateStyle draws a
 * filled, stroked background and sends the attribute values through the same setters callers use
 * later. As a result, showRight and showBack must already hold the wanted value when those setters
 * run. Clicks on the three areas reach the listeners registered through setTitleBarClickEvent and
 * setTitleBarViewStubClick. Only the two-argument constructor inflates the layout and binds the
 * child views that the setters use.
 */
package com.garlerix.mizar.android.ui.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlerix.mizar.R;
import com.garlerix.mizar.utils.ImageDispose;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.interfaces.TitleBarAllClickEvent;
import com.garlerix.mizar.utils.interfaces.TitleBarBackClickEvent;
import com.garlerix.mizar.utils.interfaces.TitleBarViewStubClick;

public class TitleBar extends XbRelativeLayout {

    @Bind(R.id.ivBack)
    XbImageView ivBack;
    @Bind(R.id.rlBack)
    XbRelativeLayout rlBack;
    @Bind(R.id.tvTitleName)
    XbTextView tvTitleName;
    @Bind(R.id.tvRight)
    XbTextView tvRight;
    @Bind(R.id.ivRight)
    XbImageView ivRight;
    @Bind(R.id.rlRight)
    XbRelativeLayout rlRight;
    @Bind(R.id.tvType)
    XbTextView tvType;
    @Bind(R.id.ivType)
    XbImageView ivType;
    @Bind(R.id.rlType)
    XbRelativeLayout rlType;

    @Bind(R.id.rlTitleBar)
    XbRelativeLayout rlTitleBar;

    @BindColor(R.color.main)
    int mainColor;

    /**
     * Receives back clicks. The right-area click is delivered only when this same object also
     * implements TitleBarAllClickEvent.
     */
    private TitleBarBackClickEvent titleBarClickEvent;

    private TitleBarViewStubClick titleBarViewStubClick;

    /**
     * These flags gate later setter calls; changing them does not re-run setters that have already
     * run.
     */
    private boolean showRight = true;
    private boolean showBack = true;

    /**
     * Back icon size in template units, converted to pixels only when setBackIv scales the bitmap.
     */
    private int ivBackWidth = BACK_IV_WIDTH;
    private int ivBackHeight = BACK_IV_HEIGHT;

    private static final int BACK_IV_WIDTH = 22;
    private static final int BACK_IV_HEIGHT = 36;
    private static final int DEFAULT_IMAGE_RESID = 0;
    private static final int VIEWSTUB_IV_WIDTH = 40;
    private static final int VIEWSTUB_IV_HEIGHT = 40;
    private static final int VIEWSTUB_TV_SIZE = 28;


    /**
     * Size of the type icon, in template units, read from attributes 10 and 11.
     */
    private int tbViewStubIvWidth = VIEWSTUB_IV_WIDTH;
    private int tbViewStubIvHeight = VIEWSTUB_IV_HEIGHT;

    public TitleBar(Context context) {
        super(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflate = layoutInflater.inflate(R.layout.widget_title_bar, this);
        // Binding has to follow inflation because the bound views are children of the inflated
        // layout. updateStyle then needs both those views and mainColor.
        ButterKnife.bind(this, inflate);

        updateStyle(context, attrs);
    }

    private void updateStyle(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        float strokeWidth = typedArray.getDimension(0, 0);
        // When the attribute is absent, both the stroke color and the fill color fall back to
        // mainColor, which ButterKnife has just loaded.
        int strokeColor = typedArray.getColor(1, mainColor);
        int fillColor = typedArray.getColor(2, mainColor);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(fillColor);
        // The stroke width is truncated to whole pixels.
        gd.setStroke((int) strokeWidth, strokeColor);
        setBackgroundDrawable(gd);

        String tvTitleStr = typedArray.getString(3);
        String tvRightStr = typedArray.getString(4);

        ivBackWidth = typedArray.getInt(5, BACK_IV_WIDTH);
        ivBackHeight = typedArray.getInt(6, BACK_IV_HEIGHT);
        // The back icon defaults to R.drawable.ic_back, while the right and type icons default to
        // 0, which their setters treat as no image.
        int ivBackResId = typedArray.getResourceId(8, R.drawable.ic_back);
        int ivRightResId = typedArray.getResourceId(7, DEFAULT_IMAGE_RESID);
        showBack = typedArray.getBoolean(14, true);

        //typeStubBundle
        tbViewStubIvWidth = typedArray.getInt(10, VIEWSTUB_IV_WIDTH);
        tbViewStubIvHeight = typedArray.getInt(11, VIEWSTUB_IV_HEIGHT);
        int ivTypeResId = typedArray.getResourceId(9, DEFAULT_IMAGE_RESID);
        String tvTypeStr = typedArray.getString(12);
        int tvTypeSize = typedArray.getInt(13, VIEWSTUB_TV_SIZE);

        // The array is recycled only after every attribute has been copied into locals or fields.
        typedArray.recycle();

        //初始化属性
        setTitleName(tvTitleStr);
        setBackIv(ivBackResId);
        setRightText(tvRightStr);
        setRightIv(ivRightResId);
        setTypeIv(ivTypeResId);
        setTypeTv(tvTypeStr);
        // COMPLEX_UNIT_PX treats the converted size as raw pixels, so no further scaling is
        // applied.
        tvType.setTextSize(TypedValue.COMPLEX_UNIT_PX, LayoutParamsUtils.templateTransSize2Current(tvTypeSize));
    }

    /**
     * Shows a scaled back icon only when showBack is true and the id is non-zero. For example, the
     * default 22 by 36 template units are converted and the decoded bitmap is scaled to that pixel
     * size. Otherwise only the icon is hidden, and rlBack stays clickable.
     */
    private void setBackIv(int ivBackResId) {
        if (showBack && ivBackResId != DEFAULT_IMAGE_RESID) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), ivBackResId);
            int widthPx = LayoutParamsUtils.templateTransSize2Current(ivBackWidth);
            int heightPx = LayoutParamsUtils.templateTransSize2Current(ivBackHeight);
            bitmap = ImageDispose.scaleBitmap(bitmap, widthPx, heightPx);
            ivBack.setImageBitmap(bitmap);
            ivBack.setVisibility(VISIBLE);
        } else {
            ivBack.setVisibility(GONE);
        }
    }

    /**
     * Hides or shows the whole back area, icon included, and records the flag.
     */
    public void setShowBack(boolean show){
        rlBack.setVisibility(show?VISIBLE:GONE);
        showBack = show;
    }

    public void setTitleName(String text) {
        tvTitleName.setText(text);
    }


    /**
     * The label is hidden when showRight is false or when the text is null or empty.
     */
    public void setRightText(String text) {
        if(showRight && !TextUtils.isEmpty(text)){
            tvRight.setText(text);
            tvRight.setVisibility(VISIBLE);
        }else {
            tvRight.setVisibility(GONE);
        }
    }

    /**
     * The right icon is always scaled to 40 by 40 template units, regardless of any size
     * attribute.
     */
    public void setRightIv(int ivRightResId) {
        if(showRight && ivRightResId != DEFAULT_IMAGE_RESID){
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), ivRightResId);
            int widthPx = LayoutParamsUtils.templateTransSize2Current(40.0);
            int heightPx = LayoutParamsUtils.templateTransSize2Current(40.0);
            bitmap = ImageDispose.scaleBitmap(bitmap, widthPx, heightPx);
            ivRight.setImageBitmap(bitmap);
            ivRight.setVisibility(VISIBLE);
        }else {
            ivRight.setVisibility(GONE);
        }
    }

    /**
     * Hiding rlRight hides its text and icon with it. The flag only affects later setRightText and
     * setRightIv calls.
     */
    public void setShowRight(boolean show){
        rlRight.setVisibility(show?VISIBLE:GONE);
        showRight = show;
    }

    public void setRightEnable(boolean enable){
        rlRight.setEnabled(enable);
    }

    /**
     * Unlike setRightText, empty text leaves the current label and its visibility untouched, so
     * this method can show the type label but never hide it.
     */
    public void setTypeTv(String text) {
        if (!TextUtils.isEmpty(text)) {
            tvType.setText(text);
            tvType.setVisibility(VISIBLE);
        }
    }

    /**
     * Decodes through ImageDispose.streamBitmap and sizes the image from the type-icon fields. A
     * zero id leaves the current icon as it is, and setTypeIvVisable is the only way to hide it.
     */
    public void setTypeIv(int resId){
        if(resId != DEFAULT_IMAGE_RESID){
            Bitmap bitmap = ImageDispose.streamBitmap(resId);
            int widthPx = LayoutParamsUtils.templateTransSize2Current(tbViewStubIvWidth);
            int heightPx = LayoutParamsUtils.templateTransSize2Current(tbViewStubIvHeight);
            bitmap = ImageDispose.scaleBitmap(bitmap, widthPx, heightPx);
            ivType.setImageBitmap(bitmap);
            ivType.setVisibility(VISIBLE);
        }
    }

    public void setTypeIvVisable(boolean visable){
        if (visable)ivType.setVisibility(View.VISIBLE);
        else ivType.setVisibility(View.GONE);
    }

    @OnClick(R.id.rlBack)
    public void rlBackOnClick(View view) {
        // A back click does nothing until a listener is registered.
        if (titleBarClickEvent != null) {
            titleBarClickEvent.backOnclick();
        }
    }


    @OnClick(R.id.rlRight)
    public void rlRightOnClick(View view) {
        // A listener that implements only TitleBarBackClickEvent receives no right clicks.
        if (titleBarClickEvent != null) {
            if (titleBarClickEvent instanceof TitleBarAllClickEvent) {
                TitleBarAllClickEvent titleBarAllClickEvent = (TitleBarAllClickEvent) titleBarClickEvent;
                titleBarAllClickEvent.rightOnclick();
            }
        }
    }

    @OnClick(R.id.rlType)
    public void rlTypeClick(View view){
        // Type clicks use their own listener, separate from the back and right listeners.
        if(titleBarViewStubClick != null){
            titleBarViewStubClick.typeClick();
        }
    }

    public void setTitleBarClickEvent(TitleBarBackClickEvent titleBarClickEvent) {
        this.titleBarClickEvent = titleBarClickEvent;
    }

    public void setTitleBarViewStubClick(TitleBarViewStubClick titleBarViewStubClick){
        this.titleBarViewStubClick = titleBarViewStubClick;
    }
}
