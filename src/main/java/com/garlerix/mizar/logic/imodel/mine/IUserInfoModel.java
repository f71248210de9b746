/*
 * Exposes a user profile, an update type code and a login result.
 */
package com.garlerix.mizar.logic.imodel.mine;

import com.garlerix.mizar.logic.apimodels.account.LoginResultVo;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;

public interface IUserInfoModel {

    UserProfileVo getUserProfileVo();

    int getUpdateType();

    LoginResultVo getLoginResultVo();
}
