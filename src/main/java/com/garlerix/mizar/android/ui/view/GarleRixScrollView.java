/*
 * Adds to the base ScrollView the XML hooks shared by the views here: tagging through
 * UmengEventUtils, and a ViewParamsModel that initParams applies via LayoutParamsUtils. Only the
 * XML constructor exists, so each instance needs an AttributeSet.
 */
package com.garlerix.mizar.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.base.view.view.md.ScrollView;
import com.garlerix.mizar.logic.uimodels.common.ViewParamsModel;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.interfaces.EventOnClickListener;

public class GarleRixScrollView extends ScrollView {
    private ViewParamsModel viewParamsModel;

    public GarleRixScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        UmengEventUtils.setUmengEventTypeTag(this, attrs);
        viewParamsModel = LayoutParamsUtils.getLayoutParams(context, attrs);
    }

    @Override
    public void setOnClickListener(final OnClickListener onClickListener) {
        // Any listener, null included, is wrapped, and EventOnClickListener's onClick runs before
        // the caller's.
        super.setOnClickListener(new EventOnClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
    }


    public void initParams() {
        LayoutParamsUtils.genTemplateLayoutParams(getContext(), this, viewParamsModel);
    }
}
