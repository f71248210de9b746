/*
 * Lists comments on an activity detail screen, creating a ProductCommentHolder for each row and
 * handing it the base adapter's event interface.
 */
package com.garlerix.mizar.android.ui.adapter.product;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.BaseGarleRixAdapter;
import com.garlerix.mizar.android.ui.view.holder.product.ProductCommentHolder;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.groupon.TopicCommentVo;

/**
 * 医药健康活动详情  展示评论
 */
public class MoreProductCommentAdapter extends BaseGarleRixAdapter<ProductCommentHolder, TopicCommentVo, ProductCommentHolder.Event> {

    public MoreProductCommentAdapter(Context context, Listable<TopicCommentVo> resultAdapterDataList, ProductCommentHolder.Event event) {
        super(context, resultAdapterDataList, event);
    }

    @Override
    public ProductCommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_product_detail_comment_cell, parent, false);
        return new ProductCommentHolder(view, eventInterface);
    }

    @Override
    public void onBindViewHolder(ProductCommentHolder viewHolder, int position) {
        // A null entry in the list is skipped, so that row keeps whatever the recycled holder last
        // showed.
        TopicCommentVo resultAdapterData = dataSet.get(position);

        //对启动数据进行检查
        if (resultAdapterData != null) {
            // Fetches the item a second time instead of reusing resultAdapterData; both read the
            // same list slot.
            viewHolder.initData(dataSet.get(position), position);
        }
    }
}
