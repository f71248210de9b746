/*
 * Signs a user in, opens the settings screen, confirms sign-out and checks the result in three
 * places: the stored ticket, the login flag and the LoginStatusEvent sent out. setUp starts the
 * test server and marks the right-swipe guide as seen. The test registers an event listener under
 * TAG, and tearDown removes everything registered under that tag. findText locates the confirm
 * button in the dialog by its label.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.utils.SharedPreferencesUtils;
import com.garlerix.mizar.utils.UserInfoUtils;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.dispatcher.events.custom.LoginStatusEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MineSettingActivityTest {

    /**
     * Keys the listener registration; dispose in tearDown must be given the same value to remove
     * it.
     */
    private static final String TAG = "MineSettingActivityTest";

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        SharedPreferencesUtils.setSPBoolean(RuntimeEnvironment.getApplication(), "isRightSlideGuide", true);
    }

    @After
    public void tearDown() {
        // Runs even when the test fails, so the listener that fills this test's list does not stay
        // registered into later tests.
        EventDispatcherUtils.dispose(TAG);
    }

    @Test
    public void signOutClearsTheTicket() {
        AppTestSupport.signIn("13800000001");
        List<LoginStatusEvent> events = new ArrayList<>();
        // Registered after signIn and before the exit click, so events.get(0) is the first event
        // after sign-in; if no event arrives, get(0) throws.
        EventDispatcherUtils.addListener(TAG, LoginStatusEvent.LOGIN_STATUS_EVENT, (NoticeEventListener) e -> events.add((LoginStatusEvent) e));
        MineSettingActivity setting = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        TextView exit = (TextView) setting.findViewById(R.id.btnExitLogin);
        assertEquals(setting.getString(R.string.str_exit_login), exit.getText().toString());
        exit.performClick();
        // The exit click opens a confirmation; idling lets it be laid out before the decor view is
        // searched for the confirm label.
        AppTestSupport.idleFor(300);
        findText(setting.getWindow().getDecorView(), setting.getString(R.string.str_sure)).performClick();
        // The ticket is cleared asynchronously after the confirm click, so this polls until it
        // reads as empty.
        AppTestSupport.waitFor(() -> TextUtils.isEmpty(UserInfoUtils.readUserTicketVo().getTicket()));
        assertTrue(setting.isFinishing());
        assertFalse(UserInfoUtils.isLogin());
        assertFalse(events.get(0).isLogin());
    }

    /**
     * A depth-first search that returns the first TextView whose text equals the label, or null.
     * Unlike MineScreens.find, it does not check visibility.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
