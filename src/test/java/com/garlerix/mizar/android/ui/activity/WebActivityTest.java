/*
 * Exercises WebActivity against the test server. The page is reached either from the home banner
 * or directly through openPage with a "url" extra. With no page script running, the tests call the
 * WebView's client, its chrome client and the "WebView2Android" bridge straight from the WebView's
 * shadow. Results are read from started intents, the last loaded URL, the status layout, the
 * finishing state and the latest toast. tapPage measures and lays out the banner pager itself, so
 * that the child at a page's position can be clicked.
 */
package com.garlerix.mizar.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.mine.SystemNoticeActivity;
import com.garlerix.mizar.android.ui.view.XbStatusLayout;
import com.garlerix.mizar.utils.XbJsInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/**
 * The H5 screen: opened from a home banner of type 5, and its JavaScript bridge called as a page
 * would call it (Robolectric runs no page script).
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @Test
    public void aHomeBannerOfType5OpensItsPage() {
        // Built without signing in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The banner's first child is its ViewPager; it needs all 6 pages loaded and shown before
        // a page can be tapped.
        final ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.convenientBanner)).getChildAt(0);
        // shown once the list's own request has answered as well
        AppTestSupport.waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 6 && banner.isShown());
        // Page 5, the sixth, is expected to be the banner that opens share/product-205.
        tapPage(banner, 5);

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        String url = ApiServer.baseUrl() + "share/product-205";
        assertEquals(url, intent.getStringExtra("url"));
        // The default of true makes a missing extra fail, so "transparent" must be explicitly
        // false.
        assertFalse(intent.getBooleanExtra("transparent", true));

        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView webView = (WebView) web.findViewById(R.id.webView);
        XbStatusLayout status = (XbStatusLayout) web.findViewById(R.id.actStatusLayout);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // The status layout stays loading until onPageFinished, which the test calls by hand;
        // after that, the content and the WebView show.
        assertTrue(status.isLoading());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertTrue(status.isContent());
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    @Test
    public void theBridgeOpensTheNamedScreenAndClosesThePage() {
        WebActivity web = openPage();
        XbJsInterface bridge = bridge(web);
        // Only a class name of one of the app's own screens starts it. The three names that follow
        // must start nothing: an unknown class, a framework Activity, and an app class that is no
        // screen. Nothing is dequeued between them, so one assertNull covers all three.
        bridge.jumpActivity(SystemNoticeActivity.class.getName());
        assertEquals(SystemNoticeActivity.class.getName(),
                shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        bridge.jumpActivity("com.garlerix.mizar.NoSuchScreen");
        bridge.jumpActivity("android.app.Activity"); // a screen, but not one of the app's
        bridge.jumpActivity("com.garlerix.mizar.utils.Common"); // the app's, but no screen
        assertNull(shadowOf(web).getNextStartedActivity());
        assertFalse(web.isFinishing());
        bridge.finish();
        assertTrue(web.isFinishing());
    }

    @Test
    public void aLinkOfThePageSiteLoadsHereAndOneToAnotherSiteInTheBrowser() {
        WebActivity web = openPage();
        WebView webView = (WebView) web.findViewById(R.id.webView);
        String sameSite = ApiServer.baseUrl() + "share/product-206";
        // Both URLs are handled here (true). A same-site link loads into this WebView, while
        // another site leaves the last URL unchanged and is started as an ACTION_VIEW intent with
        // that URL as data.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, sameSite));
        assertEquals(sameSite, shadowOf(webView).getLastLoadedUrl());
        assertNull(shadowOf(web).getNextStartedActivity());

        String otherSite = "https://www.example.org/news";
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, otherSite));
        assertEquals(sameSite, shadowOf(webView).getLastLoadedUrl());
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(otherSite, browser.getDataString());
    }

    @Test
    public void theBridgeAnswersWhetherTheUserIsSignedIn() {
        XbJsInterface bridge = bridge(openPage());
        // The answer is read at each call, so signing in after the page opened turns it to true.
        assertFalse(bridge.isLogin());
        AppTestSupport.signIn("13800000001");
        assertTrue(bridge.isLogin());
    }

    @Test
    public void aPageWithAnErrorTitleClosesWithATip() {
        WebActivity web = openPage();
        WebView webView = (WebView) web.findViewById(R.id.webView);
        // An ordinary title keeps the page open, while the title "404 Error" closes it with the
        // load-failed toast.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "胶原蛋白肽粉");
        assertFalse(web.isFinishing());
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "404 Error");
        assertTrue(web.isFinishing());
        assertEquals(web.getString(R.string.str_load_failed_tip), ShadowToast.getTextOfLatestToast());
    }

    private WebActivity openPage() {
        // Uses the same page URL as the banner, so the direct tests match the banner path.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", ApiServer.baseUrl() + "share/product-205");
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    private XbJsInterface bridge(WebActivity web) {
        return (XbJsInterface) shadowOf((WebView) web.findViewById(R.id.webView)).getJavascriptInterface("WebView2Android");
    }

    /** Shows the page of the banner and taps it, as a user would. */
    private void tapPage(ViewPager pager, int page) {
        // Falls back to 720x360 pixels when the pager has not been sized yet.
        int width = pager.getWidth() > 0 ? pager.getWidth() : 720;
        int height = pager.getHeight() > 0 ? pager.getHeight() : 360;
        // The pager places page i's view at left i times width after an exact layout. With width
        // 720, page 5 is the child at left 3600, which is the one clicked; if no child is found
        // there, the check fails.
        pager.setCurrentItem(page, false);
        pager.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, width, height);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == page * width) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("banner page " + page + " not shown");
    }
}
