/*
 * Opens the profile screen from the Me tab and checks two edits there: a picked and cropped
 * avatar, and a sex chosen on a wheel picker. The gallery and crop screens are not run; each
 * request the screen starts is answered with receiveResult. isShowing compares the centre pixel of
 * the avatar image against the expected colour. profileOnServer reads the server's profile before
 * and after, to show each change was saved.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.MainActivity;
import com.garlerix.mizar.android.ui.view.mine.PickerSingleView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserInfoActivityTest {

    @Before
    public void setUp() {
        MineScreens.start("13800000001");
    }

    @Test
    public void anAvatarPickedIsUploadedAndShown() {
        // The avatar value before the change; the final assertion compares against it to show a
        // new one was stored.
        String before = MineScreens.profileOnServer().getAvatar();
        MainActivity main = MineScreens.showMeTab("小白兔");
        main.findViewById(R.id.tvUserName).performClick();
        UserInfoActivity info = MineScreens.next(main, UserInfoActivity.class);

        info.findViewById(R.id.rlAvator).performClick();
        // Lets the choice sheet appear before its photo option is tapped.
        AppTestSupport.idleFor(300);
        MineScreens.tap(info, info.getString(R.string.str_choose_photo));
        AppTestSupport.idleFor(500);
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // RESULT_OK with a content URI makes the screen go on to a crop request.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // A 240 by 240 bitmap of one solid colour is returned as the crop's "data" extra. Because
        // every pixel is that colour, the centre-pixel check works at any scale the avatar is
        // shown.
        Bitmap cropped = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.rgb(30, 160, 90));
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));

        ImageView avatar = (ImageView) info.findViewById(R.id.imgAvator);
        // Polls because the avatar is uploaded and displayed asynchronously.
        AppTestSupport.waitFor(() -> isShowing(avatar.getDrawable(), Color.rgb(30, 160, 90)));
        assertNotEquals(before, MineScreens.profileOnServer().getAvatar());
    }

    @Test
    public void theSexConfirmedAfterALongDragPastTheWheelsEndIsItsEndRow() {
        MainActivity main = MineScreens.showMeTab("小白兔");
        main.findViewById(R.id.tvUserName).performClick();
        UserInfoActivity info = MineScreens.next(main, UserInfoActivity.class);
        // The profile starts with 女 shown, so the drag below must change it.
        assertEquals("女", ((TextView) info.findViewById(R.id.textSex)).getText().toString());

        info.findViewById(R.id.rlSex).performClick();
        PickerSingleView pickerSex = (PickerSingleView) info.findViewById(R.id.pickerSex);
        assertEquals("女", pickerSex.getSelectedText());
        AppTestSupport.idleFor(100);
        AppTestSupport.dragWheel(pickerSex, 5); // down past 男, the first row
        // Gives the wheel time to settle after the drag. The selection must land on the wheel's
        // first row, not on a position past it.
        AppTestSupport.idleFor(1000);
        assertEquals("男", pickerSex.getSelectedText());
        info.findViewById(R.id.tvSure).performClick();
        AppTestSupport.idleFor(1000);
        // The server holds sex as a number; with 男 confirmed it reads 0, while the female option
        // saves 1 in UserPerfectInfoActivityTest.
        assertEquals(0, MineScreens.profileOnServer().getSex());
        assertEquals("男", ((TextView) info.findViewById(R.id.textSex)).getText().toString());
    }

    /** Whether the drawable is a picture of about that colour (the upload went through JPEG). */
    private static boolean isShowing(Drawable drawable, int color) {
        // Any other kind of drawable, or none, counts as not showing yet, so waitFor keeps
        // polling.
        if (!(drawable instanceof BitmapDrawable)) return false;
        Bitmap shown = ((BitmapDrawable) drawable).getBitmap();
        // Each channel of the centre pixel must be within 7 of the expected one. For example, an
        // expected green of 160 accepts 154 (a gap of 6) but not 168 (a gap of 8).
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        return Math.abs(Color.red(pixel) - Color.red(color)) < 8 && Math.abs(Color.green(pixel) - Color.green(color)) < 8
                && Math.abs(Color.blue(pixel) - Color.blue(color)) < 8;
    }
}
