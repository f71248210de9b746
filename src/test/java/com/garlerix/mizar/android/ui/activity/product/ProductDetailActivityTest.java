/*
 * Drives the product detail screen under Robolectric against the server that
 * AppTestSupport.startServer brings up before each test. It covers opening a product from the main
 * screen's list, collecting and dropping it, the arrival-notice toggle, the deal button and
 * sharing. Screens are chained by hand: each next activity is built from the Intent the previous
 * one started, read off its shadow. Most tests go through open, which returns only once the
 * controller's model holds the loaded product detail, so later reads of the model do not see null.
 */
package com.garlerix.mizar.android.ui.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.StartApp;
import com.garlerix.mizar.utils.SharedPreferencesUtils;
import com.garlerix.mizar.android.ui.activity.MainActivity;
import com.garlerix.mizar.android.ui.activity.session.SessionsActivitysDealDetailActivity;
import com.garlerix.mizar.logic.apimodels.groupon.TopicCommentVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        // the first-run swipe guide is not what these tests are about
        SharedPreferencesUtils.setSPBoolean(RuntimeEnvironment.getApplication(), "isRightSlideGuide", true);
    }

    @Test
    public void aProductOpenedFromTheLibraryShowsItsData() {
        // The main screen is built with FRAGMENT_TYPE 1, and the wait polls until the product
        // title is among the screen's texts, because the list fills asynchronously.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra(MainActivity.FRAGMENT_TYPE, 1)).setup().get();
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(main).contains("麦卢卡蜂蜜 UMF10+ 250g"));
        // findText returns the title's TextView, and click climbs to the first ancestor with a
        // listener, so the row's own handler runs.
        click(findText(main.getWindow().getDecorView(), "麦卢卡蜂蜜 UMF10+ 250g"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, next).setup().get();
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(detail).contains("麦卢卡蜂蜜 UMF10+ 250g"));
        assertTrue(StartApp.textsOnScreen(detail).contains("¥299.00"));
        List<String> reviews = new ArrayList<>();
        // The reviews are read from the loaded model rather than the screen, so the expected list
        // follows the order the server returned them in.
        for (TopicCommentVo review : detail.getController().getIModel().getProductDetail().getTopicComments()) {
            reviews.add(review.getContent());
        }
        assertEquals(Arrays.asList("有点贵，但品质不错", "蜂蜜很浓稠，味道正宗"), reviews);

        detail.findViewById(R.id.rlMoreInfo).performClick();
        // Idling lets the posted click handling start the next activity before its Intent is read.
        AppTestSupport.idleFor(100);
        Intent moreInfo = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProductDetailMoreInfoActivity.class.getName(), moreInfo.getComponent().getClassName());
        ProductDetailMoreInfoActivity info = Robolectric.buildActivity(ProductDetailMoreInfoActivity.class, moreInfo).setup().get();
        WebView webView = (WebView) info.findViewById(R.id.webView);
        // getLastLoadData holds the string last passed to loadData, which is the text the
        // more-info page shows.
        assertEquals("详见包装说明。", shadowOf(webView).getLastLoadData().data);
    }

    @Test
    public void collectingIsStoredAndShownAgainThenDropped() {
        // The signed-in user's id is what ApiServer.favoriteProducts is keyed by.
        int me = AppTestSupport.signIn("13800000001").getUserInfo().getId();
        ProductDetailActivity detail = open(202);
        TextView tvCollect = (TextView) detail.findViewById(R.id.tvCollect);
        assertEquals(detail.getString(R.string.str_collect), tvCollect.getText().toString());
        detail.findViewById(R.id.llCollect).performClick();
        AppTestSupport.waitFor(() -> detail.getString(R.string.str_already_collect).equals(tvCollect.getText().toString()));
        assertTrue(ApiServer.favoriteProducts(me).contains(202));

        // A fresh activity for the same product shows the collected label only if the state came
        // back from the server.
        ProductDetailActivity again = open(202);
        TextView tvAgain = (TextView) again.findViewById(R.id.tvCollect);
        assertEquals(again.getString(R.string.str_already_collect), tvAgain.getText().toString());
        again.findViewById(R.id.llCollect).performClick();
        AppTestSupport.waitFor(() -> again.getString(R.string.str_collect).equals(tvAgain.getText().toString()));
        assertFalse(ApiServer.favoriteProducts(me).contains(202));
    }

    @Test
    public void withoutAnOnlineDealTheButtonTogglesTheArrivalNotice() {
        AppTestSupport.signIn("13800000001");
        ProductDetailActivity detail = open(211);
        TextView button = (TextView) detail.findViewById(R.id.tvPreferentialAccess);
        assertEquals(detail.getString(R.string.str_add_good_notify), button.getText().toString());
        button.performClick();
        AppTestSupport.waitFor(() -> detail.getString(R.string.str_delete_good_notify).equals(button.getText().toString()));
        // The flag is read from a newly opened screen, so it reflects what the server stored.
        assertTrue(open(211).getController().getIModel().getProductDetail().isBeNotifyed());
        // Pauses before the second tap. SearchActivityTest uses the same pause for a button that
        // takes one tap per 500 ms.
        AppTestSupport.idleFor(600);
        button.performClick();
        AppTestSupport.waitFor(() -> detail.getString(R.string.str_add_good_notify).equals(button.getText().toString()));
        assertFalse(open(211).getController().getIModel().getProductDetail().isBeNotifyed());
    }

    @Test
    public void withAnOnlineDealTheButtonOpensTheDeal() {
        AppTestSupport.signIn("13800000001");
        ProductDetailActivity detail = open(201);
        detail.findViewById(R.id.tvPreferentialAccess).performClick();
        AppTestSupport.idleFor(100);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(SessionsActivitysDealDetailActivity.class.getName(), next.getComponent().getClassName());
        // Product 201 is expected to carry deal 401. getIntExtra gives 0 if the extra is missing,
        // which fails the check.
        assertEquals(401, next.getIntExtra("dealId", 0));
    }

    @Test
    public void sharingFetchesTheProductsShareAndReportsSuccess() {
        ProductDetailActivity detail = open(201);
        // rightOnclick is invoked directly instead of tapping the title bar.
        detail.rightOnclick();
        AppTestSupport.waitFor(() -> "分享成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps its share records as strings, and this waits for the one naming product
        // 201 and WEIXIN.
        AppTestSupport.waitFor(() -> ApiServer.shares().contains("3 201 WEIXIN"));
    }

    /**
     * Builds the detail screen with the productId extra and blocks until the controller's model is
     * filled.
     */
    private static ProductDetailActivity open(int productId) {
        Intent intent = new Intent().putExtra("productId", productId);
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        AppTestSupport.waitFor(() -> detail.getController().getIModel().getProductDetail() != null);
        return detail;
    }

    /** Taps the view as a user would: the nearest ancestor that takes clicks. */
    static void click(View view) {
        View v = view;
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /**
     * Depth-first search in child order: returns the first TextView whose text equals text
     * exactly, or null if none does. Visibility is not checked.
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
