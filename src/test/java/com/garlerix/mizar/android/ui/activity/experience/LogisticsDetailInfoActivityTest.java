/*
 * Opens my try-outs, where page 1 of the pager holds exactly one row for this account, shown as
 * approved and shipped. Tapping that row's logistics button starts LogisticsDetailInfoActivity.
 * Once it has loaded, it must show the tracking number, the carrier, the recipient's name and the
 * address, with the region and the street separated by three tab characters.
 */
package com.garlerix.mizar.android.ui.activity.experience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.StartApp;
import com.garlerix.mizar.android.ui.activity.mine.MineScreens;
import com.garlerix.mizar.android.ui.activity.mine.MineTryOutActivity;
import com.garlerix.mizar.android.ui.fragment.experiencemission.ExperienceGroupFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The parcel of a shipped try-out, opened from my try-outs. */
@RunWith(RobolectricTestRunner.class)
public class LogisticsDetailInfoActivityTest {

    @Before
    public void setUp() {
        MineScreens.start("13800000001");
    }

    @Test
    public void aShippedTryOutShowsItsParcelAndRecipient() {
        MineTryOutActivity tryOuts = Robolectric.buildActivity(MineTryOutActivity.class).setup().get();
        ViewPager pager = (ViewPager) tryOuts.findViewById(R.id.viewPagerExperienceGroup);
        // Waits for exactly one row, so get(0) below can only be the shipped application.
        AppTestSupport.waitFor(() -> ExperienceGroupFragmentTest.rows(pager, 1).size() == 1);
        View shipped = ExperienceGroupFragmentTest.rows(pager, 1).get(0);
        assertEquals("审核通过，已发货", ((TextView) shipped.findViewById(R.id.tvProApplyStatus)).getText().toString());

        shipped.findViewById(R.id.btnSearchLogistics).performClick();
        LogisticsDetailInfoActivity logistics = MineScreens.next(tryOuts, LogisticsDetailInfoActivity.class);
        // The tracking number appearing marks the end of loading; the other texts are read after
        // it.
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(logistics).contains("SF1234567890"));
        List<String> texts = StartApp.textsOnScreen(logistics);
        assertTrue(texts.toString(), texts.contains("顺丰速运"));
        assertTrue(texts.contains("白小兔"));
        // The region and the street come as separate fields, joined on screen by three tabs.
        assertTrue(texts.contains("上海上海市黄浦区\t\t\t南京东路 100 号"));
    }
}
