/*
 * Drives the launch and main screens against the test server at a fixed 360x640 dp xhdpi screen.
 * It covers the guide on first launch only, the content served for each tab, tab choice by the
 * FRAGMENT_TYPE extra, and the tab pop-ups. A pop-up is counted as a shown dialog that holds the
 * ivPopActivity view. The pop-up tests first empty the pop-up list through takeEarlierPopUps, then
 * build MainActivity, and then start the list's load with LogoController.loadingData. The order in
 * which the list arrives against the tab shown is what those tests check.
 */
package com.garlerix.mizar.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.StartApp;
import com.garlerix.mizar.logic.apiutils.CouponApiUtils;
import com.garlerix.mizar.utils.ApiFactory;

import java.lang.reflect.Field;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @Test
    public void firstRunGoesThroughTheGuideAndLaterRunsStraightToMain() {
        LogoActivity first = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // peek leaves the intent queued, so the getNextStartedActivity call below still finds it.
        AppTestSupport.waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
        Intent guide = shadowOf(first).getNextStartedActivity();
        assertEquals(BootGuideActivity.class.getName(), guide.getComponent().getClassName());
        BootGuideActivity guideActivity = Robolectric.buildActivity(BootGuideActivity.class, guide).setup().get();
        StartApp.tapThroughGuide((ViewPager) guideActivity.findViewById(R.id.guideViewPager));
        assertEquals(MainActivity.class.getName(),
                shadowOf(guideActivity).getNextStartedActivity().getComponent().getClassName());

        // The second launch in the same test must skip the guide, so it depends on the state left
        // by tapping through the guide above.
        LogoActivity second = Robolectric.buildActivity(LogoActivity.class).setup().get();
        AppTestSupport.waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachTabShowsWhatTheServerServes() {
        // Each waitFor looks for a text the server serves for that tab. The last tab clicked, the
        // Me tab, must leave the current index at 3.
        AppTestSupport.signIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(main).contains("一周营养食谱"));
        showTab(main, R.id.rbTabProduct);
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(main).contains("营养科普"));
        showTab(main, R.id.rbTabSession);
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(main).contains("第二件半价"));
        showTab(main, R.id.rbTabMine);
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(main).contains("小白兔"));
        assertEquals(3, main.getCurrentTab());
    }

    @Test
    public void fragmentTypeExtraPicksTheTab() {
        // An extra of 2 selects the session tab and checks its radio button without any click.
        Intent intent = new Intent().putExtra(MainActivity.FRAGMENT_TYPE, 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(2, main.getCurrentTab());
        assertTrue(((RadioButton) main.findViewById(R.id.rbTabSession)).isChecked());
    }

    @Test
    public void aTabsPopUpShowsOnce() {
        takeEarlierPopUps();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen is already showing tab 0 when the list loads, so exactly one pop-up
        // appears.
        new com.garlerix.mizar.logic.LogoController("test").loadingData();
        AppTestSupport.waitFor(() -> popUps() == 1);
        // Asking again for tab 0 must not show its pop-up a second time; the count stays at 1
        // after idling.
        main.checkPopActivity(0);
        AppTestSupport.idleFor(200);
        assertEquals(1, popUps());
    }

    @Test
    public void aLatePopUpListOnTab2ShowsOnlyTab2sPopUp() {
        takeEarlierPopUps();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(main).contains("一周营养食谱"));
        // Moves to tab 2 before the list is loaded, so only that tab's pop-up may show, identified
        // by its image URL tag.
        showTab(main, R.id.rbTabSession);
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(main).contains("第二件半价"));
        new com.garlerix.mizar.logic.LogoController("test").loadingData();
        AppTestSupport.waitFor(() -> popUps() > 0);
        // The extra idle time gives any other tab's pop-up the chance to show wrongly before the
        // count is checked.
        AppTestSupport.idleFor(300);
        assertEquals(1, popUps());
        Dialog popUp = ShadowDialog.getLatestDialog();
        assertEquals(ApiServer.baseUrl() + "files/color/26A69A.png", popUp.findViewById(R.id.ivPopActivity).getTag());
    }

    /** The pop-ups that earlier tests' launches loaded (the list is static) are taken first. */
    private static void takeEarlierPopUps() {
        // The Retrofit's call factory is the OkHttp client. Waiting for no running calls lets
        // loads from earlier launches end, and idleFor(0) runs their queued callbacks. Then each
        // of the tab positions 0 to 3 is taken.
        OkHttpClient client = (OkHttpClient) retrofit().callFactory();
        AppTestSupport.waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        AppTestSupport.idleFor(0);
        for (int position = 0; position < 4; position++) CouponApiUtils.getPopActivitysUrl(position);
    }

    private static Retrofit retrofit() {
        try {
            // Reads the private "retrofit" field of the ApiFactory singleton; if that field is
            // renamed, this throws IllegalStateException.
            Field field = ApiFactory.class.getDeclaredField("retrofit");
            field.setAccessible(true);
            return (Retrofit) field.get(ApiFactory.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int popUps() {
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only dialogs holding the pop-up image count, so other dialogs do not change the
            // result.
            if (dialog.findViewById(R.id.ivPopActivity) != null) count++;
        }
        return count;
    }

    private static void showTab(MainActivity main, int tabId) {
        main.findViewById(tabId).performClick();
        // The idle lets the click's tab switch run before the caller waits for texts.
        AppTestSupport.idleFor(100);
    }
}
