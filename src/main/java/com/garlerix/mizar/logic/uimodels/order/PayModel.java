/*
 * Carries the payment data shared by order screens: the pay info string and the order id.
 * OrderDetailActModel and OrderListModel both inherit it. orderIdVaild accepts only ids above 0,
 * so the default 0 or a negative id counts as unset.
 */
package com.garlerix.mizar.logic.uimodels.order;

import com.garlerix.mizar.logic.uimodels.BaseUIModel;

/**
 * 支付相关的界面数据
 */
public class PayModel extends BaseUIModel {

    /**
     * 支付信息字符串
     */
    private String payInfo;

    /**
     * 得到订单号码
     */
    private int orderId;

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    /**
     * 得到payinfo
     *
     * @return payInfo
     */
    public String getPayInfo() {
        return payInfo;
    }

    /**
     * 订单id
     * @return orderid
     */
    public int getOrderId() {
        return orderId;
    }

    /**
     * 订单id合法
     * @return b
     */
    public boolean orderIdVaild() {
        return orderId > 0;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
