/*
 * Supplies user profiles as a single Listable, the interface's only member.
 */
package com.garlerix.mizar.logic.imodel.search;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;

public interface IResultSearchPersonModel {
    Listable<UserProfileVo> getUserProfileVos();
}
