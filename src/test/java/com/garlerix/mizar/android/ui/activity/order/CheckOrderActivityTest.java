/*
 * Drives one shopping cart from checkout to payment on Robolectric screens, against the local API
 * server that ShopScreens.begin starts from its seed. checkOut takes the cart to the pay screen
 * and asserts the totals on the way, order reads the submitted order from that screen's intent,
 * and openOrder reopens an order by id. Together they let each test check the result of a payment,
 * or of a refused checkout, on the order detail. The static PayTaskSwitch decides whether a
 * payment succeeds, so tearDown turns it back off after every test.
 */
package com.garlerix.mizar.android.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.alipay.sdk.app.PayTaskSwitch;
import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.StartApp;
import com.garlerix.mizar.logic.apimodels.order.OrderInfoVo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Check-out and pay. 小白兔's cart holds 239 (site NZ01, 15 off) and 2 x 189 (site JP01, 25
 * off): 577; her best coupon takes 20 more off.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckOrderActivityTest {

    @After
    public void tearDown() {
        // The switch is set through a static call, so resetting it here keeps the paid answer set
        // by one test from reaching the tests that run after it.
        PayTaskSwitch.setPaid(false);
    }

    @Test
    public void checkOutWithAddressAndCouponThenTheUnpaidAnswerLeavesTheOrderUnpaid() {
        // The first seeded user starts with the cart and coupons that the class comment describes.
        ShopScreens.begin("13800000001");
        ConfirmPayActivity pay = checkOut();
        // The id is taken from the pay screen before paying, so the detail opened afterwards can
        // be matched to this order.
        int orderId = order(pay).getId();
        // The pay screen writes the amount with no space, unlike the check-order screen's "¥ 557".
        assertEquals("¥557", ShopScreens.text(pay, R.id.tvMoneyToPay).getText().toString());
        pay.findViewById(R.id.btnToPay).performClick();
        // With the switch off the payment answer is unpaid, and the only sign of it on the pay
        // screen is this failure toast.
        AppTestSupport.waitFor(() -> pay.getString(R.string.pay_failure).equals(ShadowToast.getTextOfLatestToast()));
        ShopScreens.follow(pay, OrderListActivity.class);
        // The detail is opened directly by id rather than from a list row, so only the order's own
        // status is checked.
        OrderDetialActivity detail = openOrder(orderId);
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(detail).contains("待付款"));
    }

    @Test
    public void withThePaidSwitchThePaymentReachesPaySuccessAndTheOrderIsPaid() {
        ShopScreens.begin("13800000001");
        PayTaskSwitch.setPaid(true);
        ConfirmPayActivity pay = checkOut();
        int orderId = order(pay).getId();
        pay.findViewById(R.id.btnToPay).performClick();
        // A paid answer leads to PaySuccessActivity, not to the order list as in the unpaid test.
        PaySuccessActivity success = ShopScreens.follow(pay, PaySuccessActivity.class);
        assertEquals(orderId, success.getIntent().getIntExtra("orderId", 0));
        success.findViewById(R.id.btnCheckOrder).performClick();
        OrderDetialActivity detail = ShopScreens.follow(success, OrderDetialActivity.class);
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(detail).contains("待采购"));
    }

    @Test
    public void checkingOutWithNoAddressIsRefusedByTheScreen() {
        // This user's cart starts empty, so a deal is added first to make checkout possible.
        ShopScreens.begin("13800000008"); // Alice has no address
        ShopScreens.addToCart(402, "深海鱼油软胶囊 1000mg");
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(cart).contains("深海鱼油软胶囊 1000mg"));
        cart.findViewById(R.id.btnToPay).performClick();
        CheckOrderActivity check = ShopScreens.follow(cart, CheckOrderActivity.class);
        // The add-address prompt becomes visible only once the screen has learned that the user
        // has no address, so the tap below is not made too early.
        AppTestSupport.waitFor(() -> check.findViewById(R.id.tvAddAddress).isShown());
        check.findViewById(R.id.btnToPay).performClick();
        assertEquals("您还未设置收货地址，请先设置收货地址后再次购买~", ShadowToast.getTextOfLatestToast());
        // Idling lets any screen start that the tap may have queued be recorded before the
        // assertion that none happened.
        AppTestSupport.idleFor(300);
        assertNull(shadowOf(check).getNextStartedActivity());
    }

    /** Cart → check order (address and best coupon shown) → submit → the pay screen. */
    static ConfirmPayActivity checkOut() {
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        // Waiting for a cart item's title ensures the cart answer has arrived before the pay
        // button is tapped.
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(cart).contains("胶原蛋白肽粉 5000mg"));
        cart.findViewById(R.id.btnToPay).performClick();
        CheckOrderActivity check = ShopScreens.follow(cart, CheckOrderActivity.class);
        // The recipient's name appears once the default address has loaded, so the reduction and
        // total below are read after the screen has settled.
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(check).contains("白小兔"));
        assertEquals("-¥20", ShopScreens.text(check, R.id.tvReduction).getText().toString());
        // Worked total: 239 − 15 = 224 and 2 × 189 − 25 = 353, so 224 + 353 = 577, and the
        // coupon's 20 off gives 557.
        assertEquals("¥ 557", ShopScreens.text(check, R.id.tvMoneyToPay).getText().toString());
        check.findViewById(R.id.btnToPay).performClick();
        return ShopScreens.follow(check, ConfirmPayActivity.class);
    }

    static OrderInfoVo order(ConfirmPayActivity pay) {
        // The submitted order travels to the pay screen as a Serializable extra under
        // "orderInfoVo", so the test reads it back from there.
        return (OrderInfoVo) pay.getIntent().getSerializableExtra("orderInfoVo");
    }

    static OrderDetialActivity openOrder(int orderId) {
        Bundle extras = new Bundle();
        // Only the order id is passed, which is all the detail screen is given here to load the
        // order itself.
        extras.putInt("orderId", orderId);
        return ShopScreens.open(OrderDetialActivity.class, extras);
    }
}
