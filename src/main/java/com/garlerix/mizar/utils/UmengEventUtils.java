/*
 * Sends click events to MobclickAgent, with the event name read from a string resource or given
 * directly, and optionally one key-value parameter. An empty or missing name sends nothing. The
 * setUmengEventTypeTag overloads store an event name on a view under the R.id.UmengEventParamsType
 * tag. That name comes either from a string resource or from the UmengEventParams styleable
 * attribute in the view's XML attributes.
 */
package com.garlerix.mizar.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.base.platform.android.application.BaseApplication;
import com.umeng.analytics.MobclickAgent;
import com.garlerix.mizar.R;

import java.util.HashMap;

public class UmengEventUtils {
    // 传入String资源id，发送友盟事件点击统计
    public static void sendUmengClickEvent(int id) {
        String eventName= Common.getResString(id);
        sendUmengClickEvent(eventName);
    }

    // 传入String name，发送友盟事件点击统计
    public static void sendUmengClickEvent(String eventName) {
        if (!TextUtils.isEmpty(eventName)) {
            Context context= BaseApplication.getInstance();
            MobclickAgent.onEvent(context,eventName);
        }
    }

    // 传入String资源id，关键字，键值对，发送友盟事件点击统计
    public static void sendUmengClickEvent(int id,String key,int value) {
        String eventName= Common.getResString(id);
        if (!TextUtils.isEmpty(eventName)) {
            Context context= BaseApplication.getInstance();
            HashMap<String,String> map=new HashMap<>();
            // The int value is turned into a string because the parameter map holds only strings.
            map.put(key,String.valueOf(value));
            MobclickAgent.onEvent(context,eventName,map);
        }
    }

    // 传入String资源id，关键字，键值对，发送友盟事件点击统计
    public static void sendUmengClickEvent(int id,String key,String value) {
        String eventName= Common.getResString(id);
        if (!TextUtils.isEmpty(eventName)) {
            Context context= BaseApplication.getInstance();
            HashMap<String,String> map=new HashMap<>();
            map.put(key,value);
            MobclickAgent.onEvent(context,eventName,map);
        }
    }

    public static void setUmengEventTypeTag(View view,int resID) {
        String umengEventName = Common.getResString(resID);
        // The name is stored even when empty; only the sender methods skip empty names.
        view.setTag(R.id.UmengEventParamsType,umengEventName);
    }

    public static void setUmengEventTypeTag(View view,AttributeSet attrs) {
        final Context context = BaseApplication.getInstance();
        // The attributes are resolved against the application context, not the view's own context,
        // so theme-dependent values come from the application theme.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UmengEventParams);
        String umengEventName = a.getString(0);
        view.setTag(R.id.UmengEventParamsType,umengEventName);
        // recycle returns the TypedArray to the system and must come after the value has been
        // read.
        a.recycle();
    }

}
