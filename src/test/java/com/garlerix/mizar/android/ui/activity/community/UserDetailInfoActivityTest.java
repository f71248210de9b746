/*
 * Drives the user profile screen against the server that setUp starts: it opens a profile by user
 * id, follows and unfollows from the profile's button, and checks the fans count and the follow
 * and fans lists on MineFollowAndFansActivity. open waits until the screen's model holds a profile
 * and at least one topic before it returns. start and follows both build
 * MineFollowAndFansActivity: start uses the Intent the profile sent, follows uses a user id. Each
 * test signs in first, so every screen it builds talks to the server as that account. open, text,
 * number and click have package access; the other helpers are private.
 */
package com.garlerix.mizar.android.ui.activity.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.StartApp;
import com.garlerix.mizar.android.ui.activity.mine.MineFollowAndFansActivity;
import com.garlerix.mizar.android.ui.activity.mine.MineScreens;
import com.garlerix.mizar.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A user's profile with topics and products; follow and unfollow the user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserDetailInfoActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        // Stored before any activity is built, so every screen in each test starts with this
        // preference already set to true.
        SharedPreferencesUtils.setSPBoolean(RuntimeEnvironment.getApplication(), "isRightSlideGuide", true);
    }

    @Test
    public void followingAUserShowsInTheFollowListsAndUnfollowingRemovesIt() {
        AppTestSupport.signIn("13800000001");
        UserDetailInfoActivity user = open(7);
        assertTrue(StartApp.textsOnScreen(user).contains("程序员护眼指南"));
        // The count before following; later checks expect one more after following and the same
        // value after unfollowing, e.g. 12, then 13, then 12.
        int fans = number(user, R.id.tvFansCount);

        click(user.findViewById(R.id.btnFollow));
        // The button text turning to 已关注 marks the end of the follow request; the count check
        // below relies on it.
        AppTestSupport.waitFor(() -> "已关注".equals(text(user, R.id.btnFollow)));
        assertEquals(fans + 1, number(user, R.id.tvFansCount));
        // Tapping the fans label starts MineFollowAndFansActivity; start checks the target and
        // builds it from that Intent, and page 1, the fans page, must then list the signed-in
        // user.
        click(user.findViewById(R.id.tvFans));
        assertTrue(page(start(user), 1).contains("小白兔"));
        // User 1 is the signed-in account, as the own-page test shows, so page 0 here is that
        // account's follows.
        Activity mine = follows(1);
        assertTrue(page(mine, 0).contains("程序员大刘"));
        // A fresh profile reads the count again, so the new value must have been stored and not
        // only drawn on the first screen.
        assertEquals(fans + 1, number(open(7), R.id.tvFansCount));

        // following someone else elsewhere leaves the open profile as it is
        MineScreens.rowShowing(mine, "营养师小林").findViewById(R.id.btnFollow).performClick();
        AppTestSupport.waitFor(() -> "关注".equals(((TextView) MineScreens.rowShowing(mine, "营养师小林").findViewById(R.id.btnFollow)).getText().toString()));
        // A follow change in another screen's row must leave this profile's name and button as
        // they were.
        assertEquals("程序员大刘", text(user, R.id.tvUserName));
        assertEquals("已关注", text(user, R.id.btnFollow));

        // Idles before the same button is tapped a second time; the login test notes that click
        // listeners take one click per pass of the main looper.
        AppTestSupport.idleFor(100);
        click(user.findViewById(R.id.btnFollow));
        AppTestSupport.waitFor(() -> "关注".equals(text(user, R.id.btnFollow)));
        // After unfollowing, the follows page no longer lists user 7, and a fresh profile shows
        // the starting count again.
        assertFalse(page(follows(1), 0).contains("程序员大刘"));
        assertEquals(fans, number(open(7), R.id.tvFansCount));
    }

    @Test
    public void myOwnPageHasNoFollowButton() {
        AppTestSupport.signIn("13800000001");
        UserDetailInfoActivity me = open(1);
        // The own profile hides the follow button completely (GONE), so it takes no space in the
        // layout.
        assertEquals(View.GONE, me.findViewById(R.id.btnFollow).getVisibility());
    }

    /**
     * Builds the profile through setup() and returns only once the model has both a profile and a
     * non-empty topic list, then idles 100 ms before callers read what is on screen.
     */
    static UserDetailInfoActivity open(int userId) {
        Intent intent = new Intent().putExtra("userId", userId);
        UserDetailInfoActivity user = Robolectric.buildActivity(UserDetailInfoActivity.class, intent).setup().get();
        AppTestSupport.waitFor(() -> user.getController().getIModel().getUserProfileVo() != null
                && user.getController().getIModel().getTopicIndexInfoVoListable().size() > 0);
        AppTestSupport.idleFor(100);
        return user;
    }

    private static Activity follows(int userId) {
        return Robolectric.buildActivity(MineFollowAndFansActivity.class, new Intent().putExtra("userId", userId)).setup().get();
    }

    /**
     * Asserts the profile started MineFollowAndFansActivity and builds it from that same Intent,
     * so the extras are the ones the profile put there.
     */
    private static Activity start(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(MineFollowAndFansActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MineFollowAndFansActivity.class, next).setup().get();
    }

    /** The texts of a follow / fans list (page 0 follows, 1 fans) once it has loaded. */
    private static java.util.List<String> page(Activity list, int page) {
        ((ViewPager) list.findViewById(R.id.viewPagerExperienceGroup)).setCurrentItem(page, false);
        // A fixed idle instead of a condition, because one caller asserts that an entry is absent,
        // and no wait for presence could cover that.
        AppTestSupport.idleFor(1500);
        return StartApp.textsOnScreen(list);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int number(Activity activity, int id) {
        // Throws NumberFormatException unless the view shows a plain integer.
        return Integer.parseInt(text(activity, id));
    }

    /**
     * Climbs from the given view to the nearest ancestor that has a click listener and clicks that
     * view, because the listener may be set on a wrapping layout instead of on the label itself;
     * the loop expects some ancestor to have one.
     */
    static void click(View view) {
        View v = view;
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }
}
