/*
 * Base for screens that can be shared. shareUMWebPage asks a UmengShareController for the share
 * content of a type and object id. When the GET_SHARE_INFO_VO event arrives, the listener opens
 * the share panel through UmengThridShareUtils. This class is also the panel's callback: on
 * success it shows the message and reports the chosen platform with the content's uuid, and on
 * failure it only shows the message. Results from the platforms' activities are passed on to the
 * share SDK.
 */
package com.garlerix.mizar.android.ui.activity;

import android.content.Intent;

import com.base.platform.utils.android.ToastTool;
import com.garlerix.mizar.logic.apimodels.share.ShareInfoVo;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.mine.UmengShareController;
import com.garlerix.mizar.logic.uimodels.mine.UmengShareModel;
import com.garlerix.mizar.utils.UmengThridShareUtils;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 可分享的详情页的基类：按 类型 + 对象 id 向服务器取分享内容，再打开分享面板，分享成功后回报分享去向。
 * 类型的编号与服务器一致（同 banner 的类型）。
 *
 * @param <TC> 子类页面自己的 controller，分享另用一个 UmengShareController
 */
public abstract class UmengShareActivity<TC extends BaseController> extends BaseActivity<TC>
        implements UmengThridShareUtils.ThridShareInterface {
    /**
     * 分享帖子
     */
    public static final int SHARE_TOPIC = 1;
    /**
     * 分享商品
     */
    public static final int SHARE_PRODUCT = 3;
    /**
     * 分享新品试用（旧版本的试用页面）
     */
    public static final int SHARE_EXPERIENCE = 4;
    /**
     * 分享团购详情
     */
    public static final int SHARE_DEALS_DTAIL = 6;

    /**
     * Null until the first shareUMWebPage call. The event listener and onShareComplete read it, so
     * they depend on a share having been started.
     */
    private UmengShareController shareController;
    private UmengThridShareUtils shareUtils;

    /**
     * 分享网页：先取分享内容，取到后打开分享面板
     *
     * @param type     分享类型 SHARE_*
     * @param objectId 对象 id
     */
    public void shareUMWebPage(int type, int objectId) {
        // Setup runs once per screen, so repeated shares reuse one controller and add only one
        // listener.
        if (shareController == null) {
            // The share controller answers to this screen's receiver id, so its event reaches the
            // listener added here and is disposed with the screen.
            shareController = new UmengShareController(getReceiverIDCard());
            shareUtils = new UmengThridShareUtils(this, this);
            EventDispatcherUtils.addListener(getReceiverIDCard(), UmengShareModel.GET_SHARE_INFO_VO,
                    new NoticeEventListener() {
                        @Override
                        public void onEvent(BaseEvent event) {
                            ShareInfoVo shareInfoVo = shareController.getIModel().getShareInfoVo();
                            if (shareInfoVo != null) {
                                shareUtils.shareUMWebPage(shareInfoVo);
                            }
                        }
                    });
        }
        // Each call fetches the content again. The panel opens only when the event fires and the
        // model then holds non-null content.
        shareController.getShareInfo(type, objectId);
    }

    @Override
    public void onShareComplete(SHARE_MEDIA share_media, String completeMsg) {
        ToastTool.show(completeMsg);
        ShareInfoVo shareInfoVo = shareController.getIModel().getShareInfoVo();
        if (shareInfoVo != null && share_media != null) {
            // The uuid comes from the last fetched content, so it pairs with the share that just
            // finished. The platform is sent by its enum constant name, for example
            // SHARE_MEDIA.WEIXIN gives "WEIXIN".
            shareController.updateShareInfo(shareInfoVo.getUuid(), share_media.name());
        }
    }

    @Override
    public void onShareFail(SHARE_MEDIA share_media, String failMsg) {
        ToastTool.show(failMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 分享平台返回的结果交给分享 SDK
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
