/*
 * Holds the user's profile, login result, and which profile field is being edited. Its getters
 * return a new empty object instead of null when nothing is stored.
 */
package com.garlerix.mizar.logic.uimodels.mine;

import com.garlerix.mizar.logic.apimodels.account.LoginResultVo;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.imodel.mine.IUserInfoModel;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;

public class UserInfoModel extends BaseUIModel implements IUserInfoModel {
    /**
     * Each field has its own code. The update type starts at the nickname code when no other is
     * set.
     */
    public static final int UPDATE_PHONE = 8194;
    public static final int UPDATE_NICKNAME = 8195;
    public static final int UPDATE_AGE = 8196;
    public static final int UPDATE_CITY = 8197;
    public static final int UPDATE_SEX = 8198;

    private int updateType = UPDATE_NICKNAME;

    private UserProfileVo userProfileVo;
    private LoginResultVo loginResultVo;

    @Override
    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public UserInfoModel(){

    }

    /**
     * The empty object is created on each call and not stored, so changes made to it are lost.
     */
    @Override
    public UserProfileVo getUserProfileVo() {
        return userProfileVo == null ? new UserProfileVo() : userProfileVo;
    }

    @Override
    public LoginResultVo getLoginResultVo() {
        return loginResultVo == null ? new LoginResultVo() : loginResultVo;
    }

    public void setUserProfileVo(UserProfileVo userProfileVo) {
        this.userProfileVo = userProfileVo;
    }

    /**
     * Has the same effect as setUserProfileVo; it replaces the stored profile.
     */
    public void setUserInfoChangeResult(UserProfileVo result){
        userProfileVo = result;
    }

    public void setLoginResult(LoginResultVo loginResultVo){
        this.loginResultVo = loginResultVo;
    }

}
