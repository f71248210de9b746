/*
 * Exposes one user profile for a screen.
 */
package com.garlerix.mizar.logic.imodel.mine;

import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;

public interface IMineFragmentModel {
    UserProfileVo getUserProfileVo();
}
