/*
 * Drives a swipe-back page under Robolectric. SwipeActivity wires SwipeBackActivityHelper into
 * onCreate and onPostCreate with only the left edge tracked. swipe feeds a synthetic drag into the
 * layout, then runs the main looper for a second so the settling ends. The test checks that a
 * short drag brings the page back to rest and a long one finishes the activity.
 */
package com.base.view.view.swipeback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A drag from the left edge to the right closes the page; a short one slides back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwipeBackLayoutTest {

    /** Uses the helper the way BaseActivity does. */
    public static class SwipeActivity extends Activity {
        SwipeBackActivityHelper helper;
        View content;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // onActivityCreate runs before setContentView, and helper.onPostCreate runs later,
            // once the content view is set.
            helper = new SwipeBackActivityHelper(this);
            helper.onActivityCreate();
            helper.getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
            FrameLayout frame = new FrameLayout(this);
            TextView text = new TextView(this);
            text.setText("page");
            frame.addView(text);
            setContentView(frame);
            content = frame;
        }

        @Override
        protected void onPostCreate(Bundle savedInstanceState) {
            super.onPostCreate(savedInstanceState);
            helper.onPostCreate();
        }
    }

    private static void swipe(View view, float fromX, float toX) {
        long down = SystemClock.uptimeMillis();
        float y = 200;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, y, 0));
        int steps = 10;
        for (int i = 1; i <= steps; i++) {
            // Ten evenly spaced moves 50 ms apart: a drag from x 2 to 200 lands at 21.8, 41.6 and
            // so on up to 200.
            float x = fromX + (toX - fromX) * i / steps;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + (steps + 1) * 50, MotionEvent.ACTION_UP, toX, y, 0));
        // A second of looper time lets the release animation finish before anything is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void rightSwipeFromTheEdgeFinishesTheActivity() {
        SwipeActivity activity = Robolectric.buildActivity(SwipeActivity.class).setup().get();
        // Idling lets the window lay out, so the layout has a width to swipe across.
        shadowOf(Looper.getMainLooper()).idle();
        SwipeBackLayout layout = activity.helper.getSwipeBackLayout();
        int width = layout.getWidth();
        assertTrue(width > 0);
        // The content now hangs in the swipe-back layout.
        assertEquals(layout, activity.content.getParent().getParent().getParent());

        // A short drag springs back.
        swipe(layout, 2, width * 0.15f);
        assertFalse(activity.isFinishing());
        // A first child at translation 0 shows the page slid fully back.
        assertEquals(0f, layout.getChildAt(0).getTranslationX(), 0f);

        // Past the threshold the page slides out and the activity finishes.
        swipe(layout, 2, width * 0.8f);
        assertTrue(activity.isFinishing());
    }
}
