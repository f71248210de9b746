package com.garlerix.mizar;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.account.LoginResultVo;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.UserInfoUtils;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcher;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import server.ApiServer;

/**
 * Shared by the tests: the server stand-in in the same JVM, and waiting for the app's network
 * callbacks, which OkHttp's threads post to the main looper.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * Starts the server stand-in (once) and puts its state back to the seed. The app's static
     * state starts as in a new process: the screens of earlier tests, never destroyed, stop
     * listening for events, and ButterKnife takes taps again (its one-tap-per-frame switch stays
     * off when a test ended before the frame that turns it back on).
     */
    public static void startServer() {
        ApiServer.start();
        ApiServer.reset();
        EventDispatcher.getInstance().disposeAllListener();
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 10 s");
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A finger drag on the view from y0 to y1 in twenty moves, at mid-width. The main looper is not
     * run, so callbacks that the gesture starts have not arrived yet.
     */
    public static void drag(View view, float y0, float y1) {
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 20; i++) {
            float y = y0 + (y1 - y0) * i / 20;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 420, MotionEvent.ACTION_UP, x, y1, 0));
    }

    /** A finger drag on a picker wheel (rows 40dp high) by whole rows (negative: upwards), released slowly. */
    public static void dragWheel(View picker, int rows) {
        float unit = picker.getResources().getDisplayMetrics().density * 40;
        long down = SystemClock.uptimeMillis();
        float x = 10, y = unit * 2;
        picker.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_MOVE, x, y + rows * unit, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        picker.dispatchTouchEvent(MotionEvent.obtain(down, down + 300, MotionEvent.ACTION_UP, x, y + rows * unit, 0));
    }

    /** Runs the main looper for the given time, so that callbacks still in flight arrive. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Signs in with the telephone number as the sign-in screen does, through the app's API client:
     * asks for an SMS code (/v1/common/getauthcode), reads it from the server stand-in, signs in
     * (AccountApi.loginByTelephone) and stores ticket and profile with UserInfoUtils.saveUserData.
     * Fails when the server refuses.
     */
    public static LoginResultVo signIn(String phone) {
        Map<String, String> codeParams = new MapBuilder<String, String>()
                .add("telephone", phone).add("countryCode", "86").getMap();
        await(ApiFactory.COMMON_API.getauthcode(codeParams, ControllersUtils.formatParamString(codeParams)));
        String code = ApiServer.getAuthCode(phone);
        Map<String, String> params = new MapBuilder<String, String>()
                .add("telephone", phone).add("authCode", code).add("type", "1").getMap();
        LoginResultVo result = await(ApiFactory.ACCOUNT_API.loginByTelephone(params, ControllersUtils.formatParamString(params))).get();
        UserInfoUtils.saveUserData(result);
        return result;
    }

    /** Enqueues the call as the app does and waits for its answer on the main looper. */
    public static <T> T await(Call<T> call) {
        final AtomicReference<Object> answer = new AtomicReference<>();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                answer.set(response);
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                answer.set(t);
            }
        });
        waitFor(() -> answer.get() != null);
        if (answer.get() instanceof Throwable) throw new AssertionError("call failed", (Throwable) answer.get());
        @SuppressWarnings("unchecked")
        T body = ((Response<T>) answer.get()).body();
        return body;
    }
}
