package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * Stand-in for the Umeng share action. No platform app is opened: share() reports success to the
 * callback, and open() acts as if the first platform of the display list was tapped on the share
 * board. Results come on the main thread, as from the real SDK.
 */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList;
    private UMShareListener callback;
    private UMShareListener[] listenerList;
    private ShareBoardlistener boardListener;
    /**
     * Title, text, target URL and image are only stored: nothing here reads them, whereas the
     * Umeng SDK puts them into the post it shares.
     */
    private String title;
    private String text;
    private String targetUrl;
    private UMImage media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... displayList) {
        this.displayList = displayList;
        return this;
    }

    public ShareAction setListenerList(UMShareListener... listenerList) {
        this.listenerList = listenerList;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener boardListener) {
        this.boardListener = boardListener;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public void share() {
        final SHARE_MEDIA target = platform;
        final UMShareListener listener = callback;
        // With no callback nothing happens at all, whereas the Umeng SDK still opens the chosen
        // platform to share.
        if (listener == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (target == null) {
                    listener.onError(null, new IllegalStateException("no platform set"));
                } else {
                    listener.onResult(target);
                }
            }
        });
    }

    public void open() {
        if (displayList == null || displayList.length == 0) {
            return;
        }
        final SHARE_MEDIA tapped = displayList[0];
        post(new Runnable() {
            @Override
            public void run() {
                if (boardListener != null) {
                    boardListener.onclick(new SnsPlatform(tapped), tapped);
                } else if (listenerList != null) {
                    for (UMShareListener listener : listenerList) {
                        if (listener != null) {
                            listener.onResult(tapped);
                        }
                    }
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
