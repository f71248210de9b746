/*
 * Shows one search-result section: up to three product rows, each drawn by a freshly inflated
 * ProductListHolder, plus a "more" row. initData empties the container before adding rows, so rows
 * from an earlier item do not pile up when this holder is reused. A tap on a product row reaches
 * the adapter's Event as productClick with that product's id. A tap on the more row reaches it as
 * moreClick with the section type.
 */
package com.garlerix.mizar.android.ui.view.holder.product;

import android.content.Context;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.base.platform.android.application.BaseApplication;
import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.community.PreferredSearchResultAdapter;
import com.garlerix.mizar.android.ui.view.holder.BaseViewEventHolder;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.uimodels.community.SearchResultAdapterData;

import java.util.List;

public class SearchResultProductHolder extends BaseViewEventHolder<SearchResultAdapterData, PreferredSearchResultAdapter.Event> {

    @Bind(R.id.tvSearchTag)
    XbTextView tvSearchTag;
    @Bind(R.id.llProductInfo)
    XbLinearLayout llProductInfo;
    @Bind(R.id.tvSearchMoreProduct)
    XbTextView tvSearchMoreProduct;
    @Bind(R.id.ivRightArrow)
    XbImageView ivRightArrow;
    @Bind(R.id.rlSearchMore)
    XbRelativeLayout rlSearchMore;
    @Bind(R.id.rlItemView)
    XbRelativeLayout rlItemView;

    private SearchResultAdapterData data;

    public SearchResultProductHolder(View itemView,PreferredSearchResultAdapter.Event event) {
        super(itemView,event);
    }

    @Override
    public void initData(SearchResultAdapterData data, int position) {
        // Rows are inflated with the application context and no parent. Because there is no
        // parent, the layout params declared on the item layout's root are not applied during
        // inflation.
        Context context = BaseApplication.getInstance();
        llProductInfo.removeAllViews();
        // data is used without a null check, so it must be non-null.
        List<ProductInfoVo> productInfoVoList = data.getProductInfoVoList();
        if (!ListUtil.isEmpty(productInfoVoList)) {
            int productSize = productInfoVoList.size();
            // Caps the rows at three. A list of 5 gives rows for indexes 0, 1 and 2, and a list of
            // 2 gives two rows.
            if(productSize>=3){
                productSize = 3;
            }
            for (int posi = 0; posi < productSize; posi++) {
                View productView = View.inflate(context, R.layout.adapter_product_list_item, null);
                // Each row gets its own holder. Its click handler fetches this holder's event at
                // tap time, so a missing event only suppresses the call.
                ProductListHolder productHolder = new ProductListHolder(productView, new ProductListHolder.HolderEvent() {
                    @Override
                    public void onItemClick(ProductInfoVo productInfoVo, int position) {
                        PreferredSearchResultAdapter.Event event = getEvent();
                        if (event != null) {
                            event.productClick(productInfoVo.getId());
                        }
                    }
                });

                // The child position is the index within this section, not the adapter position.
                productHolder.initData(productInfoVoList.get(posi), posi);
                llProductInfo.addView(productView);
            }
        }

        // Stored after the rows are built. rlSearchMore reads the section type from it.
        this.data = data;
    }

    @OnClick(R.id.rlSearchMore)
    public void rlSearchMore(View v) {
        // Skips the call when there is no listener. Otherwise it sends the type of the section
        // shown by the latest initData.
        PreferredSearchResultAdapter.Event event = getEvent();
        if (event != null) {
            event.moreClick(data.getType());
        }
    }
}
