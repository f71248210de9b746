/*
 * For one user id, exposes two profile lists: follows and fans.
 */
package com.garlerix.mizar.logic.imodel.mine;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;

public interface IMineFollowAndFansModel {

    int getUserId();

    Listable<UserProfileVo> getMineFollowList();

    Listable<UserProfileVo> getMineFansList();
}
