/*
 * Fills one product row in a price list and reports taps on that row. initData records the item
 * and its position, then writes the image, the bold name, either the price or a no-price tip, a
 * star rating and a comment-count text. The click handlers later send that same recorded item and
 * position to the adapter event. For a non-null item, each branch writes every view it touches, so
 * a reused row keeps nothing from the previous product.
 */
package com.garlerix.mizar.android.ui.view.holder.product;

import android.view.View;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.holder.BaseViewEventHolder;
import com.garlerix.mizar.android.ui.view.widget.RatingBar;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apimodels.product.ProductStatModel;
import com.garlerix.mizar.utils.PictureUrlUtils;
import com.garlerix.mizar.utils.interfaces.BaseAdapterEvent;
import com.garlerix.mizar.utils.tools.ImageUtils;

import java.util.List;

/**
 * 价格列表布局
 * <p>
 */
public class ProductPriceListHolder extends BaseViewEventHolder<ProductInfoVo, BaseAdapterEvent<ProductInfoVo>> {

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

    /**
     * Item and adapter position from the latest initData. The click handlers report these, even
     * when the item is null.
     */
    private ProductInfoVo productInfoVo;
    private int position;

    @BindString(R.string.str_comment_tip_right)
    String strCommentTipRight;
    @BindString(R.string.str_no_comment)
    String strNoComment;

    @BindString(R.string.str_price)
    String strPrice;

    @BindString(R.string.str_no_reference_price)
    String str_no_reference_price;

    public ProductPriceListHolder(View view, BaseAdapterEvent<ProductInfoVo> event) {
        super(view, event);
    }

    @Override
    public void initData(ProductInfoVo data, int position) {
        // These are stored before the null check. After a null update, a click therefore reports
        // null together with the new position, not the old item.
        this.productInfoVo = data;
        this.position = position;

        if (data == null) {
            // For a null item the views are left exactly as the previous item set them.
            return;
        }

        List<String> picUrls = data.getProductPicUrls();
        // Only the first picture is shown; with no pictures the image view is cleared.
        if (!ListUtil.isEmpty(picUrls)) {
            String picUrl = PictureUrlUtils.getServerProductSmallPic(picUrls.get(0));
            ImageUtils.loadImage(ivProduct, picUrl);
        } else {
            ImageUtils.loadImage(ivProduct, null);
        }

        tvProductName.getPaint().setFakeBoldText(true);
        tvProductName.setText(data.getProductName());
        if (data.getPrice() != null) {
            tvProductPriceTip.setText("");
            tvProductPrice.setVisibility(View.VISIBLE);
            // Prefix and price are joined by string concatenation, so the price appears in its
            // default string form right after the prefix.
            String price = strPrice + data.getPrice();
            tvProductPrice.setText(price);
        } else {
        	// Without a price the tip text changes and the price view is hidden; a later item with
        	// a price clears the tip and makes the price visible again.
        	tvProductPriceTip.setText(str_no_reference_price);
        	tvProductPrice.setVisibility(View.GONE);
        }

        ProductStatModel productStatModel = data.getProductStat();
        if (productStatModel != null) {
            // The rating is taken directly from the product point. When there are no stats it is
            // reset to 0, so a reused row shows no leftover stars.
            rbProductHot.setStar(productStatModel.getProductPoint());
            int commentCount = productStatModel.getCommentCount();
            String commentCountInfo = strNoComment;
            // Zero or negative counts keep the no-comment text. A count of 5, for example, gives
            // "5" followed by the suffix string.
            if (commentCount > 0) {
                commentCountInfo = productStatModel.getCommentCount() + strCommentTipRight;
            }
            tvCommentCount.setText(commentCountInfo);
        } else {
            rbProductHot.setStar(0);
            tvCommentCount.setText(strNoComment);
        }
    }

    @OnClick(R.id.rlItemView)
    public void onItemClick(View view) {
        // Does nothing when the holder has no event listener. Otherwise it passes the item and
        // position from the latest initData.
        BaseAdapterEvent<ProductInfoVo> event = getEvent();
        if (event != null) {
            event.onItemClick(productInfoVo, position);
        }
    }

    @OnLongClick(R.id.rlItemView)
    public boolean onItemLongClick(View view) {
        // Returns true even when there is no listener, so the press is always consumed and no
        // click fires after it.
        BaseAdapterEvent<ProductInfoVo> event = getEvent();
        if (event != null) {
            event.onItemLongClick(productInfoVo, position);
        }
        return true;
    }
}
