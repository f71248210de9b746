/*
 * Shows one plain product row. initData fills the picture, bold name, star rating and comment
 * count from a ProductInfoVo, then stores the item and position that onItemClick later passes to
 * the HolderEvent. A click with no stored item or no event shows a data-error toast instead.
 * atProductContent is hidden in the constructor, and this code only limits its width and never
 * shows it again.
 */
package com.garlerix.mizar.android.ui.view.holder.product;

import android.view.View;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.OnClick;

import com.base.platform.utils.android.ToastTool;
import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.holder.BaseViewEventHolder;
import com.garlerix.mizar.android.ui.view.widget.AtTextView;
import com.garlerix.mizar.android.ui.view.widget.RatingBar;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apimodels.product.ProductStatModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.PictureUrlUtils;
import com.garlerix.mizar.utils.tools.ImageUtils;

import java.util.List;

public class ProductListHolder extends BaseViewEventHolder<ProductInfoVo, ProductListHolder.HolderEvent> {
	@Bind(R.id.ivProduct)
	XbImageView ivProduct;
	@Bind(R.id.tvProductName)
	XbTextView tvProductName;
	@Bind(R.id.rbProductHot)
	RatingBar rbProductHot;
	@Bind(R.id.tvCommentCount)
	XbTextView tvCommentCount;

	@BindString(R.string.str_comment_tip_right)
	String strCommentTipRight;
	@BindString(R.string.str_no_comment)
	String strNoComment;
	@Bind(R.id.atProductContent)
	AtTextView atProductContent;
	@Bind(R.id.rlProductInfo)
	XbRelativeLayout rlProductInfo;

	@Bind(R.id.rlItemView)
	XbRelativeLayout rlItemView;

	private ProductInfoVo productInfoVo;

	private int position;

	public ProductListHolder(View itemView, HolderEvent event) {
		super(itemView, event);
		// Relies on the bound fields already being set when super returns; if atProductContent
		// were still null, this call would throw NullPointerException.
		atProductContent.setVisibility(View.GONE);
	}

	/**
	 * 初始化产品数据
	 *
	 * @param productInfoVo
	 */
	@Override
	public void initData(ProductInfoVo productInfoVo, int pos) {
		// A null item leaves the views as they were but is still stored below, so a later click
		// shows the error toast.
		if (productInfoVo != null) {
			List<String> productPicUrls = productInfoVo.getProductPicUrls();
			if (!ListUtil.isEmpty(productPicUrls)) {
				String productSmallPic = PictureUrlUtils.getServerProductSmallPic(productPicUrls.get(0));
				ImageUtils.loadImage(ivProduct, productSmallPic);
			} else {
				ImageUtils.loadImage(ivProduct, null);
			}
			tvProductName.getPaint().setFakeBoldText(true);
			tvProductName.setText(productInfoVo.getProductName());
			// setMaxWidth takes pixels, and the cap is 100 less than Common.getScreenWidth(), so a
			// width of 1080 gives 980.
			atProductContent.setMaxWidth(Common.getScreenWidth() - 100);

			ProductStatModel productStatModel = productInfoVo.getProductStat();
			if (productStatModel != null) {
				rbProductHot.setStar(productStatModel.getProductPoint());

				String comment = strNoComment;
				// A positive count shows the count followed by strCommentTipRight, so 3 gives "3"
				// plus that suffix. Zero, or a missing stat, shows strNoComment, and a missing
				// stat also resets the stars to 0.
				if (productStatModel.getCommentCount() > 0) {
					comment = productStatModel.getCommentCount() + strCommentTipRight;
				}
				tvCommentCount.setText(comment);
			} else {
				rbProductHot.setStar(0);
				tvCommentCount.setText(strNoComment);
			}
		}

		this.productInfoVo = productInfoVo;
		this.position = pos;
	}

	@OnClick(R.id.rlItemView)
	public void onItemClick(View v) {
		HolderEvent event = getEvent();
		// A missing item and a missing event lead to the same toast, so the tap always gets a
		// visible response.
		if (productInfoVo == null || event == null) {
			ToastTool.show(R.string.data_error);
			return;
		}

		event.onItemClick(productInfoVo, position);
	}

	/**
	 * Callback supplied to the holder; onItemClick receives the item and position stored by the
	 * last initData, and the handler above guarantees the item is non-null.
	 */
	public static abstract class HolderEvent {
		public abstract void onItemClick(ProductInfoVo productInfoVo, int position);
	}
}
