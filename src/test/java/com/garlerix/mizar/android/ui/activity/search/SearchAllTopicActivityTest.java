/*
 * Publishes twelve topics as the signed-in user through PublishController, searches for them,
 * opens the "more" screen and checks that pull-ups page through the results. publish registers a
 * listener under TAG and waits for one publish response per title before sending the next.
 * tearDown disposes everything registered under TAG so listeners do not outlive the test. The
 * product test opens the product "more" screen and checks its count and title.
 */
package com.garlerix.mizar.android.ui.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.StartApp;
import com.garlerix.mizar.android.ui.view.widget.XRecyclerView;
import com.garlerix.mizar.logic.apimodels.topic.ContentUpload;
import com.garlerix.mizar.logic.controllers.session.PublishController;
import com.garlerix.mizar.utils.dispatcher.events.DataEvent;
import com.garlerix.mizar.utils.dispatcher.events.DataEventListener;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * "More" of the keyword results: SearchAllTopicActivity / SearchAllProductActivity list every
 * match of the keyword, a page (10) at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchAllTopicActivityTest {

    /**
     * TAG names both the listener registration and the controller, so dispose(TAG) removes them
     * together.
     */
    private static final String TAG = "SearchAllTopicActivityTest";

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        // the right-swipe guide was seen on an earlier screen
        SharedPreferencesUtils.setSPBoolean(RuntimeEnvironment.getApplication(), "isRightSlideGuide", true);
    }

    @After
    public void tearDown() {
        EventDispatcherUtils.dispose(TAG);
    }

    /** Publishes topics as the signed-in user, through the app's publish controller. */
    private static void publish(String... titles) {
        // The counter rises once per publish response. Each title waits until it exceeds the value
        // read before sending, so publishes happen one at a time.
        AtomicInteger answers = new AtomicInteger();
        EventDispatcherUtils.addListener(TAG, "NOTICE_PUBLISH_RESPONSE", new DataEventListener<Boolean>() {
            @Override
            public void onEvent(DataEvent<Boolean> event) {
                answers.incrementAndGet();
            }
        });
        PublishController publisher = new PublishController(TAG);
        for (String title : titles) {
            int before = answers.get();
            // Each topic is a single content block built from the title, with the title passed as
            // well.
            publisher.uploadData(Collections.singletonList(new ContentUpload(0, 2, title + "：今天的路线和配速。")),
                    null, title, new ArrayList<String>());
            AppTestSupport.waitFor(() -> answers.get() > before);
        }
    }

    /** A finger drag up from the bottom of the list that has been scrolled to its end. */
    private static void pullUp(XRecyclerView list) {
        // Scrolls to the last item so the drag starts at the list's end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppTestSupport.idleFor(50);
        AppTestSupport.drag(list, list.getHeight() - 50, 50);
        // Running the main looper lets the released drag's handlers act.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void moreListsAllMatchingTopicsPageByPage() {
        AppTestSupport.signIn("13800000001");
        String[] titles = new String[12];
        for (int i = 0; i < titles.length; i++) titles[i] = "晨跑日记 第" + (i + 1) + "天";
        // Twelve titles, more than one page of 10.
        publish(titles);

        SearchActivity search = SearchActivityTest.open();
        SearchActivityTest.search(search, "晨跑日记");
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(search).contains("晨跑日记 第12天"));
        assertTrue(StartApp.textsOnScreen(search).contains("晨跑日记 第10天"));
        SearchActivityTest.tap(search, search.getString(R.string.str_search_more_user_experience));
        Intent more = SearchActivityTest.nextStarted(search, SearchAllTopicActivity.class);
        // The more screen gets topicType 0 and the keyword as extras.
        assertEquals(0, more.getIntExtra("topicType", -1));
        assertEquals("晨跑日记", more.getStringExtra("keyWord"));

        SearchAllTopicActivity all = Robolectric.buildActivity(SearchAllTopicActivity.class, more).setup().get();
        XRecyclerView list = (XRecyclerView) all.findViewById(R.id.recycleView);
        // The first page holds 10 of the 12 topics.
        AppTestSupport.waitFor(() -> list.getContentCount() == 10);
        assertTrue(StartApp.textsOnScreen(all).contains(all.getString(R.string.str_more_user_experience)));
        pullUp(list);
        // released again before that page is in: it is asked for once
        AppTestSupport.drag(list, list.getHeight() - 50, 50);
        // The second drag came before the next page arrived. The count must settle at exactly 12,
        // not 22, because that page is requested once.
        AppTestSupport.waitFor(() -> list.getContentCount() >= 12);
        AppTestSupport.idleFor(300);
        assertEquals(12, list.getContentCount());
        // A pull-up past the last page adds nothing.
        pullUp(list);
        AppTestSupport.idleFor(500);
        assertEquals(12, list.getContentCount());
        // The last content row holds the first topic published.
        list.scrollToPosition(11);
        AppTestSupport.idleFor(50);
        assertTrue(StartApp.textsOnScreen(all).contains("晨跑日记 第1天"));
    }

    @Test
    public void moreProductsListsEveryProductOfTheKeyword() {
        SearchActivity search = SearchActivityTest.open();
        SearchActivityTest.search(search, "维生素");
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(search).contains(search.getString(R.string.str_search_more_product)));
        SearchActivityTest.tap(search, search.getString(R.string.str_search_more_product));
        Intent more = SearchActivityTest.nextStarted(search, SearchAllProductActivity.class);
        // The product more screen gets productType 1.
        assertEquals(1, more.getIntExtra("productType", -1));

        SearchAllProductActivity all = Robolectric.buildActivity(SearchAllProductActivity.class, more).setup().get();
        // The list may not be inflated yet, hence the null check. The wait ends when it holds 7
        // products.
        AppTestSupport.waitFor(() -> all.findViewById(R.id.recycleView) != null
                && ((XRecyclerView) all.findViewById(R.id.recycleView)).getContentCount() == 7);
        View title = all.findViewById(R.id.titleBar);
        assertTrue(StartApp.textsOnScreen(all).contains(all.getString(R.string.str_more_relative_product)));
        assertEquals(View.VISIBLE, title.getVisibility());
    }
}
