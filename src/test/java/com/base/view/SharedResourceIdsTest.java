/*
 * Checks that resources reached through com.base.view.R are the app's own. Layout, id and color
 * constants must equal those in com.garlerix.mizar.R, and a string and a dimension must resolve to
 * equal values. Layouts, a drawable and an animation must also load by the com.base.view ids.
 */
package com.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The alertview classes reach their resources through the hand-numbered com.base.view.R. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedResourceIdsTest {

    @Test
    public void alertViewResourcesResolveThroughBothRClasses() {
        // Equal constants mean code in com.base.view and the app point at the same resource
        // entries.
        assertEquals(com.garlerix.mizar.R.layout.dialog_alertview, R.layout.dialog_alertview);
        assertEquals(com.garlerix.mizar.R.id.tvAlertTitle, R.id.tvAlertTitle);
        assertEquals(com.garlerix.mizar.R.color.dialog_color_divier, R.color.dialog_color_divier);
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(com.garlerix.mizar.R.string.str_cancel), app.getString(R.string.str_cancel));
        assertEquals(app.getResources().getDimensionPixelSize(com.garlerix.mizar.R.dimen.size_divider),
                app.getResources().getDimensionPixelSize(R.dimen.size_divider));

        // Inflating and finding views shows the ids exist in the loaded resources, not only that
        // two constants agree.
        ViewGroup root = (ViewGroup) LayoutInflater.from(app).inflate(R.layout.dialog_alertview, null);
        assertNotNull(root.findViewById(R.id.flContentContainer));
        // Inflating against root without attaching takes layout params from root but adds nothing
        // to it.
        View alert = LayoutInflater.from(app).inflate(R.layout.dialog_alertview_alert, root, false);
        assertNotNull(alert.findViewById(R.id.viewStubHorizontal));
        assertNotNull(app.getResources().getDrawable(R.drawable.dialog_alertbutton_left, null));
        assertNotNull(android.view.animation.AnimationUtils.loadAnimation(app, R.anim.dialog_slide_in_bottom));
    }
}
