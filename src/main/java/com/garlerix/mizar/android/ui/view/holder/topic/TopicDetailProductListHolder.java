/*
 * Shows one product row in a topic detail list and passes taps on the row to the holder's event.
 * The constructor hides the content text and sets the product background once. initData fills the
 * image, name, star rating and comment-count text from a ProductInfoVo, and it also stores the
 * item and its position. onItemClick hands those stored values to HolderEvent, so a tap reports
 * whatever initData received last.
 */
package com.garlerix.mizar.android.ui.view.holder.topic;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import butterknife.Bind;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.OnClick;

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
import com.garlerix.mizar.utils.PictureUrlUtils;
import com.garlerix.mizar.utils.tools.ImageUtils;

import java.util.List;

public class TopicDetailProductListHolder extends BaseViewEventHolder<ProductInfoVo, TopicDetailProductListHolder.HolderEvent> {


    @Bind(R.id.rlProductItem)
    XbRelativeLayout rlProductItem;
    @Bind(R.id.ivProduct)
    XbImageView ivProduct;
    @Bind(R.id.tvProductName)
    XbTextView tvProductName;
    @Bind(R.id.rbProductHot)
    RatingBar rbProductHot;
    @Bind(R.id.tvCommentCount)
    XbTextView tvCommentCount;
    @Bind(R.id.atProductContent)
    AtTextView atProductContent;
    @Bind(R.id.rlProduct)
    XbRelativeLayout rlProduct;
    @Bind(R.id.rlProductInfo)
    XbRelativeLayout rlProductInfo;

    /**
     * Suffix appended to a positive comment count in initData.
     */
    @BindString(R.string.str_comment_tip_right)
    String strCommentTipRight;
    /**
     * Text shown when there are no stats or the count is not above zero.
     */
    @BindString(R.string.str_no_comment)
    String strNoComment;
    @BindDrawable(R.drawable.bg_product_item)
    Drawable bgProduct;

    /**
     * Set on every initData call, even when the item is null, and read back by onItemClick; before
     * the first call they are null and 0.
     */
    private ProductInfoVo productInfoVo;
    private int position;

    public TopicDetailProductListHolder(View itemView, HolderEvent event) {
        super(itemView, event);

        initView();
    }

    public void initView(){
        // initData never shows this view again, so it stays gone for the life of the holder.
        atProductContent.setVisibility(View.GONE);

        // setBackground exists only from API 16, so older devices fall back to
        // setBackgroundDrawable with the same drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            rlProduct.setBackground(bgProduct);
        } else {
            rlProduct.setBackgroundDrawable(bgProduct);
        }
    }

    @Override
    public void initData(ProductInfoVo dataModel, int position) {
        productInfoVo = dataModel;
        this.position = position;

        // With a null item no view is touched, so the row keeps whatever it last displayed.
        if(productInfoVo != null){
            List<String> productPicUrls = productInfoVo.getProductPicUrls();
            // Only the first picture is shown, in its small server size. With no pictures the
            // image view is cleared.
            if(!ListUtil.isEmpty(productPicUrls)){
                String mainPicUrl = productPicUrls.get(0);
                String smallMainPicUrl = PictureUrlUtils.getServerProductSmallPic(mainPicUrl);
                ImageUtils.loadImage(ivProduct, smallMainPicUrl);
            } else {
                ImageUtils.loadImage(ivProduct, null);
            }

            tvProductName.setText(productInfoVo.getProductName());
            ProductStatModel productStatModel = productInfoVo.getProductStat();
            if(productStatModel != null){
                rbProductHot.setStar(productStatModel.getProductPoint());
                String strCommentCount = strNoComment;
                // For example, a count of 12 gives "12" followed by strCommentTipRight, while a
                // count of 0 or below keeps strNoComment.
                if(productStatModel.getCommentCount() > 0){
                    strCommentCount = productStatModel.getCommentCount() + strCommentTipRight;
                }
                tvCommentCount.setText(strCommentCount);
            } else {
                // Missing stats show zero stars and the no-comment text rather than leaving the
                // old values.
                rbProductHot.setStar(0);
                tvCommentCount.setText(strNoComment);
            }
        }
    }

    @OnClick(R.id.rlProductItem)
    public void onItemClick(View view){
        // With no event the tap is dropped.
        HolderEvent event = getEvent();
        if(event != null){
            event.onItemClick(productInfoVo,position);
        }
    }

    /**
     * Callers subclass this to receive the tapped item and its adapter position.
     */
    public static abstract class HolderEvent {
        public abstract void onItemClick(ProductInfoVo productInfoVo, int position);
    }
}
