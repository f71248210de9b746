/*
 * Lists a user's coupons for an order, one UserCouponVo per row. A type value set in the
 * constructor goes to every holder the adapter creates, so one layout and holder can serve more
 * than one coupon display mode.
 */
package com.garlerix.mizar.android.ui.adapter.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.BaseGarleRixAdapter;
import com.garlerix.mizar.android.ui.view.holder.order.OrderCouponHolder;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.order.UserCouponVo;
import com.garlerix.mizar.utils.interfaces.BaseAdapterEvent;

public class OrderCouponAdapter extends BaseGarleRixAdapter<OrderCouponHolder, UserCouponVo, OrderCouponAdapter.Event> {

    /**
     * Fixed for the adapter's lifetime. It reaches only holders created after construction, which
     * is all of them.
     */
    private int type;

    public OrderCouponAdapter(Context context, Listable<UserCouponVo> dataList, OrderCouponAdapter.Event eventInterface, int type) {
        super(context, dataList, eventInterface);
        this.type = type;
    }

    /**
     * Implements long-press as a no-op, so callers only write the other BaseAdapterEvent methods.
     */
    public static abstract class Event implements BaseAdapterEvent<UserCouponVo> {
        @Override
        public void onItemLongClick(UserCouponVo itemData, int position) {
        }
    }


    @Override
    public OrderCouponHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.adapter_order_coupon, parent, false);
        // Every row gets the same type, so it cannot vary per item.
        return new OrderCouponHolder(itemView, eventInterface, type);
    }

    @Override
    public void onBindViewHolder(OrderCouponHolder viewHolder, int position) {
        viewHolder.initData(dataSet.get(position), position);
    }
}
