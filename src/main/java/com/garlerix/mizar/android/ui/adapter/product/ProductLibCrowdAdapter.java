/*
 * RecyclerView adapter for a list of tags with a single row type. Every row inflates the crowd
 * layout into a ProductLibCrowdHolder that gets the holder's own Event for clicks. Binding hands
 * each TagInfoVo and its position to the holder.
 */
package com.garlerix.mizar.android.ui.adapter.product;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.BaseGarleRixAdapter;
import com.garlerix.mizar.android.ui.view.holder.product.ProductLibCrowdHolder;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;

/**
 * Description: 产品库Hot Tag 底部adapter
 */
public class ProductLibCrowdAdapter extends BaseGarleRixAdapter<ProductLibCrowdHolder, TagInfoVo, ProductLibCrowdHolder.Event> {
    public ProductLibCrowdAdapter(Context context, Listable<TagInfoVo> dataSet, ProductLibCrowdHolder.Event productsBottomAdapterEvent) {
        super(context, dataSet, productsBottomAdapterEvent);
    }

    @Override
    public ProductLibCrowdHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_product_lib_crowd, parent, false);
        return new ProductLibCrowdHolder(view, eventInterface);
    }

    @Override
    public void onBindViewHolder(ProductLibCrowdHolder holder, int position) {
        // The entry is passed without a null check, so the holder's initData receives whatever the
        // list holds at this position.
        holder.initData(dataSet.get(position), position);
    }
}
