/*
 * Checks two parts of the Me tab on MainActivity: the notice badge clears when the notices are
 * opened, and the profile handed to the settings screen carries the current cart count.
 * MineScreens starts the app signed in before each test and brings up the tab. ShopScreens reads
 * the cart badge and adds a product to the cart.
 */
package com.garlerix.mizar.android.ui.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.StartApp;
import com.garlerix.mizar.android.ui.activity.MainActivity;
import com.garlerix.mizar.android.ui.activity.mine.MineScreens;
import com.garlerix.mizar.android.ui.activity.mine.SystemNoticeActivity;
import com.garlerix.mizar.android.ui.activity.order.ShopScreens;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Before
    public void setUp() {
        MineScreens.start("13800000001");
    }

    @Test
    public void theNoticeBadgeClearsWhenTheNoticesAreOpened() {
        // The flag is set before the tab is built so the badge is showing when the tab appears.
        SharedPreferencesUtils.setSPBoolean(RuntimeEnvironment.getApplication(), "hasNotication", true);
        MainActivity main = MineScreens.showMeTab("小白兔");
        // RedPointView wraps the icon in a frame (which takes over its id) and puts the badge beside it
        ViewGroup frame = (ViewGroup) main.findViewById(R.id.ivMessage);
        // Child 1 of the frame is the badge, and child 0 is the icon.
        View badge = frame.getChildAt(1);
        assertEquals(View.VISIBLE, badge.getVisibility());

        // The tap goes to the icon itself, not to the frame that took its id.
        frame.getChildAt(0).performClick();

        assertEquals(View.GONE, badge.getVisibility());
        // Opening the notices clears the stored flag as well, not only the badge view.
        assertFalse(SharedPreferencesUtils.getSPBoolean(main, "hasNotication"));
        SystemNoticeActivity notices = MineScreens.next(main, SystemNoticeActivity.class);
        // The notices load from the server, so the test waits for one before checking another.
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(notices).contains("订单已发货"));
        assertTrue(StartApp.textsOnScreen(notices).contains("欢迎来到健康好物社区"));
    }

    @Test
    public void aNewCartCountReachesTheProfileThatMeHandsOn() {
        MainActivity main = MineScreens.showMeTab("小白兔");
        // The badge is read before the add so the wait ends on any change rather than on a fixed
        // number.
        String before = ShopScreens.cartBadge(main);
        ShopScreens.addToCart(402, "深海鱼油软胶囊 1000mg");
        AppTestSupport.waitFor(() -> !before.equals(ShopScreens.cartBadge(main)));

        // Clears the starts recorded earlier so getNextStartedActivity returns the one the
        // settings tap starts.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.tvSetting).performClick();
        UserProfileVo handed = (UserProfileVo) shadowOf(main).getNextStartedActivity().getSerializableExtra("userProfileVo");
        // The cart size in the handed profile must equal the badge now shown.
        assertEquals(ShopScreens.cartBadge(main), String.valueOf(handed.getCartSize()));
    }
}
