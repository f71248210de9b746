/*
 * Turns a server-built order string into one PayBack verdict. pay hands the string to PayTask on a
 * new thread, getResultStatus picks the status out of the reply, and the verdict reaches the
 * callback through a Handler bound to the main looper.
 */
package com.garlerix.mizar.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

/**
 * 支付宝支付. PayTask.pay blocks, so it runs on its own thread; the result is handed back on the
 * main thread. Only resultStatus 9000 counts as paid.
 */
public class AliPay implements IPayable {

    private static final String STATUS_PAID = "9000";

    @Override
    public void pay(final Activity activity, final String payInfo, final PayBack payBack) {
        // The handler is created on the calling thread but bound to the main looper, so pay may be
        // called from any thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = null;
                // A RuntimeException from the SDK leaves result null. getResultStatus turns that
                // into null, which means FAILURE, and the callback still fires.
                try {
                    result = new PayTask(activity).pay(payInfo, true);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                final PayBack.PayResult payResult = STATUS_PAID.equals(getResultStatus(result))
                        ? PayBack.PayResult.SUCCESS : PayBack.PayResult.FAILURE;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback is allowed: the payment still runs, and only the verdict
                        // is dropped.
                        if (payBack != null) {
                            payBack.onPayBack(payResult);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * resultStatus out of "resultStatus={..};memo={..};result={..}".
     */
    private static String getResultStatus(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        // For resultStatus={9000};memo={};result={..}, the split on ';' gives the status part
        // first, its braces are stripped, and 9000 is returned.
        for (String part : result.split(";")) {
            if (part.startsWith("resultStatus=")) {
                String value = part.substring("resultStatus=".length());
                // Braces are removed only when both ends have them, so a bare resultStatus=9000
                // also gives 9000.
                if (value.startsWith("{") && value.endsWith("}")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }
}
