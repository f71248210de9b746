/*
 * Keeps the signed-in user's state in shared preferences and reads it back through static getters
 * and setters keyed by fixed strings. saveUserData is the entry point after a login: it sets the
 * login flag, copies profile fields and the ticket, then ties the user's uuid to AppsFlyer and to
 * a UMeng push alias. Most methods fetch the application context from BaseApplication themselves,
 * so they work anywhere once the application has started.
 */
package com.garlerix.mizar.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.appsflyer.AppsFlyerLib;
import com.base.platform.android.application.BaseApplication;
import com.umeng.message.PushAgent;
import com.garlerix.mizar.logic.apimodels.account.LoginResultVo;
import com.garlerix.mizar.logic.apimodels.account.UserTicketVo;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;

public class UserInfoUtils {

    //登录信息保存到本地
    public static void saveUserData(final LoginResultVo loginResultVo) {
        final Context context = BaseApplication.getInstance();
        // The flag is set before anything in loginResultVo is checked, so it is true even when the
        // profile and ticket are both null.
        UserInfoUtils.setUserAlreadyLogin(context, true);//设置用户已经登录

        UserProfileVo userProfileVo = loginResultVo.getUserInfo();
        // Without a profile, the type, avatar and nickname keys keep whatever earlier values they
        // had.
        if (userProfileVo != null) {
            String loginType = userProfileVo.getType();
            //保存登陆方式
            UserInfoUtils.setLoginType(context, loginType);
            //保存头像地址
            UserInfoUtils.setUserIconUrl(context, userProfileVo.getAvatar());
            UserInfoUtils.setNickName(context, userProfileVo.getNickName());
        }

        UserTicketVo userTicketVo = loginResultVo.getTicket();
        // Null is allowed here; writeUserTicketVo then writes nothing, leaving any older ticket in
        // place.
        UserInfoUtils.writeUserTicketVo(userTicketVo);

        // Tracking and the push alias both need the uuid, so a login result without a profile
        // stops right after the ticket is saved.
        if (userProfileVo == null) {
            return;
        }
        String uuid = userProfileVo.getUuid();
        Logger.d("accout_uuid = " + uuid);
        //设置AppsFlyer
        AppsFlyerLib.setCustomerUserId(uuid);
        AppsFlyerLib.sendTrackingWithEvent(context, "af_customer_user_id", uuid);

        //绑定(别名)Alias
        new GarlerixAsyncTask<Boolean>() {
            @Override
            protected Boolean doInBackground() {
                try {
                    PushAgent.getInstance(context).addAlias(uuid, "accout_uuid");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }.execute();
    }

    public static String getLoginType(Context context) {
        return SharedPreferencesUtils.getSPString(context, "loginType");
    }

    public static void setLoginType(Context context, String login_Type) {
        SharedPreferencesUtils.setSPString(context, "loginType", login_Type);
    }

    public static boolean isLogin() {
        Context context = BaseApplication.getInstance();
        return SharedPreferencesUtils.getSPBoolean(context, "userAlreadyLogin");
    }

    public static String getUserIconUrl() {
        Context context = BaseApplication.getInstance();
        return SharedPreferencesUtils.getSPString(context, "userIconUrl");
    }

    public static String getNickName() {
        Context context = BaseApplication.getInstance();
        return SharedPreferencesUtils.getSPString(context, "userName");
    }

    /**
     * Removes only the four ticket keys from the preferences file named "garlerix". The login flag,
     * login type, avatar, nickname and user target in that file stay.
     */
    public static void clearUserInfo(Context context) {
        // The "garlerix" file is opened directly here rather than through SharedPreferencesUtils;
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        SharedPreferences sp = context.getSharedPreferences("garlerix", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove("ticket");
        editor.remove("uid");
        editor.remove("refreshToken");
        editor.remove("validityPeriod");
        editor.apply();
    }

    /**
     * The older screens' name for isLogin.
     */
    public static boolean isUserAlreadyLogin(Context context) {
        return isLogin();
    }

    public static void setUserAlreadyLogin(Context context, boolean userAlreadyLogin) {
        SharedPreferencesUtils.setSPBoolean(context, "userAlreadyLogin", userAlreadyLogin);
    }

    public static void setUserIconUrl(Context context, String userIconImg) {
        SharedPreferencesUtils.setSPString(context, "userIconUrl", userIconImg);
    }

    public static void setNickName(Context context, String userName) {
        SharedPreferencesUtils.setSPString(context, "userName", userName);
    }

    //写入用户票据信息
    public static void writeUserTicketVo(UserTicketVo userTicketVo) {
        // A null ticket is ignored rather than clearing the stored keys.
        if (userTicketVo != null) {
            Context context = BaseApplication.getInstance();
            SharedPreferencesUtils.setSPString(context, "ticket", userTicketVo.getTicket());
            SharedPreferencesUtils.setSPString(context, "uid", userTicketVo.getUid());
            SharedPreferencesUtils.setSPString(context, "refreshToken", userTicketVo.getRefreshToken());
            SharedPreferencesUtils.setSPString(context, "validityPeriod", userTicketVo.getValidityPeriod());
            Logger.d("存入uid " + userTicketVo.getUid());
        }
    }

    public static UserTicketVo readUserTicketVo() {
        Context context = BaseApplication.getInstance();
        // Always returns a new object, even before any login; its fields then hold whatever
        // getSPString gives for missing keys.
        UserTicketVo userTicketVo = new UserTicketVo();
        String uid = SharedPreferencesUtils.getSPString(context, "uid");
        String ticket = SharedPreferencesUtils.getSPString(context, "ticket");
        String refreshToken = SharedPreferencesUtils.getSPString(context, "refreshToken");
        String validityPeriod = SharedPreferencesUtils.getSPString(context, "validityPeriod");
        userTicketVo.setUid(uid);
        userTicketVo.setTicket(ticket);
        userTicketVo.setRefreshToken(refreshToken);
        userTicketVo.setValidityPeriod(validityPeriod);
        return userTicketVo;
    }

    public static String getUid() {
        return SharedPreferencesUtils.getSPString(BaseApplication.getInstance(), "uid");
    }

    /**
     * 保存用户选择的目标
     */
    public static void setUserTarget(String userTargetName, int userTargetId) {
        // Name and id are stored under separate keys, so getUserTargetId and getUserTargetName
        // read back independently of each other.
        SharedPreferencesUtils.setSPString(BaseApplication.getInstance(), "userTargetName", userTargetName);
        SharedPreferencesUtils.setSPInt(BaseApplication.getInstance(), "userTargetId", userTargetId);
    }

    /**
     * 用户选择的目标ID
     */
    public static int getUserTargetId() {
        return SharedPreferencesUtils.getSPInt(BaseApplication.getInstance(), "userTargetId");
    }

    /**
     * 用户选择的目标name
     */
    public static String getUserTargetName() {
        return SharedPreferencesUtils.getSPString(BaseApplication.getInstance(), "userTargetName");
    }
}
