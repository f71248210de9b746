/*
 * Drives the tag page with Robolectric against the server started in setUp. One test follows and
 * then unfollows a tag while signed in, checking the button label, the followed-tags list and the
 * follower count each time. The other taps follow while signed out and expects the sign-in screen
 * to be the next activity started. The package-visible helpers open a tag page and wait for its
 * model, read a TextView's text or integer, and climb to the nearest clickable ancestor before
 * tapping.
 */
package com.garlerix.mizar.android.ui.activity.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.StartApp;
import com.garlerix.mizar.android.ui.activity.mine.MineFollowTagsActivity;
import com.garlerix.mizar.android.ui.activity.mine.MineLoginActivity;
import com.garlerix.mizar.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A tag's page (its info, topics and products); follow and unfollow the tag.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TagDetailActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        // Stores true under isRightSlideGuide before any screen is built, so every screen built
        // later reads the preference already set.
        SharedPreferencesUtils.setSPBoolean(RuntimeEnvironment.getApplication(), "isRightSlideGuide", true);
    }

    @Test
    public void followingATagShowsInTheFollowedTagsAndUnfollowingRemovesIt() {
        AppTestSupport.signIn("13800000001");
        TagDetailActivity tag = open(122, "护眼");
        // The baseline is read before any tap, so both later counts are compared with it: with 10
        // followers, the page reopened after following must show 11, and the page reopened after
        // unfollowing must show 10 again.
        int followers = number(tag, R.id.tvFollowCount);
        assertTrue(StartApp.textsOnScreen(tag).contains("蓝莓叶黄素护眼片"));
        assertTrue(StartApp.textsOnScreen(tag).contains("叶黄素到底该怎么吃"));

        click(tag.findViewById(R.id.btnFollow));
        AppTestSupport.waitFor(() -> "已关注".equals(text(tag, R.id.btnFollow)));
        assertTrue(followedTags().contains("护眼"));
        // A freshly opened page is read instead of tag, so the count comes from a new load from
        // the server, not from the first page's own update.
        assertEquals(followers + 1, number(open(122, "护眼"), R.id.tvFollowCount));

        // Lets pending work settle before the second tap on the same button.
        AppTestSupport.idleFor(100);
        click(tag.findViewById(R.id.btnFollow));
        AppTestSupport.waitFor(() -> "关注".equals(text(tag, R.id.btnFollow)));
        assertFalse(followedTags().contains("护眼"));
        assertEquals(followers, number(open(122, "护眼"), R.id.tvFollowCount));
    }

    @Test
    public void signedOutFollowOpensSignIn() {
        TagDetailActivity tag = open(122, "护眼");
        click(tag.findViewById(R.id.btnFollow));
        // Robolectric records started activities instead of launching them, and
        // getNextStartedActivity returns the earliest recorded one, so the sign-in screen must be
        // the first thing the tap starts.
        assertEquals(MineLoginActivity.class.getName(),
                shadowOf(tag).getNextStartedActivity().getComponent().getClassName());
    }

    /** The texts of the signed-in user's followed-tags list. */
    private static java.util.List<String> followedTags() {
        Activity list = Robolectric.buildActivity(MineFollowTagsActivity.class, new Intent()).setup().get();
        // The list screen has no model polled here, so a fixed 1.5 s idle gives it time to load; a
        // slower load would make the list look empty.
        AppTestSupport.idleFor(1500);
        return StartApp.textsOnScreen(list);
    }

    static TagDetailActivity open(int tagId, String tagName) {
        Intent intent = new Intent().putExtra("tagId", tagId).putExtra("tagName", tagName);
        TagDetailActivity tag = Robolectric.buildActivity(TagDetailActivity.class, intent).setup().get();
        // The page is only returned once the controller's model holds the tag info, and the extra
        // 100 ms lets the views show it.
        AppTestSupport.waitFor(() -> tag.getController().getIModel().getTagInfo() != null);
        AppTestSupport.idleFor(100);
        return tag;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int number(Activity activity, int id) {
        // Integer.parseInt throws NumberFormatException, failing the test, if the view shows
        // anything but a plain integer.
        return Integer.parseInt(text(activity, id));
    }

    static void click(View view) {
        View v = view;
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }
}
