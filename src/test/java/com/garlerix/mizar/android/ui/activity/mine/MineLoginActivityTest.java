/*
 * Tests the phone-code sign-in screen, MineLoginActivity, against the server. setUp adds a
 * listener for LoginStatusEvent under this class's tag that collects each event into events, and
 * tearDown disposes of that tag. askForCode types the number, taps the get-code text and reads
 * back the code the server issued, which the tests then type or change. The tests check what is
 * stored after a sign-in, namely the ticket, the logged-in flag, the nickname and the login type,
 * as well as the events sent, and that a refused attempt stores none of these.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MineLoginActivityTest {

    /** One number for every test that asks for a code: the screen's countdown broadcasts it. */
    private static final String PHONE = "13800000001";
    /**
     * The tag under which the listener is added and then disposed of.
     */
    private static final String TAG = "MineLoginActivityTest";

    /**
     * Filled by the listener; each test method gets its own list, because JUnit makes a new
     * instance for every test.
     */
    private final List<LoginStatusEvent> events = new ArrayList<>();
    private MineLoginActivity login;

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        SharedPreferencesUtils.setSPBoolean(RuntimeEnvironment.getApplication(), "isRightSlideGuide", true);
        EventDispatcherUtils.addListener(TAG, LoginStatusEvent.LOGIN_STATUS_EVENT, (NoticeEventListener) e -> events.add((LoginStatusEvent) e));
        login = Robolectric.buildActivity(MineLoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Removes the listener, so that it does not keep adding later tests' events to this
        // instance's list.
        EventDispatcherUtils.dispose(TAG);
    }

    @Test
    public void signInWithTheIssuedCodeStoresTicketAndProfile() {
        String code = askForCode();
        type(R.id.editCode, code);
        login.findViewById(R.id.btnSubmit).performClick();
        AppTestSupport.waitFor(login::isFinishing);
        // A non-empty ticket together with isLogin shows the sign-in was stored, not only that the
        // screen closed.
        assertFalse(TextUtils.isEmpty(UserInfoUtils.readUserTicketVo().getTicket()));
        assertTrue(UserInfoUtils.isLogin());
        assertEquals("小白兔", UserInfoUtils.getNickName());
        // The first event carries the login state and the profile returned at sign-in.
        assertTrue(events.get(0).isLogin());
        assertEquals("小白兔", events.get(0).getUserProfileVo().getNickName());
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndStoresNothing() {
        String code = askForCode();
        // A code that must differ from the issued one: 000000, or 111111 when 000000 was issued.
        type(R.id.editCode, code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.btnSubmit).performClick();
        AppTestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertTrue(TextUtils.isEmpty(UserInfoUtils.readUserTicketVo().getTicket()));
        assertFalse(UserInfoUtils.isLogin());
        assertTrue(events.isEmpty());
    }

    @Test
    public void aMalformedNumberIsRefusedAndNothingIsSent() {
        String refused = login.getString(R.string.str_phone_format_error);
        type(R.id.editPhone, "12800000001"); // the server would take it, the screen's check does not
        // textTime is the get-code control; the format check refuses the number at once, so the
        // toast is there without waiting.
        login.findViewById(R.id.textTime).performClick();
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        AppTestSupport.idleFor(0); // the click listeners take one click per pass of the main looper
        // Ten digits this time, with a code filled in, so the submit button's own check is the one
        // reached.
        type(R.id.editPhone, "1380000000");
        type(R.id.editCode, "123456");
        login.findViewById(R.id.btnSubmit).performClick();
        // Two toasts, both the format error: one from get-code and one from submit.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        AppTestSupport.idleFor(500);
        // No code was issued for the refused number, even after the idle.
        assertNull(ApiServer.getAuthCode("12800000001"));
        assertFalse(login.isFinishing());
        assertFalse(UserInfoUtils.isLogin());
    }

    @Test
    public void weChatSignInGoesThroughLoginByOpenId() {
        // The WeChat entry signs in without a code; the screen finishes once the ticket is stored.
        login.findViewById(R.id.tvWechat).performClick();
        AppTestSupport.waitFor(login::isFinishing);
        assertFalse(TextUtils.isEmpty(UserInfoUtils.readUserTicketVo().getTicket()));
        // This path stores the login type Weixin and the nickname of the server's WeChat user.
        assertEquals("Weixin", UserInfoUtils.getLoginType(RuntimeEnvironment.getApplication()));
        assertEquals("Local weixin user", UserInfoUtils.getNickName());
    }

    /** Types the number, taps "get code" and returns the code the SMS stand-in got. */
    private String askForCode() {
        // Always PHONE, because the server keeps issued codes by number.
        type(R.id.editPhone, PHONE);
        login.findViewById(R.id.textTime).performClick();
        AppTestSupport.waitFor(() -> ApiServer.getAuthCode(PHONE) != null);
        // Also waits for the success toast, so the screen has handled the reply before the caller
        // types the code.
        AppTestSupport.waitFor(() -> login.getString(R.string.str_get_code_success_tip).equals(ShadowToast.getTextOfLatestToast()));
        return ApiServer.getAuthCode(PHONE);
    }

    /**
     * Sets the text directly, without a keyboard or input method.
     */
    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }
}
