/*
 * Wires a ProductLibProductListHolder to its row layout through ButterKnife. bind looks up each
 * required view by resource id in source, casts it into the holder's matching field, and gives two
 * views debounced listeners that forward to the holder's onItemClick and ivUserIconClick. It also
 * loads four string resources into the holder's String fields. unbind clears the ten view fields
 * again so the holder drops its layout references, and the string fields are left as they are.
 * bind has to run before the holder's initData reads any of these fields.
 */
package com.garlerix.mizar.android.ui.view.holder.product;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.RatingBar;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRoundImageView;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class ProductLibProductListHolder$$ViewBinder<T extends ProductLibProductListHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One View local is reused for every lookup. findRequiredView throws rather than returning
		// null when an id is absent, and the quoted description names the field in that error, so
		// a layout missing any of these ids stops binding instead of leaving a null field.
		View view;
		view = finder.findRequiredView(source, R.id.ivProduct, "field 'ivProduct'");
		target.ivProduct = finder.castView(view, R.id.ivProduct, "field 'ivProduct'");
		view = finder.findRequiredView(source, R.id.tvProductName, "field 'tvProductName'");
		target.tvProductName = finder.castView(view, R.id.tvProductName, "field 'tvProductName'");
		view = finder.findRequiredView(source, R.id.rbProductHot, "field 'rbProductHot'");
		target.rbProductHot = finder.castView(view, R.id.rbProductHot, "field 'rbProductHot'");
		view = finder.findRequiredView(source, R.id.tvCommentCount, "field 'tvCommentCount'");
		target.tvCommentCount = finder.castView(view, R.id.tvCommentCount, "field 'tvCommentCount'");
		view = finder.findRequiredView(source, R.id.tvProductPriceTip, "field 'tvProductPriceTip'");
		target.tvProductPriceTip = finder.castView(view, R.id.tvProductPriceTip, "field 'tvProductPriceTip'");
		view = finder.findRequiredView(source, R.id.tvProductPrice, "field 'tvProductPrice'");
		target.tvProductPrice = finder.castView(view, R.id.tvProductPrice, "field 'tvProductPrice'");
		// rlItemView both fills a field and gets a click listener, which is why its description
		// also names the method. DebouncingOnClickListener drops rapid repeat taps, so a double
		// tap forwards onItemClick once.
		view = finder.findRequiredView(source, R.id.rlItemView, "field 'rlItemView' and method 'onItemClick'");
		target.rlItemView = finder.castView(view, R.id.rlItemView, "field 'rlItemView'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onItemClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.rlCommentInfo, "field 'rlCommentInfo'");
		target.rlCommentInfo = finder.castView(view, R.id.rlCommentInfo, "field 'rlCommentInfo'");
		view = finder.findRequiredView(source, R.id.tvProductComment, "field 'tvProductComment'");
		target.tvProductComment = finder.castView(view, R.id.tvProductComment, "field 'tvProductComment'");
		// The avatar follows the same pattern: its clicks reach ivUserIconClick, which reports the
		// userId last stored by initData.
		view = finder.findRequiredView(source, R.id.ivUserIcon, "field 'ivUserIcon' and method 'ivUserIconClick'");
		target.ivUserIcon = finder.castView(view, R.id.ivUserIcon, "field 'ivUserIcon'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.ivUserIconClick(p0);
			}
		});
		// The strings come from the resources of the source's Context, so they follow the locale
		// current at bind time and stay fixed until bind runs again.
		Resources res = finder.getContext(source).getResources();
		target.strCommentTipRight = res.getString(R.string.str_comment_tip_right);
		target.strNoComment = res.getString(R.string.str_no_comment);
		target.strPrice = res.getString(R.string.str_price);
		target.str_no_reference_price = res.getString(R.string.str_no_reference_price);
	}

	@Override
	public void unbind(T target) {
		// Only the view fields are nulled; the four strings read in bind stay on the holder.
		target.ivProduct = null;
		target.tvProductName = null;
		target.rbProductHot = null;
		target.tvCommentCount = null;
		target.tvProductPriceTip = null;
		target.tvProductPrice = null;
		target.rlItemView = null;
		target.rlCommentInfo = null;
		target.tvProductComment = null;
		target.ivUserIcon = null;
	}
}
