/*
 * Exposes two lists of user profiles: followed users and users to mention.
 */
package com.garlerix.mizar.logic.imodel.community;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;

public interface IAtSomebodyModel {

    Listable<UserProfileVo> getFollowsUserListable();

    Listable<UserProfileVo> getUsersToAtListable();
}
