/*
 * Hosts the try-out fragment in a bare FragmentActivity and reads its pager's lists. Page 0 lists
 * every seeded try-out, and page 1 lists the signed-in user's applications with their status. rows
 * finds the RecyclerView under a page and lays it out at a fixed size so its rows are built. It
 * then keeps only views that carry a title, and titles and text read from those views. host, rows
 * and titles are public and static.
 */
package com.garlerix.mizar.android.ui.fragment.experiencemission;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.mine.MineScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The try-out list of the older version, whose host tab is gone, in a plain FragmentActivity:
 * all seeded try-outs on the first tab, the user's own with their state on the second.
 */
@RunWith(RobolectricTestRunner.class)
public class ExperienceGroupFragmentTest {

    @Before
    public void setUp() {
        // Starts the app signed in as this user before each test; the second page lists this
        // user's applications.
        MineScreens.start("13800000001");
    }

    @Test
    public void allTryOutsAndThoseAppliedForUnderMine() {
        FragmentActivity host = host();
        ViewPager pager = (ViewPager) host.findViewById(R.id.viewPagerExperienceGroup);
        // The list loads after the fragment starts, so the test waits for all four seeded rows
        // before checking their titles in order.
        AppTestSupport.waitFor(() -> rows(pager, 0).size() == 4);
        assertEquals(Arrays.asList("深海鱼油 试用招募", "麦卢卡蜂蜜 新品试用", "益生菌胶囊 体验团", "胶原蛋白肽粉 试用"), titles(pager, 0));

        // Moving to page 1 brings up that page's fragment, which then loads its own list.
        pager.setCurrentItem(1);
        AppTestSupport.waitFor(() -> rows(pager, 1).size() == 1);
        assertEquals(Arrays.asList("益生菌胶囊 体验团"), titles(pager, 1));
        // The single application shows its status text in tvProApplyStatus.
        assertEquals("审核通过，已发货", text(rows(pager, 1).get(0), R.id.tvProApplyStatus));
    }

    /** The fragment in a plain FragmentActivity, as its old tab would have held it. */
    public static FragmentActivity host() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ExperienceGroupFragment.newInstance(new Bundle())).commit();
        // Running the pending transaction at once means the pager already exists when host
        // returns.
        host.getSupportFragmentManager().executePendingTransactions();
        return host;
    }

    /** The rows of the list on the pager's page, laid out. */
    public static List<View> rows(ViewPager pager, int page) {
        // This is null until the page's fragment has built its view; rows then returns an empty
        // list, so waitFor keeps polling.
        View content = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
        List<View> rows = new ArrayList<>();
        RecyclerView list = content == null ? null : find(content);
        if (list != null) {
            // A RecyclerView outside a real window has no size. Measuring it exactly at 720 by
            // 4000 px and laying it out builds the children that are read below.
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 4000);
            for (int r = 0; r < list.getChildCount(); r++) {
                // Only children holding a title view count as rows; any other child the list adds
                // is left out.
                if (list.getChildAt(r).findViewById(R.id.tvExperDataTitle) != null) rows.add(list.getChildAt(r));
            }
        }
        return rows;
    }

    public static List<String> titles(ViewPager pager, int page) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(pager, page)) titles.add(text(row, R.id.tvExperDataTitle));
        return titles;
    }

    static String text(View row, int id) {
        // A row without the given id makes this throw a NullPointerException.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static RecyclerView find(View view) {
        // The search is depth-first and returns the first RecyclerView it meets, so a page holding
        // two would yield the earlier one.
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
