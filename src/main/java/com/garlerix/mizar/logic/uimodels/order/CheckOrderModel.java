/*
 * Holds the checkout screen's data: order id, order info, the cart contents and the delivery
 * address, each a plain field with a getter and setter. Of the setters, only setOrderId is part of
 * ICheckOrderModel, so code holding just the interface can change the id but not the other fields.
 * The object fields stay null until set, and the id starts at 0.
 */
package com.garlerix.mizar.logic.uimodels.order;

import com.garlerix.mizar.logic.apimodels.order.OrderInfoVo;
import com.garlerix.mizar.logic.apimodels.order.ShopCartsVo;
import com.garlerix.mizar.logic.apimodels.ship.ReceivorAddressInfo;
import com.garlerix.mizar.logic.imodel.order.ICheckOrderModel;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;

/**
 * 结算页面 ui 数据结构
 */
public class CheckOrderModel extends BaseUIModel implements ICheckOrderModel{

    private int orderId;
    private OrderInfoVo orderInfoVo;
    private ShopCartsVo shopCartsVo;
    private ReceivorAddressInfo addressInfo;


    @Override
    public int getOrderId() {
        return orderId;
    }

    @Override
    public OrderInfoVo getOrderInfoVo() {
        return orderInfoVo;
    }

    @Override
    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderInfoVo(OrderInfoVo orderInfoVo) {
        this.orderInfoVo = orderInfoVo;
    }

    @Override
    public ShopCartsVo getShopCartsVo() {
        return shopCartsVo;
    }

    public void setShopCartsVo(ShopCartsVo shopCartsVo) {
        this.shopCartsVo = shopCartsVo;
    }

    @Override
    public ReceivorAddressInfo getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(ReceivorAddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }
}
