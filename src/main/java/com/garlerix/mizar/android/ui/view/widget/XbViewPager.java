/*
 * ViewPager that follows template sizes. The attribute constructor parses a ViewParamsModel from
 * the XML attributes, and initParams passes it with the view to
 * LayoutParamsUtils.genTemplateLayoutParams. setVisibility skips requests that match the current
 * visibility.
 */
package com.garlerix.mizar.android.ui.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.garlerix.mizar.logic.uimodels.common.ViewParamsModel;
import com.garlerix.mizar.utils.LayoutParamsUtils;

/**
 * 模板的尺寸自适应ViewPager
 *
 */
public class XbViewPager extends ViewPager implements InitParamsInterface {
    private ViewParamsModel viewParamsModel;

    public XbViewPager(Context context) {
        super(context);
    }

    public XbViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No Umeng tag is set here; only the params model is parsed, and it stays null for the
        // Context-only constructor.
        viewParamsModel = LayoutParamsUtils.getLayoutParams(attrs);
    }


    @Override
    public void setVisibility(int visibility) {
        if (this.getVisibility() != visibility) {
            super.setVisibility(visibility);
        }
    }

    @Override
    public void initParams() {
        LayoutParamsUtils.genTemplateLayoutParams(this, viewParamsModel);
    }

}
