/*
 * A CircularImageView from the shapeimageview library that, when inflated from XML, tags itself
 * through UmengEventUtils and keeps a ViewParamsModel. initParams later applies that model through
 * LayoutParamsUtils with getContext(). Click listeners are always wrapped in an
 * EventOnClickListener, whose onClick runs first.
 */
package com.garlerix.mizar.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.garlerix.mizar.logic.uimodels.common.ViewParamsModel;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.interfaces.EventOnClickListener;

public class GarleRixRoundImageView extends CircularImageView {

    /**
     * Filled only by the two constructors that take an AttributeSet; the Context-only constructor
     * leaves it null.
     */
    private ViewParamsModel viewParamsModel;

    public GarleRixRoundImageView(Context context) {
        super(context);
    }

    public GarleRixRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        UmengEventUtils.setUmengEventTypeTag(this, attrs);
        viewParamsModel = LayoutParamsUtils.getLayoutParams(context, attrs);
    }

    public GarleRixRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        UmengEventUtils.setUmengEventTypeTag(this, attrs);
        viewParamsModel = LayoutParamsUtils.getLayoutParams(context, attrs);
    }

    @Override
    public void setOnClickListener(final OnClickListener onClickListener) {
        // A null listener is wrapped too, so EventOnClickListener's onClick still runs on each
        // click while the caller's part is skipped.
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
