/*
 * Exercises the try-out application form, ExperienceApplyInfoActivity, for the account that
 * MineScreens.start sets up. The first test reaches the form the way a user does, through the
 * product detail's apply button and the Intent it starts for a result. It then checks the points
 * on the server profile and the two screens that list applications. The other tests build the form
 * directly with open, where isApply chooses between a blank form and one that shows an existing
 * application. fill types the text fields and turns the sex and region wheels, and after each
 * wheel it waits for the chosen value to show in its label.
 */
package com.garlerix.mizar.android.ui.activity.experience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.StartApp;
import com.garlerix.mizar.android.ui.activity.MainActivity;
import com.garlerix.mizar.android.ui.activity.mine.MineScreens;
import com.garlerix.mizar.android.ui.activity.mine.MineTryOutActivity;
import com.garlerix.mizar.android.ui.fragment.experiencemission.ExperienceGroupFragmentTest;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Applying for a try-out from its detail (points frozen, then listed under "mine" and in my
 * try-outs), the form's own check of an empty field, and editing an application.
 */
@RunWith(RobolectricTestRunner.class)
public class ExperienceApplyInfoActivityTest {

    @Before
    public void setUp() {
        MineScreens.start("13800000001");
    }

    @Test
    public void anApplicationIsStoredAndListedUnderMine() {
        // Points before applying; after submitting, the server must show 50 fewer and 50 frozen,
        // e.g. 200 becomes 150 with 50 frozen.
        int score = MineScreens.profileOnServer().getScore();
        ExperienceProductDetailActivity detail = ExperienceProductDetailActivityTest.open(1301);
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(detail).contains("50积分申请"));
        detail.findViewById(R.id.btnApply).performClick();
        // The apply button starts the form for a result; the test waits for that request and
        // builds the form from its Intent, so the form gets the detail's own extras.
        AppTestSupport.waitFor(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        ExperienceApplyInfoActivity apply = Robolectric.buildActivity(ExperienceApplyInfoActivity.class, started.intent).setup().get();
        // Clears whatever the form started during setup, so the later wait sees only what the
        // submit started.
        shadowOf(apply).clearNextStartedActivities();

        fill(apply, "白小兔", "13800000001");
        apply.findViewById(R.id.btnApply).performClick();
        // A new application asks for confirmation; tapping the str_sure text sends it.
        MineScreens.tap(apply, apply.getString(R.string.str_sure));
        AppTestSupport.waitFor(() -> shadowOf(apply).peekNextStartedActivity() != null);
        Intent next = shadowOf(apply).getNextStartedActivity();
        // A stored application ends with the form starting MainActivity.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        UserProfileVo me = MineScreens.profileOnServer();
        assertEquals(score - 50, me.getScore());
        assertEquals(50, me.getFreezingScore());

        FragmentActivity host = ExperienceGroupFragmentTest.host();
        ViewPager mine = (ViewPager) host.findViewById(R.id.viewPagerExperienceGroup);
        // Page 1 of the experience group pager must list two applications, with the product just
        // applied for first.
        AppTestSupport.waitFor(() -> ExperienceGroupFragmentTest.rows(mine, 1).size() == 2);
        assertEquals(Arrays.asList("麦卢卡蜂蜜 新品试用", "益生菌胶囊 体验团"), ExperienceGroupFragmentTest.titles(mine, 1));

        // My try-outs lists the same two; its first row is the new application, shown as under
        // review (审核中).
        MineTryOutActivity tryOuts = Robolectric.buildActivity(MineTryOutActivity.class).setup().get();
        ViewPager pager = (ViewPager) tryOuts.findViewById(R.id.viewPagerExperienceGroup);
        AppTestSupport.waitFor(() -> ExperienceGroupFragmentTest.rows(pager, 1).size() == 2);
        View row = ExperienceGroupFragmentTest.rows(pager, 1).get(0);
        assertEquals("麦卢卡蜂蜜 新品试用", text(row, R.id.tvExperDataTitle));
        assertEquals("审核中", text(row, R.id.tvProApplyStatus));
    }

