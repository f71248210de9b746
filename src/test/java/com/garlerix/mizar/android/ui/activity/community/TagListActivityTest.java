/*
 * Signs in, reads the followed tags from a freshly built MineFollowTagsActivity, and checks that
 * "护眼" is absent. It then opens TagListActivity for hot tags and waits for the served tag names.
 * It finds the row holding that name and clicks the row's follow button. Building the
 * followed-tags screen again must then show that tag, so the follow reached the server.
 */
package com.garlerix.mizar.android.ui.activity.community;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.StartApp;
import com.garlerix.mizar.android.ui.activity.mine.MineFollowTagsActivity;
import com.garlerix.mizar.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The older tag list of hot tags, started by Intent as the care and find feeds' "more" do;
 * following a tag there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TagListActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        // Marks the right-swipe guide as seen, so its endless animation cannot keep the looper
        // busy.
        SharedPreferencesUtils.setSPBoolean(RuntimeEnvironment.getApplication(), "isRightSlideGuide", true);
    }

    @Test
    public void listsHotTagsAndFollowingOneShowsInTheFollowedTags() {
        AppTestSupport.signIn("13800000007");
        // Checked before the list opens, so the later true result can only come from the follow
        // click.
        assertFalse(followedTags().contains("护眼"));
        Intent intent = new Intent().putExtra("type", TagListActivity.TYPE_HOT_TAGS);
        TagListActivity list = Robolectric.buildActivity(TagListActivity.class, intent).setup().get();
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(list).contains("护眼"));
        List<String> texts = StartApp.textsOnScreen(list);
        assertTrue(texts.contains("热门关注"));
        assertTrue(texts.contains("提高免疫力"));
        assertTrue(texts.contains("营养科普"));

        View row = rowOf(list.getWindow().getDecorView(), "护眼");
        row.findViewById(R.id.btnFollow).performClick();
        AppTestSupport.idleFor(500);
        assertTrue(followedTags().contains("护眼"));
    }

    /** The list row (the item view holding the tag's name). */
    private static View rowOf(View view, String tagName) {
        // Depth-first search in child order, so the first view showing the exact name wins. From
        // that view, the search climbs through its parents to the nearest one that contains
        // btnFollow, and returns null for a subtree without a match.
        if (view instanceof TextView && tagName.equals(((TextView) view).getText().toString())) {
            View row = view;
            while (row.findViewById(R.id.btnFollow) == null) row = (View) row.getParent();
            return row;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = rowOf(((ViewGroup) view).getChildAt(i), tagName);
                if (row != null) return row;
            }
        }
        return null;
    }

    /** The texts of the built followed-tags screen, which reads them from the stand-in. */
    private static List<String> followedTags() {
        // Each call builds a new screen and idles 1.5 s for its load, so both reads fetch the
        // server's current list.
        Activity list = Robolectric.buildActivity(MineFollowTagsActivity.class, new Intent()).setup().get();
        AppTestSupport.idleFor(1500);
        return StartApp.textsOnScreen(list);
    }
}
