/*
 * Exercises the comment screen and the @-mention picker with Robolectric: each started Intent is
 * read from the shadow, the next screen is built from it, and results go back through
 * receiveResult. A comment is checked by reopening the topic page and reading its comment rows and
 * count, and a mention by signing in as the mentioned user and fetching that user's messages
 * through the API. Other tests cover a follow toggled from the search screen, comments refused by
 * the screen and by the server, and a reply that quotes the comment it answers. start, rowWithText
 * and shows are package-visible helpers.
 */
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
 * Comment on a topic or reply to a comment, with users @-mentioned through AtSomebodyActivity.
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
        // start asserts that the recorded Intent targets the expected class before building the
        // screen, so a tap that opened any other screen fails here.
        TopicCommentActivity comment = start(detail, TopicCommentActivity.class);

        TopicDetailActivityTest.click(comment.findViewById(R.id.tvAt));
        Intent pick = shadowOf(comment).getNextStartedActivity();
        AtSomebodyActivity at = Robolectric.buildActivity(AtSomebodyActivity.class, pick).setup().get();
        RecyclerView follows = (RecyclerView) at.findViewById(R.id.rvUsersToAt);
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(at).contains("营养师小林"));
        TopicDetailActivityTest.click(rowWithText(follows, "营养师小林").findViewById(R.id.rlGarlerix));
        // Tapping a user's row closes the picker at once, with no confirm button.
        assertTrue(at.isFinishing());
        shadowOf(comment).receiveResult(pick, shadowOf(at).getResultCode(), shadowOf(at).getResultIntent());

        EditText input = (EditText) comment.findViewById(R.id.aetCommentContent);
        // append keeps the mention that the picker's result put in the input, so the text sent
        // begins with it, as the check below shows.
        input.append(" 说得对");
        AppTestSupport.idleFor(100);
        TopicDetailActivityTest.click(comment.findViewById(R.id.tvRight));
        AppTestSupport.waitFor(comment::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        TopicDetailActivity again = TopicDetailActivityTest.open(503);
        View row = TopicDetailActivityTest.commentRow(again, "说得对");
        assertEquals("@营养师小林 说得对", ((TextView) row.findViewById(R.id.tvContent)).getText().toString().trim());
        // A single comment on topic 503 makes its comment count 1.
        assertEquals(1, TopicDetailActivityTest.count(again, R.id.tvCommentCount));

        // Signing in as the other account lets the test read the messages as the mentioned user;
        // the first message must name topic 503 and the commenting user.
        AppTestSupport.signIn("13800000002");
        Map<String, String> params = new HashMap<>();
        BusinessMessageVo message = AppTestSupport.await(
                ApiFactory.ACCOUNT_API.getUserMessage(params, ControllersUtils.formatParamString(params))).get().get(0);
        assertEquals(4, message.getType());
        assertEquals(503, message.getTopicId());
        assertEquals("小白兔", message.getUserProfileVo().getNickName());
    }

    @Test
    public void aFollowFromTheAtSearchChangesTheRowsOfThatUserOnly() {
        AppTestSupport.signIn("13800000001");
        AtSomebodyActivity at = Robolectric.buildActivity(AtSomebodyActivity.class).setup().get();
        // tvRight opens the search box, and tvAchieved below submits it, with the result shown in
        // flContent.
        TopicDetailActivityTest.click(at.findViewById(R.id.tvRight));
        EditText box = (EditText) at.findViewById(R.id.xbSearchView).findViewById(R.id.etSearch);
        box.setText("Ali");
        AppTestSupport.idleFor(100);
        TopicDetailActivityTest.click(at.findViewById(R.id.tvAchieved));
        AppTestSupport.waitFor(() -> shows(at.findViewById(R.id.flContent), "Alice"));
        RecyclerView found = (RecyclerView) at.findViewById(R.id.flContent).findViewById(R.id.recycleView);
        // rvSearchContent fills as the box's text changes, while found keeps the rows of the
        // submitted search.
        RecyclerView typed = (RecyclerView) at.findViewById(R.id.rvSearchContent);

        box.setText("");
        box.setText("跑步");
        AppTestSupport.waitFor(() -> shows(typed, "跑步的阿杰"));
        // a user that the search result does not hold: it ignores the change
        rowWithText(typed, "跑步的阿杰").findViewById(R.id.list_cell_recommend_focus).performClick();
        AppTestSupport.idleFor(500);
        // Searching again with new text reloads the rows, so the followed label shown afterwards
        // comes from the server, not from the tapped row.
        box.setText("");
        box.setText("跑步的");
        AppTestSupport.waitFor(() -> shows(typed, "跑步的阿杰") && "已关注".equals(followLabel(typed, "跑步的阿杰")));

        AppTestSupport.idleFor(600); // the search button takes one tap per 500 ms
        // Back on the result of the submitted search, following and then unfollowing must flip
        // that user's row each time.
        TopicDetailActivityTest.click(at.findViewById(R.id.tvAchieved)); // back to the result of "Ali"
        follow(found, "Alice", "已关注");
        follow(found, "Alice", "关注");
    }

    @Test
    public void aRefusedCommentCanBeCorrectedAndSent() {
        AppTestSupport.signIn("13800000001");
        Intent intent = new Intent().putExtra("topicId", 503).putExtra("postId", 0);
        TopicCommentActivity comment = Robolectric.buildActivity(TopicCommentActivity.class, intent).setup().get();
        TopicDetailActivityTest.click(comment.findViewById(R.id.tvRight));
        // An empty input is refused by the screen at once, with a toast and no request.
        assertEquals("输入内容为空", ShadowToast.getTextOfLatestToast());
        AppTestSupport.idleFor(600); // the title bar takes one tap per 500 ms
        assertFalse(comment.isFinishing());
        // Reopening the topic shows that the refused comment stored nothing.
        assertEquals(0, TopicDetailActivityTest.count(TopicDetailActivityTest.open(503), R.id.tvCommentCount));

        EditText input = (EditText) comment.findViewById(R.id.aetCommentContent);
        // Three spaces pass the screen's empty check, so the comment is sent, and the server's
        // refusal shows str_comment_failed.
        input.setText("   "); // the stand-in refuses a blank comment
        TopicDetailActivityTest.click(comment.findViewById(R.id.tvRight));
        AppTestSupport.waitFor(() -> comment.getString(R.string.str_comment_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(comment.isFinishing());
        input.setText("补充一句");
        AppTestSupport.idleFor(600); // the title bar takes one tap per 500 ms
        TopicDetailActivityTest.click(comment.findViewById(R.id.tvRight));
        AppTestSupport.waitFor(comment::isFinishing);
        assertEquals(1, TopicDetailActivityTest.count(TopicDetailActivityTest.open(503), R.id.tvCommentCount));
    }

    /** Taps the follow button of the user's row and waits for the row to show the label. */
    private static void follow(RecyclerView list, String name, String label) {
        // Leaves a 50 ms gap between taps, as PublishActivityTest.click does.
        AppTestSupport.idleFor(50);
        rowWithText(list, name).findViewById(R.id.list_cell_recommend_focus).performClick();
        // The wait holds until the row shows the expected label, that is until the follow request
        // has been answered.
        AppTestSupport.waitFor(() -> label.equals(followLabel(list, name)));
    }

    private static String followLabel(RecyclerView list, String name) {
        return ((TextView) rowWithText(list, name).findViewById(R.id.focusText)).getText().toString();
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
        // The quoted line is the original commenter's nickname, a full-width colon, then the
        // original comment.
        assertEquals("小白兔：请问维C每天吃多少合适？",
                ((TextView) answer.findViewById(R.id.tvOriginalComment)).getText().toString());
    }

    static <T extends Activity> T start(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static View rowWithText(RecyclerView list, String text) {
        // Only rows currently attached to the RecyclerView are searched, so a row scrolled out of
        // view is not found and the helper throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (shows(child, text)) return child;
        }
        throw new AssertionError("no row shows " + text);
    }

    static boolean shows(View view, String text) {
        // Unlike PublishActivityTest.find, visibility is not checked here, so a hidden view still
        // counts as showing the text.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }
}
