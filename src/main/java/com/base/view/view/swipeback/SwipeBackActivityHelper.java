package com.base.view.view.swipeback;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import java.lang.reflect.Method;

/**
 * 滑动返回的辅助类, 由 activity 在各生命周期中调用
 * onActivityCreate (in onCreate) prepares the window and the layout, onPostCreate moves the
 * content into the layout.
 */
public class SwipeBackActivityHelper {
    private Activity activity;
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackActivityHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * The window gets a transparent background, so a page that slides away does not show a solid
     * window colour behind it.
     */
    @SuppressWarnings("deprecation")
    public void onActivityCreate() {
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.getWindow().getDecorView().setBackgroundDrawable(null);
        swipeBackLayout = new SwipeBackLayout(activity);
    }

    public void onPostCreate() {
        swipeBackLayout.attachToActivity(activity);
    }

    public View findViewById(int id) {
        if (swipeBackLayout != null) {
            return swipeBackLayout.findViewById(id);
        }
        return null;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    /**
     * 把 activity 转为半透明, 滑动时可以看到下层页面
     * Uses the platform's hidden Activity.convertToTranslucent; where it is not available the
     * activity simply stays opaque.
     */
    public void convertActivityToTranslucent() {
        try {
            Class<?> listenerClass = null;
            for (Class<?> clazz : Activity.class.getDeclaredClasses()) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    listenerClass = clazz;
                }
            }
            if (listenerClass == null) {
                return;
            }
            Method method;
            try {
                method = Activity.class.getDeclaredMethod("convertToTranslucent", listenerClass,
                        Class.forName("android.app.ActivityOptions"));
                method.setAccessible(true);
                method.invoke(activity, null, null);
            } catch (NoSuchMethodException e) {
                method = Activity.class.getDeclaredMethod("convertToTranslucent", listenerClass);
                method.setAccessible(true);
                method.invoke(activity, new Object[]{null});
            }
        } catch (Throwable ignored) {
            // 不支持时保持不透明
        }
    }

    public void onActivityDestroy() {
        if (swipeBackLayout != null) {
            swipeBackLayout.cancel();
        }
    }
}
