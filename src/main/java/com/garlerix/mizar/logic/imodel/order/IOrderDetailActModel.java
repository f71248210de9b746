/*
 * Gives order detail entries, order info, pay info and an order id, with orderIdVaild as a boolean
 * check declared beside the id getter.
 */
package com.garlerix.mizar.logic.imodel.order;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.order.OrderDetailModel;
import com.garlerix.mizar.logic.apimodels.order.OrderInfoVo;

public interface IOrderDetailActModel {

    boolean orderIdVaild();

    int getOrderId();

    String getPayInfo();

    Listable<OrderDetailModel> getOrderDetailModels();

    OrderInfoVo getOrderInfoVo();



}
