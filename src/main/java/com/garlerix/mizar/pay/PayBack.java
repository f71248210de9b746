package com.garlerix.mizar.pay;

/**
 * 支付结果回调, called on the main thread.
 */
public interface PayBack {

    /**
     * 支付结果
     */
    enum PayResult {
        /**
         * 已支付
         */
        SUCCESS,
        /**
         * 未支付 (failed, cancelled or still unconfirmed)
         */
        FAILURE
    }

    void onPayBack(PayResult payResult);
}
