/*
 * A RecyclerView that keeps a template layout model from its XML attributes and applies it in
 * initParams. Unlike the other widgets here, it neither tags analytics events nor wraps click
 * listeners, and setVisibility calls the superclass only on a change.
 */
package com.garlerix.mizar.android.ui.view.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.garlerix.mizar.logic.uimodels.common.ViewParamsModel;
import com.garlerix.mizar.utils.LayoutParamsUtils;

public class XbRecyclerView extends RecyclerView implements InitParamsInterface{
	private ViewParamsModel viewParamsModel;
	
	public XbRecyclerView(Context context) {
		super(context);
	}
	
	public XbRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	    // The one-argument constructor skips this step, leaving the model null for instances built
	    // in code.
	    this.viewParamsModel = LayoutParamsUtils.getLayoutParams(attrs);	  
	    
	}

	public XbRecyclerView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	    this.viewParamsModel = LayoutParamsUtils.getLayoutParams(attrs);	  
	}
	
    @Override
    public void setVisibility(int visibility) {
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);
        }
    }
    
	@Override
	public void initParams() {
		LayoutParamsUtils.genTemplateLayoutParams(this,viewParamsModel);
	}
}
