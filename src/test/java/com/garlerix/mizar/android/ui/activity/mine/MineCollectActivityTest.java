/*
 * Opens my collections from the me tab, opens one collected topic and removes it from the
 * favourites on the topic screen. It then pulls the collections list down to reload it and checks
 * that only that topic has left. The favourite icon's tag holding Boolean.TRUE is taken to mean
 * that the topic is collected before the tap.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.StartApp;
import com.garlerix.mizar.android.ui.activity.MainActivity;
import com.garlerix.mizar.android.ui.activity.topic.TopicDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineCollectActivityTest {

    @Before
    public void setUp() {
        MineScreens.start("13800000001");
    }

    @Test
    public void uncollectingATopicRemovesItFromTheList() {
        MainActivity main = MineScreens.showMeTab("小白兔");
        main.findViewById(R.id.rlCollect).performClick();
        MineCollectActivity collect = MineScreens.next(main, MineCollectActivity.class);
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(collect).contains("叶黄素到底该怎么吃"));
        assertTrue(StartApp.textsOnScreen(collect).contains("益生菌的正确打开方式"));

        // The list is kept before leaving the screen, so it can be pulled down after the topic
        // screen is closed.
        View topics = MineScreens.listShowing(collect, "叶黄素到底该怎么吃");
        MineScreens.tap(collect, "叶黄素到底该怎么吃");
        TopicDetailActivity detail = MineScreens.next(collect, TopicDetailActivity.class);
        View favorite = detail.findViewById(R.id.ivFavorite);
        // Waits until the tag is TRUE, so the tap below turns a collected topic off.
        AppTestSupport.waitFor(() -> Boolean.TRUE.equals(favorite.getTag()));
        favorite.performClick();
        AppTestSupport.idleFor(500);
        detail.finish();

        // A pull-down reloads the collections from the server; only after it is the removed topic
        // expected to go.
        MineScreens.pullDown(topics);
        AppTestSupport.waitFor(() -> !StartApp.textsOnScreen(collect).contains("叶黄素到底该怎么吃"));
        // The other collected topics stay in the list.
        assertTrue(StartApp.textsOnScreen(collect).contains("益生菌的正确打开方式"));
        assertTrue(StartApp.textsOnScreen(collect).contains("鱼油：你需要知道的五件事"));
    }
}
