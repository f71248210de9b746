/*
 * Publishes topics end to end while signed in. The body is written in its own content screen, the
 * picture comes from a faked gallery result, and the tag and product pickers are built from the
 * Intents that PublishActivity starts, each result fed back through receiveResult as the system
 * would. Once the publish screen finishes, the topic is found again through the author's page and
 * its detail screen is checked. Further tests cover the toasts for a missing title or body, a
 * title the server refuses, and publishing started from an order's share link. clickText and click
 * are package-visible so other tests can tap the same way.
 */
package com.garlerix.mizar.android.ui.activity.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.StartApp;
import com.garlerix.mizar.android.ui.activity.community.UserDetailInfoActivity;
import com.garlerix.mizar.android.ui.activity.order.OrderDetialActivity;
import com.garlerix.mizar.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Publish a topic with a title, a body, pictures, tags and products; review a bought
 * product as a post from its order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PublishActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        SharedPreferencesUtils.setSPBoolean(RuntimeEnvironment.getApplication(), "isRightSlideGuide", true);
        AppTestSupport.signIn("13800000001");
    }

    @Test
    public void aTopicWithAPictureATagAndAProductIsPublishedAndShown() throws Exception {
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class).setup().get();
        ((EditText) publish.findViewById(R.id.textTitle)).setText("我的早餐补剂");
        writeBody(publish, "每天早上一片维C");

        // With "add", click taps the last child of the photo view's first row, the add button,
        // instead of the photo view itself.
        click(publish.findViewById(R.id.povPhotos), "add");
        AppTestSupport.idleFor(300);
        clickText(publish, "从相册选择");
        AppTestSupport.idleFor(500);
        // The pick Intent is only recorded, never run, so the gallery's answer is handed back by
        // hand.
        Intent pick = shadowOf(publish).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result carries a file Uri of a real PNG written by picture, so the screen has an
        // image it can decode.
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));

        clickText(publish, "添加标签");
        Intent tagIntent = shadowOf(publish).getNextStartedActivity();
        PostTagSelectActivity tags = Robolectric.buildActivity(PostTagSelectActivity.class, tagIntent).setup().get();
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(tags).contains("护眼"));
        clickText(tags, "护眼");
        AppTestSupport.idleFor(100);
        clickText(tags, "完成");
        // Robolectric links no real caller, so the picker's result code and Intent are fed to
        // publish against the same Intent that started it; without this step no tag would be
        // shown.
        shadowOf(publish).receiveResult(tagIntent, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        // The selected tag is shown followed by a space, so the expected text ends with one.
        assertEquals("护眼 ", ((TextView) publish.findViewById(R.id.textSelectTag)).getText().toString());

        clickText(publish, "添加商品");
        Intent productIntent = shadowOf(publish).getNextStartedActivity();
        PostProductSelectActivity products = Robolectric.buildActivity(PostProductSelectActivity.class, productIntent).setup().get();
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(products).contains("提高免疫力"));
        clickText(products, "提高免疫力");
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(products).contains("维生素C咀嚼片 橙子味"));
        clickText(products, "维生素C咀嚼片 橙子味");
        shadowOf(publish).receiveResult(productIntent, shadowOf(products).getResultCode(), shadowOf(products).getResultIntent());
        assertTrue(StartApp.textsOnScreen(publish).contains("维生素C咀嚼片 橙子味"));

        AppTestSupport.idleFor(100);
        // tvRight is the title bar's right button, which sends the topic.
        click(publish.findViewById(R.id.tvRight), null);
        AppTestSupport.waitFor(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        TopicDetailActivity detail = openNewestTopicOf(1);
        List<String> texts = StartApp.textsOnScreen(detail);
        assertTrue(texts.toString(), texts.contains("我的早餐补剂"));
        assertTrue(texts.contains("每天早上一片维C"));
        assertTrue(texts.contains("维生素C咀嚼片 橙子味"));
        assertTrue(texts.contains("护眼"));
        // Beyond the texts, the first content item of the stored topic must carry type 1.
        assertTrue(detail.getController().getIModel().getTopicDetailInfo().getTopicContentItems().get(0).getType() == 1);
    }

    @Test
    public void aTopicRefusedByTheScreenOrTheServerIsPublishedOnceCorrected() {
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class).setup().get();
        ((EditText) publish.findViewById(R.id.textTitle)).setText("只有标题");
        // With a title and no body, the screen refuses at once, so the toast is checked without
        // waiting.
        click(publish.findViewById(R.id.tvRight), null);
        assertEquals("标题和正文必填", ShadowToast.getTextOfLatestToast());

        ((EditText) publish.findViewById(R.id.textTitle)).setText("");
        writeBody(publish, "只有正文");
        // The toast is reset so that the next assertion cannot pass on the earlier toast with the
        // same text.
        ShadowToast.reset();
        AppTestSupport.idleFor(600);
        click(publish.findViewById(R.id.tvRight), null);
        assertEquals("标题和正文必填", ShadowToast.getTextOfLatestToast());
        // The 300 ms idle gives any finish call time to run, so isFinishing being false means the
        // screen stayed open.
        AppTestSupport.idleFor(300);
        assertFalse(publish.isFinishing());

        EditText title = (EditText) publish.findViewById(R.id.textTitle);
        // new char[51] holds 51 NUL characters and replace turns each into 长, giving a
        // 51-character title; it passes the screen's check, but the server refuses it and the
        // screen shows 发布失败.
        title.setText(new String(new char[51]).replace('\0', '长')); // the stand-in takes 50 at most
        AppTestSupport.idleFor(600); // the title bar takes one tap per 500 ms
        click(publish.findViewById(R.id.tvRight), null);
        AppTestSupport.waitFor(() -> "发布失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(publish.isFinishing());
        title.setText("只有正文也行");
        AppTestSupport.idleFor(600);
        click(publish.findViewById(R.id.tvRight), null);
        AppTestSupport.waitFor(publish::isFinishing);
        List<String> texts = StartApp.textsOnScreen(openNewestTopicOf(1));
        assertTrue(texts.contains("只有正文也行"));
        // The body text must appear exactly once among the texts of the newest topic's screen.
        assertEquals(1, java.util.Collections.frequency(texts, "只有正文"));
    }

    @Test
    public void aReviewFromAnOrderCarriesThatProduct() {
        OrderDetialActivity order = Robolectric.buildActivity(OrderDetialActivity.class,
                new Intent().putExtra("orderId", 1001)).setup().get();
        // The share text is read from resources, so the test follows whatever the string resource
        // holds.
        String share = order.getString(R.string.str_order_share_get_free_shipping);
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(order).contains(share));
        clickText(order, share);
        Intent intent = shadowOf(order).getNextStartedActivity();
        // The Intent recorded from the order screen is passed on unchanged, so PublishActivity
        // gets whatever product extras the order put in it.
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
        // The product name is read from the prefilled product in llContainer before publishing, so
        // it can be looked for on the topic afterwards.
        String product = ((TextView) publish.findViewById(R.id.llContainer).findViewById(R.id.tvProductName)).getText().toString();
        ((EditText) publish.findViewById(R.id.textTitle)).setText("护眼片用了一个月");
        writeBody(publish, "眼睛干涩好多了");
        AppTestSupport.idleFor(100);
        click(publish.findViewById(R.id.tvRight), null);
        AppTestSupport.waitFor(publish::isFinishing);

        TopicDetailActivity detail = openNewestTopicOf(1);
        assertTrue(StartApp.textsOnScreen(detail).contains("护眼片用了一个月"));
        assertTrue(StartApp.textsOnScreen(detail).contains(product));
    }

    /** The body, written in PublishTopicContentActivity and handed back as the host does. */
    private static void writeBody(PublishActivity publish, String body) {
        // Tapping the body field starts the content screen. Its result is fed back against the
        // same Intent, so PublishActivity matches it to that request.
        click(publish.findViewById(R.id.textContent), null);
        Intent intent = shadowOf(publish).getNextStartedActivity();
        PublishTopicContentActivity content = Robolectric.buildActivity(PublishTopicContentActivity.class, intent).setup().get();
        ((EditText) content.findViewById(R.id.aetCommentContent)).setText(body);
        click(content.findViewById(R.id.tvRight), null);
        shadowOf(publish).receiveResult(intent, shadowOf(content).getResultCode(), shadowOf(content).getResultIntent());
        AppTestSupport.idleFor(100);
    }

    /** The author's page, then the newest topic on it. */
    private static TopicDetailActivity openNewestTopicOf(int userId) {
        UserDetailInfoActivity user = Robolectric.buildActivity(UserDetailInfoActivity.class,
                new Intent().putExtra("userId", userId)).setup().get();
        // The first topic row is only read once the author's model holds at least one topic.
        AppTestSupport.waitFor(() -> user.getController().getIModel().getTopicIndexInfoVoListable().size() > 0);
        AppTestSupport.idleFor(100);
        // findViewById on the pager returns the first topic name in depth-first order, which this
        // helper treats as the newest.
        View first = ((ViewGroup) user.findViewById(R.id.viewPager)).findViewById(R.id.tvTopicName);
        click(first, null);
        Intent next = shadowOf(user).getNextStartedActivity();
        return TopicDetailActivityTest.open(next.getIntExtra("topicId", 0));
    }

    private File picture() throws Exception {
        File file = folder.newFile("breakfast.png");
        // A 40x30 solid-colour bitmap is enough for a decodable picture; the quality of 100 has no
        // effect for PNG, which is lossless.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF66BB6A);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps the view showing the text, as a user would. */
    static void clickText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        // Fails with the missing text named instead of a NullPointerException inside click.
        if (view == null) throw new AssertionError("no view shows " + text);
        click(view, null);
    }

    private static View find(View view, String text) {
        // A view that is not VISIBLE is skipped together with all its children, so only text a
        // user could see is matched; the first match in depth-first order wins.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view (or, for "add", the photo view's add button) as a user would. */
    static void click(View view, String what) {
        View v = view;
        if ("add".equals(what)) {
            // "add" expects view to be a ViewGroup whose first child is also a ViewGroup; the
            // row's last child is the add button.
            ViewGroup row = (ViewGroup) ((ViewGroup) view).getChildAt(0);
            v = row.getChildAt(row.getChildCount() - 1);
        }
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // A finger needs a frame between two taps (the click debouncers let one through a frame).
        AppTestSupport.idleFor(50);
        v.performClick();
    }
}
