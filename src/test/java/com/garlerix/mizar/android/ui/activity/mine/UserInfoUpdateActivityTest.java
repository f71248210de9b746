/*
 * Covers the single-field edit screen in two cases. A nickname is changed by reaching the screen
 * from the Me tab through the profile screen. An age is entered on the screen opened directly by
 * Intent. The first test checks the new name on both open screens and on the server. The second
 * checks that a refused age keeps the screen open and leaves the server's value unchanged.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.StartApp;
import com.garlerix.mizar.android.ui.activity.MainActivity;
import com.garlerix.mizar.logic.apimodels.account.LoginResultVo;
import com.garlerix.mizar.logic.uimodels.mine.UserInfoModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserInfoUpdateActivityTest {

    /**
     * Set by setUp before each test; the second test passes its user profile to the edit screen.
     */
    private LoginResultVo login;

    @Before
    public void setUp() {
        login = MineScreens.start("13800000001");
    }

    @Test
    public void aNewNicknameIsSavedAndShownOnTheMeTab() {
        MainActivity main = MineScreens.showMeTab("小白兔");
        main.findViewById(R.id.tvUserName).performClick();
        UserInfoActivity info = MineScreens.next(main, UserInfoActivity.class);
        info.findViewById(R.id.rlNickname).performClick();
        UserInfoUpdateActivity update = MineScreens.next(info, UserInfoUpdateActivity.class);
        ((EditText) update.findViewById(R.id.editContent)).setText("兔子不吃胡萝卜");
        update.findViewById(R.id.rlRight).performClick();

        // The edit screen finishes once the save completes; then the Me tab, which was not
        // rebuilt, must come to show the new name.
        AppTestSupport.waitFor(update::isFinishing);
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(main).contains("兔子不吃胡萝卜"));
        assertTrue(StartApp.textsOnScreen(info).contains("兔子不吃胡萝卜"));
        assertEquals("兔子不吃胡萝卜", MineScreens.profileOnServer().getNickName());
    }

    @Test
    public void anAgeTheScreensCheckRejectsIsNotSent() {
        // The screen is started with the extras the age edit needs, skipping navigation through
        // the Me tab and profile screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoUpdateActivity.class)
                .putExtra("updateType", UserInfoModel.UPDATE_AGE).putExtra("userProfileVo", login.getUserInfo());
        UserInfoUpdateActivity update = Robolectric.buildActivity(UserInfoUpdateActivity.class, intent).setup().get();
        ((EditText) update.findViewById(R.id.editContent)).setText("0");
        update.findViewById(R.id.rlRight).performClick();
        // Gives any request time to reach the server before the server's age is checked.
        AppTestSupport.idleFor(500);

        assertEquals(update.getString(R.string.str_age_format_error_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(update.isFinishing());
        // 28 is the age the server already held, so an unchanged value shows nothing was sent.
        assertEquals(28, MineScreens.profileOnServer().getAge());
    }
}
