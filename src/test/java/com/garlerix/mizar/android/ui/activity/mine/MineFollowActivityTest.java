/*
 * Tests two older list screens, MineFollowActivity and MineFansActivity, each given a user's id
 * under the key userID. The follow test turns the follow off on one row and sees its button change
 * to the follow text. Only after a pull-down refresh does it expect that row to be gone, while the
 * other rows stay. The fans test lists user 2's fans, checks who is and is not among them, and
 * follows one fan from the list.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.StartApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The older follow and fans lists of a user, started by Intent with the user's id as nothing in
 * the program starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFollowActivityTest {

    @Before
    public void setUp() {
        MineScreens.start("13800000001");
    }

    @Test
    public void showsFollowsAndUnfollowingOneTakesItOff() {
        // The key here is userID, unlike the userId extra that the newer screens read.
        Intent intent = new Intent().putExtra("userID", 1);
        MineFollowActivity follows = Robolectric.buildActivity(MineFollowActivity.class, intent).setup().get();
        AppTestSupport.waitFor(() -> MineScreens.rowShowing(follows, "营养师小林") != null);
        assertTrue(MineScreens.rowShowing(follows, "健康编辑部") != null);
        assertTrue(MineScreens.rowShowing(follows, "爱喝茶的猫") != null);

        TextView button = (TextView) MineScreens.rowShowing(follows, "营养师小林").findViewById(R.id.btnFollow);
        // A row in one's own follows starts with the already-followed text.
        assertEquals(follows.getString(R.string.str_already_follow), button.getText().toString());
        button.performClick();
        // The row stays and only its button changes, to the add-follow text.
        AppTestSupport.waitFor(() -> follows.getString(R.string.str_add_follow).equals(
                ((TextView) MineScreens.rowShowing(follows, "营养师小林").findViewById(R.id.btnFollow)).getText().toString()));

        // The pull-down reloads the follows from the server, and the unfollowed user is no longer
        // among them.
        MineScreens.pullDown(MineScreens.listShowing(follows, "营养师小林"));
        AppTestSupport.waitFor(() -> MineScreens.rowShowing(follows, "营养师小林") == null);
        assertTrue(MineScreens.rowShowing(follows, "健康编辑部") != null);
    }

    @Test
    public void showsTheUsersFansAndFollowsOne() {
        // User 2's fans, while the follow buttons act for the signed-in account.
        Intent intent = new Intent().putExtra("userID", 2);
        MineFansActivity fans = Robolectric.buildActivity(MineFansActivity.class, intent).setup().get();
        AppTestSupport.waitFor(() -> MineScreens.rowShowing(fans, "跑步的阿杰") != null);
        // 营养师小林's fans, newest first: 程序员大刘 is no fan of 小白兔's, 健康编辑部 no fan of his
        assertTrue(StartApp.textsOnScreen(fans).containsAll(Arrays.asList("程序员大刘", "宝妈Lily", "爱喝茶的猫")));
        assertFalse(StartApp.textsOnScreen(fans).contains("健康编辑部"));

        // following a fan from the list
        MineScreens.rowShowing(fans, "程序员大刘").findViewById(R.id.btnFollow).performClick();
        // Following a fan turns that row's button to the already-followed text in place.
        AppTestSupport.waitFor(() -> fans.getString(R.string.str_already_follow).equals(
                ((TextView) MineScreens.rowShowing(fans, "程序员大刘").findViewById(R.id.btnFollow)).getText().toString()));
    }
}
