/*
 * Opens the follow and fans screen from the me tab and unfollows one user on the follows page. The
 * row's button changes to the follow text at once, but the row leaves only after the list is
 * pulled down and reloaded. After that, the other followed users are still shown.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.StartApp;
import com.garlerix.mizar.android.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineFollowAndFansActivityTest {

    @Before
    public void setUp() {
        MineScreens.start("13800000001");
    }

    @Test
    public void unfollowingAUserRemovesThemFromFollows() {
        MainActivity main = MineScreens.showMeTab("小白兔");
        main.findViewById(R.id.rlFollowAndFans).performClick();
        MineFollowAndFansActivity follows = MineScreens.next(main, MineFollowAndFansActivity.class);
        AppTestSupport.waitFor(() -> MineScreens.rowShowing(follows, "营养师小林") != null);
        // The list is kept before the tap, so the same view can be pulled down once the row has
        // changed.
        View list = MineScreens.listShowing(follows, "营养师小林");

        // 营养师小林 is followed but is no fan: the row's own state changes all the same
        MineScreens.rowShowing(follows, "营养师小林").findViewById(R.id.btnFollow).performClick();
        AppTestSupport.waitFor(() -> follows.getString(R.string.str_add_follow).equals(
                ((TextView) MineScreens.rowShowing(follows, "营养师小林").findViewById(R.id.btnFollow)).getText().toString()));

        MineScreens.pullDown(list);
        // After the reload the unfollowed row is gone and the others remain.
        AppTestSupport.waitFor(() -> MineScreens.rowShowing(follows, "营养师小林") == null);
        assertTrue(MineScreens.rowShowing(follows, "健康编辑部") != null);
        assertTrue(StartApp.textsOnScreen(follows).contains("爱喝茶的猫"));
    }
}
