package com.garlerix.mizar.android.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.StartApp;
import com.garlerix.mizar.android.ui.activity.MainActivity;
import com.garlerix.mizar.android.ui.activity.search.SearchAllTopicActivity;
import com.garlerix.mizar.android.ui.fragment.community.MainFragment;
import com.garlerix.mizar.android.ui.view.widget.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The pull-to-refresh list that the screens rest on, as the home tab builds it: it loads the
 * first five days of promotion groups under the home header, a pull down refreshes them and a pull
 * up at the end adds the next five days.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UpDownPullableRecylerViewFragmentTest {

    @Test
    public void homeListRefreshesAndLoadsTheNextPage() {
        AppTestSupport.startServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        XRecyclerView list = homeList(main);
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.convenientBanner)).getChildAt(0);
        // the list and its header come from two requests, answered in either order
        AppTestSupport.waitFor(() -> list.getContentCount() == 5 && banner.getAdapter() != null && banner.getAdapter().getCount() == 6);

        // the header above it: the banner's pages and the four titled tiles show, a tile opens its screen
        assertTrue(banner.getHeight() > 0);
        for (int tile : new int[]{R.id.rlConsultingDietitians, R.id.rlEverybodySaying, R.id.rlLimitedTimeDiscount, R.id.rlShopCart}) {
            assertTrue(main.findViewById(tile).getHeight() > 0);
        }
        assertTrue(StartApp.textsOnScreen(main).containsAll(Arrays.asList("咨询营养师", "大家都在说", "限时折扣", "购物车")));
        main.findViewById(R.id.rlEverybodySaying).performClick();
        assertEquals(SearchAllTopicActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        AppTestSupport.drag(list, 100, 700);
        assertTrue(list.isRefreshingData());
        AppTestSupport.waitFor(() -> !list.isRefreshingData());
        assertEquals(5, list.getContentCount());

        for (int i = 0; i < 10 && list.getContentCount() == 5; i++) {
            AppTestSupport.drag(list, list.getHeight() - 50, 50);
            AppTestSupport.idleFor(300);
        }
        AppTestSupport.waitFor(() -> list.getContentCount() == 10);
    }

    private static XRecyclerView homeList(MainActivity main) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MainFragment) {
                for (Fragment child : tab.getChildFragmentManager().getFragments()) {
                    if (child instanceof UpDownPullableRecylerViewFragment) {
                        return (XRecyclerView) child.getView().findViewById(R.id.recycleView);
                    }
                }
            }
        }
        throw new AssertionError("no home list");
    }
}
