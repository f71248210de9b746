package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

/**
 * Stand-in for the Alipay SDK pay task. No payment is made: pay answers "unpaid" in the SDK's
 * result form, resultStatus={6001} (cancelled; {4001} if the order info is empty). Only tests may
 * switch it to paid (resultStatus={9000}), through the package-visible setPaidForTest, from a
 * test class in package com.alipay.sdk.app.
 */
public class PayTask {
    private static volatile boolean paidForTest;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /**
     * Blocks in the real SDK, so the caller runs it off the main thread; it returns at once here.
     */
    public synchronized String pay(String orderInfo, boolean isShowPayLoading) {
        if (TextUtils.isEmpty(orderInfo)) {
            return "resultStatus={4001};memo={参数错误};result={}";
        }
        if (paidForTest) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
