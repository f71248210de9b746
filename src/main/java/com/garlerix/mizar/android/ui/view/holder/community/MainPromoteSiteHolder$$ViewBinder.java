/*
 * Binds each of MainPromoteSiteHolder's seven annotated view fields to its view under the source,
 * and routes debounced clicks on the row to the holder's rlItemView method. bind must run before
 * the holder reads any of these fields, and unbind clears them again.
 */
package com.garlerix.mizar.android.ui.view.holder.community;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.android.ui.view.widget.XbView;

public class MainPromoteSiteHolder$$ViewBinder<T extends MainPromoteSiteHolder> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each field takes two steps: findRequiredView looks up the id and fails with the quoted
		// field name if the layout lacks it, then castView converts the view to the field's
		// declared widget type.
		view = finder.findRequiredView(source, R.id.ivPromoteSite, "field 'ivPromoteSite'");
		target.ivPromoteSite = finder.castView(view, R.id.ivPromoteSite, "field 'ivPromoteSite'");
		view = finder.findRequiredView(source, R.id.ivSupport, "field 'ivSupport'");
		target.ivSupport = finder.castView(view, R.id.ivSupport, "field 'ivSupport'");
		view = finder.findRequiredView(source, R.id.tvSupportCount, "field 'tvSupportCount'");
		target.tvSupportCount = finder.castView(view, R.id.tvSupportCount, "field 'tvSupportCount'");
		view = finder.findRequiredView(source, R.id.rlSupport, "field 'rlSupport'");
		target.rlSupport = finder.castView(view, R.id.rlSupport, "field 'rlSupport'");
		view = finder.findRequiredView(source, R.id.tvPromoteSite, "field 'tvPromoteSite'");
		target.tvPromoteSite = finder.castView(view, R.id.tvPromoteSite, "field 'tvPromoteSite'");
		view = finder.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
		target.viewDivider = finder.castView(view, R.id.viewDivider, "field 'viewDivider'");
		// The row view is both stored and given the click listener, so its description names the
		// field and the method.
		view = finder.findRequiredView(source, R.id.rlItemView, "field 'rlItemView' and method 'rlItemView'");
		target.rlItemView = finder.castView(view, R.id.rlItemView, "field 'rlItemView'");
		// DebouncingOnClickListener drops rapid repeat taps, so a double tap reports one item
		// click.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.rlItemView(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the view references are cleared; the click listener stays attached to the row view.
		target.ivPromoteSite = null;
		target.ivSupport = null;
		target.tvSupportCount = null;
		target.rlSupport = null;
		target.tvPromoteSite = null;
		target.viewDivider = null;
		target.rlItemView = null;
	}
}
