/*
 * Files a complaint against a comment: the screen is opened for comment 619 with type 1, a reason
 * is chosen, the report is sent and confirmed in a dialog, and the server's list of complaints is
 * checked. The clicking helpers are borrowed from ProductDetailActivityTest, and the second seeded
 * user is signed in.
 */
package com.garlerix.mizar.android.ui.activity.product;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.StartApp;
import com.garlerix.mizar.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ComplaintActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        // the first-run swipe guide is not what these tests are about
        SharedPreferencesUtils.setSPBoolean(RuntimeEnvironment.getApplication(), "isRightSlideGuide", true);
        AppTestSupport.signIn("13800000002");
    }

    @Test
    public void aComplaintAboutACommentIsStored() {
        // "objectId" names the comment and "type" 1 marks the object as a comment, as the order
        // list recorded below shows.
        Intent intent = new Intent().putExtra("objectId", 619).putExtra("type", 1);
        ComplaintActivity complaint = Robolectric.buildActivity(ComplaintActivity.class, intent).setup().get();
        // The reasons come from the server, so the test waits until one is shown before choosing
        // it.
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(complaint).contains("不实信息"));
        ProductDetailActivityTest.click(ProductDetailActivityTest.findText(complaint.getWindow().getDecorView(), "不实信息"));
        // A short idle lets the selection register before the report button is pressed.
        AppTestSupport.idleFor(100);
        complaint.findViewById(R.id.btnReport).performClick();
        // The report button opens a confirmation dialog, which needs the looper to run before its
        // button can be found.
        AppTestSupport.idleFor(300);
        View sure = ProductDetailActivityTest.findText(complaint.getWindow().getDecorView().getRootView(), complaint.getString(R.string.str_sure));
        ProductDetailActivityTest.click(sure);
        AppTestSupport.waitFor(complaint::isFinishing);
        // Each stored complaint reads as type, object id and reason, here 1, 619 and 2.
        assertEquals(Collections.singletonList("1 619 2"), ApiServer.complaints()); // 不实信息 is reason 2
    }
}
