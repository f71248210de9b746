/*
 * A LinearLayout with the same XML hooks as the other views here. The attribute constructors tag
 * it through UmengEventUtils and keep a ViewParamsModel, which initParams applies through
 * LayoutParamsUtils.genTemplateLayoutParams. It keeps the constructor's Context and uses that for
 * the call rather than getContext(). Clicks go first through an EventOnClickListener, then to the
 * caller's listener.
 */
package com.garlerix.mizar.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.garlerix.mizar.logic.uimodels.common.ViewParamsModel;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.interfaces.EventOnClickListener;

public class GarleRixLinearLayout extends LinearLayout {

    private ViewParamsModel viewParamsModel;
    /**
     * Set by every constructor before anything reads it; initParams passes it to
     * genTemplateLayoutParams.
     */
    private Context context;

    public GarleRixLinearLayout(Context context) {
        super(context);
        this.context = context;
    }

    public GarleRixLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        UmengEventUtils.setUmengEventTypeTag(this, attrs);
        viewParamsModel = LayoutParamsUtils.getLayoutParams(context, attrs);
    }

    public GarleRixLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        UmengEventUtils.setUmengEventTypeTag(this, attrs);
        viewParamsModel = LayoutParamsUtils.getLayoutParams(context, attrs);
    }

    @Override
    public void setOnClickListener(final OnClickListener onClickListener) {
        // Null clears the listener in the superclass, so no wrapper stays behind.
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
        LayoutParamsUtils.genTemplateLayoutParams(context, this, viewParamsModel);
    }
}
