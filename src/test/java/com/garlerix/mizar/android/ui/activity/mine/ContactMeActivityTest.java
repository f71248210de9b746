/*
 * Opens the contact screen against the server, waits for its content text to hold the contact
 * phone number, then checks that the text is visible, that the title bar shows the contact title,
 * and that the title bar's back button finishes the activity.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The older version's contact page: xUtils injection, the title bar's back tap and the model's
 * event from the controller that the screen hands its model to.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactMeActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @Test
    public void showsTheTeamsContactTextAndBackCloses() {
        ContactMeActivity activity = Robolectric.buildActivity(ContactMeActivity.class).setup().get();
        TextView content = (TextView) activity.findViewById(R.id.tvAboutMeContent);
        // The text comes from the server, so the test waits for the number before it checks
        // visibility.
        AppTestSupport.waitFor(() -> content.getText().toString().contains("400-000-0000"));
        assertTrue(content.isShown());
        TitleBar titleBar = (TitleBar) activity.findViewById(R.id.titleBar);
        assertEquals(activity.getString(R.string.str_contact_me), ((TextView) titleBar.findViewById(R.id.tvTitleName)).getText().toString());

        titleBar.findViewById(R.id.rlBack).performClick();
        // Only isFinishing is checked, because Robolectric does not take an activity on to
        // destroyed by itself after finish().
        assertTrue(activity.isFinishing());
    }
}
