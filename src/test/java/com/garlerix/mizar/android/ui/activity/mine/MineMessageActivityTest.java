/*
 * Seeds a reply and a follow under one account, then opens the message screen under another
 * account and checks its three ViewPager pages: replies, new fans and notices. setUp makes the
 * comment and follow calls through the API while the first phone's session is active and waits on
 * each. The test reads a page through textsOfPage, which takes that page's fragment from the
 * pager's FragmentPagerAdapter and gathers its visible texts with collect. It switches pages with
 * MineScreens.tap, which idles the main looper so the pager's current item can be checked straight
 * after.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.topic.TopicDetailActivity;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.utils.ApiFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The older message centre: replies to the user, new fans and system notices, from the server
 * stand-in, one page each.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineMessageActivityTest {

    @Before
    public void setUp() {
        // 程序员大刘 comments on 小白兔's topic 507 and follows her; then 小白兔 signs in
        AppTestSupport.startServer();
        AppTestSupport.signIn("13800000007");
        Map<String, String> comment = new MapBuilder<String, String>().add("topicId", "507").add("content", "清单很实用").getMap();
        AppTestSupport.await(ApiFactory.COMMENT_API.post(comment, ControllersUtils.formatParamString(comment)));
        Map<String, String> follow = new MapBuilder<String, String>().add("userId", "1").getMap();
        AppTestSupport.await(ApiFactory.ACCOUNT_API.follow(follow, ControllersUtils.formatParamString(follow)));
        // The account switch comes last so the comment and follow above are made by the first
        // account; the message screen then loads for this second account as their recipient.
        AppTestSupport.signIn("13800000001");
    }

    @Test
    public void listsRepliesNewFansAndNoticesOnePageEach() {
        // The extra key is used as it stands; 0 opens the pager on its first page, the replies.
        Intent intent = new Intent().putExtra("pagerItemPositon", 0);
        MineMessageActivity activity = Robolectric.buildActivity(MineMessageActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPagerExperienceGroup);

        // The page fills from an asynchronous load, so this polls until the reply text shows;
        // reading the list before that could give an empty or partial list.
        AppTestSupport.waitFor(() -> textsOfPage(pager, 0).contains("清单很实用"));
        List<String> replies = textsOfPage(pager, 0);
        assertTrue(replies.contains("程序员大刘"));
        assertTrue(replies.contains(activity.getString(R.string.str_reply_mine)));
        assertTrue(replies.contains("我的护肤内服清单"));
        // A count of exactly 1 shows the commenter's name is on the page once, so the single reply
        // from setUp is not listed twice.
        assertEquals(1, Collections.frequency(replies, "程序员大刘"));
        View row = MineScreens.rowShowing(activity, "清单很实用");
        TextView quote = (TextView) row.findViewById(R.id.tvReferContent);
        // These two checks keep the quoted text from being clipped. The quote must end within its
        // row, and its height must cover its laid-out text plus padding. For example, a 40 px text
        // layout with 8 px top and bottom padding needs a view at least 56 px high.
        assertTrue(quote.getBottom() <= row.getHeight());
        assertTrue(quote.getHeight() >= quote.getLayout().getHeight() + quote.getTotalPaddingTop() + quote.getTotalPaddingBottom());
        // Clicking the reply row must open the topic that was commented on, 507 from setUp, as an
        // int extra.
        row.performClick();
        Intent topic = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(507, topic.getExtras().getInt("topicId"));

        MineScreens.tap(activity, activity.getString(R.string.str_new_fans));
        assertEquals(1, pager.getCurrentItem());
        // The follower from setUp must appear on the new-fans page, next to a second name that
        // setUp does not create.
        AppTestSupport.waitFor(() -> textsOfPage(pager, 1).contains("程序员大刘"));
        assertTrue(textsOfPage(pager, 1).contains("宝妈Lily"));

        MineScreens.tap(activity, activity.getString(R.string.str_system_notice));
        assertEquals(2, pager.getCurrentItem());
        AppTestSupport.waitFor(() -> textsOfPage(pager, 2).contains("订单已发货"));
        assertTrue(textsOfPage(pager, 2).contains("欢迎来到健康好物社区"));
    }

    /**
     * Returns an empty list while the page's fragment has no view yet, which the waitFor
     * conditions above treat as not ready.
     */
    private static List<String> textsOfPage(ViewPager pager, int page) {
        List<String> texts = new ArrayList<>();
        View view = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
        if (view != null) collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // An invisible or gone view is skipped together with all of its children, so only text on
        // screen is gathered, in depth-first child order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
