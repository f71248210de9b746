package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the Umeng third-party sign-in API. No platform app is opened: sign-in completes for
 * a local identity of the chosen platform (a fixed id, name and token per platform), with the keys
 * each platform's profile carries (WeChat: openid, nickname, headimgurl; QQ: openid, screen_name,
 * profile_image_url; Weibo: uid, screen_name, profile_image_url). Results come on the main thread
 * with status 200, as from the real SDK. WEIXIN_CIRCLE is a share target only: sign-in on it
 * reports an error.
 */
public class UMShareAPI {
    private static final int STATUS_OK = 200;
    private static final int STATUS_ERROR = 0;
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        Map<String, String> data = null;
        if (platform != SHARE_MEDIA.WEIXIN_CIRCLE) {
            data = new HashMap<>();
            data.put("access_token", localId(platform, "token"));
            data.put(platform == SHARE_MEDIA.SINA ? "uid" : "openid", localId(platform, "user"));
        }
        deliver(platform, data, listener);
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        Map<String, String> data = null;
        String name = "Local " + platform.name().toLowerCase(Locale.US) + " user";
        switch (platform) {
            case WEIXIN:
                data = new HashMap<>();
                data.put("openid", localId(platform, "user"));
                data.put("nickname", name);
                data.put("headimgurl", "");
                break;
            case QQ:
                data = new HashMap<>();
                data.put("openid", localId(platform, "user"));
                data.put("screen_name", name);
                data.put("profile_image_url", "");
                break;
            case SINA:
                data = new HashMap<>();
                data.put("uid", localId(platform, "user"));
                data.put("screen_name", name);
                data.put("profile_image_url", "");
                break;
            default:
                break;
        }
        deliver(platform, data, listener);
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        deliver(platform, new HashMap<String, String>(), listener);
    }

    /**
     * The real SDK takes the platform app's answer here; the stand-in has already answered.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static String localId(SHARE_MEDIA platform, String kind) {
        return "local-" + platform.name().toLowerCase(Locale.US) + "-" + kind;
    }

    private static void deliver(final SHARE_MEDIA platform, final Map<String, String> data, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (data == null) {
                    listener.onError(platform, STATUS_ERROR, new UnsupportedOperationException(platform + " has no sign-in"));
                } else {
                    listener.onComplete(platform, STATUS_OK, data);
                }
            }
        });
    }
}
