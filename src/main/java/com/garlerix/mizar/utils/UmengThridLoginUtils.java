/*
 * Runs third-party sign-in through the UMeng social API in two chained steps, and can also revoke
 * that sign-in. login asks the platform for authorization and takes the access_token from the
 * result. It then hands that token to getPlatformData, which fetches the user profile, converts it
 * through fastjson into a platform-specific model and merges both into one ThridUserInfoModel.
 * Results arrive later through ThridLoginInterface from the SDK callbacks, never as return values.
 * exitThridLogin deletes the stored authorization and reports through ThridExitLoginInterface, and
 * the only state shared by all of this is the UMShareAPI given to the constructor.
 */
package com.garlerix.mizar.utils;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.garlerix.mizar.logic.uimodels.mine.QQPlatformModel;
import com.garlerix.mizar.logic.uimodels.mine.ThridUserInfoModel;
import com.garlerix.mizar.logic.uimodels.mine.WechatPlatformModel;
import com.garlerix.mizar.logic.uimodels.mine.WeiBoPlatformModel;

import java.util.Map;

public class UmengThridLoginUtils {
    /**
     * All three operations go through this instance; the class keeps no other state between calls.
     */
    private UMShareAPI umShareAPI;

    public UmengThridLoginUtils(UMShareAPI umShareAPI) {
        this.umShareAPI = umShareAPI;
    }

