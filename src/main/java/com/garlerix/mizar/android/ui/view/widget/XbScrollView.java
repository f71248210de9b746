/*
 * ScrollView that follows template sizes. The attribute constructor sets an Umeng event type tag
 * and parses a ViewParamsModel from the XML attributes. initParams later passes that model with
 * the view to LayoutParamsUtils.genTemplateLayoutParams. Click listeners are wrapped in an
 * EventOnClickListener, and setVisibility ignores requests that match the current state.
 */
package com.garlerix.mizar.android.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.garlerix.mizar.logic.uimodels.common.ViewParamsModel;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.interfaces.EventOnClickListener;

/**
 * 模板的尺寸自适应ScrollView
 *
 */
public class XbScrollView extends ScrollView implements InitParamsInterface {
    /**
     * Stays null when built with only a Context, since no attributes are parsed then.
     */
    private ViewParamsModel viewParamsModel;

    public XbScrollView(Context context) {
        super(context);
    }

    public XbScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        UmengEventUtils.setUmengEventTypeTag(this, attrs);
        viewParamsModel = LayoutParamsUtils.getLayoutParams(attrs);
    }

    @Override
    public void setOnClickListener(final OnClickListener onClickListener) {
        // The caller's listener runs only through the wrapper's onNoDoubleClick and is never
        // registered directly. A null listener clears click handling.
        if (onClickListener == null) {
            super.setOnClickListener(null);
            return;
        }
        super.setOnClickListener(new EventOnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onClickListener.onClick(v);
            }
        });
    }

    @Override
    public void setVisibility(int visibility) {
        // Skips the call to super when the view already has the requested visibility.
        if (this.getVisibility() != visibility) {
            super.setVisibility(visibility);
        }
    }

    @Override
    public void initParams() {
        LayoutParamsUtils.genTemplateLayoutParams(this, viewParamsModel);
    }
}
