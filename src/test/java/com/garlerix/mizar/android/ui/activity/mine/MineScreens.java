package com.garlerix.mizar.android.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.StartApp;
import com.garlerix.mizar.android.ui.activity.MainActivity;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.account.LoginResultVo;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.SharedPreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** What the Me tab's tests do on the screens: open the tab, tap, follow to the next screen. */
public final class MineScreens {

    private MineScreens() {
    }

    /**
     * The server stand-in from its seed, the right-swipe guide taken as seen (its hand animation is
     * not what these tests are about), and the user signed in.
     */
    public static LoginResultVo start(String phone) {
        AppTestSupport.startServer();
        SharedPreferencesUtils.setSPBoolean(RuntimeEnvironment.getApplication(), "isRightSlideGuide", true);
        return AppTestSupport.signIn(phone);
    }

    /** MainActivity on the Me tab, once it shows the signed-in user's name. */
    public static MainActivity showMeTab(String nickName) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rbTabMine).performClick();
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(main).contains(nickName));
        return main;
    }

    /** Taps the view showing the text, as a finger would: the nearest view that takes the click. */
    public static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the activity started last, built and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The list (RecyclerView) that shows the text, or null. */
    public static View listShowing(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (view != null && !(view instanceof RecyclerView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /** The row of a list that shows the text, or null. */
    public static View rowShowing(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /** A finger pulling the list down from its top, which refreshes it. */
    public static void pullDown(View list) {
        AppTestSupport.drag(list, 10, 610);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The signed-in user's profile as the server stand-in holds it now. */
    public static UserProfileVo profileOnServer() {
        Map<String, String> params = new MapBuilder<String, String>().getMap();
        Call<ApiModel<UserProfileVo>> call = ApiFactory.ACCOUNT_API.userProfileGet(params, ControllersUtils.formatParamString(params));
        AtomicReference<Response<ApiModel<UserProfileVo>>> answer = new AtomicReference<>();
        call.enqueue(new Callback<ApiModel<UserProfileVo>>() {
            @Override
            public void onResponse(Call<ApiModel<UserProfileVo>> c, Response<ApiModel<UserProfileVo>> response) {
                answer.set(response);
            }

            @Override
            public void onFailure(Call<ApiModel<UserProfileVo>> c, Throwable t) {
                throw new AssertionError(t);
            }
        });
        AppTestSupport.waitFor(() -> answer.get() != null);
        return answer.get().body().get();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
