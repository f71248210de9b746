/*
 * Card for a deal in a welfare session list. initData fills the picture, source website, price,
 * country image and title from a GrouponDealVo, and remembers that deal and its position. A tap on
 * rlItemView then passes both to the BaseAdapterEvent given at construction. The matching
 * ViewBinder wires the fields to their layout ids.
 */
package com.garlerix.mizar.android.ui.view.holder.welfare;

import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.holder.BaseViewEventHolder;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.order.GrouponDealVo;
import com.garlerix.mizar.utils.PictureUrlUtils;
import com.garlerix.mizar.utils.interfaces.BaseAdapterEvent;
import com.garlerix.mizar.utils.tools.ImageUtils;

public class SessionsActivitysGrouponDealsHolder extends
		BaseViewEventHolder<GrouponDealVo, BaseAdapterEvent<GrouponDealVo>> {

	@Bind(R.id.ivExperProductPic)
	XbImageView ivExperProductPic;// 福利专区商品背景图片
	@Bind(R.id.tvExperProductBelowTime)
	XbTextView tvExperProductBelowTime;// 剩余上架时间
	@Bind(R.id.ivCountry)
	XbImageView ivCountry;// 国家
	@Bind(R.id.tvSource)
	XbTextView tvSource;// 来源
	@Bind(R.id.tvWelfareProductName)
	XbTextView tvWelfareProductName;// 福利专区商品名称
	@Bind(R.id.tvProductPrice)
	XbTextView tvProductPrice;// 商品价格
	@Bind(R.id.rlProductInfo)
	XbRelativeLayout rlProductInfo;// 商品信息
	private GrouponDealVo adapterItemVo;
	private int position;

	public SessionsActivitysGrouponDealsHolder(
			View itemView, BaseAdapterEvent<GrouponDealVo> grouponDealsEvent) {
		super(itemView, grouponDealsEvent);
	}

	@Override
	public void initData(GrouponDealVo adapterItemVo, int pos) {

		// A null item is skipped, so the views and the stored deal and position keep the values
		// from the previous bind.
		if (adapterItemVo != null) {
			ImageUtils.loadImage(ivExperProductPic, adapterItemVo.getPicUrl());
			rlProductInfo.setVisibility(View.VISIBLE);
			tvSource.setText(adapterItemVo.getWebsite());
			tvProductPrice.setText(String.valueOf(adapterItemVo
					.getPreferentialAfter()));
			// The country code is mapped to a drawable by PictureUrlUtils.getCountry and set
			// directly, not loaded from a URL.
			ivCountry.setImageDrawable(PictureUrlUtils
					.getCountry(adapterItemVo.getCountryCode()));
			tvWelfareProductName.setText(adapterItemVo.getTitle());

			this.adapterItemVo = adapterItemVo;
			this.position = pos;

		}

	}

	@OnClick(R.id.rlItemView)
	public void rlItemViewClick(View v) {
		BaseAdapterEvent<GrouponDealVo> event = getEvent();
		if (event != null) {
			// Reports the deal and index stored by the last non-null initData; before any such
			// bind, these are null and 0.
			event.onItemClick(adapterItemVo, position);
		}
	}
}
