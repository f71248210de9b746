/*
 * Checks what the client does when the server refuses its ticket. ApiServer.expireTicket makes the
 * server reject a ticket the client still holds. Each test then either expects a fresh ticket to
 * be stored with no sign-in screen, or expects MineLoginActivity to open with the ticket cleared.
 * controller supplies an authenticated call through updateUserInfo. nextStartedActivity waits for
 * whatever activity the application starts next and consumes it.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.TextUtils;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.StartApp;
import com.garlerix.mizar.android.ui.activity.MainActivity;
import com.garlerix.mizar.logic.apimodels.account.UserTicketVo;
import com.garlerix.mizar.logic.controllers.mine.UserInfoController;
import com.garlerix.mizar.utils.UserInfoUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/** The client's answer to an expired ticket (HTTP 401) and to "not signed in" (9000019). */
@RunWith(RobolectricTestRunner.class)
public class TicketRefreshTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own controller.
     */
    private final UserInfoController controller = new UserInfoController("TicketRefreshTest");

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void anExpiredTicketAtStartIsRefreshedOnceForAllTheHomeCalls() {
        AppTestSupport.signIn("13800000002");
        String expired = UserInfoUtils.readUserTicketVo().getTicket();
        // Only the server side is expired; the client keeps sending this ticket, so the next
        // authenticated calls are refused.
        ApiServer.expireTicket(expired);
        // the home screen's first calls all get 401 and refresh with the same refresh token
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(main).contains("一周营养食谱"));
        // Extra idle time lets any remaining refreshes and retries settle before checking that no
        // activity, sign-in included, was started.
        AppTestSupport.idleFor(500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        String fresh = UserInfoUtils.readUserTicketVo().getTicket();
        assertFalse(TextUtils.isEmpty(fresh));
        // A non-empty ticket that differs from the expired one shows a refresh stored a new
        // ticket.
        assertNotEquals(expired, fresh);
    }

    @Test
    public void aRefusedRefreshSendsTheUserToSignIn() {
        AppTestSupport.signIn("13800000002");
        UserTicketVo ticket = UserInfoUtils.readUserTicketVo();
        ApiServer.expireTicket(ticket.getTicket());
        // A refresh token the server does not know is written back to storage, so the client's
        // refresh attempt is refused.
        ticket.setRefreshToken("no-such-token");
        UserInfoUtils.writeUserTicketVo(ticket);
        controller.updateUserInfo(0, "新昵称");
        assertEquals(MineLoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // After the refused refresh the stored ticket is empty and the model's nickname is
        // unchanged, so the update was not applied.
        assertTrue(TextUtils.isEmpty(UserInfoUtils.readUserTicketVo().getTicket()));
        assertFalse("新昵称".equals(controller.getIModel().getUserProfileVo().getNickName()));
    }

    @Test
    public void aCallThatNeedsAUserMadeSignedOutOpensSignIn() {
        // This test never signs in, so the call is made with no ticket at all.
        controller.updateUserInfo(0, "新昵称");
        assertEquals(MineLoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    private static Intent nextStartedActivity() {
        // Polls with peek, which leaves the intent in place, then takes it with get, which
        // consumes it.
        AppTestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
