/*
 * Sets up process-wide services when the app starts and sends taps on push notifications to in-app
 * screens. initData installs leak detection, image loading, an asynchronous cache clear and the
 * push agent, and registers two handlers. A custom message only sets a shared-preferences flag. A
 * notification tap parses the message's custom JSON and passes it to dealCustomAction, which picks
 * a handler by type, then a target screen and tab index by subType. The app key model is parsed
 * last, from native client info, and stays null until initData has run.
 */
package com.garlerix.mizar.android.application;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.multidex.MultiDex;

import com.alibaba.fastjson.JSON;
import com.base.platform.android.application.BaseApplication;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.garlerix.mizar.android.ui.activity.MainActivity;
import com.garlerix.mizar.android.ui.activity.mine.FeedBackActivity;
import com.garlerix.mizar.android.ui.activity.mine.MineMessageActivity;
import com.garlerix.mizar.cache.utils.CacheHelper;
import com.garlerix.mizar.logic.uimodels.mine.AndroidCustomMessageModel;
import com.garlerix.mizar.logic.uimodels.mine.GarlerixAppkeyModel;
import com.garlerix.mizar.utils.SharedPreferencesUtils;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.jni.JNI;
import com.garlerix.mizar.utils.tools.ImageUtils;

import java.io.File;

public class GarlerixApplication extends BaseApplication {

    // log directory
    public static final String LOGPATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "xiaobailog";

    private RefWatcher refWatcher;

    public GarlerixAppkeyModel getGarlerixAppkeyModel() {
        return garlerixAppkeyModel;
    }

    private GarlerixAppkeyModel garlerixAppkeyModel;

    /**
     * Installs LeakCanary lazily if initData has not yet set the watcher, so callers never receive
     * null.
     */
    public RefWatcher getRefWatcher(){
        if (refWatcher == null)
            refWatcher = LeakCanary.install(this);

        return refWatcher;
    }


    /**
     * 初始化数据
     */
    @Override
    public void initData() {

        refWatcher = LeakCanary.install(this);

        ImageUtils.initImageLoader(this);

        CacheHelper.asynClearCache();

        // umeng push
        final PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.onAppStart();

        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(Context context, UMessage uMessage) {
                // Records only that a custom message arrived; the message content itself is not
                // stored.
                SharedPreferencesUtils.setSPBoolean(context, "hasNotication", true);
            }
        };

        pushAgent.setMessageHandler(messageHandler);

        //用户自定义消息处理
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler(){
            @Override
            public void dealWithCustomAction(Context context, UMessage msg){
                // 自定义消息的点击行为
                AndroidCustomMessageModel androidCustomMessageModel = JSON.parseObject(msg.custom, AndroidCustomMessageModel.class);
                // A tap whose custom payload parses to null opens nothing.
                if (androidCustomMessageModel != null) {
                    dealCustomAction(androidCustomMessageModel);
                }
            }
        };

        // 使用自定义的NotificationHandler
        pushAgent.setNotificationClickHandler(notificationClickHandler);

        // getGarlerixAppkeyModel returns null until this line has run.
        garlerixAppkeyModel = JSON.parseObject(JNI.getAppClientInfo(this), GarlerixAppkeyModel.class);
    }

    /**
     * 获取初始化so库需要的参数
     */
    @Override
    public Bundle getSunBundle() {

        Bundle bundle = new Bundle();

        File file = new File(LOGPATH);

        // mkdirs also creates missing parent directories; its result is not checked, so the path
        // goes into the bundle even if creation fails.
        if (!file.exists()){
            file.mkdirs();
        }

        bundle.putString("logPath", LOGPATH);
        bundle.putBoolean("writeLog", true);
        bundle.putBoolean("restartAfterCrash", false);

        return bundle;
    }


    //处理自定义的点击行为
    private void dealCustomAction(AndroidCustomMessageModel messageModel){

        // 消息大类型 1 业务消息  2 系统消息
        int type = messageModel.getType();
        // 小类型
        int subType = messageModel.getSubType();

        // Types other than 1 (business) and 2 (system) fall through without opening any screen.
        switch (type){
            case 1:
                dealBusinessMsg(subType);
                break;
            case 2:
                dealSystemMsg(subType);
                break;
        }
    }

    /**
     * 处理业务消息
     */
    private void dealBusinessMsg(int subType){
        // Subtypes 1 to 6 all open the message screen on tab 0, 7 opens it on tab 1, and 8 opens
        // the feedback screen; any other value is ignored. Example: subType 7 leads to
        // JumpActivity(MineMessageActivity.class, 1).
        switch (subType){
            case 1: //REPLY_TOPIC_COMMENT
                Logger.d("REPLY_TOPIC_COMMENT");
                JumpActivity(MineMessageActivity.class, 0);
                break;
            case 2: //REPLY_TOPIC
                Logger.d("REPLY_TOPIC");
                JumpActivity(MineMessageActivity.class, 0);
                break;
            case 3: //AT_TOPIC
                Logger.d("AT_TOPIC");
                JumpActivity(MineMessageActivity.class, 0);
                break;
            case 4: //AT_TOPIC_COMMENT
                Logger.d("AT_TOPIC_COMMENT");
                JumpActivity(MineMessageActivity.class, 0);
                break;
            case 5: //SUPPORT_TOPIC_COMMENT
                Logger.d("SUPPORT_TOPIC_COMMENT");
                JumpActivity(MineMessageActivity.class, 0);
                break;
            case 6: //SUPPORT_TOPIC
                Logger.d("SUPPORT_TOPIC");
                JumpActivity(MineMessageActivity.class, 0);
                break;
            case 7: //NEW_FANS
                Logger.d("NEW_FANS");
                JumpActivity(MineMessageActivity.class, 1);
                break;
            case 8: //FEED_BACK
                Logger.d("FEED_BACK");
                JumpActivity(FeedBackActivity.class, 0);
                break;
        }
    }

    /**
     * 处理系统消息
     */
    private void dealSystemMsg(int subType){

        // Both known system subtypes open the message screen on tab 2; other values are ignored.
        switch (subType){
            case 1: //OFFICIAL_NOTIFICATION
                Logger.d("OFFICIAL_NOTIFICATION");
                JumpActivity(MineMessageActivity.class, 2);
                break;
            case 2: //APP_UPDATE_NOTIFIER
                Logger.d("APP_UPDATE_NOTIFIER");
                JumpActivity(MineMessageActivity.class, 2);
                break;
        }
    }


    private void JumpActivity(Class act, int itemPosition){
        // 启动应用内特定Activity
        Intent intent = new Intent(GarlerixApplication.this, act);
        // An activity started from the Application context rather than from an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The tab index travels under this key, and the target screen has to read the same key to
        // pick its tab.
        intent.putExtra("pagerItemPositon", itemPosition);
        startActivity(intent);
    }


    /**
     * 启动 MainActivity
     */
    @Override
    protected Intent getStartupIntent() {
        return new Intent(getApplicationContext(), MainActivity.class);
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before any class from a secondary dex file is loaded,
        // which is why it runs in attachBaseContext and not later in startup.
        MultiDex.install(this);
    }
}
