/*
 * Holds a deal's comment list and merges API pages and the user's own new comment into it. New
 * pages go to the front, older pages to the end, and any other load type replaces the list. A
 * successful submit inserts a locally built comment at the front, so it shows without reloading.
 */
package com.garlerix.mizar.logic.uimodels.welfare;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.groupon.TopicCommentVo;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class SessionsActivitysDealCommentModel extends BaseUIModel implements ISessionsActivitysDealCommentModel {

    private List<TopicCommentVo> topicCommentVos = new ArrayList<>();
    private int dealId;

    public SessionsActivitysDealCommentModel() {

    }

    @Override
    public Listable<TopicCommentVo> getCommentList() {
        return Common.getListableData(topicCommentVos);
    }

    public void setGetCommentResult(List<TopicCommentVo> datas, LoadDataType loadDataType) {
        switch (loadDataType) {
            // Inserted as one block at index 0, keeping the page's order: [c,d] before [a,b] gives
            // [c,d,a,b].
            case LOAD_NEW_DATA:
                topicCommentVos.addAll(0, datas);
                break;

            case LOAD_OLD_DATA:
                topicCommentVos.addAll(datas);
                break;
            // Any other load type discards the current list and starts over with this page.
            default:
                topicCommentVos.clear();
                topicCommentVos.addAll(datas);
                break;
        }
    }

    public void setSubmitCommentResult(Boolean isSuccess, String content) {
        // isSuccess is a boxed Boolean that is unboxed here, so a null value throws
        // NullPointerException.
        if (isSuccess) {
            // Built from the submitted text, the current user's nickname and avatar from
            // UserInfoUtils, and the clock time in milliseconds.
            TopicCommentVo topicCommentVo = new TopicCommentVo();
            topicCommentVo.setContent(content);

            UserProfileVo userProfileVo = new UserProfileVo();
            userProfileVo.setNickName(UserInfoUtils.getNickName());
            userProfileVo.setAvatar(UserInfoUtils.getUserIconUrl());

            topicCommentVo.setUserInfo(userProfileVo);

            topicCommentVo.setCreatedTime(System.currentTimeMillis());

            // Index 0 puts it among the newest entries, the same end where LOAD_NEW_DATA pages go.
            topicCommentVos.add(0, topicCommentVo);
        }
    }

    @Override
    public int getDealId() {
        return dealId;
    }

    @Override
    public void setDealId(int dealId) {
        this.dealId = dealId;
    }
}
