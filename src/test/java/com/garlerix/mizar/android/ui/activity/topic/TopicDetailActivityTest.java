/*
 * Drives the topic detail screen through Robolectric against the test server. Each test opens a
 * topic by id, acts through the views, and then reopens the same topic to check that the server
 * kept the change. The static helpers work together: open builds the activity and blocks until the
 * controller's model holds the topic. count reads a number from the bottom bar. commentRow
 * switches to the comments and finds a row by its text. click climbs to the first ancestor with a
 * click listener, so taps land where a user's would.
 */
package com.garlerix.mizar.android.ui.activity.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.StartApp;
import com.garlerix.mizar.android.ui.activity.mine.MineLoginActivity;
import com.garlerix.mizar.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/**
 * A topic's detail; like, collect and share it; like its comments.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailActivityTest {

    @Before
    public void setUp() {
        // The server must be running before any activity is built, because open waits for the
        // topic to load from it.
        AppTestSupport.startServer();
        // Written before any screen is built, so the activity finds the flag already set when it
        // starts.
        SharedPreferencesUtils.setSPBoolean(RuntimeEnvironment.getApplication(), "isRightSlideGuide", true);
    }

    @Test
    public void aLikeRaisesTheCountOnScreenAndInTheStandInAnUnlikeLowersIt() {
        // Signing in is required here; signedOutALikeOpensSignInAndChangesNothing shows that a
        // signed-out like changes nothing.
        AppTestSupport.signIn("13800000001");
        TopicDetailActivity detail = open(503);
        // The starting count is read from the loaded screen, so the test holds whatever number
        // topic 503 was seeded with.
        int before = count(detail, R.id.tvSupportCount);

        click(detail.findViewById(R.id.ivSupport));
        // The count changes only after the server answers, so the test polls for before + 1
        // instead of asserting right after the tap.
        AppTestSupport.waitFor(() -> count(detail, R.id.tvSupportCount) == before + 1);
        // A fresh activity loads the topic from the server again, so this shows the like was
        // stored and not only drawn.
        assertEquals(before + 1, count(open(503), R.id.tvSupportCount));

        // Keeps the second tap 600 ms apart from the first; the collect test waits the same time
        // before its second tap.
        AppTestSupport.idleFor(600);
        // The unlike tap lands on the count text, and click climbs from it to whichever ancestor
        // holds the listener.
        click(detail.findViewById(R.id.tvSupportCount));
        AppTestSupport.waitFor(() -> count(detail, R.id.tvSupportCount) == before);
        assertEquals(before, count(open(503), R.id.tvSupportCount));
    }

    @Test
    public void collectingFollowsTheStandInAndSharingIsReported() {
        AppTestSupport.signIn("13800000001");
        TopicDetailActivity detail = open(503);
        int before = count(detail, R.id.tvFavoriteCount);
        click(detail.findViewById(R.id.ivFavorite));
        AppTestSupport.waitFor(() -> count(detail, R.id.tvFavoriteCount) == before + 1);
        assertEquals(before + 1, count(open(503), R.id.tvFavoriteCount));
        AppTestSupport.idleFor(600);
        click(detail.findViewById(R.id.ivFavorite));
        AppTestSupport.waitFor(() -> count(detail, R.id.tvFavoriteCount) == before);

        click(detail.findViewById(R.id.ivRight));
        // The share is checked only through the server's record, which must hold this exact entry
        // naming topic 503.
        AppTestSupport.waitFor(() -> ApiServer.shares().contains("1 503 WEIXIN"));
    }

    @Test
    public void signedOutALikeOpensSignInAndChangesNothing() {
        TopicDetailActivity detail = open(503);
        int before = count(detail, R.id.tvSupportCount);
        click(detail.findViewById(R.id.ivSupport));
        // Signed out, the tap starts the sign-in screen, and the reopened topic still shows the
        // original count.
        assertEquals(MineLoginActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Gives 300 ms for any request that might still go out before the topic is reopened.
        AppTestSupport.idleFor(300);
        assertEquals(before, count(open(503), R.id.tvSupportCount));
    }

    @Test
    public void aCommentsLikeIsKept() {
        AppTestSupport.signIn("13800000001");
        TopicDetailActivity detail = open(501);
        // Topic 501 carries this comment; commentRow switches the screen to its comments before
        // searching.
        View row = commentRow(detail, "请问维C每天吃多少合适？");
        TextView dings = (TextView) row.findViewById(R.id.tvDingCount);
        int before = Integer.parseInt(dings.getText().toString());
        click(row.findViewById(R.id.ivDing));
        // Unlike the topic counts, the comment count is asserted straight after the tap with no
        // wait, so the row must update at once.
        assertEquals(String.valueOf(before + 1), dings.getText().toString());

        // Reopening topic 501 and finding the row again shows the server kept the comment's like.
        View rowAgain = commentRow(open(501), "请问维C每天吃多少合适？");
        assertEquals(String.valueOf(before + 1), ((TextView) rowAgain.findViewById(R.id.tvDingCount)).getText().toString());
    }

    @Test
    public void aPictureOpensThePreviewOfAllPictures() {
        TopicDetailActivity detail = open(503);
        click(detail.findViewById(R.id.photoView));
        AppTestSupport.idleFor(100);
        // The preview is found by its fragment tag; if it is absent, the next line fails with a
        // NullPointerException.
        Fragment preview = detail.getSupportFragmentManager().findFragmentByTag("ImageViewPagerPreviewFragment");
        ViewPager pager = (ViewPager) preview.getView().findViewById(R.id.vpImagePreview);
        // The topic has one picture, so the preview pager has exactly one page and opens at index
        // 0.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // Tapping the shown page closes the preview, and after idling no fragment with that tag
        // remains.
        click(pager.getChildAt(0));
        AppTestSupport.idleFor(100);
        assertTrue(detail.getSupportFragmentManager().findFragmentByTag("ImageViewPagerPreviewFragment") == null);
    }

    static TopicDetailActivity open(int topicId) {
        // The id travels in the "topicId" extra; setup takes the activity through create, start
        // and resume.
        Intent intent = new Intent().putExtra("topicId", topicId);
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        // Waits until the model holds the topic detail, then idles 100 ms so the views are bound
        // to it.
        AppTestSupport.waitFor(() -> detail.getController().getIModel().getTopicDetailInfo() != null);
        AppTestSupport.idleFor(100);
        return detail;
    }

    /** A count of the bottom bar. */
    static int count(TopicDetailActivity detail, int id) {
        // Searching inside rlBottomData keeps a view with the same id elsewhere from being picked.
        // Text that is not a plain integer throws NumberFormatException.
        return Integer.parseInt(((TextView) detail.findViewById(R.id.rlBottomData).findViewById(id)).getText().toString());
    }

    static android.support.v7.widget.RecyclerView list(TopicDetailActivity detail) {
        return (android.support.v7.widget.RecyclerView) detail.findViewById(R.id.flTopicDetail)
                .findViewById(R.id.recycleView);
    }

    /** Goes to the comments with the comment icon and finds the row of the comment. */
    static View commentRow(TopicDetailActivity detail, String text) {
        click(detail.findViewById(R.id.ivComment));
        // The comments load after the tap, so the helper waits until the text appears anywhere on
        // screen.
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(detail).stream().anyMatch(t -> t.contains(text)));
        android.support.v7.widget.RecyclerView list = list(detail);
        // Only rows that are laid out as children are searched, so the comment must be among them.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView content = (TextView) child.findViewById(R.id.tvContent);
            // Rows without a tvContent view are skipped.
            if (content != null && content.getText().toString().contains(text)) return child;
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps the view as a user would: the nearest ancestor that takes clicks. */
    static void click(View view) {
        View v = view;
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }
}
