/*
 * A NoticeEvent built with the type LOGIN_STATUS_EVENT that reports a login flag and, optionally,
 * the user's profile. The one-argument constructor leaves the profile unset.
 */
package com.garlerix.mizar.utils.dispatcher.events.custom;

import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;

/**
 * @des : 登录成功/失败 事件
 */
public class LoginStatusEvent extends NoticeEvent {

    public static final String LOGIN_STATUS_EVENT = "LOGIN_STATUS_EVENT";
    /**
     * Null unless given to the two-argument constructor or set later, so readers must check it
     * before use.
     */
    private UserProfileVo userProfileVo;
    private boolean isLogin;

    public LoginStatusEvent(boolean isLogin, UserProfileVo userProfileVo) {
        super(LOGIN_STATUS_EVENT);
        this.isLogin = isLogin;
        this.userProfileVo = userProfileVo;
    }

    public LoginStatusEvent(boolean isLogin) {
        super(LOGIN_STATUS_EVENT);
        this.isLogin = isLogin;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public UserProfileVo getUserProfileVo() {
        return userProfileVo;
    }

    public void setUserProfileVo(UserProfileVo userProfileVo) {
        this.userProfileVo = userProfileVo;
    }
}
