/*
 * Holds two user lists for the screen that mentions other users: users mentioned before and
 * followed users, each exposed to views through a Listable wrapper. Follow-state changes are
 * written by position into the followed users' profile objects.
 */
package com.garlerix.mizar.logic.uimodels.community;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.imodel.community.IAtSomebodyModel;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.utils.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description :@他人模型
 */
public class AtSomebodyModel extends BaseUIModel implements IAtSomebodyModel {
    private List<UserProfileVo> atHistoryUserList = new ArrayList<>();
    private List<UserProfileVo> followsUserList = new ArrayList<>();

    /**
     * Keeps the caller's list object itself, whereas setFollowsUserList copies the entries into
     * its own list.
     */
    public void setAtHistoryUserList(List<UserProfileVo> atHistoryUserList) {
        this.atHistoryUserList = atHistoryUserList;
    }

    public void setFollowsUserList(List<UserProfileVo> followsUserList) {
        this.followsUserList.clear();
        this.followsUserList.addAll(followsUserList);
    }

    @Override
    public Listable<UserProfileVo> getFollowsUserListable() {
        return Common.getListableData(followsUserList);
    }

    @Override
    public Listable<UserProfileVo> getUsersToAtListable() {
        return Common.getListableData(atHistoryUserList);
    }

    /**
     * Positions at or past the list size are ignored, e.g. position 5 with 5 users does nothing,
     * since the valid indexes run from 0 to 4.
     */
    public void setFollowResult(int position, boolean isFollow) {
        //防止数组越界
        if (followsUserList.size() > position) {
            UserProfileVo userProfileVo = followsUserList.get(position);
            userProfileVo.setBeFollowed(isFollow);
        }
    }
}
