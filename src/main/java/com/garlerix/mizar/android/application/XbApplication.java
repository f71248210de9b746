/*
 * Sets up the app process and handles push messages. The base application calls initData, which
 * starts leak watching, the image loader, the push handlers and the share and customer-service
 * keys. Each push message carries a JSON custom payload that is parsed into
 * AndroidCustomMessageModel and routed by type and subType. On arrival, dealXbCustomMessage fires
 * global events or sets a preference flag. On a notification tap, dealXbClickCustomAction opens
 * the matching screen. getSunBundle gives the base class its logging settings, and
 * attachBaseContext installs MultiDex before anything else runs.
 */
package com.garlerix.mizar.android.application;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.multidex.MultiDex;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.base.platform.android.application.BaseApplication;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.uilimageloader.UILImageLoader;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.garlerix.mizar.BuildConfig;
import com.garlerix.mizar.android.ui.activity.MainActivity;
import com.garlerix.mizar.android.ui.activity.mine.ContactCustomerServiceActivity;
import com.garlerix.mizar.android.ui.activity.mine.FeedBackActivity;
import com.garlerix.mizar.android.ui.activity.mine.SystemNoticeActivity;
import com.garlerix.mizar.android.ui.activity.order.OrderDetialActivity;
import com.garlerix.mizar.android.ui.activity.session.SessionsActivitysDealDetailActivity;
import com.garlerix.mizar.android.ui.activity.session.SessionsActivitysDealsActivity;
import com.garlerix.mizar.android.ui.activity.topic.TopicDetailActivity;
import com.garlerix.mizar.logic.apimodels.common.UserFeedbackVo;
import com.garlerix.mizar.logic.apimodels.order.OrderInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicInfoVo;
import com.garlerix.mizar.logic.uimodels.mine.AndroidCustomMessageModel;
import com.garlerix.mizar.logic.uimodels.mine.GarlerixAppkeyModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.SharedPreferencesUtils;
import com.garlerix.mizar.utils.StringHelper;
import com.garlerix.mizar.utils.dispatcher.events.DataEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.custom.FeedBackEvent;
import com.garlerix.mizar.utils.jni.JNI;
import com.garlerix.mizar.utils.tools.ImageUtils;

import java.io.File;

public class XbApplication extends BaseApplication {
    /**
     * Resolved once, when the class loads. getSunBundle creates the directory if it is missing.
     */
    public static final String LOGPATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "xiaobailog";
    private RefWatcher refWatcher;

    /**
     * Lazy fallback for callers that run before initData. Once initData has run, the watcher it
     * installed is returned.
     */
    public RefWatcher getRefWatcher() {
        if (refWatcher == null) {
            refWatcher = LeakCanary.install(this);
        }
        return refWatcher;
    }

    @Override
    public void initData() {
        // ButterKnife debug logging follows the build flag, so it is off in release builds.
        ButterKnife.setDebug(BuildConfig.DEBUG);
        refWatcher = LeakCanary.install(this);
        ImageUtils.initImageLoader(this);
        initPushAgent();
        initAuthParams();
    }

