package com.garlerix.mizar.android.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.order.UserCouponVo;
import com.garlerix.mizar.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The coupon list at checkout (source 1): the server stand-in offers only the user's coupons that
 * the order total allows, the first one is preselected, and the confirmed one goes back to the
 * order. The seed gives the user coupons for orders from 99 and from 199, and an expired one.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {

    @Before
    public void setUp() {
        // the first-run swipe guide (an endless animation) has been seen
        SharedPreferencesUtils.setSPBoolean(RuntimeEnvironment.getApplication(), "isRightSlideGuide", true);
        AppTestSupport.startServer();
        AppTestSupport.signIn("13800000001");
    }

    @Test
    public void checkoutOffersOnlyTheCouponsTheTotalAllows() {
        Listable<UserCouponVo> offered = offeredAt(150.0).getController().getIModel().getCouponModels();
        assertEquals(1, offered.size());
        assertEquals("新人券 满99减10", offered.get(0).getCouponName());

        CouponActivity coupons = offeredAt(250.0);
        Listable<UserCouponVo> more = coupons.getController().getIModel().getCouponModels();
        assertEquals(2, more.size());
        for (int i = 0; i < more.size(); i++) {
            assertFalse(more.get(i).isInValid());
        }
        int chosen = more.get(0).getId();
        coupons.findViewById(R.id.rlRight).performClick();
        // the debounced click handlers take taps again once the main looper has run
        AppTestSupport.idleFor(50);
        ShadowActivity result = shadowOf(coupons);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        assertEquals(chosen, ((UserCouponVo) result.getResultIntent().getSerializableExtra("userCouponVo")).getId());
    }

    /** The list that checkout opens for an order of this total, once it has loaded. */
    private static CouponActivity offeredAt(double total) {
        Activity order = Robolectric.buildActivity(Activity.class).setup().get();
        CouponActivity.startUpForResult(order, 5, 1, total, true);
        Intent intent = shadowOf(order).getNextStartedActivityForResult().intent;
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, intent).setup().get();
        AppTestSupport.waitFor(() -> coupons.getController().getIModel().getSelectPosi() == 0);
        return coupons;
    }
}
