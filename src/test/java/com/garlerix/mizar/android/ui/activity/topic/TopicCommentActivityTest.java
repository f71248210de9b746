package com.garlerix.mizar.android.ui.activity.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.StartApp;
import com.garlerix.mizar.android.ui.activity.community.AtSomebodyActivity;
import com.garlerix.mizar.logic.apimodels.account.BusinessMessageVo;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * J16: comment on a topic or reply to a comment, with users @-mentioned through AtSomebodyActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicCommentActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        SharedPreferencesUtils.setSPBoolean(RuntimeEnvironment.getApplication(), "isRightSlideGuide", true);
    }

    @Test
    public void aCommentWithAnAtIsListedAndMessagesTheMentionedUser() {
        AppTestSupport.signIn("13800000001");
        TopicDetailActivity detail = TopicDetailActivityTest.open(503);
        TopicDetailActivityTest.click(detail.findViewById(R.id.tvCommentTopic));
        TopicCommentActivity comment = start(detail, TopicCommentActivity.class);

        TopicDetailActivityTest.click(comment.findViewById(R.id.tvAt));
        Intent pick = shadowOf(comment).getNextStartedActivity();
        AtSomebodyActivity at = Robolectric.buildActivity(AtSomebodyActivity.class, pick).setup().get();
        RecyclerView follows = (RecyclerView) at.findViewById(R.id.rvUsersToAt);
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(at).contains("营养师小林"));
        TopicDetailActivityTest.click(rowWithText(follows, "营养师小林").findViewById(R.id.rlGarlerix));
        assertTrue(at.isFinishing());
        shadowOf(comment).receiveResult(pick, shadowOf(at).getResultCode(), shadowOf(at).getResultIntent());

        EditText input = (EditText) comment.findViewById(R.id.aetCommentContent);
        input.append(" 说得对");
        AppTestSupport.idleFor(100);
        TopicDetailActivityTest.click(comment.findViewById(R.id.tvRight));
        AppTestSupport.waitFor(comment::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        TopicDetailActivity again = TopicDetailActivityTest.open(503);
        View row = TopicDetailActivityTest.commentRow(again, "说得对");
        assertEquals("@营养师小林 说得对", ((TextView) row.findViewById(R.id.tvContent)).getText().toString().trim());
        assertEquals(1, TopicDetailActivityTest.count(again, R.id.tvCommentCount));

        AppTestSupport.signIn("13800000002");
        Map<String, String> params = new HashMap<>();
        BusinessMessageVo message = AppTestSupport.await(
                ApiFactory.ACCOUNT_API.getUserMessage(params, ControllersUtils.formatParamString(params))).get().get(0);
        assertEquals(4, message.getType());
        assertEquals(503, message.getTopicId());
        assertEquals("小白兔", message.getUserProfileVo().getNickName());
    }

    @Test
    public void anEmptyCommentIsRefusedByTheScreen() {
        AppTestSupport.signIn("13800000001");
        Intent intent = new Intent().putExtra("topicId", 503).putExtra("postId", 0);
        TopicCommentActivity comment = Robolectric.buildActivity(TopicCommentActivity.class, intent).setup().get();
        TopicDetailActivityTest.click(comment.findViewById(R.id.tvRight));
        assertEquals("输入内容为空", ShadowToast.getTextOfLatestToast());
        AppTestSupport.idleFor(300);
        assertFalse(comment.isFinishing());
        assertEquals(0, TopicDetailActivityTest.count(TopicDetailActivityTest.open(503), R.id.tvCommentCount));
    }

    @Test
    public void aReplyQuotesTheCommentItAnswers() {
        AppTestSupport.signIn("13800000002");
        TopicDetailActivity detail = TopicDetailActivityTest.open(501);
        View row = TopicDetailActivityTest.commentRow(detail, "请问维C每天吃多少合适？");
        TopicDetailActivityTest.click(row.findViewById(R.id.tvReply));
        TopicCommentActivity reply = start(detail, TopicCommentActivity.class);
        ((EditText) reply.findViewById(R.id.aetCommentContent)).setText("每天一片就够");
        TopicDetailActivityTest.click(reply.findViewById(R.id.tvRight));
        AppTestSupport.waitFor(reply::isFinishing);

        View answer = TopicDetailActivityTest.commentRow(TopicDetailActivityTest.open(501), "每天一片就够");
        assertEquals("小白兔：请问维C每天吃多少合适？",
                ((TextView) answer.findViewById(R.id.tvOriginalComment)).getText().toString());
    }

    static <T extends Activity> T start(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (shows(child, text)) return child;
        }
        throw new AssertionError("no row shows " + text);
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }
}
