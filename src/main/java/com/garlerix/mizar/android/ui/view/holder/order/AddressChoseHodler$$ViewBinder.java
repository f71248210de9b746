/*
 * Binds AddressChoseHodler's seven address and ID-card views to its fields. It also attaches a
 * debounced click listener to the rlAddressInfo view, which calls the holder's onItemClick. A
 * missing id or a wrong widget type fails at bind time, naming the field or method in the message.
 */
package com.garlerix.mizar.android.ui.view.holder.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class AddressChoseHodler$$ViewBinder<T extends AddressChoseHodler> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
		target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
		view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'");
		target.tvPhoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'");
		view = finder.findRequiredView(source, R.id.tv_id_code, "field 'tvIdCode'");
		target.tvIdCode = finder.castView(view, R.id.tv_id_code, "field 'tvIdCode'");
		view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
		target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
		view = finder.findRequiredView(source, R.id.tv_desc_address, "field 'tvDescAddress'");
		target.tvDescAddress = finder.castView(view, R.id.tv_desc_address, "field 'tvDescAddress'");
		view = finder.findRequiredView(source, R.id.iv_right, "field 'ivright'");
		target.ivright = finder.castView(view, R.id.iv_right, "field 'ivright'");
		view = finder.findRequiredView(source, R.id.iv_id_img, "field 'ivIdImg'");
		target.ivIdImg = finder.castView(view, R.id.iv_id_img, "field 'ivIdImg'");
		// rlAddressInfo has no matching field, so this view is looked up only to receive the click
		// listener.
		view = finder.findRequiredView(source, R.id.rlAddressInfo, "method 'onItemClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onItemClick(p0);
			}
		});
	}

	/**
	 * Clears the seven field references. The click listener set on rlAddressInfo is left in place.
	 */
	@Override
	public void unbind(T target) {
		target.tvUserName = null;
		target.tvPhoneNumber = null;
		target.tvIdCode = null;
		target.tvAddress = null;
		target.tvDescAddress = null;
		target.ivright = null;
		target.ivIdImg = null;
	}
}
