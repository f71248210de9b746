/*
 * Describes an order to submit: amount and fee as strings, pay type, shipping and coupon ids, and
 * a list of OrderInfo lines, each naming a deal and a count.
 */
package com.garlerix.mizar.logic.apimodels.order;

import java.io.Serializable;
import java.util.List;

public class OrderDetail implements Serializable {

    private String amount;
    private String fee;
    private int payType;
    /**
     * The int ids read as 0 while unset, and nothing in this class checks their values.
     */
    private int shipId;
    private int couponId;
    /**
     * Null until setOrderDetails runs; the setter stores the given list reference as it is.
     */
    private List<OrderInfo> orderDetails;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() { return amount; }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public List<OrderInfo> getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(List<OrderInfo> orderDetails) {
        this.orderDetails = orderDetails;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getShipId() {
        return shipId;
    }

    public void setShipId(int shipId) {
        this.shipId = shipId;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

}
