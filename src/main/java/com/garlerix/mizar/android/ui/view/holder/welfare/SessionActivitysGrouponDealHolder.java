/*
 * Cell for a groupon deal: initData shows the deal's subtitle and its small picture. It uses view
 * fields and the str_price string that the matching ViewBinder fills.
 */
package com.garlerix.mizar.android.ui.view.holder.welfare;

import android.view.View;

import butterknife.Bind;
import butterknife.BindString;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.holder.BaseViewHolder;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.order.GrouponDealVo;
import com.garlerix.mizar.utils.tools.ImageUtils;

public class SessionActivitysGrouponDealHolder extends
		BaseViewHolder<GrouponDealVo> {
	@Bind(R.id.ivProduct)
	XbImageView ivProduct;
	@Bind(R.id.tvProductName)
	XbTextView tvProductName;

	@Bind(R.id.rlItemView)
	XbRelativeLayout rlItemView;

	@BindString(R.string.str_price)
	String strPrice;

	public SessionActivitysGrouponDealHolder(View itemView) {
		super(itemView);
	}

	@Override
	public void initData(GrouponDealVo adapterItemVo, int pos) {

		String preferentialAfterPrice = strPrice
				+ adapterItemVo.getPreferentialAfter();
		String preferentialBeforePrice = strPrice
				+ adapterItemVo.getPreferentialBefore();

		// The subtitle, not the title, is shown as the product name.
		tvProductName.setText(adapterItemVo.getSubtitle());

		// Image loading is handed to ImageUtils with the small picture URL for this deal.
		ImageUtils.loadImage(ivProduct, adapterItemVo.getSmallDealPictureUrl());

	}

}
