/*
 * Binds product records into list rows showing a thumbnail, the name, a reference price, a
 * read-only star rating and a comment count. Each holder is built with injected views whose params
 * are initialised once. Each bind stores the position so that the only click handler, on the
 * rating area, can fetch the record and pass it to eventInterface.
 */
package com.garlerix.mizar.android.ui.adapter.community;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.BaseGarleRixAdapter;
import com.garlerix.mizar.android.ui.view.RatingBar;
import com.garlerix.mizar.android.ui.view.GarleRixImageView;
import com.garlerix.mizar.android.ui.view.GarleRixRelativeLayout;
import com.garlerix.mizar.android.ui.view.GarlerixTextView;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apimodels.product.ProductStatModel;
import com.garlerix.mizar.utils.PicUrlUtils;
import com.garlerix.mizar.utils.interfaces.AdapterEventInterface;
import com.garlerix.mizar.utils.tools.ImageUtils;
import com.garlerix.mizar.utils.tools.ScreenCellMeasure;

import java.util.List;

/**
 * 
 * 商品点评列表
 *
 */
public class UserProductAdapter extends BaseGarleRixAdapter<UserProductAdapter.ViewHolder, ProductInfoVo, AdapterEventInterface<ProductInfoVo>> {

	public UserProductAdapter(Context context, Listable<ProductInfoVo> dataSet, AdapterEventInterface<ProductInfoVo> userProductAdapterEvent) {

		super(context, dataSet, userProductAdapterEvent);

	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View itemView = inflater.inflate(R.layout.include_user_product, parent, false);

		return new ViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		holder.position = position;
		ProductInfoVo productInfoVo = dataSet.get(position);

		List<String> productPicUrls = productInfoVo.getProductPicUrls();
		// Only the first picture is used, converted to its small form; with no pictures the image
		// is cleared.
		if (productPicUrls != null && productPicUrls.size() > 0) {
			String productSmallPic = PicUrlUtils.getServerProductSmallPic(productInfoVo.getProductPicUrls().get(0));
			ImageUtils.loadImage(holder.imagePro, productSmallPic);
		} else {
			ImageUtils.loadImage(holder.imagePro, null);
		}
		holder.tvProductName.setText(productInfoVo.getProductName());

		// The price is appended as returned, after the label, and a null price shows a fixed
		// no-price message instead.
		if (productInfoVo.getPrice() != null) {
			holder.tvProPrice.setText("参考价 ￥ " + productInfoVo.getPrice());
		} else {
			holder.tvProPrice.setText("暂无参考价！");
		}
		
		ProductStatModel productStatModel = productInfoVo.getProductStat();
	     // Fresh WRAP_CONTENT params replace whatever the layout gave the rating bar, on every
	     // bind.
	     RelativeLayout.LayoutParams vlp = new RelativeLayout.LayoutParams(
	             ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	        
	     // The bar is reconfigured on each bind: not tappable, with stars 12 screen cells in size
	     // and 1.5 cells of inner spacing on the left and right. If calculateCellMeasureOfScreen
	     // returned 2, the stars would be 24 and the spacing (int)3.0 = 3.
	     holder.rbProductHot.setmClickable(false);
	     holder.rbProductHot.setStarImageSize(12 * ScreenCellMeasure.calculateCellMeasureOfScreen(context));
	     holder.rbProductHot.setInnerParams((int)(1.5 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)), 0, (int)(1.5 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)), 0);
	     holder.rbProductHot.setLayoutParams(vlp);
	     // Without stats, the stars and comment count are cleared on this bind.
	     if(productStatModel!=null){

				float productHot = productStatModel.getProductPoint();
				holder.rbProductHot.setStar(productHot);
				holder.tvCommentNum.setText(String.valueOf(productStatModel.getCommentCount()));
			 
		 } else {
				holder.rbProductHot.setStar(0f);
				holder.tvCommentNum.setText("");
		 }
		
	}


	/**
	 * Its private fields are read by the enclosing adapter's bind, which Java allows for nested
	 * classes.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {

		@ViewInject(R.id.tvProductName)
		private GarlerixTextView tvProductName;

		@ViewInject(R.id.tvCommentNumTip)
		private GarlerixTextView tvCommentNumTip;

		@ViewInject(R.id.tvCommentNum)
		private GarlerixTextView tvCommentNum;

		@ViewInject(R.id.tvProPrice)
		private GarlerixTextView tvProPrice;

		@ViewInject(R.id.imagePro)
		private GarleRixImageView imagePro;
		
		@ViewInject(R.id.rbProductHot)
		private RatingBar rbProductHot;
		
		@ViewInject(R.id.rlUserProduct)
		private GarleRixRelativeLayout rlUserProduct;
		
		@ViewInject(R.id.rlProductInfo)
		private GarleRixRelativeLayout rlProductInfo;
		
		@ViewInject(R.id.rlProductHot)
		private GarleRixRelativeLayout rlProductHot;
		
		@ViewInject(R.id.rlProPrice)
		private GarleRixRelativeLayout rlProPrice;

		private int position;

		public ViewHolder(View itemView) {

			super(itemView);
			// Must run before initViewParams, which calls into the injected fields.
			ViewUtils.inject(this, itemView);

			initViewParams();

		}

		/**
		 *  初始化View通用参数 
		 */
		private void initViewParams() {
			rlUserProduct.initParams();
			imagePro.initParams();
			rlProductInfo.initParams();
			tvProductName.initParams();
			rlProductHot.initParams();
			tvCommentNum.initParams();
			tvCommentNumTip.initParams();
			rlProPrice.initParams();
			tvProPrice.initParams();
		}

		/**
		 * Only the rating area opens the item, since this is the row's only click handler.
		 */
		@OnClick(R.id.rlProductHot)
		public void onItemClick(View v) {
			if (eventInterface != null) {
				// The record is looked up by the position stored at bind time.
				ProductInfoVo productInfoVo = dataSet.get(position);
				eventInterface.onItemClick(productInfoVo, position);
			}
		}

	}

}
