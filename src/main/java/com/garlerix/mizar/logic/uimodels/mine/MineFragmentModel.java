/*
 * Holds one user profile for the view, which can be set, read, or cleared back to null.
 */
package com.garlerix.mizar.logic.uimodels.mine;

import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.imodel.mine.IMineFragmentModel;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;

public class MineFragmentModel extends BaseUIModel implements IMineFragmentModel {
    private UserProfileVo userProfileVo;

    public MineFragmentModel() {

    }

    @Override
    public UserProfileVo getUserProfileVo() {
        return userProfileVo;
    }

    public void setUserProfileVo(UserProfileVo userProfileVo) {
        this.userProfileVo = userProfileVo;
    }


    /**
     * After this, getUserProfileVo returns null until a new profile is set.
     */
    public void clearData(){
        userProfileVo = null;
    }
}
