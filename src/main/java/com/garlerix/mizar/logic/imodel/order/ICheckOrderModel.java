/*
 * Supplies an order's info, receiver address and shop carts for checking an order, with an order
 * id that callers set and read back.
 */
package com.garlerix.mizar.logic.imodel.order;

import com.garlerix.mizar.logic.apimodels.order.OrderInfoVo;
import com.garlerix.mizar.logic.apimodels.order.ShopCartsVo;
import com.garlerix.mizar.logic.apimodels.ship.ReceivorAddressInfo;

public interface ICheckOrderModel {
    OrderInfoVo getOrderInfoVo();

    ReceivorAddressInfo getAddressInfo();

    ShopCartsVo getShopCartsVo();

    int getOrderId();

    void setOrderId(int orderId);
}
