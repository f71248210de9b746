package com.garlerix.mizar.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.platform.android.application.BaseApplication;
import com.garlerix.mizar.logic.apimodels.Listable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 公共方法：页面跳转与返回结果、资源字符串、屏幕尺寸、布局加载、列表封装。
 */
public class Common {

    /**
     * 金额为零。Scale 0, so it equals amounts that were rounded to whole units.
     */
    public static final BigDecimal ZERO = BigDecimal.ZERO;

    /**
     * 性别：女（申请试用的收货信息里，0为女，其他为男）
     */
    public static final int FEMAIL = 0;

    /**
     * 读取String资源
     */
    public static String getResString(int resId) {
        return BaseApplication.getInstance().getResources().getString(resId);
    }

    /**
     * 跳转页面
     */
    public static void JumpActivity(Context context, Class<?> cls) {
        JumpActivity(context, cls, null, false);
    }

    /**
     * 跳转页面，bundle作为extras传给新页面
     */
    public static void JumpActivity(Context context, Class<?> cls, Bundle bundle) {
        JumpActivity(context, cls, bundle, false);
    }

    /**
     * 跳转页面，isFinish为true时关闭当前页面
     */
    public static void JumpActivity(Context context, Class<?> cls, boolean isFinish) {
        JumpActivity(context, cls, null, isFinish);
    }

    /**
     * 跳转页面。
     * <p>
     * A null bundle sends no extras. isFinish closes the current page when the context is an
     * Activity. A context that is not an Activity starts the page in a new task.
     */
    public static void JumpActivity(Context context, Class<?> cls, Bundle bundle, boolean isFinish) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (isFinish && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * 从application启动页面（如推送通知的点击），在新的任务中打开
     */
    public static void JumpActivity(Class<?> cls, Bundle bundle) {
        JumpActivity(BaseApplication.getInstance(), cls, bundle, false);
    }

    /**
     * 跳转页面并等待返回结果
     */
    public static void JumpActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        JumpActivityForResult(activity, cls, requestCode, null);
    }

    /**
     * 跳转页面并等待返回结果，bundle作为extras传给新页面
     */
    public static void JumpActivityForResult(Activity activity, Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 设置返回结果，isFinish为true时关闭当前页面
     */
    public static void backActivityResult(Activity activity, int resultCode, boolean isFinish) {
        backActivityResult(activity, resultCode, null, isFinish);
    }

    /**
     * 设置返回结果。The bundle comes back as the extras of the result intent (a null bundle sends
     * an intent without extras); isFinish closes the page.
     */
    public static void backActivityResult(Activity activity, int resultCode, Bundle bundle, boolean isFinish) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.setResult(resultCode, intent);
        if (isFinish) {
            activity.finish();
        }
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth() {
        return getScreenWidth(BaseApplication.getInstance());
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度(px)
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 加载布局，使用parent的context（没有parent时使用application）
     */
    public static View inflate(int layoutId, ViewGroup parent, boolean attachToRoot) {
        Context context = parent != null ? parent.getContext() : BaseApplication.getInstance();
        return LayoutInflater.from(context).inflate(layoutId, parent, attachToRoot);
    }

    /**
     * 是否有SD卡
     */
    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 把list封装为Listable。
     * <p>
     * The Listable reads through to the list, so an adapter holding it sees later changes to the
     * list. A null list reads as empty.
     */
    public static <T extends Serializable> Listable<T> getListableData(final List<T> list) {
        return new ListableData<>(list);
    }

    private static class ListableData<T extends Serializable> implements Listable<T> {
        private final List<T> list;

        ListableData(List<T> list) {
            this.list = list;
        }

        @Override
        public int size() {
            return list == null ? 0 : list.size();
        }

        @Override
        public T get(int index) {
            return list.get(index);
        }
    }
}
