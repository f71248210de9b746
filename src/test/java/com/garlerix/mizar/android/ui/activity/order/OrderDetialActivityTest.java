/*
 * Exercises the order list and order detail screens against the local API server, starting each
 * test as the first seeded user. One test cancels an unpaid order made through
 * CheckOrderActivityTest.checkOut. Another confirms receipt of shipped orders, from the detail and
 * from the list. A third sends two deletes back to back. ShopScreens.tap finds views by their
 * shown text and clicks their clickable ancestor, and the tall screen qualifier keeps the detail's
 * footer buttons on screen so that tap can find them.
 */
package com.garlerix.mizar.android.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.StartApp;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.order.OrderInfoVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ApiServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** An order from the list, its detail, and its moves (on a screen tall enough for the whole detail). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OrderDetialActivityTest {

    @Before
    public void setUp() {
        ShopScreens.begin("13800000001");
    }

    @Test
    public void anUnpaidOrderIsCancelledFromItsDetail() {
        ConfirmPayActivity pay = CheckOrderActivityTest.checkOut();
        // Cancelling on the pay screen leaves the order unpaid and moves to the order list, which
        // the next line consumes so that later follow calls see only newer starts.
        pay.findViewById(R.id.tvCancel).performClick();
        ShopScreens.follow(pay, OrderListActivity.class);
        Bundle waitPay = new Bundle();
        waitPay.putInt("searchStatusType", 1); // as Me → 待付款 opens it
        OrderListActivity list = ShopScreens.open(OrderListActivity.class, waitPay);
        // The text is tapped as a finger would tap it: the top-most view that shows it, through
        // its clickable ancestor, which opens the order's detail.
        ShopScreens.tap(list, "待付款");
        OrderDetialActivity detail = ShopScreens.follow(list, OrderDetialActivity.class);
        // The detail must be for the order just created, not for some other seeded order.
        assertEquals(CheckOrderActivityTest.order(pay).getId(), detail.getIntent().getIntExtra("orderId", 0));
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(detail).contains("待付款"));
        ShopScreens.tap(detail, detail.getString(R.string.str_l_cancel_order));
        AppTestSupport.waitFor(() -> detail.findViewById(R.id.rlContactCustomerService).isShown()); // the closed order's footer
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(detail).contains("已关闭"));
        // The list opened earlier is still alive, and the check is that it drops the cancelled
        // order without being reopened.
        AppTestSupport.waitFor(() -> !StartApp.textsOnScreen(list).contains("胶原蛋白肽粉 5000mg")); // the list refreshed empty
    }

    @Test
    public void receiptOfAShippedOrderIsConfirmedAndItsLogisticsShown() {
        // Order 1002 is seeded as shipped, so the detail offers the receipt button.
        OrderDetialActivity detail = CheckOrderActivityTest.openOrder(1002);
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(detail).contains("已发货"));
        ShopScreens.tap(detail, detail.getString(R.string.str_order_confirm_receipt)); // the footer's button
        ShopScreens.tap(detail, detail.getString(R.string.str_sure_receipt)); // the dialog's option
        String share = detail.getString(R.string.str_order_share_get_free_shipping); // what a received order offers
        AppTestSupport.waitFor(() -> share.equals(ShopScreens.text(detail, R.id.btnPay).getText().toString()));
        // The state label changes along with the footer button once the confirmation is answered.
        assertEquals("交易成功", ShopScreens.text(detail, R.id.tvOrderState).getText().toString());
        detail.findViewById(R.id.iclLogisticsInfo).performClick();
        LogisticsInfoActivity logistics = ShopScreens.follow(detail, LogisticsInfoActivity.class);
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(logistics).contains("已签收，签收人：白小兔"));
        // More than three texts means the logistics trail lists several steps, not only the
        // signed-for line.
        assertTrue(StartApp.textsOnScreen(logistics).size() > 3);

        // 1002 is already received at this point, so shipping 1003 gives the in-progress list
        // exactly one order whose receipt can be confirmed.
        ApiServer.shipOrder(1003); // and one confirmed from the list of orders in progress
        Bundle extras = new Bundle();
        extras.putInt("searchStatusType", 2);
        OrderListActivity list = ShopScreens.open(OrderListActivity.class, extras);
        ShopScreens.tap(list, list.getString(R.string.str_order_confirm_receipt));
        ShopScreens.tap(list, list.getString(R.string.str_sure_receipt));
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(list).contains("交易成功"));
        // No row may still show as shipped after the confirmation.
        assertFalse(StartApp.textsOnScreen(list).contains("已发货"));
    }

    @Test
    public void twoOrdersDeletedBeforeEitherAnswerBothLeaveTheList() throws InterruptedException {
        OrderListActivity list = ShopScreens.open(OrderListActivity.class, new Bundle()); // all orders
        // The full list shows the newest order first, so 1002 sits in row 1.
        AppTestSupport.waitFor(() -> orders(list).equals(Arrays.asList(1003, 1002, 1001)));
        // 1002 is the only shipped order, so the only receipt button on the list is its button.
        ShopScreens.tap(list, list.getString(R.string.str_order_confirm_receipt)); // 1002, shipped
        ShopScreens.tap(list, list.getString(R.string.str_sure_receipt));
        // The test waits until row 1 reports status 6 after the confirmation, before deleting.
        AppTestSupport.waitFor(() -> list.getController().getIModel().getOrderModelsListable().get(1).getStatus() == 6);

        // as each row's delete mark and its dialog do: the order and the row it stood in; the
        // second one tapped while the first answer waits on the main thread
        list.getController().deleteOrder(1002, 1);
        // Sleeping the test thread, rather than idling the main looper, gives the first delete
        // time to be answered while its result is still unhandled, so the second delete still
        // names row 2 of the three-row list.
        Thread.sleep(500);
        list.getController().deleteOrder(1001, 2);
        // Only 1003 may remain, even though the second delete's row index was taken before the
        // first row was removed.
        AppTestSupport.waitFor(() -> orders(list).equals(Arrays.asList(1003)));
    }

    /**
     * Reads the ids from the list's model in display order, so the assertions compare whole
     * orderings.
     */
    private static List<Integer> orders(OrderListActivity list) {
        Listable<OrderInfoVo> shown = list.getController().getIModel().getOrderModelsListable();
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < shown.size(); i++) ids.add(shown.get(i).getId());
        return ids;
    }
}
