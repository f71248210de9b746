/*
 * RecyclerView adapter for ProductInfoVo rows in which a single list type, fixed at construction,
 * chooses the layout and holder for every row. Type 1 uses the topic-detail product holder, 4 the
 * price holder, 3 the comment-list holder, and any other value the default product-list holder.
 * The row's viewType is ignored, so all rows in one list look alike. onBindViewHolder switches on
 * the same field, so each cast matches the holder built for it. Item clicks from every holder end
 * up in eventInterface.onItemClick.
 */
package com.garlerix.mizar.android.ui.adapter.product;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.BaseGarleRixAdapter;
import com.garlerix.mizar.android.ui.view.holder.product.ProductCommentListHolder;
import com.garlerix.mizar.android.ui.view.holder.product.ProductListHolder;
import com.garlerix.mizar.android.ui.view.holder.product.ProductPriceListHolder;
import com.garlerix.mizar.android.ui.view.holder.topic.TopicDetailProductListHolder;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.utils.VariableUtils;
import com.garlerix.mizar.utils.interfaces.BaseAdapterEvent;

/**
 * Description: 用户产品列表适配器
 */
public class ProductListAdapter extends BaseGarleRixAdapter<RecyclerView.ViewHolder, ProductInfoVo, BaseAdapterEvent<ProductInfoVo>> {
    /**
     * Starts at 2, which falls to the default holder, and is always overwritten by the
     * constructor.
     */
    private
    @VariableUtils.ProductListType
    int showProductType = 2;

    public ProductListAdapter(Context context, Listable<ProductInfoVo> dataSet,
                              BaseAdapterEvent<ProductInfoVo> userProductAdapterEvent,
                              @VariableUtils.ProductListType int productListType) {
        super(context, dataSet, userProductAdapterEvent);
        showProductType = productListType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Switches on the list-wide type rather than viewType, so every holder this adapter
        // creates is of the same class.
        switch (showProductType) {
            case 1:
                View detailView = inflater.inflate(R.layout.include_topic_detail_product, parent, false);
                // The holder's own HolderEvent interface is adapted by forwarding its item click
                // to the adapter's event with the same product and position.
                holder = new TopicDetailProductListHolder(detailView, new TopicDetailProductListHolder.HolderEvent() {
                    @Override
                    public void onItemClick(ProductInfoVo productInfoVo, int pos) {
                        eventInterface.onItemClick(productInfoVo, pos);
                    }
                });
                break;
            case 4:
                View priceView = inflater.inflate(R.layout.adapter_product_with_price, parent, false);
                // The price holder takes the adapter event directly, passed as the raw
                // BaseAdapterEvent type.
                holder = new ProductPriceListHolder(priceView, (BaseAdapterEvent) eventInterface);
                break;
            case 3:
                View productLayout = inflater.inflate(R.layout.adapter_product_list_item, parent, false);
                // Adapted the same way as the topic-detail branch, forwarding item clicks to
                // eventInterface.
                holder = new ProductCommentListHolder(productLayout, new ProductCommentListHolder.HolderEvent() {
                    @Override
                    public void onItemClick(ProductInfoVo productInfoVo, int pos) {
                        eventInterface.onItemClick(productInfoVo, pos);
                    }
                });
                break;
            default:
                // productLayout was declared in the case 3 branch; a switch body shares one scope,
                // so the default branch only assigns it.
                productLayout = inflater.inflate(R.layout.adapter_product_list_item, parent, false);
                // Any type other than 1, 3 or 4, including the initial 2, lands here.
                holder = new ProductListHolder(productLayout, new ProductListHolder.HolderEvent() {
                    @Override
                    public void onItemClick(ProductInfoVo productInfoVo, int pos) {
                        eventInterface.onItemClick(productInfoVo, pos);
                    }
                });

                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductInfoVo adapterItemVo = dataSet.get(position);
        // A null entry is not bound, so the holder keeps its previous content.
        if (null != adapterItemVo) {
            // Uses the same switch value as onCreateViewHolder, so each cast matches the holder
            // class built for this list type.
            switch (showProductType) {
                case 3:
                    ProductCommentListHolder commentHolder = (ProductCommentListHolder) holder;
                    commentHolder.initData(adapterItemVo, position);
                    break;

                case 1:
                    TopicDetailProductListHolder topicDetailHolder = (TopicDetailProductListHolder) holder;
                    topicDetailHolder.initData(adapterItemVo, position);
                    break;
                case 4:
                    ProductPriceListHolder productPriceHolder = (ProductPriceListHolder) holder;
                    productPriceHolder.initData(adapterItemVo, position);
                    break;
                default:
                    ProductListHolder topicHolder = (ProductListHolder) holder;
                    topicHolder.initData(adapterItemVo, position);
                    break;
            }
        }
    }

}
