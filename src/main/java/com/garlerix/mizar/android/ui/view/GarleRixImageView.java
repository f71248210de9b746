/*
 * An ImageView that, when inflated from XML, tags itself through UmengEventUtils and reads a
 * ViewParamsModel from its attributes. initParams later hands that model to
 * LayoutParamsUtils.genTemplateLayoutParams together with the application context from
 * BaseApplication. Click listeners are wrapped in an EventOnClickListener, so its own onClick runs
 * before the caller's.
 */
package com.garlerix.mizar.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.base.platform.android.application.BaseApplication;
import com.garlerix.mizar.logic.uimodels.common.ViewParamsModel;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.interfaces.EventOnClickListener;

public class GarleRixImageView extends ImageView {

    /**
     * Null when the view is built with the Context-only constructor, since only the two attribute
     * constructors fill it.
     */
    private ViewParamsModel viewParamsModel;

    public GarleRixImageView(Context context) {
        super(context);
    }

    public GarleRixImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        UmengEventUtils.setUmengEventTypeTag(this, attrs);
        viewParamsModel = LayoutParamsUtils.getLayoutParams(context, attrs);
    }

    public GarleRixImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        UmengEventUtils.setUmengEventTypeTag(this, attrs);
        viewParamsModel = LayoutParamsUtils.getLayoutParams(context, attrs);

    }

    @Override
    public void setOnClickListener(final OnClickListener onClickListener) {
        // A null listener goes straight to the superclass instead of being wrapped, so no
        // EventOnClickListener stays attached.
        if (onClickListener == null) {
            super.setOnClickListener(null);
            return;
        }
        super.setOnClickListener(new EventOnClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                onClickListener.onClick(v);
            }
        });
    }


    public void initParams() {
        LayoutParamsUtils.genTemplateLayoutParams(BaseApplication.getInstance(), this, viewParamsModel);
    }
}
