/*
 * Lists the products of an order's detail, one OrderDetailModel per row. It reuses the order-list
 * product item layout and OrderListProductHolder, and passes each item with its position to the
 * holder.
 */
package com.garlerix.mizar.android.ui.adapter.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.BaseGarleRixAdapter;
import com.garlerix.mizar.android.ui.view.holder.order.OrderListProductHolder;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.order.OrderDetailModel;
import com.garlerix.mizar.utils.interfaces.BaseAdapterEvent;

public class OrderDetailProductAdapter extends BaseGarleRixAdapter<OrderListProductHolder, OrderDetailModel, OrderDetailProductAdapter.Event> {

    /**
     * Leaves long-press empty, so an anonymous subclass only supplies the other BaseAdapterEvent
     * callbacks.
     */
    public static abstract class Event implements BaseAdapterEvent<OrderDetailModel> {
        @Override
        public void onItemLongClick(OrderDetailModel itemData, int position) {
        }
    }

    public OrderDetailProductAdapter(Context context, Listable<OrderDetailModel> dataList, Event event) {
        super(context, dataList, event);
    }

    @Override
    public OrderListProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same layout and holder used for product rows in order lists, so changing either
        // changes both screens.
        View itemView = inflater.inflate(R.layout.include_order_list_product_item, parent, false);
        return new OrderListProductHolder(itemView, eventInterface);
    }

    @Override
    public void onBindViewHolder(OrderListProductHolder viewHolder, int position) {
        viewHolder.initData(dataSet.get(position), position);
    }
}
