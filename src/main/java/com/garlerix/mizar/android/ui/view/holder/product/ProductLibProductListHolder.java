/*
 * Shows one ranked product row. initData copies a ProductRankVo into the views: the first picture,
 * a bold name, a price rounded to two decimals or a no-price text, a star rating and comment
 * count, and an optional featured comment with its author's avatar. It also remembers the item,
 * its position and the comment author's id. The two click handlers read that remembered state and
 * pass it to the adapter's Event, so they report whatever the last initData call stored. Fields
 * marked @Bind and @BindString are filled by the matching ViewBinder.
 */
package com.garlerix.mizar.android.ui.view.holder.product;

import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.OnClick;

import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.product.ProductLibProductAdapter;
import com.garlerix.mizar.android.ui.view.holder.BaseViewEventHolder;
import com.garlerix.mizar.android.ui.view.widget.RatingBar;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRoundImageView;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.groupon.TopicCommentVo;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apimodels.product.ProductRankVo;
import com.garlerix.mizar.logic.apimodels.product.ProductStatModel;
import com.garlerix.mizar.utils.HtmlUtils;
import com.garlerix.mizar.utils.PictureUrlUtils;
import com.garlerix.mizar.utils.tools.ImageUtils;

import java.math.BigDecimal;
import java.util.List;

public class ProductLibProductListHolder extends
		BaseViewEventHolder<ProductRankVo, ProductLibProductAdapter.Event> {

	@Bind(R.id.ivProduct)
	XbImageView ivProduct;
	@Bind(R.id.tvProductName)
	XbTextView tvProductName;
	@Bind(R.id.rbProductHot)
	RatingBar rbProductHot;
	@Bind(R.id.tvCommentCount)
	XbTextView tvCommentCount;
	@Bind(R.id.tvProductPriceTip)
	XbTextView tvProductPriceTip;
	@Bind(R.id.tvProductPrice)
	XbTextView tvProductPrice;
	@Bind(R.id.rlItemView)
	XbRelativeLayout rlItemView;
	@Bind(R.id.rlCommentInfo)
	XbRelativeLayout rlCommentInfo;
	@Bind(R.id.tvProductComment)
	XbTextView tvProductComment;
	@Bind(R.id.ivUserIcon)
	XbRoundImageView ivUserIcon;

	@BindString(R.string.str_comment_tip_right)
	String strCommentTipRight;
	@BindString(R.string.str_no_comment)
	String strNoComment;
	@BindString(R.string.str_price)
	String strPrice;
	@BindString(R.string.str_no_reference_price)
	String str_no_reference_price;

	/**
	 * Holds the whole ProductRankVo, not a ProductInfoVo, and onItemClick hands it back as is,
	 * null included.
	 */
	private ProductRankVo productInfoVo;

	private int position;

	/**
	 * Written only when the featured comment has a user; otherwise it keeps the value from an
	 * earlier initData, or 0 before any.
	 */
	private int userId;

	public ProductLibProductListHolder(View itemView,
			ProductLibProductAdapter.Event event) {
		super(itemView, event);
	}

	/**
	 * 初始化产品数据
	 * 
	 * @param productRankVo
	 */
	@Override
	public void initData(ProductRankVo productRankVo, int pos) {
		// Stored before the null check, so clicks report the latest item and position even when
		// the item is null.
		this.productInfoVo = productRankVo;
		this.position = pos;
		// With a null item no view is touched, and each view keeps what an earlier initData put in
		// it.
		if (productRankVo != null) {
			ProductInfoVo productInfoVo = productRankVo.getProductInfos();
			if (productInfoVo != null) {
				List<String> productPicUrls = productInfoVo.getProductPicUrls();

				// Only the first URL is shown, converted to its small-picture form. With no URLs,
				// loadImage is still called for ivProduct, with null.
				if (!ListUtil.isEmpty(productPicUrls)) {
					String productSmallPic;
					productSmallPic = PictureUrlUtils
							.getServerProductSmallPic(productPicUrls.get(0));
					ImageUtils.loadImage(ivProduct, productSmallPic);
				} else {
					ImageUtils.loadImage(ivProduct, null);
				}
				tvProductName.getPaint().setFakeBoldText(true);
				tvProductName.setText(productInfoVo.getProductName());
				BigDecimal price = productInfoVo.getPrice();
				// A present price is rounded half-up to two places and prefixed by strPrice:
				// 12.345 becomes 12.35, and 7 becomes 7.00. Without a price, the tip switches to
				// the no-reference-price text and the price view is hidden.
				if (price != null) {
					tvProductPriceTip.setText(R.string.str_product_price_tip);
					tvProductPrice.setVisibility(View.VISIBLE);
					BigDecimal bdPrice = price.setScale(2,
							BigDecimal.ROUND_HALF_UP);
					tvProductPrice.setText(strPrice + "" + bdPrice);
				} else {
					tvProductPriceTip.setText(str_no_reference_price);
					tvProductPrice.setVisibility(View.GONE);
				}

				ProductStatModel productStatModel = productInfoVo
						.getProductStat();
				if (productStatModel != null) {
					rbProductHot
							.setStar(productStatModel.getProductPoint());

					String comment = strNoComment;
					// A count above zero shows the count followed by strCommentTipRight, so 5
					// gives "5" plus that suffix. Zero or less gives strNoComment, and a missing
					// stat also resets the rating to 0 stars.
					if (productStatModel.getCommentCount() > 0) {
						comment = productStatModel.getCommentCount()
								+ strCommentTipRight;
					}
					tvCommentCount.setText(comment);
				} else {
					rbProductHot.setStar(0);
					tvCommentCount.setText(strNoComment);
				}
			}
			// This runs even when getProductInfos returned null. The comment block is visible only
			// when a topic comment exists. Its text is hidden when empty and otherwise rendered
			// from HTML, and the avatar is hidden when the comment has no user.
			TopicCommentVo topicCommentVo = productRankVo.getTopicComments();
			rlCommentInfo.setVisibility(topicCommentVo != null ? View.VISIBLE
					: View.GONE);
			if (topicCommentVo != null) {
				boolean isCommentEmpty = TextUtils.isEmpty(topicCommentVo
						.getContent());
				tvProductComment.setVisibility(isCommentEmpty ? View.GONE
						: View.VISIBLE);
				if (!isCommentEmpty) {
					tvProductComment.setText(HtmlUtils.fromHtml(topicCommentVo
							.getContent()));
				}
				UserProfileVo userProfileVo = topicCommentVo.getUserInfo();
				boolean isUserEmpty = userProfileVo == null;
				ivUserIcon.setVisibility(isUserEmpty ? View.GONE : View.VISIBLE);
				if (!isUserEmpty) {
					this.userId = userProfileVo.getId();
					ImageUtils.loadImage(ivUserIcon, userProfileVo.getAvatar());
				}
			}
		}
	}

	@OnClick(R.id.rlItemView)
	public void onItemClick(View v) {
		// Forwards the stored item and position, and does nothing when no Event was supplied.
		ProductLibProductAdapter.Event event = getEvent();
		if (event != null) {
			event.onItemClick(productInfoVo, this.position);
		}
	}

	@OnClick(R.id.ivUserIcon)
	public void ivUserIconClick(View v) {
		// The avatar is GONE whenever the comment has no user, and a GONE view gets no taps, so
		// this only fires for a row where userId was just set.
		ProductLibProductAdapter.Event event = getEvent();
		if (event != null) {
			event.userIconClick(userId);
		}
	}

}
