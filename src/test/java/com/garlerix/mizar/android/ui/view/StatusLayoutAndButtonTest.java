/*
 * Checks ActivityStatusLayout's loading, content, empty and error states, both inflated from a
 * screen's layout and built in code. It also checks that two buttons set a positive text size when
 * initParams runs.
 */
package com.garlerix.mizar.android.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.base.view.RotateLoading;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The status layout of the screens' lists, and the views that a screen may build in code. */
@RunWith(RobolectricTestRunner.class)
public class StatusLayoutAndButtonTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void theStatusLayoutSpinsOnEveryLoadAndItsEmptyViewStaysBehindTheContent() {
        ActivityStatusLayout status = (ActivityStatusLayout) LayoutInflater.from(activity)
                .inflate(R.layout.activity_fans, null).findViewById(R.id.actStatusLayout);
        View content = new View(activity);
        status.addView(content);
        status.showLoading(null);
        status.showContent(null);
        // A second load after content has shown must start the spinner again, not only the first
        // load.
        status.showLoading(null); // loading again, as a reload does
        assertTrue(((RotateLoading) status.findViewById(R.id.loadingStateRotateLoading)).isStart());

        status.showEmpty(R.layout.fragment_no_result);
        status.showContent(null);
        // Repeated showEmpty calls must reuse one empty view, which keeps the child count at three
        // below.
        status.showEmpty(R.layout.fragment_no_result);
        status.showContent(null);
        assertEquals(3, status.getChildCount()); // the content, the loading overlay, one empty view
        assertEquals(View.VISIBLE, content.getVisibility());
        // Index 2 is the empty view; showContent hides it while the content stays visible.
        assertEquals(View.GONE, status.getChildAt(2).getVisibility());
    }

    @Test
    public void viewsBuiltInCodeShowTheirStatesAndSizeTheirText() {
        // Built without a layout, the view must still move through all three states, and only the
        // last one, error, is checked.
        ActivityStatusLayout status = new ActivityStatusLayout(activity);
        status.showLoading(null);
        status.showEmpty(R.layout.fragment_no_result);
        status.showError(null);
        assertTrue(status.isError());

        CommonButton common = new CommonButton(activity);
        common.initParams();
        // initParams must leave a text size above zero.
        assertTrue(common.getTextSize() > 0);
        XbButton button = new XbButton(activity);
        button.initParams();
        assertTrue(button.getTextSize() > 0);
    }
}
