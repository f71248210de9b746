/*
 * Tests the try-out detail screen, ExperienceProductDetailActivity, built the way the try-out list
 * builds it: an Intent that carries a GrouponInfoVo with only its id and type set. The first test
 * checks the title, the product name and the quantity, scrolls the topic list to its end and taps
 * share, then expects the server to have recorded the share. The second test signs in as an
 * account with too few points and checks that applying shows a tip and starts nothing. open is
 * public, and ExperienceApplyInfoActivityTest uses it to reach the apply form.
 */
package com.garlerix.mizar.android.ui.activity.experience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.StartApp;
import com.garlerix.mizar.android.ui.activity.mine.MineScreens;
import com.garlerix.mizar.logic.apimodels.groupon.GrouponInfoVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.ApiServer;

/** One try-out's detail, with the topics about its product; sharing it; too few points to apply. */
@RunWith(RobolectricTestRunner.class)
public class ExperienceProductDetailActivityTest {

    @Before
    public void setUp() {
        MineScreens.start("13800000001");
    }

    @Test
    public void showsTheTryOutItsProductAndTopicsAndShares() {
        ExperienceProductDetailActivity detail = open(1301);
        // The apply label with its cost marks a loaded detail; both tests wait on it before
        // reading or tapping anything.
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(detail).contains("50积分申请"));
        List<String> texts = StartApp.textsOnScreen(detail);
        assertEquals("麦卢卡蜂蜜 新品试用", ((TextView) detail.findViewById(R.id.tvTitleName)).getText().toString());
        assertTrue(texts.toString(), texts.contains("麦卢卡蜂蜜 UMF10+ 250g"));
        assertTrue(texts.contains("试用数量：10"));
        // The cast requires that the view holding the apply label is a RecyclerView; its adapter
        // then fills with the product's topics.
        RecyclerView topics = (RecyclerView) MineScreens.listShowing(detail, "50积分申请");
        AppTestSupport.waitFor(() -> topics.getAdapter().getItemCount() > 1);
        // Scrolling to the last item lays it out, so the last topic's title can be read from the
        // screen.
        topics.scrollToPosition(topics.getAdapter().getItemCount() - 1);
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(detail).contains("麦卢卡蜂蜜开箱"));

        detail.findViewById(R.id.rlRight).performClick();
        // The server keeps shares as strings; this one must read 4 1301 WEIXIN, which carries the
        // try-out id and the WeChat channel.
        AppTestSupport.waitFor(() -> ApiServer.shares().contains("4 1301 WEIXIN"));
    }

    @Test
    public void tooFewPointsToApplyIsToldAndNoFormOpens() {
        AppTestSupport.signIn("13800000008");
        ExperienceProductDetailActivity detail = open(1301);
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(detail).contains("50积分申请"));
        detail.findViewById(R.id.btnApply).performClick();
        String tip = detail.getString(R.string.str_integral_count_low_tip);
        AppTestSupport.waitFor(() -> tip.equals(ShadowToast.getTextOfLatestToast()));
        // The tip is the only outcome: no request to start the form for a result was made.
        assertNull(shadowOf(detail).peekNextStartedActivityForResult());
    }

    /** The detail as the try-out list opens it. */
    public static ExperienceProductDetailActivity open(int gid) {
        // Only id and type are set, so everything the screen shows must come from the server.
        GrouponInfoVo tryOut = new GrouponInfoVo();
        tryOut.setId(gid);
        tryOut.setType(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExperienceProductDetailActivity.class)
                .putExtra("grouponInfo", tryOut);
        return Robolectric.buildActivity(ExperienceProductDetailActivity.class, intent).setup().get();
    }
}
