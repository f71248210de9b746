package com.garlerix.mizar.pay;

/**
 * 根据支付方式得到支付实例, null when the type is not supported.
 */
public class PayFactory {

    public static IPayable getPayInstance(PayType payType) {
        if (payType == null) {
            return null;
        }
        switch (payType) {
            case AliPay:
                return new AliPay();
            default:
                return null;
        }
    }
}
