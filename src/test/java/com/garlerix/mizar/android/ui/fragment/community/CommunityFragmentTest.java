/*
 * Hosts the community fragment in a bare FragmentActivity and checks its two-page pager. Index 1,
 * the find feed, is where it opens, and index 0, the care feed, needs a signed-in user. open adds
 * the fragment and idles. page reaches a page's root view through the FragmentPagerAdapter. texts
 * gathers the strings of every visible TextView under a view, and the assertions search that list.
 */
package com.garlerix.mizar.android.ui.fragment.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.mine.MineLoginActivity;
import com.garlerix.mizar.android.ui.activity.topic.TopicDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The older community page (its host, the older main screen, is gone, so it sits in a plain
 * FragmentActivity): the find feed it opens on, and the care feed of a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommunityFragmentTest {

    @Before
    public void setUp() {
        // Each test needs the server running, because both feeds load from it.
        AppTestSupport.startServer();
    }

    @Test
    public void showsTheFindFeedAndTheCareFeedOfTheFollowedTagsAndUsers() {
        // 13800000007 follows the tag 肠道健康 and the users 营养师小林 and 跑步的阿杰
        AppTestSupport.signIn("13800000007");
        FragmentActivity host = open();
        ViewPager pager = (ViewPager) host.findViewById(R.id.vpMain);
        // The pager must open on index 1, the find page, not on index 0.
        assertEquals(1, pager.getCurrentItem());
        // The find feed arrives from the server after the fragment starts, so the test waits for
        // one known title before reading the page.
        AppTestSupport.waitFor(() -> texts(page(pager, 1)).contains("一周营养食谱"));
        List<String> find = texts(page(pager, 1));
        assertTrue(find.contains("提高免疫力"));
        // the first banner is the topic 冬季如何提高免疫力; its tap opens the built topic page
        ViewPager banners = (ViewPager) page(pager, 1).findViewById(R.id.vpPictures);
        // Of the banner pages the pager keeps as children, only the one whose left edge equals the
        // scroll offset is showing, and only that one is tapped.
        for (int i = 0; i < banners.getChildCount(); i++) {
            if (banners.getChildAt(i).getLeft() == banners.getScrollX()) banners.getChildAt(i).performClick();
        }
        Intent topic = shadowOf(host).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        // The tap must start the topic screen with 501 in the "topicId" extra; 0 here would mean
        // the extra is missing.
        assertEquals(501, topic.getIntExtra("topicId", 0));

        host.findViewById(R.id.btnCare).performClick();
        // Tapping the care button switches the pager to index 0.
        assertEquals(0, pager.getCurrentItem());
        // The care feed also loads from the server, so the test waits for one of its titles.
        AppTestSupport.waitFor(() -> texts(page(pager, 0)).contains("维C咀嚼片口味测评"));
        List<String> care = texts(page(pager, 0));
        assertTrue(care.contains("肠道健康"));
        // The care feed shows the followed tag but none of the find feed's content.
        assertFalse(care.contains("提高免疫力"));
        assertFalse(care.contains("一周营养食谱"));
    }

    @Test
    public void signedOutCareTapStaysOnFindAndOpensSignIn() {
        FragmentActivity host = open();
        host.findViewById(R.id.btnCare).performClick();
        // Signed out, the care tap leaves the pager on the find page and starts the sign-in
        // screen.
        assertEquals(1, ((ViewPager) host.findViewById(R.id.vpMain)).getCurrentItem());
        assertEquals(MineLoginActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    private static FragmentActivity open() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Adding to android.R.id.content makes the fragment fill the activity's root.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CommunityFragment()).commit();
        // commit only schedules the transaction; idling lets it run and the fragment build its
        // views.
        AppTestSupport.idleFor(100);
        return host;
    }

    private static View page(ViewPager pager, int position) {
        // Reads the view of the fragment that getItem returns for the position; it is null if that
        // fragment has not built its view.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view and everything below it are skipped, so text in parts that are not shown
        // does not count.
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            // The walk is depth-first, so the texts keep the order of the view tree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
