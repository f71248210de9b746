package com.lidroid.xutils;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnLongClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stand-in for xUtils' view injection: by reflection on the handler's class and its own
 * superclasses, sets the content view of @ContentView (an activity), the views of @ViewInject and
 * the resources of @ResInject, and binds @OnClick / @OnLongClick methods (taking the view) to
 * their views' listeners. Views are looked up in the activity, or in the view given; a field whose
 * view is not there keeps what it held, so one handler can be injected from two roots (a screen
 * and a header it inflates).
 */
public class ViewUtils {

    public static void inject(Activity activity) {
        ContentView contentView = activity.getClass().getAnnotation(ContentView.class);
        if (contentView != null) {
            activity.setContentView(contentView.value());
        }
        inject(activity, activity.getWindow().getDecorView());
    }

    public static void inject(View view) {
        inject(view, view);
    }

    public static void inject(Object handler, View root) {
        Resources resources = root.getResources();
        for (Class<?> c = handler.getClass(); c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewInject viewInject = field.getAnnotation(ViewInject.class);
                ResInject resInject = field.getAnnotation(ResInject.class);
                if (viewInject != null) {
                    View view = root.findViewById(viewInject.value());
                    if (view != null) {
                        set(handler, field, view);
                    }
                } else if (resInject != null) {
                    set(handler, field, resInject.type().load(resources, resInject.id()));
                }
            }
            for (final Method method : c.getDeclaredMethods()) {
                OnClick onClick = method.getAnnotation(OnClick.class);
                OnLongClick onLongClick = method.getAnnotation(OnLongClick.class);
                if (onClick != null || onLongClick != null) {
                    method.setAccessible(true);
                }
                for (int id : onClick == null ? new int[0] : onClick.value()) {
                    View view = root.findViewById(id);
                    if (view != null) {
                        view.setOnClickListener(new Handler(handler, method));
                    }
                }
                for (int id : onLongClick == null ? new int[0] : onLongClick.value()) {
                    View view = root.findViewById(id);
                    if (view != null) {
                        view.setOnLongClickListener(new Handler(handler, method));
                    }
                }
            }
        }
    }

    private static boolean isFrameworkClass(Class<?> c) {
        String name = c.getName();
        return name.startsWith("android.") || name.startsWith("java.");
    }

    private static void set(Object handler, Field field, Object value) {
        try {
            field.setAccessible(true);
            field.set(handler, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("cannot inject " + field, e);
        }
    }

    /**
     * Calls the handler's annotated method with the clicked view.
     */
    private static final class Handler implements View.OnClickListener, View.OnLongClickListener {
        private final Object handler;
        private final Method method;

        Handler(Object handler, Method method) {
            this.handler = handler;
            this.method = method;
        }

        private Object call(View view) {
            try {
                return method.invoke(handler, view);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
            }
        }

        @Override
        public void onClick(View view) {
            call(view);
        }

        @Override
        public boolean onLongClick(View view) {
            Object handled = call(view);
            return !(handled instanceof Boolean) || (Boolean) handled;
        }
    }
}