    /**
     * Starts the first step and returns at once; the outcome arrives later in one of the three
     * listener methods below, and the activity is kept because the second step needs it again.
     */
    public void login(final Activity activity, final SHARE_MEDIA platform, final ThridLoginInterface thridLoginInterface) {
        umShareAPI.doOauthVerify(activity, platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> value) {
                // Any non-null map counts as successful authorization, even one without an
                // "access_token" key; Map.get then yields null and the profile step still runs
                // with a null token.
                if (value != null) {
                    String access_token = value.get("access_token");
                    // Chaining here means a successful login takes two SDK round trips,
                    // authorization first and profile second.
                    getPlatformData(activity, platform, thridLoginInterface, access_token);
                } else {
                    Logger.d(platform.name() + "授权失败.");
                    thridLoginInterface.onLoginFail(platform, platform.name() + "授权失败.");
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (thridLoginInterface != null)
                    thridLoginInterface.onLoginFail(platform, platform.name() + "授权失败.");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                // Cancel goes to onLoginCancel rather than onLoginFail, so callers can tell a user
                // abort from an error, although the message text is the same.
                if (thridLoginInterface != null)
                    thridLoginInterface.onLoginCancel(platform, platform.name() + "授权失败.");
            }
        });
    }

    /**
     * Public, so it can also be called with a token obtained elsewhere; the token is not checked
     * and is copied unchanged into the result.
     */
    public void getPlatformData(Activity activity, final SHARE_MEDIA platform, final ThridLoginInterface thridLoginInterface, final String access_token) {
        umShareAPI.getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> value) {
                if (value != null) {
                    // The map is turned into JSON and parsed back so fastjson can fill the model
                    // fields by key name; a key absent from the map leaves that field unset.
                    String json = JSON.toJSONString(value);
                    ThridUserInfoModel thridUserInfoModel = null;
                    // Only WEIXIN, QQ and SINA are mapped; any other platform, such as
                    // WEIXIN_CIRCLE, leaves the model null and ends in onLoginFail.
                    switch (platform) {
                        case WEIXIN:
                            WechatPlatformModel wechatPlatformModel = JSON.parseObject(json, WechatPlatformModel.class);
                            if (wechatPlatformModel != null) {
                                thridUserInfoModel = new ThridUserInfoModel();
                                // The platform label is a fixed string per case ("Weixin", "QQ",
                                // "Weibo"), not the enum name.
                                thridUserInfoModel.setPlatform("Weixin");
                                thridUserInfoModel.setAvatar(wechatPlatformModel.getHeadimgurl());
                                thridUserInfoModel.setNickName(wechatPlatformModel.getNickname());
                                thridUserInfoModel.setOpenId(wechatPlatformModel.getOpenid());
                                thridUserInfoModel.setToken(access_token);
                            }
                            break;
                        case QQ:
                            QQPlatformModel qqPlatformModel = JSON.parseObject(json, QQPlatformModel.class);
                            if (qqPlatformModel != null) {
                                thridUserInfoModel = new ThridUserInfoModel();
                                thridUserInfoModel.setPlatform("QQ");
                                thridUserInfoModel.setAvatar(qqPlatformModel.getProfile_image_url());
                                thridUserInfoModel.setNickName(qqPlatformModel.getScreen_name());
                                thridUserInfoModel.setOpenId(qqPlatformModel.getOpenid());

                                thridUserInfoModel.setToken(access_token);
                            }
                            break;
                        case SINA:
                            WeiBoPlatformModel weiBoPlatformModel = JSON.parseObject(json, WeiBoPlatformModel.class);
                            if (weiBoPlatformModel != null) {
                                thridUserInfoModel = new ThridUserInfoModel();
                                thridUserInfoModel.setPlatform("Weibo");
                                thridUserInfoModel.setAvatar(weiBoPlatformModel.getProfile_image_url());
                                thridUserInfoModel.setNickName(weiBoPlatformModel.getScreen_name());
                                // The Weibo model is read through getUid for the open id, where
                                // the other two platforms use getOpenid.
                                thridUserInfoModel.setOpenId(weiBoPlatformModel.getUid());
                                thridUserInfoModel.setToken(access_token);
                            }
                            break;
                    }
                    // With a null listener the result is dropped; a null model after the switch is
                    // reported with the same message as a failed authorization.
                    if (thridLoginInterface != null) {
                        if (thridUserInfoModel != null)
                            thridLoginInterface.onLoginComplete(platform, thridUserInfoModel);
                        else
                            thridLoginInterface.onLoginFail(platform, platform.name() + "授权失败.");
                    }
                } else if (thridLoginInterface != null) {
                    thridLoginInterface.onLoginFail(platform, platform.name() + "授权失败.");
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (thridLoginInterface != null)
                    thridLoginInterface.onLoginFail(platform, platform.name() + "授权失败.");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (thridLoginInterface != null)
                    thridLoginInterface.onLoginCancel(platform, platform.name() + "授权失败.");
            }
        });
    }

    public void exitThridLogin(Activity activity, final SHARE_MEDIA shareMedia, final ThridExitLoginInterface thridExitLoginInterface) {
        umShareAPI.deleteOauth(activity, shareMedia, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Only status code 200 counts as a successful exit; any other code delivered to
                // onComplete goes to onExitFail.
                if (i == 200) {
                    if (thridExitLoginInterface != null) {
                        thridExitLoginInterface.onExitSuccess("退出" + shareMedia.name() + "登录成功");
                    }
                } else {
                    if (thridExitLoginInterface != null) {
                        thridExitLoginInterface.onExitFail("退出" + shareMedia.name() + "登录失败");
                    }
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (thridExitLoginInterface != null) {
                    thridExitLoginInterface.onExitFail("退出" + shareMedia.name() + "登录失败");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (thridExitLoginInterface != null) {
                    // A cancel also ends in onExitFail, with its own message, because this
                    // interface has no cancel callback.
                    thridExitLoginInterface.onExitFail("取消退出" + shareMedia.name() + "登录");
                }
            }
        });
    }

    /**
     * Callbacks for one login attempt; each path through login and getPlatformData calls at most
     * one of them.
     */
    public interface ThridLoginInterface {
        void onLoginComplete(SHARE_MEDIA share_media, ThridUserInfoModel thridUserInfoModel);

        void onLoginFail(SHARE_MEDIA share_media, String errorMsg);

        void onLoginCancel(SHARE_MEDIA share_media, String errorMsg);
    }

    /**
     * Callbacks for exitThridLogin; success carries only a message, no user data.
     */
    public interface ThridExitLoginInterface {
        void onExitSuccess(String successMsg);

        void onExitFail(String errorMsg);
    }
}
