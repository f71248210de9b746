/*
 * Binds a ProductListHolder to its layout with ButterKnife. bind finds each required view by id
 * and casts it into the holder's field. It gives rlItemView a debounced listener that forwards to
 * onItemClick and reads the two comment strings from the source's resources. Unlike the
 * ranked-list binder there are no price or avatar views, and only the item row gets a listener.
 * unbind nulls the seven view fields and leaves the strings in place.
 */
package com.garlerix.mizar.android.ui.view.holder.product;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.AtTextView;
import com.garlerix.mizar.android.ui.view.widget.RatingBar;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class ProductListHolder$$ViewBinder<T extends ProductListHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws when an id is absent, so any layout used with this holder must
		// contain all seven ids.
		view = finder.findRequiredView(source, R.id.ivProduct, "field 'ivProduct'");
		target.ivProduct = finder.castView(view, R.id.ivProduct, "field 'ivProduct'");
		view = finder.findRequiredView(source, R.id.tvProductName, "field 'tvProductName'");
		target.tvProductName = finder.castView(view, R.id.tvProductName, "field 'tvProductName'");
		view = finder.findRequiredView(source, R.id.rbProductHot, "field 'rbProductHot'");
		target.rbProductHot = finder.castView(view, R.id.rbProductHot, "field 'rbProductHot'");
		view = finder.findRequiredView(source, R.id.tvCommentCount, "field 'tvCommentCount'");
		target.tvCommentCount = finder.castView(view, R.id.tvCommentCount, "field 'tvCommentCount'");
		view = finder.findRequiredView(source, R.id.rlProductInfo, "field 'rlProductInfo'");
		target.rlProductInfo = finder.castView(view, R.id.rlProductInfo, "field 'rlProductInfo'");
		view = finder.findRequiredView(source, R.id.atProductContent, "field 'atProductContent'");
		target.atProductContent = finder.castView(view, R.id.atProductContent, "field 'atProductContent'");
		// The description names both the field and onItemClick because this view also gets the
		// listener. The debouncing drops rapid repeat taps, so onItemClick is called once.
		view = finder.findRequiredView(source, R.id.rlItemView, "field 'rlItemView' and method 'onItemClick'");
		target.rlItemView = finder.castView(view, R.id.rlItemView, "field 'rlItemView'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onItemClick(p0);
			}
		});
		// The strings are resolved once here from the source's Context, following the locale
		// current at bind time.
		Resources res = finder.getContext(source).getResources();
		target.strCommentTipRight = res.getString(R.string.str_comment_tip_right);
		target.strNoComment = res.getString(R.string.str_no_comment);
	}

	@Override
	public void unbind(T target) {
		target.ivProduct = null;
		target.tvProductName = null;
		target.rbProductHot = null;
		target.tvCommentCount = null;
		target.rlProductInfo = null;
		target.atProductContent = null;
		target.rlItemView = null;
	}
}
