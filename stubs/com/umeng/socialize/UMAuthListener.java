package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Stand-in for the Umeng third-party sign-in listener. The int is the status code (200 = done).
 */
public interface UMAuthListener {
    void onComplete(SHARE_MEDIA platform, int status, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int status, Throwable t);

    void onCancel(SHARE_MEDIA platform, int status);
}
