/*
 * Opens the UMeng share board for an image or a web page and reports the outcome through
 * ThridShareInterface. The board lists the four platforms in displaylist. When one is picked, a
 * click listener builds a fresh ShareAction for that platform alone, with umShareListener as its
 * callback. For web pages that listener reads the page data from the shareInfoVo field, which
 * shareUMWebPage fills before opening the board.
 */
package com.garlerix.mizar.utils;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.garlerix.mizar.logic.apimodels.share.ShareInfoVo;

public class UmengThridShareUtils {
    private Activity activity;
    private ThridShareInterface shareInterface;
    private ShareInfoVo shareInfoVo;
    /**
     * This array, in this order, is passed to setDisplayList by both share methods, so changing it
     * changes both boards.
     */
    final SHARE_MEDIA displaylist[] = {
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ
    };
    private UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (shareInterface != null) {
                shareInterface.onShareComplete(platform, "分享成功!");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (shareInterface != null) {
                shareInterface.onShareFail(platform, "分享失败!");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // A cancelled share is reported through onShareFail with the same message as an error,
            // so callers cannot tell the two apart.
            if (shareInterface != null) {
                shareInterface.onShareFail(platform, "分享失败!");
            }
        }
    };

    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            String withText = shareInfoVo.getContent();
            // Text of 140 characters or more is cut to its first 139: a 150-character content is
            // sent as 139 characters, and so is a 140-character one, while a 139-character content
            // passes unchanged.
            if (withText.length() >= 140) {
                withText = withText.substring(0, 139);
            }
            // Title, target URL and icon come from the same shareInfoVo, and the icon URL is
            // wrapped in a new UMImage on every click.
            new ShareAction(activity).setPlatform(share_media).setCallback(umShareListener)
                    .withTitle(shareInfoVo.getTitle()).withText(withText).withTargetUrl(shareInfoVo.getTargetUrl())
                    .withMedia(new UMImage(activity, shareInfoVo.getIconUrl())).share();
        }
    };

    public UmengThridShareUtils(Activity activity, @NonNull ThridShareInterface shareInterface) {
        this.activity = activity;
        this.shareInterface = shareInterface;
    }

    /**
     * The image is captured by the click listener, so whichever platform is picked on the board
     * shares that same UMImage with no text.
     */
    public void shareUMImage(final UMImage image) {
        new ShareAction(activity).setDisplayList(displaylist)
                .withMedia(image)
                .setListenerList(umShareListener)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        new ShareAction(activity).setPlatform(share_media).setCallback(umShareListener)
                                .withMedia(image).share();
                    }
                })
                .open();
    }

    public void shareUMWebPage(ShareInfoVo shareInfoVo) {
        String title = shareInfoVo.getTitle();
        String targetUrl = shareInfoVo.getTargetUrl();
        String description = shareInfoVo.getContent();
        String iconUrl = shareInfoVo.getIconUrl();
        // Stored before open() so that shareBoardlistener, which runs on a later click, reads this
        // page and not one from an earlier call.
        this.shareInfoVo = shareInfoVo;
        new ShareAction(activity).setDisplayList(displaylist)
                .withTitle(title)
                .withText(description)
                .withTargetUrl(targetUrl)
                .withMedia(new UMImage(activity, iconUrl))
                .setListenerList(umShareListener)
                .setShareboardclickCallback(shareBoardlistener)
                .open();
    }

    public interface ThridShareInterface {
        void onShareComplete(SHARE_MEDIA share_media, String completeMsg);

        void onShareFail(SHARE_MEDIA share_media, String failMsg);
    }
}
