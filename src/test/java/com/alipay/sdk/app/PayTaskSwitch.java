package com.alipay.sdk.app;

/**
 * Test code only: turns the payment stand-in's answer to paid (PayTask's switch is package-visible
 * so that nothing outside the tests can reach it).
 */
public final class PayTaskSwitch {

    private PayTaskSwitch() {
    }

    public static void setPaid(boolean paid) {
        PayTask.setPaidForTest(paid);
    }
}
