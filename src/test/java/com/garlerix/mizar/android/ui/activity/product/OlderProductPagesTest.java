/*
 * Checks older product screens against the local API server: the picture gallery and the
 * third-party product page, each opened by product id, and the comment and experience tabs, each
 * built by its builder class and added to a bare FragmentActivity through show. Most steps wait
 * for server data to appear on screen before asserting or clicking. Only the experience test signs
 * in, because liking a topic needs a user, and the fixed screen qualifiers keep layout and
 * measurements the same from run to run.
 */
package com.garlerix.mizar.android.ui.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.StartApp;
import com.garlerix.mizar.android.ui.fragment.product.ProductDetailCommentBuilder;
import com.garlerix.mizar.android.ui.fragment.product.ProductDetailExperienceBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The older product pages against the server stand-in: the picture gallery, the third-party
 * product page, and the comment and experience tabs (hosted in a plain FragmentActivity, as their
 * host is gone).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OlderProductPagesTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @Test
    public void galleryShowsEachPictureOfTheProduct() {
        ProductGallery gallery = Robolectric.buildActivity(ProductGallery.class,
                new Intent().putExtra("productId", 204)).setup().get();
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.gallery_pager);
        AppTestSupport.waitFor(() -> pager.getAdapter() != null);
        // Product 204 is seeded with two pictures.
        assertEquals(2, pager.getAdapter().getCount());
        // Child pages show that the pager laid out at least one picture, not just that it holds an
        // adapter.
        assertTrue(pager.getChildCount() > 0);
    }

    @Test
    public void thirdPartyPageShowsTheProductAndItsDescription() {
        ThirdProductDetailActivity page = Robolectric.buildActivity(ThirdProductDetailActivity.class,
                new Intent().putExtra("productId", 204)).setup().get();
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(page).contains("蓝莓叶黄素护眼片"));
        assertTrue(StartApp.textsOnScreen(page).contains("参考价 ￥ 168.00"));
        // The review count comes from the product's single seeded comment.
        assertEquals("1人评价", ((TextView) page.findViewById(R.id.reviewTextView)).getText().toString());
        WebView webView = (WebView) page.findViewById(R.id.webView);
        // The description is loaded into the web view as data, which the shadow records as the
        // last loaded data.
        assertEquals("蓝莓叶黄素护眼片，原装进口。", shadowOf(webView).getLastLoadData().data);
    }

    @Test
    public void commentTabListsTheReviewsAndReportOpensTheComplaintPage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The builder's result is a fragment for product 201, and show attaches it right away.
        show(host, new ProductDetailCommentBuilder(host, null, 201).getResult());
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(host).contains("有点贵，但品质不错"));
        assertTrue(StartApp.textsOnScreen(host).contains("蜂蜜很浓稠，味道正宗"));

        ProductDetailActivityTest.click(ProductDetailActivityTest.findText(host.getWindow().getDecorView(), "有点贵，但品质不错"));
        // Tapping a comment opens its options, which need the looper to run before "report" can be
        // found.
        AppTestSupport.idleFor(300);
        ProductDetailActivityTest.click(ProductDetailActivityTest.findText(host.getWindow().getDecorView(), host.getString(R.string.str_report)));
        // The longer idle lets the report tap's handler run and start its activity before the
        // intent is read.
        AppTestSupport.idleFor(600);
        Intent report = shadowOf(host).getNextStartedActivity();
        assertEquals(ComplaintActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(1, report.getIntExtra("type", 0));
        // 614 is the id of the comment that was tapped, passed on with type 1 for a comment.
        assertEquals(614, report.getIntExtra("objectId", 0));
    }

    @Test
    public void experienceTabListsTheTopicsAboutTheProductAndALikeFlipsOnTheRow() {
        AppTestSupport.signIn("13800000001");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        show(host, new ProductDetailExperienceBuilder(host, null, 204).getResult());
        // Only topics about product 204 may be listed, which is why the other product's topic is
        // checked as absent.
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(host).contains("程序员护眼指南"));
        assertTrue(StartApp.textsOnScreen(host).contains("叶黄素到底该怎么吃"));
        assertFalse(StartApp.textsOnScreen(host).contains("麦卢卡蜂蜜开箱"));

        TextView like = (TextView) host.findViewById(R.id.tvFollowCount);
        String liked = host.getString(R.string.str_already_favorite);
        // The state before the click is recorded, so the test works whether the first row starts
        // liked or not.
        boolean before = liked.equals(like.getText().toString());
        like.performClick();
        // The view is looked up again on each check, in case the row is rebuilt when the answer
        // arrives.
        AppTestSupport.waitFor(() -> liked.equals(((TextView) host.findViewById(R.id.tvFollowCount)).getText().toString()) != before);
    }

    public static void show(FragmentActivity host, Fragment fragment) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // Running the pending transaction now attaches the fragment before the caller starts
        // waiting for its content.
        host.getSupportFragmentManager().executePendingTransactions();
    }
}
