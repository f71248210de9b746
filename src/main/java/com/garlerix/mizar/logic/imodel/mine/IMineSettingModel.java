/*
 * Exposes one user profile for a settings screen.
 */
package com.garlerix.mizar.logic.imodel.mine;

import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;

public interface IMineSettingModel {

    UserProfileVo getUserProfileVo();
}
