/*
 * RecyclerView adapter for the product detail list, which mixes two kinds of row. getItemViewType
 * returns each entry's getDataType(), and onCreateViewHolder uses that value to choose the layout:
 * 1 gives a topic holder and any other value gives a comment holder. onBindViewHolder switches on
 * the holder's own view type, so its cast matches the holder that was created, and hands the entry
 * and position to that holder's initData. Both holders receive the same Event object, which
 * carries their click callbacks.
 */
package com.garlerix.mizar.android.ui.adapter.product;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.BaseGarleRixAdapter;
import com.garlerix.mizar.android.ui.view.holder.BaseHolderEvent;
import com.garlerix.mizar.android.ui.view.holder.product.ProductDetailAdapterCommentHolder;
import com.garlerix.mizar.android.ui.view.holder.product.ProductDetailAdapterTopicHolder;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.product.ProductDetailAdapterDatas;

/**
 * Description: 产品详情基础adapter
 */
public class ProductDetailAdapter extends BaseGarleRixAdapter<RecyclerView.ViewHolder, ProductDetailAdapterDatas, ProductDetailAdapter.Event> {
    /**
     * The base class takes the context, the list and the event; the inflater, dataSet and
     * eventInterface used below are inherited from it.
     */
    public ProductDetailAdapter(Context context, Listable<ProductDetailAdapterDatas> dataList, ProductDetailAdapter.Event event) {
        super(context, dataList, event);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        // viewType is the entry's data type from getItemViewType, so 0, 2 or any unknown value
        // falls to the comment layout.
        switch (viewType) {
            case 1:
                View topicView = inflater.inflate(R.layout.adapter_product_detail_topic, parent, false);
                viewHolder = new ProductDetailAdapterTopicHolder(topicView, eventInterface);
                break;
            default:
                View commentView = inflater.inflate(R.layout.adapter_product_detail_comment, parent, false);
                viewHolder = new ProductDetailAdapterCommentHolder(commentView, eventInterface);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProductDetailAdapterDatas resultAdapterData = dataSet.get(position);
        // A null entry is not bound at all, so the holder keeps whatever it was last given.
        if (null != resultAdapterData) {
            // Switching on the holder's view type rather than re-reading the entry keeps each cast
            // in step with the branch that built the holder in onCreateViewHolder.
            switch (viewHolder.getItemViewType()) {
                case 1:
                    ProductDetailAdapterTopicHolder adapterTopicHolder = (ProductDetailAdapterTopicHolder) viewHolder;
                    adapterTopicHolder.initData(dataSet.get(position), position);
                    break;
                default:
                    ProductDetailAdapterCommentHolder productCommentHolder = (ProductDetailAdapterCommentHolder) viewHolder;
                    productCommentHolder.initData(dataSet.get(position), position);
                    break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return dataSet.get(position).getDataType();
    }

    /**
     * Callbacks the two holders invoke: topic and user-name clicks report only the row position,
     * while moreClick receives the data entry itself.
     */
    public static abstract class Event implements BaseHolderEvent{
        public abstract void topicClick(int position);

        public abstract void userNameClick(int position);

        public abstract void moreClick(ProductDetailAdapterDatas loadMoreDatas);
    }
}
