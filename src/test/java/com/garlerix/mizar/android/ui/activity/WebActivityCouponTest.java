package com.garlerix.mizar.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.mine.MineScreens;
import com.garlerix.mizar.android.ui.activity.order.CouponActivity;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.order.UserCouponVo;
import com.garlerix.mizar.utils.SharedPreferencesUtils;
import com.garlerix.mizar.utils.XbJsInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import server.ApiServer;

/**
 * Me → redeem a coupon code: the stand-in's redeem page in WebActivity calls the JavaScript bridge
 * (WebView2Android.exchangeCoupons) and then asks for a "jumpCouponList" URL. Robolectric runs no
 * page script, so the test calls the bridge and the page's request as the page would.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityCouponTest {

    @Before
    public void setUp() {
        // the first-run swipe guide (an endless animation) has been seen
        SharedPreferencesUtils.setSPBoolean(RuntimeEnvironment.getApplication(), "isRightSlideGuide", true);
        AppTestSupport.startServer();
        AppTestSupport.signIn("13800000007");
    }

    @Test
    public void codeRedeemedOnceAddsItsCouponToTheList() {
        MainActivity main = MineScreens.showMeTab("程序员大刘");
        main.findViewById(R.id.rlExchangeCoupons).performClick();
        WebActivity web = MineScreens.next(main, WebActivity.class);
        WebView webView = (WebView) web.findViewById(R.id.webView);
        ShadowWebView page = shadowOf(webView);
        String redeemPage = ApiServer.baseUrl() + "activity?system=Android"; // the stand-in serves it
        assertEquals(redeemPage, page.getLastLoadedUrl());
        XbJsInterface bridge = (XbJsInterface) page.getJavascriptInterface("WebView2Android");

        bridge.exchangeCoupons("HEALTH20");
        AppTestSupport.waitFor(() -> page.getReloadInvocations() == 1);
        assertEquals(web.getString(R.string.str_get_coupon_success), ShadowToast.getTextOfLatestToast());

        // the same code again: the stand-in refuses it and the screen shows its message
        bridge.exchangeCoupons("HEALTH20");
        AppTestSupport.waitFor(() -> "该兑换码已使用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, page.getReloadInvocations());

        // the page's link to the coupon list
        assertNull(page.getWebViewClient().shouldInterceptRequest(webView, redeemPage + "&action=jumpCouponList"));
        Intent started = shadowOf(web).getNextStartedActivity();
        assertEquals(CouponActivity.class.getName(), started.getComponent().getClassName());
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, started).setup().get();
        Listable<UserCouponVo> list = coupons.getController().getIModel().getCouponModels();
        AppTestSupport.waitFor(() -> list.size() == 1);
        assertEquals("满199减20", list.get(0).getCouponName());
    }
}
