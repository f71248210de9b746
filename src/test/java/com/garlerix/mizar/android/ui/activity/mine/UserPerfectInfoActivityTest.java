/*
 * Drives the profile-completion screen through each btnNext step and checks every step against the
 * server. First an empty nickname is refused and the server's name stays unchanged. Then nickname,
 * age and sex are saved. Next one tag is chosen from the flow layout and one user from the list.
 * Last the screen hands over to MainActivity. The tags and users the account follows are finally
 * queried through the API.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.MainActivity;
import com.garlerix.mizar.android.ui.view.mine.CheckTagView;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.utils.ApiFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/**
 * The older profile completion, started by Intent with the signed-in user's profile as nothing in
 * the program starts it: data, then tags to follow, then users to follow, then MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPerfectInfoActivityTest {

    @Before
    public void setUp() {
        MineScreens.start("13800000007");
    }

    @Test
    public void savesTheDataFollowsTheChosenTagsAndUsersAndEndsInMain() {
        // The profile is read from the server first, so the form opens filled with the current
        // nickname.
        Intent intent = new Intent().putExtra("userProfileVo", MineScreens.profileOnServer());
        UserPerfectInfoActivity activity = Robolectric.buildActivity(UserPerfectInfoActivity.class, intent).setup().get();
        TextView nickname = (TextView) activity.findViewById(R.id.etNickname);
        assertEquals("程序员大刘", nickname.getText().toString());

        // an empty nickname is refused by the screen, and nothing is sent
        nickname.setText("");
        activity.findViewById(R.id.btnNext).performClick();
        assertEquals("请输入正确的昵称~", ShadowToast.getTextOfLatestToast());
        // Gives any request time to run before confirming the server's nickname did not change.
        AppTestSupport.idleFor(300);
        assertEquals("程序员大刘", MineScreens.profileOnServer().getNickName());

        nickname.setText("大刘爱跑步");
        ((TextView) activity.findViewById(R.id.etAge)).setText("30");
        activity.findViewById(R.id.rlSexFemale).performClick();
        activity.findViewById(R.id.btnNext).performClick();
        // The tag step's layout exists and has children only after the form was accepted; polling
        // for at least one tag avoids reading an empty grid.
        AppTestSupport.waitFor(() -> activity.findViewById(R.id.flowLayout) != null
                && ((ViewGroup) activity.findViewById(R.id.flowLayout)).getChildCount() > 0);
        UserProfileVo saved = MineScreens.profileOnServer();
        assertEquals("大刘爱跑步", saved.getNickName());
        assertEquals(30, saved.getAge());
        assertEquals(1, saved.getSex());

        // The first tag is chosen and its name kept, so the follow list can be searched for it at
        // the end.
        CheckTagView tag = (CheckTagView) ((ViewGroup) activity.findViewById(R.id.flowLayout)).getChildAt(0);
        tag.performClick();
        String tagName = ((TextView) tag.findViewById(R.id.tvCheckTag)).getText().toString();
        activity.findViewById(R.id.btnNext).performClick();
        AppTestSupport.waitFor(() -> activity.findViewById(R.id.swipeRecycleViewStatusView) != null
                && MineScreens.rowShowing(activity, "小白兔") != null);

        View user = MineScreens.rowShowing(activity, "小白兔");
        user.performClick();
        // Clicking a user row shows its selection mark.
        assertEquals(View.VISIBLE, user.findViewById(R.id.ivUserSelect).getVisibility());
        activity.findViewById(R.id.btnNext).performClick();
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // MainActivity is started with FragmentType 0, and the completion screen finishes itself.
        assertEquals(0, main.getExtras().getInt("FragmentType"));
        assertTrue(activity.isFinishing());

        // The same parameter map is used for both follow queries below.
        Map<String, String> me = new MapBuilder<String, String>().add("userId", "7").getMap();
        // Polls because the tag follow may reach the server after the screen has finished. The
        // match is a substring test on the joined names, so a followed tag whose name contains
        // tagName also passes.
        AppTestSupport.waitFor(() -> names(AppTestSupport.await(ApiFactory.TAG_API.getfollowtags(me, ControllersUtils.formatParamString(me))).get()).contains(tagName));
        List<UserProfileVo> follows = AppTestSupport.await(ApiFactory.USER_API.follow(me, ControllersUtils.formatParamString(me))).get();
        // The user chosen from the list must be the first entry of the account's follows.
        assertEquals("小白兔", follows.get(0).getNickName());
    }

    /**
     * Joins the names with '|' after each one, so the tags A and B give "A|B|" and an empty list
     * gives "".
     */
    private static String names(List<TagInfoVo> tags) {
        StringBuilder names = new StringBuilder();
        for (TagInfoVo tag : tags) names.append(tag.getTagName()).append('|');
        return names.toString();
    }
}
