package com.garlerix.mizar.android.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.StartApp;
import com.garlerix.mizar.android.ui.activity.session.SessionsActivitysDealDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The cart: two deals of one site (159 + 99), then one more of the second. The stand-in's
 * total: the subtotal, no freight from 199 on, the import tax waived up to 50, 15 off from 200 on.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartActivityTest {

    @Before
    public void setUp() {
        ShopScreens.begin("13800000008"); // Alice: empty cart
    }

    @Test
    public void theEmptyCartGivesWayToItsListOnceADealIsAdded() {
        ActivityController<ShoppingCartActivity> screen = Robolectric.buildActivity(ShoppingCartActivity.class).setup();
        ShoppingCartActivity cart = screen.get();
        String empty = cart.getString(R.string.str_l_cart_empty);
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(cart).contains(empty));
        AppTestSupport.idleFor(300); // the cart is asked for at create and at resume: both answers in
        SessionsActivitysDealDetailActivity detail = ShopScreens.addToCart(402, "深海鱼油软胶囊 1000mg");
        AppTestSupport.waitFor(() -> "1".equals(ShopScreens.cartBadge(detail)));

        screen.pause().resume(); // back on the cart, which asks again
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(cart).contains("深海鱼油软胶囊 1000mg"));
        AppTestSupport.idleFor(300);
        assertFalse(StartApp.textsOnScreen(cart).contains(empty));
    }

    @Test
    public void changingAQuantityShowsTheTotalTheStandInComputes() {
        ShopScreens.addToCart(402, "深海鱼油软胶囊 1000mg");
        ShopScreens.addToCart(403, "儿童维生素D3滴剂");
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(cart).contains("儿童维生素D3滴剂"));
        AppTestSupport.idleFor(300); // the cart is asked for at create and at resume: both answers in
        assertEquals("结算 (2)", ShopScreens.text(cart, R.id.btnToPay).getText().toString());
        assertEquals("￥ 243", ShopScreens.text(cart, R.id.tvMoneyToPay).getText().toString()); // 258 - 15

        cart.findViewById(R.id.rlRight).performClick(); // 编辑: the rows show their counters
        AppTestSupport.waitFor(() -> ShopScreens.rowOf(ShopScreens.withText(cart.getWindow().getDecorView(), "儿童维生素D3滴剂"), R.id.rlCountChange).isShown());
        View row = ShopScreens.withText(cart.getWindow().getDecorView(), "儿童维生素D3滴剂");
        ShopScreens.rowOf(row, R.id.ivAdd).performClick();
        AppTestSupport.idleFor(0);
        assertEquals("2", ((TextView) ShopScreens.rowOf(row, R.id.tvCount)).getText().toString());
        AppTestSupport.idleFor(600); // the title bar takes one tap per 500 ms
        cart.findViewById(R.id.rlRight).performClick(); // 完成: the counts go to the server
        AppTestSupport.waitFor(() -> "￥ 342".equals(ShopScreens.text(cart, R.id.tvMoneyToPay).getText().toString())); // 357 - 15
        assertEquals("结算 (2)", ShopScreens.text(cart, R.id.btnToPay).getText().toString());
        assertEquals("编辑", ShopScreens.withText(cart.findViewById(R.id.titleBar), "编辑").getText().toString());
    }
}
