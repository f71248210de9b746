/*
 * Holds the data for the profile-completion screen: avatar URL, sex, age and nickname, plus the
 * tags and users the system recommends. Both recommendation lists are created once in the
 * constructor and refilled in place by their setters. Tags are handed out as the live list, while
 * users go out through Common.getListableData. The two public string constants name change events:
 * one for the recommended tags or users, one for the result of submitting follows.
 */
package com.garlerix.mizar.logic.uimodels.mine;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.imodel.mine.IUserPerfectInfoModel;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.utils.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * 完善资料，用户头像，性别，昵称，年龄
 */
public class UserPerfectInfoModel extends BaseUIModel implements IUserPerfectInfoModel{

    /**
     * 推荐的标签，和用户，更新事件常量
     */
    public static final String REC_TAGS_OR_USERS_VO_CHANGE = "REC_TAGS_OR_USERS_VO_CHANGE";
    /**
     * 提交关注结果更新事件常量
     */
    public static final String SUBMIT_FOLLOW_RESULT = "SUBMIT_FOLLOW_RESULT";
    /**
     * 系统推荐的标签
     */
    private ArrayList<TagInfoVo> tagInfoVos;

    /**
     * 系统推荐的 用户
     */
    private ArrayList<UserProfileVo> userProfileVos;
    /**
     * 用户头像，性别，年纪，昵称
     */
    private String headUrl;
    /**
     * sex and age are plain ints with no range check here, and they stay 0 until their setters
     * run.
     */
    private int sex;
    private int age;
    private String nickName;

    public UserPerfectInfoModel() {
        tagInfoVos = new ArrayList<>();
        userProfileVos = new ArrayList<>();
    }

    @Override
    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    @Override
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    @Override
    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    @Override
    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public ArrayList<TagInfoVo> getTagInfoVos() {
        // Returns the internal list itself, so any change a caller makes to it changes the model.
        return tagInfoVos;
    }

    /**
     * Clears and refills the existing list instead of replacing the reference, so a list obtained
     * earlier from getTagInfoVos keeps showing current content. An empty argument leaves it empty.
     */
    public void setTagInfoVos(List<TagInfoVo> datas) {
        tagInfoVos.clear();
        tagInfoVos.addAll(datas);
    }

    @Override
    public Listable<UserProfileVo> getUserProfileVos() {
        return Common.getListableData(userProfileVos);
    }

    /**
     * Refills in place like setTagInfoVos: the old users are removed first, then every entry of
     * datas is appended in order.
     */
    public void setUserProfileVos(List<UserProfileVo> datas) {
        userProfileVos.clear();
        userProfileVos.addAll(datas);
    }
}
