/*
 * Shows the product's brand block in the detail footer. The block appears only when the product
 * has brand info with a non-empty tag name; otherwise the block and its divider are hidden. When
 * shown, the name is always set. The icon and description are applied only when present.
 */
package com.garlerix.mizar.android.ui.view.holder.product;

import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.holder.BaseViewHolder;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRoundImageView;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.android.ui.view.widget.XbView;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.utils.tools.ImageUtils;

/** <商品详情脚部分> */

public class ProductDetailFooter extends BaseViewHolder<ProductInfoVo> {

    @Bind(R.id.tvBrandIntroduceTip)
    XbTextView tvBrandIntroduceTip;

    @Bind(R.id.viewDividerBrand)
    XbView viewDividerBrand;

    @Bind(R.id.ivBrand)
    XbRoundImageView ivBrand;

    @Bind(R.id.tvBrandName)
    XbTextView tvBrandName;

    @Bind(R.id.tvBrandIntroduce)
    XbTextView tvBrandIntroduce;

    @Bind(R.id.rlBrandIntroduce)
    XbRelativeLayout rlBrandIntroduce;

    public ProductDetailFooter(View itemView) {
        super(itemView);

    }

    @Override
    public void initData(ProductInfoVo adapterItemVo, int pos) {
        // All three missing-data cases (no product, no brand, empty name) hide the divider and the
        // brand block together.
        if (adapterItemVo == null) {
            viewDividerBrand.setVisibility(View.GONE);
            rlBrandIntroduce.setVisibility(View.GONE);
        } else {
            TagInfoVo brandInfo = adapterItemVo.getBrandInfo();
            if (brandInfo == null) {
                viewDividerBrand.setVisibility(View.GONE);
                rlBrandIntroduce.setVisibility(View.GONE);
            } else {
                String tagName = brandInfo.getTagName();
                if (TextUtils.isEmpty(tagName)) {
                    viewDividerBrand.setVisibility(View.GONE);
                    rlBrandIntroduce.setVisibility(View.GONE);
                } else {
                    // The name is set before the block is made visible, so the block never shows
                    // empty.
                    tvBrandName.setText(tagName);
                    viewDividerBrand.setVisibility(View.VISIBLE);
                    rlBrandIntroduce.setVisibility(View.VISIBLE);
                    String tagIconUrl = brandInfo.getTagIcon();
                    // An empty icon URL skips loading, so a reused footer keeps whatever image it
                    // showed before.
                    if(!TextUtils.isEmpty(tagIconUrl)){
                        ImageUtils.loadImage(ivBrand, tagIconUrl);
                    }
                    String content = brandInfo.getContent();
                    // Likewise, empty content leaves the previous description text in place.
                    if(!TextUtils.isEmpty(content)){
                        tvBrandIntroduce.setText(content);
                    }
                }
            }
        }

    }
}
