/*
 * Starts the app under Robolectric on a 360x640 dp xhdpi screen with native graphics. After
 * startServer, LogoActivity is built, and followToMain builds each activity that the current one
 * starts until MainActivity appears. When nothing has been started it taps through the guide pager
 * instead. Finally it prints the visible texts and draws the decor view into a PNG under
 * target/screenshots.
 */
package com.garlerix.mizar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlerix.mizar.android.ui.activity.LogoActivity;
import com.garlerix.mizar.android.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): the server stand-in, then the manifest's launcher on Robolectric with
 * the manifest's Application, followed to MainActivity; prints the texts on screen and saves a PNG
 * under target/. Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppTestSupport.startServer();
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Activity main = followToMain(Robolectric.buildActivity(LogoActivity.class).setup().get());
        // Three seconds of looper time let callbacks still in flight arrive before the screen is
        // read.
        AppTestSupport.idleFor(3000);
        System.out.println("Screen: " + main.getClass().getName());
        for (String text : textsOnScreen(main)) System.out.println("  " + text);
        File png = saveScreenshot(main, "main.png");
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /** Follows the started activities from the launcher, tapping through the guide, to MainActivity. */
    public static MainActivity followToMain(Activity from) {
        Activity current = from;
        // At most five hops; a longer chain ends in an AssertionError.
        for (int step = 0; step < 5; step++) {
            if (current instanceof MainActivity) return (MainActivity) current;
            final Activity waiting = current;
            // Waits until the activity has started another or shows the guide pager; waitFor fails
            // after 10 s.
            AppTestSupport.waitFor(() -> shadowOf(waiting).peekNextStartedActivity() != null
                    || waiting.findViewById(com.garlerix.mizar.R.id.guideViewPager) != null);
            // Unlike the peek above, getNextStartedActivity consumes the intent.
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                // No started intent means the guide is showing; after its pages are tapped, the
                // started intent is read again.
                tapThroughGuide((ViewPager) current.findViewById(com.garlerix.mizar.R.id.guideViewPager));
                next = shadowOf(current).getNextStartedActivity();
            }
            current = Robolectric.buildActivity(activityClass(next), next).setup().get();
        }
        throw new AssertionError("MainActivity was not reached");
    }

    /** Taps the page that shows, page after page, as a user would. */
    public static void tapThroughGuide(ViewPager pager) {
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page, false);
            AppTestSupport.idleFor(50);
            // 720x1280 px matches 360x640 dp at xhdpi (density 2) and gives the pages real
            // positions.
            pager.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            pager.layout(0, 0, 720, 1280);
            for (int i = 0; i < pager.getChildCount(); i++) {
                View child = pager.getChildAt(i);
                // The child whose left edge equals the scroll offset is the page in view: on page
                // 1, at 720 px wide, both are 720.
                if (child.getLeft() == pager.getScrollX()) {
                    child.performClick();
                    break;
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the views that show, in drawing order. */
    public static List<String> textsOnScreen(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view hides its whole subtree, so returning here skips its children as well.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    public static File saveScreenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size, so the window must already be laid out;
        // createBitmap throws on a zero size.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        // The directory is relative to the working directory, and a file of the same name is
        // overwritten.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
