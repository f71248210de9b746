/*
 * WebView that follows template sizes. The attribute constructor parses a ViewParamsModel from the
 * XML attributes, and initParams passes it with the view to
 * LayoutParamsUtils.genTemplateLayoutParams. setVisibility skips requests that match the current
 * visibility.
 */
package com.garlerix.mizar.android.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.garlerix.mizar.logic.uimodels.common.ViewParamsModel;
import com.garlerix.mizar.utils.LayoutParamsUtils;

/**
 * 模板的尺寸自适应WebView
 *
 */
public class XbWebView extends WebView implements InitParamsInterface {
    private ViewParamsModel viewParamsModel;

    public XbWebView(Context context) {
        super(context);
    }

    public XbWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the params model is read from the attributes; the Context-only constructor leaves
        // it null.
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
