/*
 * Single-type RecyclerView adapter for a list of ProductRankVo entries. Each row inflates the
 * product layout into a ProductLibProductListHolder. That holder receives this adapter's Event,
 * which adds a user-icon click callback to the base item events. Binding passes each entry and its
 * position to the holder.
 */
package com.garlerix.mizar.android.ui.adapter.product;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.BaseGarleRixAdapter;
import com.garlerix.mizar.android.ui.view.holder.product.ProductLibProductListHolder;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.product.ProductRankVo;
import com.garlerix.mizar.utils.interfaces.BaseAdapterEvent;

/**
 * Description:产品库推荐产品列表adapter
 */
public class ProductLibProductAdapter extends BaseGarleRixAdapter<ProductLibProductListHolder, ProductRankVo, ProductLibProductAdapter.Event> {
    public ProductLibProductAdapter(Context context, Listable<ProductRankVo> dataSet, Event productsBottomAdapterEvent) {
        super(context, dataSet, productsBottomAdapterEvent);
    }

    @Override
    public ProductLibProductListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_productlib_product, parent, false);
        return new ProductLibProductListHolder(view, eventInterface);
    }

    @Override
    public void onBindViewHolder(ProductLibProductListHolder holder, int position) {
        // The entry goes to the holder unchecked; null handling, if any, is left to initData.
        holder.initData(dataSet.get(position), position);
    }

    /**
     * Extends the base adapter event with a callback that reports the position of the row whose
     * user icon was clicked.
     */
    public interface Event extends BaseAdapterEvent<ProductRankVo> {
        void userIconClick(int position);
    }
}
