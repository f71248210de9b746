/*
 * Lists orders, one OrderInfoVo per row, with a single layout and holder for every row. The Event
 * class adds callbacks for delete, pay and a search-all action on top of the base item callbacks.
 * The holder gets the Event when created and decides which callback a tap on each row fires.
 */
package com.garlerix.mizar.android.ui.adapter.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.BaseGarleRixAdapter;
import com.garlerix.mizar.android.ui.view.holder.order.OrderListHolder;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.order.OrderInfoVo;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.utils.interfaces.BaseAdapterEvent;

import java.util.ArrayList;

/**
 * 描述：订单列表adapter
 *
 * @file OrderListAdapter.java
 */
public class OrderListAdapter extends BaseGarleRixAdapter<OrderListHolder, OrderInfoVo, OrderListAdapter.Event> {

    /**
     * Long-press is a no-op by default. A subclass must implement the three abstract actions and
     * the remaining BaseAdapterEvent methods.
     */
    public abstract static class Event implements BaseAdapterEvent<OrderInfoVo> {
        @Override
        public void onItemLongClick(OrderInfoVo orderInfoVo, int position) {

        }

        public abstract void deleteClick(OrderInfoVo orderInfoVo, int position);

        /**
         * Gets the total fee, row position and product list in place of the order object, so the
         * handler cannot read other order fields from this call.
         */
        public abstract void payClick( int totalFee,int position, ArrayList<ProductInfoVo> products);

        public abstract void searchALlClick(OrderInfoVo orderInfoVo);
    }

    public OrderListAdapter(Context context, Listable<OrderInfoVo> dataList,OrderListAdapter.Event event) {
        super(context, dataList, event);
    }

    @Override
    public OrderListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not read, so every order row uses this one layout whatever its state.
        View itemView = inflater.inflate(R.layout.adapter_item_order_list_wait_pay, parent, false);
        return new OrderListHolder(itemView, eventInterface);
    }

    @Override
    public void onBindViewHolder(OrderListHolder viewHolder, int position) {
        viewHolder.initData(dataSet.get(position), position);
    }
}
