package com.garlerix.mizar.android.ui.activity.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.StartApp;
import com.garlerix.mizar.android.ui.activity.session.SessionsActivitysDealDetailActivity;
import com.garlerix.mizar.utils.SharedPreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Steps through the shop screens for their tests. */
public final class ShopScreens {

    private ShopScreens() {
    }

    /**
     * The server stand-in from its seed, the right-swipe guide marked as seen (its endless
     * animation would keep the main looper busy) and the user signed in.
     */
    public static void begin(String phone) {
        AppTestSupport.startServer();
        SharedPreferencesUtils.setSPBoolean(RuntimeEnvironment.getApplication(), "isRightSlideGuide", true);
        AppTestSupport.signIn(phone);
    }

    /** Starts the activity that `from` started last, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        AppTestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("started " + next.getComponent().getClassName() + ", not " + expected.getName());
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    public static <T extends Activity> T open(Class<T> screen, Bundle extras) {
        return Robolectric.buildActivity(screen, new Intent().putExtras(extras)).setup().get();
    }

    /** Opens the deal's detail screen and taps "join cart" once the deal is shown. */
    public static SessionsActivitysDealDetailActivity addToCart(int dealId, String title) {
        Bundle extras = new Bundle();
        extras.putInt("dealId", dealId);
        SessionsActivitysDealDetailActivity detail = open(SessionsActivitysDealDetailActivity.class, extras);
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(detail).contains(title));
        detail.findViewById(R.id.btnJoinShopcard).performClick();
        return detail;
    }

    /** The top-most shown view under root showing exactly this text (later children lie on top). */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The innermost ancestor of the view (or the view) that has a view with the given id. */
    public static View rowOf(View view, int id) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            View found = v.findViewById(id);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the top-most view showing this text on the screen, as a finger does: its clickable ancestor takes it. */
    public static void tap(Activity screen, String text) {
        AppTestSupport.waitFor(() -> withText(screen.getWindow().getDecorView(), text) != null);
        View v = withText(screen.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppTestSupport.idleFor(0);
    }

    /** The count on the screen's cart badge (RedPointView wraps ivShopCard in a frame), or null. */
    public static String cartBadge(Activity screen) {
        View badged = screen.findViewById(R.id.ivShopCard);
        if (!(badged instanceof FrameLayout) || ((ViewGroup) badged).getChildCount() < 2) return null;
        return ((TextView) ((ViewGroup) badged).getChildAt(1)).getText().toString();
    }

    public static TextView text(Activity screen, int id) {
        return (TextView) screen.findViewById(id);
    }
}
