package com.garlerix.mizar.pay;

import android.app.Activity;

/**
 * 一种支付方式
 */
public interface IPayable {

    /**
     * 支付
     *
     * @param activity 发起支付的界面
     * @param payInfo  服务器给出的支付信息字符串
     * @param payBack  结果回调 (main thread)
     */
    void pay(Activity activity, String payInfo, PayBack payBack);
}
