/*
 * Puts SystemNoticeActivity's title bar view and its title string into the target's fields. bind
 * fails if titleBar is missing, and unbind nulls only the view, so strSystemNotice keeps its
 * value.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;

public class SystemNoticeActivity$$ViewBinder<T extends SystemNoticeActivity> implements ButterKnife.ViewBinder<T>{
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source){
		View view;
		view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
		target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");

		Context context = finder.getContext(source);
		Resources res = context.getResources();
		target.strSystemNotice = res.getString(R.string.str_system_notice);
	}

	@Override
	public void unbind(T target){
		target.titleBar = null;
	}
}
