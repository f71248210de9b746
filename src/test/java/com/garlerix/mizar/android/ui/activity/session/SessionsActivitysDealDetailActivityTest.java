package com.garlerix.mizar.android.ui.activity.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.StartApp;
import com.garlerix.mizar.android.ui.activity.MainActivity;
import com.garlerix.mizar.android.ui.activity.order.ShopScreens;
import com.garlerix.mizar.android.ui.activity.order.ShoppingCartActivity;
import com.garlerix.mizar.android.ui.activity.topic.TopicDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ApiServer;

/** From the sessions tab to a session's deals and a deal's detail: collect it, add it to the cart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp") // tall enough for the deal's topics
public class SessionsActivitysDealDetailActivityTest {

    @Before
    public void setUp() {
        ShopScreens.begin("13800000008"); // Alice: empty cart, no favourites
    }

    @Test
    public void fromTheSessionToTheDealCollectItAndFillTheCart() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(MainActivity.FRAGMENT_TYPE, 2)).setup().get(); // the sessions tab
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rlSessionActivitysPicture) != null);
        main.findViewById(R.id.rlSessionActivitysPicture).performClick(); // the first session: 美国维他命专场
        SessionsActivitysDealsActivity deals = ShopScreens.follow(main, SessionsActivitysDealsActivity.class);
        assertEquals(304, deals.getIntent().getIntExtra("sessionId", 0));
        ShopScreens.tap(deals, "益生菌胶囊 500亿");
        SessionsActivitysDealDetailActivity detail = ShopScreens.follow(deals, SessionsActivitysDealDetailActivity.class);
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(detail).contains("益生菌胶囊 500亿"));

        detail.findViewById(R.id.llCollect).performClick();
        AppTestSupport.waitFor(() -> ApiServer.favoriteProducts(8).contains(208));
        AppTestSupport.waitFor(() -> detail.getString(R.string.str_already_collect).equals(ShopScreens.text(detail, R.id.tvCollect).getText().toString()));

        // a like and an unlike of a topic about the deal, counted as the stand-in counts them
        AppTestSupport.waitFor(() -> ShopScreens.withText(detail.getWindow().getDecorView(), "跑步的阿杰") != null);
        View topic = ShopScreens.rowOf(ShopScreens.withText(detail.getWindow().getDecorView(), "跑步的阿杰"), R.id.rlSupport);
        topic.performClick();
        AppTestSupport.idleFor(600); // the answer, and one tap per 500 ms
        assertEquals("1", supportCount(detail));
        topic.performClick();
        AppTestSupport.idleFor(600);
        assertEquals("0", supportCount(detail));
        ShopScreens.rowOf(topic, R.id.rlItemView).performClick(); // the same from the topic's screen
        TopicDetailActivity topicScreen = ShopScreens.follow(detail, TopicDetailActivity.class);
        AppTestSupport.waitFor(() -> topicScreen.getController().getIModel().getTopicDetailInfo() != null);
        topicScreen.findViewById(R.id.ivSupport).performClick();
        AppTestSupport.waitFor(() -> "1".equals(supportCount(detail)));
        AppTestSupport.idleFor(600);
        topicScreen.findViewById(R.id.ivSupport).performClick();
        AppTestSupport.waitFor(() -> "0".equals(supportCount(detail)));

        detail.findViewById(R.id.btnJoinShopcard).performClick();
        AppTestSupport.waitFor(() -> "1".equals(ShopScreens.cartBadge(detail)));
        AppTestSupport.idleFor(600); // the button takes one tap per 500 ms
        detail.findViewById(R.id.btnJoinShopcard).performClick();
        AppTestSupport.waitFor(() -> "2".equals(ShopScreens.cartBadge(detail)));
        detail.findViewById(R.id.rlShopCard).performClick();
        ShoppingCartActivity cart = ShopScreens.follow(detail, ShoppingCartActivity.class);
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(cart).contains("x2"));
        assertTrue(StartApp.textsOnScreen(cart).contains("益生菌胶囊 500亿"));
    }

    /** The like count of the topic row of 跑步的阿杰. */
    private static String supportCount(SessionsActivitysDealDetailActivity detail) {
        View name = ShopScreens.withText(detail.getWindow().getDecorView(), "跑步的阿杰");
        return ((TextView) ShopScreens.rowOf(name, R.id.tvSupportCount).findViewById(R.id.tvSupportCount)).getText().toString();
    }

    /** The count of the red point on the cart icon (the badge wraps the icon and takes its id). */}
