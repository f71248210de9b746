/*
 * Signs in a user and drives address management against the server started in setUp. The first
 * test adds an address through ReceiptInfoActivity with a region from the city picker and two ID
 * photos, checks the list and the stored photos, then edits and deletes it. The second test checks
 * the form's refusal messages. Forms are built from the Intent the list screen started for a
 * result and torn down through their ActivityController once finished. Gallery picks are answered
 * with a PNG file written to the cache directory.
 */
package com.garlerix.mizar.android.ui.activity.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.order.ReceiptInfoActivity;
import com.garlerix.mizar.android.ui.view.welfare.CityPickerView;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.ship.ReceivorAddressInfo;
import com.garlerix.mizar.logic.imodel.order.IAddressManageModel;
import com.garlerix.mizar.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

/**
 * Me → address management → the address form (ReceiptInfoActivity) against the server stand-in:
 * the ID-card photos come back as the host delivers the gallery's result, the region is picked on
 * the city picker, and the form's own check refuses an incomplete address.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressManageActivityTest {

    @Before
    public void setUp() {
        // the first-run swipe guide (an endless animation) has been seen
        SharedPreferencesUtils.setSPBoolean(RuntimeEnvironment.getApplication(), "isRightSlideGuide", true);
        // Sign-in goes to the server, so it starts first.
        AppTestSupport.startServer();
        AppTestSupport.signIn("13800000007");
    }

    @Test
    public void addressWithBothPhotosIsAddedListedEditedAndDeleted() throws Exception {
        AddressManageActivity manage = Robolectric.buildActivity(AddressManageActivity.class).setup().get();
        AppTestSupport.idleFor(300);
        // The freshly signed-in account starts with no addresses.
        assertEquals(0, addresses(manage).size());

        // add: the form, the region from the picker, both photos from the gallery
        click(manage.findViewById(R.id.tv_add_address));
        ActivityController<ReceiptInfoActivity> form = openForm(manage);
        ReceiptInfoActivity add = form.get();
        type(add, R.id.etReceiver, "刘小程");
        type(add, R.id.etPhoneNum, "13800000007");
        type(add, R.id.etIdNum, "11010519491231002X");
        type(add, R.id.etDetailedAddress, "天河路 1 号");
        click(add.findViewById(R.id.tvAddress));
        assertEquals(View.VISIBLE, add.findViewById(R.id.llCityChooseExternal).getVisibility());
        // Turns the province wheel by -2 rows and waits until the address field shows the expected
        // region.
        AppTestSupport.dragWheel(add.findViewById(R.id.province), -2);
        AppTestSupport.waitFor(() -> "广东广州市越秀区".equals(text(add, R.id.tvAddress)));
        click(add.findViewById(R.id.finish));
        // Closing the picker leaves it INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, add.findViewById(R.id.llCityChooseExternal).getVisibility());
        pickFromGallery(add, R.id.ivIdCardFront, "front.png", 0xFFECEFF1);
        pickFromGallery(add, R.id.ivIdCardBack, "back.png", 0xFFCFD8DC);
        assertEquals(View.VISIBLE, add.findViewById(R.id.ivDeleteFrontPic).getVisibility());
        assertEquals(View.VISIBLE, add.findViewById(R.id.ivDeleteBackPic).getVisibility());
        // rlRight submits. The form then finishes with RESULT_OK.
        click(add.findViewById(R.id.rlRight));
        AppTestSupport.waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The finished form is destroyed so it does not linger behind the later screens.
        form.pause().stop().destroy();

        // listed, with both photos stored by the server
        AppTestSupport.waitFor(() -> addresses(manage).size() == 1);
        ReceivorAddressInfo saved = addresses(manage).get(0);
        assertEquals("刘小程", saved.getShipname());
        assertEquals("广东", saved.getProvince());
        assertEquals("广州市", saved.getCity());
        assertEquals("越秀区", saved.getArea());
        // A nonzero byte count shows the server holds an image at each stored URL.
        assertTrue(download(saved.getCardUpSide()) > 0);
        assertTrue(download(saved.getCardDownSide()) > 0);
        // row lays the screen out first so the list has bound its row.
        View row = row(manage);
        assertEquals("刘小程", ((TextView) row.findViewById(R.id.tv_user_name)).getText().toString());

        // edit: the form comes filled in, the region preselected
        click(row.findViewById(R.id.rlAddressInfo));
        form = openForm(manage);
        ReceiptInfoActivity edit = form.get();
        assertEquals("刘小程", text(edit, R.id.etReceiver));
        // Editing preselects the saved province on the picker.
        assertEquals("广东", ((CityPickerView) edit.findViewById(R.id.pickerCity)).getProvince());
        type(edit, R.id.etReceiver, "刘大程");
        click(edit.findViewById(R.id.rlRight));
        AppTestSupport.waitFor(edit::isFinishing);
        form.pause().stop().destroy();
        AppTestSupport.waitFor(() -> addresses(manage).size() == 1 && "刘大程".equals(addresses(manage).get(0).getShipname()));
        // An edit with no new photos keeps the stored front-photo URL.
        assertEquals(saved.getCardUpSide(), addresses(manage).get(0).getCardUpSide());

        // delete from the form's title bar
        click(row(manage).findViewById(R.id.rlAddressInfo));
        form = openForm(manage);
        ReceiptInfoActivity delete = form.get();
        // rlType on the form's title bar deletes the address.
        click(delete.findViewById(R.id.rlType));
        AppTestSupport.waitFor(delete::isFinishing);
        form.pause().stop().destroy();
        AppTestSupport.waitFor(() -> addresses(manage).size() == 0);
        // A new list screen shows the server's state rather than the old screen's.
        AddressManageActivity reopened = Robolectric.buildActivity(AddressManageActivity.class).setup().get();
        AppTestSupport.idleFor(500);
        assertEquals(0, addresses(reopened).size());
    }

    @Test
    public void incompleteAddressIsRefusedByTheForm() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReceiptInfoActivity.class);
        // With isNeedCardPhoto the form requires both photos, as the first toast below shows.
        intent.putExtra("isNeedCardPhoto", true);
        ReceiptInfoActivity form = Robolectric.buildActivity(ReceiptInfoActivity.class, intent).setup().get();
        type(form, R.id.etPhoneNum, "13800000007");
        type(form, R.id.etIdNum, "11010519491231002X");
        type(form, R.id.etDetailedAddress, "天河路 1 号");
        click(form.findViewById(R.id.tvAddress));
        click(form.findViewById(R.id.finish));
        // Typing and then clearing the name makes the form show its name-check marker.
        type(form, R.id.etReceiver, "刘");
        type(form, R.id.etReceiver, "");
        assertEquals(View.VISIBLE, form.findViewById(R.id.ivNameCheck).getVisibility());
        click(form.findViewById(R.id.rlRight));
        // With both photos and the name missing, the photo message comes first, so the photo check
        // runs before the name check.
        assertEquals("请添加身份证正反面照片", ShadowToast.getTextOfLatestToast());
        pickFromGallery(form, R.id.ivIdCardFront, "front.png", 0xFFECEFF1);
        pickFromGallery(form, R.id.ivIdCardBack, "back.png", 0xFFCFD8DC);
        click(form.findViewById(R.id.rlRight));
        assertEquals("请填写用户名", ShadowToast.getTextOfLatestToast());
        AppTestSupport.idleFor(300);
        // A refused form stays open.
        assertFalse(form.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    private static Listable<ReceivorAddressInfo> addresses(AddressManageActivity manage) {
        return ((IAddressManageModel) manage.getController().getIModel()).getListable();
    }

    /** The form that the list screen started for a result. */
    private static ActivityController<ReceiptInfoActivity> openForm(Activity from) {
        // getNextStartedActivityForResult removes what it returns, so each form is taken once.
        // null means nothing was started.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(ReceiptInfoActivity.class.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(ReceiptInfoActivity.class, started.intent).setup();
    }

    /** Taps the photo, chooses the gallery on the action sheet; the host returns a picture file. */
    private static void pickFromGallery(Activity form, int imageId, String name, int color) {
        click(form.findViewById(imageId));
        View gallery = findText(form.getWindow().getDecorView(), "相册");
        while (!gallery.hasOnClickListeners()) gallery = (View) gallery.getParent();
        click(gallery);
        // Advancing 500 ms lets the action sheet's tap start the pick.
        advance(500);
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File file = new File(form.getCacheDir(), name);
        // A 64x40 bitmap in one color, a different color for each side.
        Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // receiveResult hands the pick's result, a file Uri, to the form's result handling.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppTestSupport.idleFor(100);
    }

    private static View row(AddressManageActivity manage) {
        layout(manage);
        // Only one address exists in these tests, so the first row is the one.
        View row = manage.findViewById(R.id.recycleView).findViewById(R.id.rlAddressInfo);
        assertNotNull(row);
        return row;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A tap; the debounced click handlers accept the next tap once the main looper has run. */
    private static void click(View view) {
        assertNotNull(view);
        view.performClick();
        AppTestSupport.idleFor(50);
    }

    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void layout(Activity activity) {
        // Measuring and laying out at exactly 480x800 gives the RecyclerView a size, so it creates
        // its rows.
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
    }

    private static long download(String url) throws Exception {
        // Counts the bytes at the URL one read at a time until end of stream.
        try (InputStream in = new URL(url).openStream()) {
            long n = 0;
            while (in.read() != -1) n++;
            return n;
        }
    }

    /**
     * Depth-first search like the one in ProductDetailActivityTest, returning the first exact text
     * match or null, and checking no visibility.
     */
    private static View findText(View view, String text) {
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
