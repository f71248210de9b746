package com.garlerix.mizar.pay;

/**
 * 支付方式
 */
public enum PayType {
    /**
     * 支付宝
     */
    AliPay
}
