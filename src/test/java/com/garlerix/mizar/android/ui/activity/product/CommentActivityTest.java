/*
 * Tests writing a product review: one test reaches CommentActivity from the product detail, posts
 * a rated review and checks that it appears on the detail and on the full comment list, and the
 * other checks that unrated or too-short reviews are refused with a toast. Each test starts the
 * local API server, marks the swipe guide as seen and signs in the first seeded user. rate taps
 * one star of the rating bar, and rightOnclick submits the review.
 */
package com.garlerix.mizar.android.ui.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.StartApp;
import com.garlerix.mizar.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        // the first-run swipe guide is not what these tests are about
        SharedPreferencesUtils.setSPBoolean(RuntimeEnvironment.getApplication(), "isRightSlideGuide", true);
        AppTestSupport.signIn("13800000001");
    }

    @Test
    public void aPostedReviewIsListedAmongTheProductsComments() {
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("productId", 203)).setup().get();
        // The comment entry is tapped only after the product detail has loaded into the model.
        AppTestSupport.waitFor(() -> detail.getController().getIModel().getProductDetail() != null);
        detail.findViewById(R.id.llComment).performClick();
        // Robolectric only records the started intent, so the comment screen is built from that
        // intent by hand.
        Intent write = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), write.getComponent().getClassName());

        CommentActivity comment = Robolectric.buildActivity(CommentActivity.class, write).setup().get();
        rate(comment, 4);
        ((EditText) comment.findViewById(R.id.etWriteCommentContent)).setText("滴剂很好用，宝宝不抗拒");
        // rightOnclick is the title bar's right-hand action, which submits the review.
        comment.rightOnclick();
        AppTestSupport.waitFor(comment::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(comment).getResultCode());

        // Handing the result back to the detail screen stands in for returning to it, and that
        // prompts the detail to show the new review.
        shadowOf(detail).receiveResult(write, Activity.RESULT_OK, null);
        AppTestSupport.waitFor(() -> !detail.getController().getIModel().getProductDetail().getTopicComments().isEmpty());
        // The new review is expected first among the detail's comments.
        assertEquals("滴剂很好用，宝宝不抗拒", detail.getController().getIModel().getProductDetail().getTopicComments().get(0).getContent());
        // The full comment list for product 203 is a separate screen that must also show the
        // review.
        MoreProductCommentActivity more = Robolectric.buildActivity(MoreProductCommentActivity.class,
                new Intent().putExtra("productId", 203)).setup().get();
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(more).contains("滴剂很好用，宝宝不抗拒"));
    }

    @Test
    public void aReviewWithoutScoreOrTextIsRefused() {
        CommentActivity comment = Robolectric.buildActivity(CommentActivity.class,
                new Intent().putExtra("productId", 203)).setup().get();
        EditText content = (EditText) comment.findViewById(R.id.etWriteCommentContent);
        content.setText("没有打分的评论");
        comment.rightOnclick();
        // The score is checked before the text, since text is present and only the rating is
        // missing.
        assertEquals(comment.getString(R.string.str_comment_score_empty_tip), ShadowToast.getTextOfLatestToast());

        rate(comment, 5);
        // A single character, not only empty text, is refused with the content tip.
        content.setText("好");
        comment.rightOnclick();
        assertEquals(comment.getString(R.string.str_comment_content_empty_tip), ShadowToast.getTextOfLatestToast());
        // After idling, exactly two toasts, one per refusal, and a screen still open show that
        // neither attempt was sent.
        AppTestSupport.idleFor(500);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(comment.isFinishing());
    }

    private static void rate(CommentActivity comment, int stars) {
        ((ViewGroup) comment.findViewById(R.id.rbWriteComment)).getChildAt(stars - 1).performClick();
    }
}
