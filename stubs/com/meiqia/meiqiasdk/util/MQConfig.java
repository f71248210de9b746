package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.uilimageloader.UILImageLoader;

import java.util.UUID;

/**
 * Stand-in for the Meiqia SDK setup. There is no chat server: init succeeds and reports this
 * device's client id (made once and kept in SharedPreferences, as the real SDK keeps the id the
 * server gives it), on the main thread as the real SDK does.
 */
public class MQConfig {
    private static final String PREFS = "meiqia_stand_in";
    private static final String KEY_CLIENT_ID = "clientId";

    public static void init(Context context, String appKey, UILImageLoader imageLoader, final OnInitCallback onInitCallback) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String clientId = sp.getString(KEY_CLIENT_ID, null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_CLIENT_ID, clientId).apply();
        }
        if (onInitCallback == null) {
            return;
        }
        final String id = clientId;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onInitCallback.onSuccess(id);
            }
        });
    }
}
