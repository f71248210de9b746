/*
 * Opens the user's try-outs, writes and posts an experience from the single row on the pager's
 * second page, then opens the list again to see that row's status change. shipped waits until
 * ExperienceGroupFragmentTest.rows reports exactly one row on page 1 and returns it; status reads
 * that row's status label. The body text is not typed on its own screen: the activity that the
 * content area starts is answered directly with a result.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.topic.PublishActivity;
import com.garlerix.mizar.android.ui.fragment.experiencemission.ExperienceGroupFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** From my try-outs, an experience of a shipped try-out is written, posted and the try-out reported. */
@RunWith(RobolectricTestRunner.class)
public class MineTryOutActivityTest {

    @Before
    public void setUp() {
        MineScreens.start("13800000001");
    }

    @Test
    public void anExperienceWrittenFromAShippedTryOutIsPosted() {
        MineTryOutActivity tryOuts = Robolectric.buildActivity(MineTryOutActivity.class).setup().get();
        View shipped = shipped(tryOuts);
        shipped.findViewById(R.id.btnWriteExperience).performClick();
        PublishActivity publish = MineScreens.next(tryOuts, PublishActivity.class);
        // The publish screen opens with the product of the row it was started from.
        assertEquals("益生菌胶囊 500亿", ((TextView) publish.findViewById(R.id.llContainer).findViewById(R.id.tvProductName)).getText().toString());

        ((EditText) publish.findViewById(R.id.textTitle)).setText("益生菌试用两周");
        // Lets the title change be handled before the content area is clicked.
        AppTestSupport.idleFor(50);
        publish.findViewById(R.id.flContent).performClick();
        // The content area starts another activity. receiveResult answers it with RESULT_OK and a
        // "content" extra, so the publish screen has both title and body before rlRight is
        // clicked.
        Intent body = shadowOf(publish).getNextStartedActivity();
        shadowOf(publish).receiveResult(body, Activity.RESULT_OK, new Intent().putExtra("content", "肠胃舒服多了"));
        AppTestSupport.idleFor(100);
        publish.findViewById(R.id.rlRight).performClick();
        // Posting is asynchronous; the screen finishing is the signal that the post completed,
        // after which its toast is checked.
        AppTestSupport.waitFor(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // A new activity is built so the list is loaded again from the server; the first
        // instance's rows are not refreshed here.
        MineTryOutActivity again = Robolectric.buildActivity(MineTryOutActivity.class).setup().get();
        AppTestSupport.waitFor(() -> "已提交体验".equals(status(shipped(again))));
    }

    private static View shipped(MineTryOutActivity tryOuts) {
        ViewPager pager = (ViewPager) tryOuts.findViewById(R.id.viewPagerExperienceGroup);
        // Waits for exactly one row on page 1. With zero or several rows the condition never holds
        // and waitFor keeps polling.
        AppTestSupport.waitFor(() -> ExperienceGroupFragmentTest.rows(pager, 1).size() == 1);
        return ExperienceGroupFragmentTest.rows(pager, 1).get(0);
    }

    private static String status(View row) {
        return ((TextView) row.findViewById(R.id.tvProApplyStatus)).getText().toString();
    }
}