    private void initPushAgent() {
        //初始化设置自定义消息
        PushAgent pushAgent = PushAgent.getInstance(this);
        // Registers the app start with the push agent before the message and click handlers are
        // attached below.
        pushAgent.onAppStart();
        /*自定义接受友盟消息的类*/
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            /**
             * 自定义消息的回调方法
             * */
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                dealXbCustomMessage(msg);
            }

            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                // The parent displays the notification as usual. The payload then goes through the
                // same custom handling, so business updates take effect whether the push arrives
                // as a custom message or as a notification.
                super.dealWithNotificationMessage(context, msg);
                dealXbCustomMessage(msg);
            }
        };
        //为消息处理器set自定义处理类
        pushAgent.setMessageHandler(messageHandler);
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // When parsing yields no model, the tap does nothing beyond the push SDK's default
                // behaviour.
                AndroidCustomMessageModel androidCustomMessageModel = JSON.parseObject(msg.custom, AndroidCustomMessageModel.class);
                if (androidCustomMessageModel == null) {
                    return;
                }
                dealXbClickCustomAction(androidCustomMessageModel);
            }
        };
        pushAgent.setNotificationClickHandler(notificationClickHandler);
    }


    /**
     * 注册第三方 分享的 APPID
     */
    private void initAuthParams() {
        try {
            // The share and customer-service keys come from native code as a JSON string. If the
            // native library cannot be linked, the catch below leaves sharing and the
            // customer-service SDK unconfigured, but startup continues.
            String jsonStr = JNI.getAppClientInfo(this);
            GarlerixAppkeyModel garlerixAppKeyModel = JSON.parseObject(jsonStr, GarlerixAppkeyModel.class);
            if (garlerixAppKeyModel!=null){
                PlatformConfig.setWeixin(garlerixAppKeyModel.getWeixinAppId(), garlerixAppKeyModel.getWeixinAppSecret());
                PlatformConfig.setSinaWeibo(garlerixAppKeyModel.getWeiboAppId(), garlerixAppKeyModel.getWeiboAppSecret());
                PlatformConfig.setQQZone(garlerixAppKeyModel.getQqAppId(), garlerixAppKeyModel.getQqAppKey());
                // Turns off the share SDK's own toast and progress dialog.
                Config.IsToastTip = false;
                Config.isShowDialog = false;
                String mqappkey= garlerixAppKeyModel.getMeChatKey();
                // Customer-service initialisation is asynchronous; both outcomes are only logged.
                MQConfig.init(this, mqappkey, new UILImageLoader(), new OnInitCallback() {
                    @Override
                    public void onSuccess(String clientId) {
                        Logger.d("  >>>>   美洽 客服 初始化成功" );
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        Logger.d("  >>>> 美洽 客服 初始化失败  " );
                    }
                });
            }
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            Logger.e("UnsatisfiedLinkError JNI 解析异常!!!!!!");
        }
    }

    @Override
    public Bundle getSunBundle() {
        // The keys set here are read by the base application to configure logging. Writing is
        // always on, and the app does not restart after a crash.
        Bundle bundle = new Bundle();
        File file = new File(LOGPATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        bundle.putString("logPath", LOGPATH);
        bundle.putBoolean("writeLog", true);
        bundle.putBoolean("isDebug", BuildConfig.DEBUG);
        bundle.putBoolean("restartAfterCrash", false);
        return bundle;
    }

    /**
     * Runs on message arrival, not on tap. Only type 1 is acted on. Example: type 1, subType 11,
     * with order JSON whose id is 42 in the content, dispatches the order status change event
     * carrying 42.
     */
    private void dealXbCustomMessage(UMessage uMessage) {
        AndroidCustomMessageModel androidModel = JSON.parseObject(uMessage.custom, AndroidCustomMessageModel.class);
        // 普通通知可能没有自定义内容
        if (androidModel == null) {
            return;
        }
        final int type = androidModel.getType();
        // The content field holds a nested JSON string that must be parsed separately.
        int subType = androidModel.getSubType();
        String content = androidModel.getContent();
        Logger.d("uMessage =" + content);
        switch (type) {
            case 1: //业务消息
                switch (subType) {
                    case 8:
                    case 9:
                        UserFeedbackVo userFeedbackVo = JSON.parseObject(content, UserFeedbackVo.class);
                        EventDispatcherUtils.dispatchGlobalEvent(new FeedBackEvent(userFeedbackVo));
                        break;
                    case 11: //订单状态改变
                        OrderInfoVo orderInfoVo = JSON.parseObject(content, OrderInfoVo.class);
                        if (orderInfoVo!=null){
                            EventDispatcherUtils.dispatchGlobalEvent(DataEvent.get("OrderDetail_ORDER_STATUS_CHANGE", orderInfoVo.getId()));
                        }
                        break;
                    default:
                        // Any other business subType only sets a preference flag marking that a
                        // new notice is waiting.
                        SharedPreferencesUtils.setSPBoolean(this, "hasNotication", true);
                        break;
                }
                break;
            default:
                break;
        }
    }
    /**
     * Only type 1 and type 2 are routed; a tap on a payload of any other type opens nothing.
     */
    private void dealXbClickCustomAction(AndroidCustomMessageModel garlerixActionMessageModel) {
        final int type = garlerixActionMessageModel.getType();
        final int subType = garlerixActionMessageModel.getSubType();
        switch (type) {
            case 1: //业务消息
                dealBusinessMsg(garlerixActionMessageModel);
                break;
            case 2: //系统消息
                dealSystemMsg(subType);
                break;
        }
    }

    /**
     * mBundle is shared by all cases. Content is JSON for subTypes 10 and 11 and a bare number
     * string for 12 and 13. An unknown subType opens nothing.
     */
    private void dealBusinessMsg(AndroidCustomMessageModel garlerixActionMessageModel) {
        int subType = garlerixActionMessageModel.getSubType();
        String content = garlerixActionMessageModel.getContent();
        Bundle mBundle = new Bundle();
        switch (subType) {
            case 8:
                Logger.d("FEED_BACK");
                // Feedback and customer service screens need no extras, so null is passed.
                Common.JumpActivity(FeedBackActivity.class, null);
                break;
            case 9:
                Logger.d("ContactCustomerService");
                Common.JumpActivity(ContactCustomerServiceActivity.class, null);
                break;
            case 10:
                Logger.d("TOPIC_SEND");
                TopicInfoVo topicInfoVo = JSON.parseObject(content, TopicInfoVo.class);
                if (topicInfoVo != null) {
                    // The screen receives only the topic id, not the parsed object.
                    mBundle.putInt("topicId", topicInfoVo.getTopicId());
                    Common.JumpActivity(TopicDetailActivity.class, mBundle);
                }
                break;
            case 11:
                Logger.d("ORDER_STATUS_CHANGE");
                // The content is the order's JSON, as on receipt.
                OrderInfoVo orderInfoVo = JSON.parseObject(content, OrderInfoVo.class);
                if (orderInfoVo != null) {
                    mBundle.putInt("orderId", orderInfoVo.getId());
                    Common.JumpActivity(OrderDetialActivity.class, mBundle);
                }
                break;
            case 12:
                Logger.d("DEALS_ARRIVAL_GOODS");
                int dealId = StringHelper.convertInt(content);
                mBundle.putInt("dealId", dealId);
                Common.JumpActivity(SessionsActivitysDealDetailActivity.class, mBundle);
                break;
            case 13:
                Logger.d("ACTIVITY_SEND");
                int sessionId = StringHelper.convertInt(content);
                mBundle.putInt("sessionId", sessionId);
                Common.JumpActivity(SessionsActivitysDealsActivity.class, mBundle);
                break;
        }
    }

    /**
     * Both known system subTypes open the same notice screen; only the log line differs. Any other
     * subType is ignored.
     */
    private void dealSystemMsg(int subType) {
        switch (subType) {
            case 1:
                Logger.d("OFFICIAL_NOTIFICATION");
                Common.JumpActivity(SystemNoticeActivity.class, null);
                break;
            case 2:
                Logger.d("APP_UPDATE_NOTIFIER");
                Common.JumpActivity(SystemNoticeActivity.class, null);
                break;
        }
    }


    @Override
    protected Intent getStartupIntent() {
        // Tells the base application which screen to start, here the main screen.
        return new Intent(getApplicationContext(), MainActivity.class);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context must be attached before MultiDex can install its secondary dex files. A
        // failure is logged and swallowed, so classes outside the main dex may fail later.
        super.attachBaseContext(base);
        try {
            MultiDex.install(this);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d("MultiDex install failed!");
        }
    }
}
