/*
 * Tests the product search screen and two search-result fragments against the server started in
 * setUp. openProductSearch waits for the hot-words section before returning. type sets the search
 * box and returns the action button, whose label depends on the typed text. The fragments' result
 * views are hosted in a bare FragmentActivity through OlderProductPagesTest.show. A fixed 360x640
 * dp configuration gives the lists a definite height for the drag gestures.
 */
package com.garlerix.mizar.android.ui.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.StartApp;
import com.garlerix.mizar.android.ui.activity.product.OlderProductPagesTest;
import com.garlerix.mizar.android.ui.activity.product.ProductDetailActivity;
import com.garlerix.mizar.android.ui.fragment.search.ResultSearchExperFragment;
import com.garlerix.mizar.android.ui.fragment.search.ResultSearchKangxiaobaiFragment;
import com.garlerix.mizar.android.ui.view.widget.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

/**
 * The older search against the server stand-in: products through ProductsSearchActivity
 * (started by Intent, as nothing in the program starts it), and the experience and user
 * ("kangxiaobai") results, whose host is gone, each in a plain FragmentActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OlderSearchTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    private static ProductsSearchActivity openProductSearch() {
        ProductsSearchActivity search = Robolectric.buildActivity(ProductsSearchActivity.class, new Intent()).setup().get();
        // The "热门功效" heading shows that the initial content has loaded.
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(search).contains("热门功效"));
        return search;
    }

    /**
     * Idling after setText lets the text watcher switch the button's label before it is returned.
     */
    private static TextView type(ProductsSearchActivity search, String text) {
        ((EditText) search.findViewById(R.id.etSearch)).setText(text);
        AppTestSupport.idleFor(50);
        return (TextView) search.findViewById(R.id.achievedBtn);
    }

    @Test
    public void productSearchListsTheProductsOfTheKeyword() {
        ProductsSearchActivity search = openProductSearch();
        TextView button = type(search, "叶黄素");
        assertEquals(search.getString(R.string.str_search), button.getText().toString());
        button.performClick();
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(search).contains("蓝莓叶黄素护眼片"));
        List<String> texts = StartApp.textsOnScreen(search);
        assertFalse(texts.contains("麦卢卡蜂蜜 UMF10+ 250g"));
        // Once results show, the hot-words heading is gone along with the other products.
        assertFalse(texts.contains("热门功效"));

        // the row takes the tap on its rating area
        search.findViewById(R.id.rlProductHot).performClick();
        // nextStarted checks the started class and returns its Intent. 204 is the productId
        // expected for the only matching row.
        assertEquals(204, SearchActivityTest.nextStarted(search, ProductDetailActivity.class).getIntExtra("productId", 0));
    }

    @Test
    public void anEmptyKeywordOnlyCancelsTheSearch() {
        ProductsSearchActivity search = openProductSearch();
        TextView button = type(search, "   ");
        // the search view offers no search for blank text: its button cancels
        assertEquals(search.getString(R.string.str_cancel), button.getText().toString());
        button.performClick();
        AppTestSupport.idleFor(300);
        // After cancelling, the button is GONE, the hot section stays, and no empty-result text
        // appears.
        assertEquals(View.GONE, button.getVisibility());
        assertTrue(StartApp.textsOnScreen(search).contains("热门功效"));
        assertFalse(StartApp.textsOnScreen(search).contains(search.getString(R.string.str_search_no_result)));
    }

    @Test
    public void experienceSearchListsTheTopicsOfTheKeywordAndMoreAfterThem() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment is built with the host and keyword, and its getResult view is placed in the
        // host.
        OlderProductPagesTest.show(host, new ResultSearchExperFragment(host, "护眼").getResult());
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(host).contains("程序员护眼指南"));
        assertFalse(StartApp.textsOnScreen(host).contains("麦卢卡蜂蜜开箱"));
        XRecyclerView list = (XRecyclerView) host.findViewById(R.id.recycleView);
        // Drags from 50 px above the list's bottom up to 50 px, a pull-up. The idle that follows
        // lets any further page arrive, and the later topic must then appear exactly once.
        AppTestSupport.drag(list, list.getHeight() - 50, 50);
        AppTestSupport.idleFor(1000);
        assertEquals(1, Collections.frequency(StartApp.textsOnScreen(host), "叶黄素到底该怎么吃"));
    }

    @Test
    public void userSearchListsTheUsersNamedByTheKeyword() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OlderProductPagesTest.show(host, new ResultSearchKangxiaobaiFragment(host, "阿杰").getResult());
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(host).contains("跑步的阿杰"));
        List<String> texts = StartApp.textsOnScreen(host);
        // Users whose names do not contain the keyword are absent.
        assertFalse(texts.contains("程序员大刘"));
        assertFalse(texts.contains("小白兔"));
    }
}
