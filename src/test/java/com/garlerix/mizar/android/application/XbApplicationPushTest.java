/*
 * Builds push messages whose body carries a "custom" JSON string of type, subType and content, and
 * hands them to the click handler or the message handler that the push agent holds for the app.
 * For a tapped notification, the test checks Robolectric's queue of activities started on the
 * application: the screen class, the new-task flag and one int extra. For a received message, the
 * test checks its effect. That is either an open order or feedback screen updating from the test
 * server, or the "hasNotication" preference turning true. Each test starts the server and marks
 * the swipe guide as seen first.
 */
package com.garlerix.mizar.android.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.StartApp;
import com.garlerix.mizar.android.ui.activity.mine.ContactCustomerServiceActivity;
import com.garlerix.mizar.android.ui.activity.mine.FeedBackActivity;
import com.garlerix.mizar.android.ui.activity.mine.SystemNoticeActivity;
import com.garlerix.mizar.android.ui.activity.order.OrderDetialActivity;
import com.garlerix.mizar.android.ui.activity.session.SessionsActivitysDealDetailActivity;
import com.garlerix.mizar.android.ui.activity.session.SessionsActivitysDealsActivity;
import com.garlerix.mizar.android.ui.activity.topic.TopicDetailActivity;
import com.garlerix.mizar.utils.SharedPreferencesUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/**
 * Pushes handed to XbApplication's handlers through the push stand-in, as the SDK hands them over
 * when a message arrives or its notification is tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class XbApplicationPushTest {

    /**
     * The Robolectric application; assertOpens reads the started-activity queue from its shadow.
     */
    private Application app;

    @Before
    public void setUp() {
        // The server is started before each test because the order and feedback tests read what it
        // serves. For example, order 1003's status is changed by ApiServer.shipOrder.
        AppTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        // The right-swipe guide's endless animation would keep Robolectric's looper busy forever.
        SharedPreferencesUtils.setSPBoolean(app, "isRightSlideGuide", true);
    }

    @Test
    public void aTappedNotificationOpensItsScreenWithItsId() throws Exception {
        assertOpens(tap(1, 8, ""), FeedBackActivity.class, null, 0);
        assertOpens(tap(1, 9, ""), ContactCustomerServiceActivity.class, null, 0);
        assertOpens(tap(1, 10, "{\"topicId\":501}"), TopicDetailActivity.class, "topicId", 501);
        assertOpens(tap(1, 11, "{\"id\":1003}"), OrderDetialActivity.class, "orderId", 1003); // as on receipt
        assertOpens(tap(1, 12, "407"), SessionsActivitysDealDetailActivity.class, "dealId", 407);
        assertOpens(tap(1, 13, "301"), SessionsActivitysDealsActivity.class, "sessionId", 301);
        // Both type 2 subtypes open the notice screen with no id, so a null key skips the extra
        // check.
        assertOpens(tap(2, 1, ""), SystemNoticeActivity.class, null, 0);
        assertOpens(tap(2, 2, ""), SystemNoticeActivity.class, null, 0);
    }

    @Test
    public void aTapOfAnUnknownKindOpensNothing() throws Exception {
        // None of these kinds may start a screen: an unknown subType under type 1, subType 3 under
        // type 2, and type 3. Nothing is dequeued between them, so the single assertNull below
        // covers all four taps.
        tap(1, 99, "5");
        tap(2, 3, "");
        tap(3, 1, "");
        // a notification with no custom payload at all
        org.json.JSONObject body = new org.json.JSONObject().put("title", "通知").put("text", "有新消息")
                .put("after_open", UMessage.NOTIFICATION_GO_CUSTOM);
        // The handler is called directly because message() always adds a custom field, and this
        // case needs a body without one.
        PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, new UMessage(new org.json.JSONObject()
                .put("msg_id", "m0").put("display_type", UMessage.DISPLAY_TYPE_NOTIFICATION).put("body", body)));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anOrderStatusMessageRefreshesTheOpenOrderDetail() throws Exception {
        AppTestSupport.signIn("13800000001");
        Intent intent = new Intent(app, OrderDetialActivity.class).putExtra("orderId", 1003);
        final Activity detail = Robolectric.buildActivity(OrderDetialActivity.class, intent).setup().get();
        // Waiting for the first status text means the later status can only come from a refresh,
        // not from the first load.
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(detail).contains("待采购"));

        // The server's copy of the order changes before the message arrives, so the refresh it
        // triggers fetches the shipped status.
        ApiServer.shipOrder(1003);
        // Type 1 with subType 11 and id 1003 matches the orderId of the screen that is open.
        receive(UMessage.DISPLAY_TYPE_CUSTOM, 1, 11, "{\"id\":1003}");
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(detail).contains("已发货"));
    }

    @Test
    public void aFeedbackReplyShowsOnTheOpenFeedbackScreen() throws Exception {
        AppTestSupport.signIn("13800000001");
        final Activity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // Lets the feedback screen's first load settle before the reply message is delivered.
        AppTestSupport.idleFor(500);
        receive(UMessage.DISPLAY_TYPE_CUSTOM, 1, 8,
                "{\"id\":9901,\"content\":\"您的建议已收到，谢谢\",\"direction\":2}");
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(feedback).contains("您的建议已收到，谢谢"));
    }

    @Test
    public void anyOtherBusinessMessageMarksANewNotice() throws Exception {
        // The flag is not reset between the two calls, so this order matters. A type 2 notice must
        // leave it false, and only the later deal message (type 1, subType 12) may set it.
        receive(UMessage.DISPLAY_TYPE_NOTIFICATION, 2, 1, "");
        assertFalse(SharedPreferencesUtils.getSPBoolean(app, "hasNotication"));
        receive(UMessage.DISPLAY_TYPE_NOTIFICATION, 1, 12, "407");
        assertTrue(SharedPreferencesUtils.getSPBoolean(app, "hasNotication"));
    }

    /**
     * The custom part is a fastjson object serialised to a string under body.custom; assertOpens
     * prints that string when a check fails. The msg_id joins type and subType, so type 1 with
     * subType 8 gives "m1-8".
     */
    private UMessage message(String displayType, String afterOpen, int type, int subType, String content)
            throws JSONException {
        JSONObject custom = new JSONObject();
        custom.put("type", type);
        custom.put("subType", subType);
        custom.put("content", content);
        org.json.JSONObject body = new org.json.JSONObject()
                .put("title", "通知").put("text", "有新消息").put("after_open", afterOpen)
                .put("custom", custom.toJSONString());
        return new UMessage(new org.json.JSONObject().put("msg_id", "m" + type + "-" + subType)
                .put("display_type", displayType).put("body", body));
    }

    private UMessage tap(int type, int subType, String content) throws JSONException {
        // after_open is set to the custom-action value, the one a notification with its own action
        // carries.
        UMessage msg = message(UMessage.DISPLAY_TYPE_NOTIFICATION, UMessage.NOTIFICATION_GO_CUSTOM, type, subType, content);
        PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, msg);
        return msg;
    }

    private void receive(String displayType, int type, int subType, String content) throws JSONException {
        // Received messages carry the open-app value, and the caller picks custom or notification
        // display.
        UMessage msg = message(displayType, UMessage.NOTIFICATION_GO_APP, type, subType, content);
        PushAgent.getInstance(app).getMessageHandler().handleMessage(app, msg);
    }

    /**
     * Consumes exactly one started intent, and fails with a null pointer if none was started. The
     * new-task flag is required because the start comes from the application context, not from an
     * activity. A missing extra reads as 0.
     */
    private void assertOpens(UMessage tapped, Class<?> screen, String idKey, int id) {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(tapped.custom, screen.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        if (idKey != null) {
            assertEquals(id, started.getIntExtra(idKey, 0));
        }
    }
}
