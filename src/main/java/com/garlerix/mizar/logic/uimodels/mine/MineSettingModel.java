/*
 * Holds one user profile for the view. The getter returns null until a profile is set.
 */
package com.garlerix.mizar.logic.uimodels.mine;

import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.imodel.mine.IMineSettingModel;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;

public class MineSettingModel extends BaseUIModel implements IMineSettingModel {
    private UserProfileVo userProfileVo;

    public MineSettingModel() {

    }

    @Override
    public UserProfileVo getUserProfileVo() {
        return userProfileVo;
    }

    public void setUserProfileVo(UserProfileVo userProfileVo) {
        this.userProfileVo = userProfileVo;
    }
}
