/*
 * A tag chip view that inflates its own layout into itself, binds the inner container and text
 * view, then styles the text view from XML attributes or from the setters. Callers set the label
 * through initParams; each setter stores its value and applies it to the text view at once.
 */
package com.garlerix.mizar.android.ui.view.tag;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.utils.LayoutParamsUtils;

public class CommonTagView extends RelativeLayout {

    @Bind(R.id.rlCheckTag)
    XbRelativeLayout rlCheckTag;
    @Bind(R.id.tvCheckTag)
    XbTextView tvCheckTag;
    private int background;
    private int textSize;
    private int textColor;

    /**
     * This constructor reads no attributes, so no background, text size or color is applied until
     * a setter runs.
     */
    public CommonTagView(Context context) {
        super(context);
        init(context);
    }

    public CommonTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation and binding must come first, because tvCheckTag stays null until
        // ButterKnife.bind runs in init.
        init(context);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTagView);
        // styleable indices: 0 = background, 1 = text size, 2 = text color
        background = a.getResourceId(0, R.drawable.bg_tag_detail_tagview);
        // With no attribute given, the tag uses the bg_tag_detail_tagview drawable, size 24 and
        // color col_333333.
        textSize = a.getInt(1, 24);
        textColor = a.getResourceId(2, R.color.col_333333);
        tvCheckTag.initTextSize(textSize, true);
        tvCheckTag.setTextColor(getResources().getColor(textColor));
        tvCheckTag.setBackgroundDrawable(getResources().getDrawable(background));
        // The TypedArray is recycled only after all three values have been read and applied.
        a.recycle();
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated layout directly as a child of this view.
        View view = inflater.inflate(R.layout.include_tagdetail_tagview, this);
        ButterKnife.bind(this, view);
    }

    public void initParams(String tagName) {
        rlCheckTag.initParams();
        tvCheckTag.initParams();
        tvCheckTag.setText(tagName);
        int minHeight = LayoutParamsUtils.templateTransSize2Current(50);
        tvCheckTag.setMinHeight(minHeight);
    }

    public void setBackground(int background) {
        this.background = background;
        tvCheckTag.setBackgroundDrawable(getResources().getDrawable(background));
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        tvCheckTag.initTextSize(textSize, true);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        tvCheckTag.setTextColor(getResources().getColor(textColor));
    }
}
