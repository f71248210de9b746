/*
 * Drives one order's detail screen: loading the order, confirming receipt, cancelling and starting
 * payment, all keyed by the order id held in the model. setOrderId must come first, since every
 * request reads the id from the model. Payment is delegated to a PayController built on this
 * controller's own model, so the pay info it receives lands where this screen reads it.
 */
package com.garlerix.mizar.logic.controllers.order;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.order.OrderInfoVo;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.imodel.order.IOrderDetailActModel;
import com.garlerix.mizar.logic.uimodels.order.OrderDetailActModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.Map;

/**
 * @描述: 我的订单详情
 *    1. 网络请求
 *    2. 确认收货请求
 */
public class OrderDetailController extends BaseController<OrderDetailActModel, IOrderDetailActModel> {

    private PayController payController;

    public OrderDetailController(String receiverIDCard) {
        super(receiverIDCard);
        // Passing getModel() makes the detail model double as the pay model, and the PayController
        // keeps that reference for its callbacks.
        payController = new PayController(receiverIDCard, getModel());
    }

    public void getOrderDetail() {
        Map<String, String> param = new MapBuilder<String, String>()
                .add("orderId", String.valueOf(getModel().getOrderId()))
                .getMap();
        String sign = ControllersUtils.formatParamString(param);

        ApiFactory.ORDER_API.detail(param, sign)
                .enqueue(new BaseCallback<ApiModel<OrderInfoVo>>() {
                    @Override
                    public void onSuccess(ApiModel<OrderInfoVo> body, String msg) {
                        getModel().setOrderInfoVo(body.get());
                        dispatchEvent(new NoticeEvent("OrderDetail_ORDER_DETAIL_CHANGE"));
                    }
                });
    }

    public void confirm() {
        Map<String, String> param = new MapBuilder<String, String>()
                .add("orderId", String.valueOf(getModel().getOrderId()))
                .getMap();
        String sign = ControllersUtils.formatParamString(param);

        ApiFactory.ORDER_API.confirmShip(param, sign)
                .enqueue(new BaseCallback<ApiModel<Boolean>>() {
                    @Override
                    public void onSuccess(ApiModel<Boolean> body, String msg) {
                        // Confirming reuses the detail-change event, so listeners refresh with one
                        // handler whether the order or its confirm flag changed.
                        getModel().setConfirmOrder(body.get());
                        dispatchEvent(new NoticeEvent("OrderDetail_ORDER_DETAIL_CHANGE"));
                    }
                });
    }

    /**
     * 设置订单id
     * @param orderId
     */
    public void setOrderId(int orderId) {
        getModel().setOrderId(orderId);
    }

    /**
     * 去支付
     */
    public void toPay() {
        // The id is read at call time and handed on, so the pay request targets the order
        // currently in the model.
        payController.toPay(getModel().getOrderId());
    }

    /**
     * 取消订单
     */
    public void cancelOrder() {
        Map<String, String> param = new MapBuilder<String, String>()
                .add("orderId", String.valueOf(getModel().getOrderId()))
                .getMap();
        String sign = ControllersUtils.formatParamString(param);

        ApiFactory.ORDER_API.cancelOrder(param, sign)
                .enqueue(new BaseCallback<ApiModel<Boolean>>() {
                    @Override
                    public void onSuccess(ApiModel<Boolean> body, String msg) {
                        // Cancelling writes nothing to the model and fires a global event rather
                        // than a local one, on any successful response, whatever Boolean it holds.
                        dispatchGlobalEvent(new NoticeEvent("OrderDetail_ORDER_DETAIL_CANCEL"));
                    }
                });
    }
}
