/*
 * Fills a list header with one deal: its big picture, source site, modified time, price after
 * discount, optional explanation with tappable links, country flag, and the linked product's name,
 * picture and descriptions. initData reads all of this from the adapter item's GrouponDealVo and
 * stores the product id. productClick, which ButterKnife binds to the product row and the brief
 * description, passes that id to the adapter's Event. A click does nothing until initData has
 * stored an id, because the id starts at -1.
 */
package com.garlerix.mizar.android.ui.view.holder.welfare;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.session.WelfareSocietyPayAdapter;
import com.garlerix.mizar.android.ui.view.holder.BaseViewEventHolder;
import com.garlerix.mizar.android.ui.view.widget.UrlTextView;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.order.GrouponDealVo;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.utils.PictureUrlUtils;
import com.garlerix.mizar.utils.tools.DateUtils;
import com.garlerix.mizar.utils.tools.ImageUtils;

import java.util.List;

public class WelfareSocietyDetailPayHeadHolder extends BaseViewEventHolder<WelfareSocietyPayAdapterData, WelfareSocietyPayAdapter.Event> {
    @Bind(R.id.ivProductBig)
    XbImageView ivProductBig;
    @Bind(R.id.ivCountry)
    XbImageView ivCountry;
    @Bind(R.id.tvSource)
    XbTextView tvSource;
    @Bind(R.id.tvTime)
    XbTextView tvTime;
    @Bind(R.id.tvWelfareProductName)
    XbTextView tvWelfareProductName;
    @Bind(R.id.tvProductPrice)
    XbTextView tvProductPrice;
    @Bind(R.id.rlProductPrice)
    XbRelativeLayout rlProductPrice;
    @Bind(R.id.tvPreferentStrength)
    XbTextView tvPreferentStrength;
    @Bind(R.id.tvProductLink)
    XbTextView tvProductLink;
    @Bind(R.id.rlPreferentStrength)
    XbRelativeLayout rlPreferentStrength;
    @Bind(R.id.tvPreferentStrengthExplain)
    UrlTextView tvPreferentStrengthExplain;
    @Bind(R.id.tvProductDetailTip)
    XbTextView tvProductDetailTip;
    @Bind(R.id.iclProductItem)
    XbRelativeLayout iclProductItem;
    @Bind(R.id.ivProduct)
    XbImageView ivProduct;
    @Bind(R.id.tvProductName)
    XbTextView tvProductName;
    @Bind(R.id.tvRecommendDesc)
    XbTextView tvRecommendDesc;
    @Bind(R.id.rlProductInfo)
    XbRelativeLayout rlProductInfo;
    @Bind(R.id.tvProductBriefDesc)
    XbTextView tvProductBriefDesc;

    /**
     * Sentinel for no product; productClick ignores taps while it is -1.
     */
    private int productId = -1;

    public WelfareSocietyDetailPayHeadHolder(View itemView, WelfareSocietyPayAdapter.Event event) {
        super(itemView, event);
    }

    @Override
    public void initData(WelfareSocietyPayAdapterData adapterItemVo, int pos) {
        GrouponDealVo grouponDealVo = adapterItemVo.getGrouponDealVo();
        // A null deal fills no views and leaves productId unchanged.
        if (grouponDealVo != null) {
            ImageUtils.loadImage(ivProductBig, grouponDealVo.getDealPictureUrl());
            tvSource.setText(grouponDealVo.getWebsite());
            String modifiedTime = DateUtils.convert2yyyy_MM_dd_HH_mm_ss(grouponDealVo.getModifiedTime());
            tvTime.setText(modifiedTime);
            tvProductPrice.setText(String.valueOf(grouponDealVo.getPreferentialAfter()));
            final String preferentStrengthExplain = grouponDealVo.getContent();
            // TextUtils.isEmpty is true for null and for "", so content "" sets both the
            // explanation row and its text to GONE.
            boolean preferentStrengthExplainEmpty = TextUtils.isEmpty(preferentStrengthExplain);
            rlPreferentStrength.setVisibility(preferentStrengthExplainEmpty ? View.GONE : View.VISIBLE);
            tvPreferentStrengthExplain.setVisibility(preferentStrengthExplainEmpty ? View.GONE : View.VISIBLE);
            tvPreferentStrengthExplain.setTextContent(preferentStrengthExplain);
            // Each tapped link is handed to the system as a VIEW intent, so an app able to show
            // that URL opens it.
            tvPreferentStrengthExplain.setOnUrlClickListener(new UrlTextView.OnUrlClickListener() {
                @Override
                public void onUrlClick(View view, String url) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    // The view's context need not be an Activity, and starting an activity from
                    // any other context without FLAG_ACTIVITY_NEW_TASK throws.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(content_url);
                    view.getContext().startActivity(intent);
                }
            });

            // The flag is picked from the deal's country code and set directly as a drawable,
            // unlike the pictures loaded by URL.
            ivCountry.setImageDrawable(PictureUrlUtils.getCountry(grouponDealVo.getCountryCode()));

            ProductInfoVo productInfoVo = grouponDealVo.getProductInfo();
            // Without product info, the id is not stored and the product row is not filled.
            if (productInfoVo != null) {
                productId = productInfoVo.getId();
                // The same productName fills both the header title and the product row.
                tvWelfareProductName.setText(productInfoVo.getProductName());
                tvProductName.setText(productInfoVo.getProductName());
                List<String> productPicUrls = productInfoVo.getProductPicUrls();
                // Only the first picture URL is used, converted to its small server version; when
                // ListUtil reports the list empty, no image is loaded.
                if (!ListUtil.isEmpty(productPicUrls)) {
                    String productSmallPic = PictureUrlUtils.getServerProductSmallPic(productPicUrls.get(0));
                    ImageUtils.loadImage(ivProduct, productSmallPic);
                }
                tvRecommendDesc.setText(productInfoVo.getRecommendDesc());
                tvProductBriefDesc.setText(productInfoVo.getBriefDesc());
            }
        }
    }

    @OnClick({R.id.iclProductItem, R.id.tvProductBriefDesc})
    public void productClick(View v) {
        // Checking both values means a holder built without an Event, or a deal with no product,
        // ignores the tap instead of failing.
        if (getEvent() != null && productId != -1) {
            getEvent().productClick(productId);
        }
    }
}
