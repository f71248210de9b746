/*
 * Profile fields for one user (sex, age, head URL, nickname) plus a list of tags and a list of
 * user profiles.
 */
package com.garlerix.mizar.logic.imodel.mine;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;

import java.util.ArrayList;

public interface IUserPerfectInfoModel {

    int getSex();

    int getAge();

    String getHeadUrl();

    /**
     * Returns a concrete ArrayList, not a Listable like the other list getters.
     */
    ArrayList<TagInfoVo> getTagInfoVos();

    String getNickName();

    Listable<UserProfileVo> getUserProfileVos();
}
