/*
 * Reaches the feedback screen the way a user does, from the me tab through settings, and sends a
 * message, which must clear the input and appear in the list. A second FeedBackActivity, built
 * fresh, then proves that the message was stored on the server and that the thread shows each
 * message once, with the older one first.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.StartApp;
import com.garlerix.mizar.android.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Before
    public void setUp() {
        MineScreens.start("13800000001");
    }

    @Test
    public void aFeedbackMessageIsStoredAndListed() {
        MainActivity main = MineScreens.showMeTab("小白兔");
        main.findViewById(R.id.tvSetting).performClick();
        MineSettingActivity setting = MineScreens.next(main, MineSettingActivity.class);
        setting.findViewById(R.id.tvFeedback).performClick();
        FeedBackActivity feedback = MineScreens.next(setting, FeedBackActivity.class);
        // An earlier message from the server data must show first, so the list has loaded before
        // anything is typed.
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(feedback).contains("App很好用，希望增加夜间模式。"));

        EditText input = (EditText) feedback.findViewById(R.id.etFbSendContent);
        input.setText("积分记录能按月份筛选吗？");
        feedback.findViewById(R.id.btnFbSend).performClick();
        // once stored, the input is emptied and the message listed
        AppTestSupport.waitFor(() -> input.length() == 0 && StartApp.textsOnScreen(feedback).contains("积分记录能按月份筛选吗？"));

        FeedBackActivity again = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(again).contains("积分记录能按月份筛选吗？"));
        // An extra idle after the new message appears, so that a second load would have time to
        // add the duplicates the frequency checks catch.
        AppTestSupport.idleFor(300);
        // the thread is listed once, oldest first, the new message last
        List<String> texts = StartApp.textsOnScreen(again);
        // Exactly one of each; a thread appended twice would show both messages twice.
        assertEquals(1, Collections.frequency(texts, "App很好用，希望增加夜间模式。"));
        assertEquals(1, Collections.frequency(texts, "积分记录能按月份筛选吗？"));
        assertTrue(texts.indexOf("App很好用，希望增加夜间模式。") < texts.indexOf("积分记录能按月份筛选吗？"));
    }
}
