/*
 * Shows one product in a product-comment list. initData stores the item and position, then fills
 * the picture, bold name, first comment text, star rating and comment-count label. Taps on the
 * comment text or the row go through onItemClick to the HolderEvent given at construction,
 * carrying the item and position from the last initData call. Tapping an @-mention inside the
 * comment opens the user detail screen from the topmost activity. The view fields and both strings
 * must already be bound by the generated binder before initData runs.
 */
package com.garlerix.mizar.android.ui.view.holder.product;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.OnClick;

import com.base.platform.android.application.BaseApplication;
import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.community.UserDetailInfoActivity;
import com.garlerix.mizar.android.ui.view.holder.BaseViewEventHolder;
import com.garlerix.mizar.android.ui.view.widget.AtTextView;
import com.garlerix.mizar.android.ui.view.widget.RatingBar;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.groupon.TopicCommentVo;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apimodels.product.ProductStatModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.PictureUrlUtils;
import com.garlerix.mizar.utils.StringHelper;
import com.garlerix.mizar.utils.tools.ImageUtils;

import java.util.List;

/**
 * Description:单品点评中的产品item
 */

public class ProductCommentListHolder extends BaseViewEventHolder<ProductInfoVo, ProductCommentListHolder.HolderEvent> {


    @Bind(R.id.ivProduct)
    XbImageView ivProduct;//图片

    @Bind(R.id.tvProductName)
    XbTextView tvProductName;//fake bold

    @Bind(R.id.rbProductHot)
    RatingBar rbProductHot;

    @Bind(R.id.tvCommentCount)
    XbTextView tvCommentCount;

    @Bind(R.id.rlProductInfo)
    XbRelativeLayout rlProductInfo;

    @BindString(R.string.str_no_comment)
    String strNoComment;//点评数的描述

    @BindString(R.string.str_comment_tip_right)
    String strCommentTipRight;//点评数的描述

    @Bind(R.id.atProductContent)
    AtTextView atProductContent;

    @Bind(R.id.rlItemView)
    XbRelativeLayout rlItemView;

    private ProductInfoVo productInfoVo;

    /**
     * Adapter position from the last initData, reported back on click.
     */
    private int position;

    public ProductCommentListHolder(View itemView, HolderEvent event) {
        super(itemView, event);
    }

    @Override
    public void initData(ProductInfoVo productInfoVo, int pos) {
        this.productInfoVo = productInfoVo;
        this.position = pos;
        // A null item still overwrites the stored item and position, but leaves every view showing
        // whatever the previous binding put there.
        if (productInfoVo != null) {
            //设置图片
            List<String> productPicUrls = productInfoVo.getProductPicUrls();
            // When there are no picture URLs, the image view is cleared. Only the first URL
            // is loaded, as a small picture.
            if (!ListUtil.isEmpty(productPicUrls)){
                String productSmallPic = PictureUrlUtils.getServerProductSmallPic(productPicUrls.get(0));
                ImageUtils.loadImage(ivProduct, productSmallPic);
            } else {
                ImageUtils.loadImage(ivProduct, null);
            }
            //设置产品名称
            tvProductName.getPaint().setFakeBoldText(true);
            // The name uses fake bold set on the paint just above, not a bold typeface.
            tvProductName.setText(productInfoVo.getProductName());

            //设置产品描述
            atProductContent.setText(getCommentContent(productInfoVo));


            // A new listener is set on every bind, replacing the one left by the previously shown
            // item.
            atProductContent.setOnAtClickListener(new AtTextView.OnAtClickListener() {
                @Override
                public void onAtClick(String userId) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("userId", StringHelper.convertInt(userId));
                    // The screen is opened from the activity on top of the stack; if there is
                    // none, the tap does nothing.
                    Activity activity = BaseApplication.getInstance().getStackTopActivity();
                    if (activity != null) {
                        Common.JumpActivity(activity, UserDetailInfoActivity.class, bundle);
                    }
                }
            });

            //设置点评星条以及点评数
            ProductStatModel productStatModel = productInfoVo.getProductStat();
            if (productStatModel != null) {
                //设置星条
                rbProductHot.setStar(productStatModel.getProductPoint());

                //设置点评数
                int commentCount = productStatModel.getCommentCount();
                // Count label example: 12 comments gives "12" followed by strCommentTipRight; a
                // count of 0 or less keeps strNoComment.
                String comment = strNoComment;
                if (commentCount > 0){
                    comment = productStatModel.getCommentCount() + strCommentTipRight;
                }
                tvCommentCount.setText(comment);
            } else {
                // Without stats, the stars are emptied and the count text falls back to the
                // no-comment text.
                rbProductHot.setStar(0);
                tvCommentCount.setText(strNoComment);
            }
        }
    }

    /**
     * Both bound ids share this handler, so the event cannot tell which of the two views was
     * tapped.
     */
    @OnClick({R.id.atProductContent, R.id.rlItemView})
    public void onItemClick(View v) {
        HolderEvent event = getEvent();
        if (event != null) {
            // The item passed is the one stored by the last initData, which may be null if that
            // call received null.
            event.onItemClick(productInfoVo, position);
        }
    }

    /**
     * Returns the first topic comment's text, trimmed and then passed through
     * StringHelper.trimWrap. It returns null when the list is null or empty, when the first entry
     * is null, or when its content is empty; later entries are never looked at, even if the first
     * is null.
     */
    private String getCommentContent(ProductInfoVo productInfoVo) {
        //返回点评内容
        List<TopicCommentVo> topicCommentVoList = productInfoVo.getTopicComments();
        if (topicCommentVoList != null && topicCommentVoList.size() > 0) {
            TopicCommentVo topicCommentVo = topicCommentVoList.get(0);
            if (topicCommentVo != null) {
                String content = topicCommentVo.getContent();
                if (!TextUtils.isEmpty(content)) {
                    Logger.d("content.trim() = "+ content.trim());
                    return StringHelper.trimWrap(content.trim());
                }
            }
        }
        // setText then receives null for the comment view.
        return null;
    }

    /**
     * Callback supplied by the owner of the list; onItemClick receives the bound item and its
     * position.
     */
    public static abstract class HolderEvent {

        /**
         * 点击条目
         * @param productInfoVo
         * @param position
         */
        public abstract void onItemClick(ProductInfoVo productInfoVo,int position);

    }

}
