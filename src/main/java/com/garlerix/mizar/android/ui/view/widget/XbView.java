/*
 * Plain view wired the same way: the attribute constructors tag it for event reporting and parse
 * layout values, and initParams applies them. Click listeners are wrapped, and setVisibility with
 * an unchanged value is skipped.
 */
package com.garlerix.mizar.android.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.garlerix.mizar.logic.uimodels.common.ViewParamsModel;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.interfaces.EventOnClickListener;

/**
 * A plain View (dividers, click areas) that reads template layout values and an event tag from
 * XML, then applies the layout values in initParams.
 */
public class XbView extends View implements InitParamsInterface {
    /**
     * Set only by the two attribute constructors; it is null when the view is made in code, and is
     * then passed as null to genTemplateLayoutParams.
     */
    private ViewParamsModel viewParamsModel;

    public XbView(Context context) {
        super(context);
    }

    public XbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        UmengEventUtils.setUmengEventTypeTag(this, attrs);
        viewParamsModel = LayoutParamsUtils.getLayoutParams(attrs);
    }

    public XbView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        UmengEventUtils.setUmengEventTypeTag(this, attrs);
        viewParamsModel = LayoutParamsUtils.getLayoutParams(attrs);
    }

    @Override
    public void setOnClickListener(final OnClickListener clickListener) {
        if (clickListener == null) {
            // A null listener clears the click handler directly rather than being wrapped, since a
            // wrapper would call onClick on null.
            super.setOnClickListener(null);
            return;
        }
        // Every listener is reached through EventOnClickListener.onNoDoubleClick.
        super.setOnClickListener(new EventOnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The wrapped listener gets the same view the wrapper was given.
                clickListener.onClick(v);
            }
        });
    }

    @Override
    public void setVisibility(int visibility) {
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);
        }
    }

    @Override
    public void initParams() {
        LayoutParamsUtils.genTemplateLayoutParams(this, viewParamsModel);
    }
}
