/*
 * The base layout for the XbCommonCell widgets: when inflated from XML it tags itself for
 * analytics events and reads a template layout model, which initParams applies. The cell
 * subclasses override initParams, call this version first and then fill their child views. Click
 * listeners are wrapped in EventOnClickListener, and setVisibility ignores calls that would not
 * change the state.
 */
package com.garlerix.mizar.android.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.garlerix.mizar.logic.uimodels.common.ViewParamsModel;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.interfaces.EventOnClickListener;

public class XbRelativeLayout extends RelativeLayout implements InitParamsInterface {
    private ViewParamsModel viewParamsModel;

    public XbRelativeLayout(Context context) {
        super(context);
    }

    public XbRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        UmengEventUtils.setUmengEventTypeTag(this, attrs);
        viewParamsModel = LayoutParamsUtils.getLayoutParams(attrs);
    }

    public XbRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        UmengEventUtils.setUmengEventTypeTag(this, attrs);
        // Only the attribute constructors set the model; the one-argument constructor leaves it
        // null.
        viewParamsModel = LayoutParamsUtils.getLayoutParams(attrs);
    }

    @Override
    public void setOnClickListener(final View.OnClickListener clickListener) {
        // Every listener is reached through EventOnClickListener.onNoDoubleClick. A null listener
        // clears click handling instead of being wrapped.
        if (clickListener == null) {
            super.setOnClickListener(null);
            return;
        }
        super.setOnClickListener(new EventOnClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                clickListener.onClick(view);
            }
        });
    }

    @Override
    public void setVisibility(int visibility) {
        // Returns without calling the superclass when the visibility is unchanged.
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);
        }
    }

    @Override
    public void initParams() {
        LayoutParamsUtils.genTemplateLayoutParams(this,viewParamsModel);
    }
}
