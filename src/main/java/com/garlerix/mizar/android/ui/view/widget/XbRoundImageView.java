/*
 * Circular image view that follows template sizes. The attribute constructors set an Umeng event
 * type tag on the view and keep a ViewParamsModel parsed from the XML attributes. Later,
 * initParams passes that model with the view to LayoutParamsUtils.genTemplateLayoutParams. Clicks
 * are routed through an EventOnClickListener wrapper. setVisibility drops requests that would not
 * change anything.
 */
package com.garlerix.mizar.android.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.garlerix.mizar.logic.uimodels.common.ViewParamsModel;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.interfaces.EventOnClickListener;

/**
 * 自定义模板尺寸圆形图
 *
 */
public class XbRoundImageView extends CircularImageView implements InitParamsInterface {
    /**
     * Filled only by the constructors that receive an AttributeSet, so it stays null when the view
     * is built with just a Context.
     */
    private ViewParamsModel viewParamsModel;

    public XbRoundImageView(Context context) {
        super(context);
    }

    public XbRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        UmengEventUtils.setUmengEventTypeTag(this, attrs);
        viewParamsModel = LayoutParamsUtils.getLayoutParams(attrs);
    }

    public XbRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        UmengEventUtils.setUmengEventTypeTag(this, attrs);
        viewParamsModel = LayoutParamsUtils.getLayoutParams(attrs);
    }

    @Override
    public void setOnClickListener(final View.OnClickListener clickListener) {
        // The caller's listener is never registered directly; the wrapper calls it only from
        // onNoDoubleClick. A null listener clears click handling.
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
        // Calls through to the framework only when the value changes: asking for VISIBLE while
        // already VISIBLE returns without touching super.
        if (this.getVisibility() != visibility) {
            super.setVisibility(visibility);
        }
    }

    @Override
    public void initParams() {
        // Uses the model stored at construction, so for a view built from code this passes null.
        LayoutParamsUtils.genTemplateLayoutParams(this, viewParamsModel);
    }
}