    @Test
    public void anApplicationWithAnEmptyFieldIsRefusedByTheForm() {
        // A blank form for the account from setUp, with no detail screen in front of it.
        ExperienceApplyInfoActivity apply = open(1301, false);
        fill(apply, "白小兔", "");
        apply.findViewById(R.id.btnApply).performClick();
        AppTestSupport.idleFor(300);
        // An empty phone field fails the form's phone format check and shows the same toast as a
        // malformed number.
        assertEquals("手机号格式错误!", ShadowToast.getTextOfLatestToast());
        // No confirmation dialog and no started activity, so the form stops before the confirm
        // step.
        assertFalse(StartApp.textsOnScreen(apply).contains(apply.getString(R.string.str_sure)));
        assertTrue(shadowOf(apply).peekNextStartedActivity() == null);
    }

    @Test
    public void editingAnApplicationChangesIt() {
        // A second account whose stored application for 1301 carries the name the next wait
        // expects.
        AppTestSupport.signIn("13800000002");
        ExperienceApplyInfoActivity apply = open(1301, true);
        // With isApply true the form first shows the stored application; the name label filling in
        // shows that it has loaded.
        AppTestSupport.waitFor(() -> "林小营".equals(text(apply.getWindow().getDecorView(), R.id.tvAlreadyApplyUserName)));
        assertEquals("审核中", text(apply.getWindow().getDecorView(), R.id.textCheckState));

        // The title bar's right button opens the edit form, prefilled with the stored name.
        apply.findViewById(R.id.rlRight).performClick();
        assertEquals("林小营", text(apply.getWindow().getDecorView(), R.id.textNameInput));
        ((TextView) apply.findViewById(R.id.textNameInput)).setText("林大营");
        // No confirmation tap follows, yet the shown name changes, so an edit is sent without the
        // dialog a new application needs.
        apply.findViewById(R.id.btnApply).performClick();
        AppTestSupport.waitFor(() -> "林大营".equals(text(apply.getWindow().getDecorView(), R.id.tvAlreadyApplyUserName)));

        // A new form instance loads the application again, showing that the new name was stored
        // and that the address kept its region.
        ExperienceApplyInfoActivity again = open(1301, true);
        AppTestSupport.waitFor(() -> "林大营".equals(text(again.getWindow().getDecorView(), R.id.tvAlreadyApplyUserName)));
        assertTrue(text(again.getWindow().getDecorView(), R.id.tvAlreadyApplyUserAddress).startsWith("北京北京市东城区"));
    }

    /** The form as the detail opens it. */
    private static ExperienceApplyInfoActivity open(int gid, boolean isApply) {
        // The extras the detail sends: the try-out id, whether the user has already applied, and
        // the 50 points needed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExperienceApplyInfoActivity.class)
                .putExtra("gid", gid).putExtra("isApply", isApply).putExtra("needScore", 50);
        return Robolectric.buildActivity(ExperienceApplyInfoActivity.class, intent).setup().get();
    }

    /** Name and phone typed, the sex and the region picked on their wheels, zip and street typed. */
    private static void fill(ExperienceApplyInfoActivity apply, String name, String phone) {
        ((TextView) apply.findViewById(R.id.textNameInput)).setText(name);
        ((TextView) apply.findViewById(R.id.editPhoneInput)).setText(phone);
        ((TextView) apply.findViewById(R.id.editZipCode)).setText("200001");
        ((TextView) apply.findViewById(R.id.editAddressDetail)).setText("南京东路 100 号");
        // Opens the sex picker; the idle lets it appear before its wheel is dragged.
        apply.findViewById(R.id.rlSex).performClick();
        AppTestSupport.idleFor(100);
        // One step on the sex wheel; the label must then read 男.
        AppTestSupport.dragWheel(apply.findViewById(R.id.pickerSex), -1);
        AppTestSupport.waitFor(() -> "男".equals(text(apply.getWindow().getDecorView(), R.id.textSex)));
        apply.findViewById(R.id.rlayoutArea).performClick();
        AppTestSupport.idleFor(100);
        // Two steps on the province wheel, after which the label shows province, city and district
        // as one string.
        AppTestSupport.dragWheel(apply.findViewById(R.id.province), -2);
        AppTestSupport.waitFor(() -> "广东广州市越秀区".equals(text(apply.getWindow().getDecorView(), R.id.textAddressInput)));
        // Taps rlCityChooseExternal once the region has already been read back into its label.
        apply.findViewById(R.id.rlCityChooseExternal).performClick();
    }

    /**
     * Looks the id up under any root, so callers can pass the decor view or a list row.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
