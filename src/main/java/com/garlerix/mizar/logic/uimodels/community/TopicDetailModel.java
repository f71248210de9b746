/*
 * Turns a topic's detail and its comments into one flat, typed row list for a detail view.
 * putTopicDetailInfo rebuilds the rows from the topic: title, author, content items, tags, then a
 * comment-count row. putCommentListDatas merges comment pages into commentList and then replaces
 * every comment row (type 7) with fresh ones appended at the end. Comment rows are added only when
 * rows already exist, so the topic detail must be put before the comments for them to appear as
 * rows.
 */
package com.garlerix.mizar.logic.uimodels.community;

import android.text.TextUtils;

import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.apimodels.groupon.TopicCommentVo;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicContentItemVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicDetailAdapterItemVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicStatModel;
import com.garlerix.mizar.logic.imodel.community.ITopicDetailModel;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.StringHelper;
import com.garlerix.mizar.utils.json.JsonTool;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @Description : 帖子详情模型
 */

public class TopicDetailModel extends BaseUIModel implements ITopicDetailModel {

    /**
     * Row list in display order; the type codes used here are 4 title, 5 author, 1 picture, 2 text
     * line, 3 product, 6 tags, 9 comment count and 7 comment.
     */
    private List<TopicDetailAdapterItemVo> topicDetailAdapterItemVos = new ArrayList<>();
    private TopicInfoVo topicDetailInfo;
    /**
     * All merged comments in order, kept apart from the rows so that addCommentList can rebuild
     * the comment rows from it.
     */
    private ArrayList<TopicCommentVo> commentList = new ArrayList<>();
    private int topicId;
    /**
     * Set by putTopicDetailInfo and never reset in this class.
     */
    private boolean topicDetailLoadComplete;// 帖子详情 是否加载完毕

    @Override
    public TopicInfoVo getTopicDetailInfo() {
        return this.topicDetailInfo;
    }

    @Override
    public Listable<TopicDetailAdapterItemVo> gainLisableResultDats() {
        return new Listable<TopicDetailAdapterItemVo>() {
            @Override
            public TopicDetailAdapterItemVo get(int position) {
                // Reads the live row list on each call, so rebuilds show through the same
                // Listable.
                return topicDetailAdapterItemVos == null ? null : topicDetailAdapterItemVos.get(position);
            }

            @Override
            public int size() {
                return topicDetailAdapterItemVos == null ? 0 : topicDetailAdapterItemVos.size();
            }
        };
    }

    public void putTopicDetailInfo(TopicInfoVo datas) {
        topicDetailLoadComplete = true;
        topicDetailInfo = datas;
        // Clearing drops every earlier row, comment rows included, so comments only reappear after
        // the next putCommentListDatas.
        topicDetailAdapterItemVos.clear();
        String topicName = datas.getTitle();
        if (!TextUtils.isEmpty(topicName)) {
            TopicDetailAdapterItemVo itemVo = new TopicDetailAdapterItemVo();
            itemVo.setType(4);
            itemVo.setContent(topicName);
            topicDetailAdapterItemVos.add(itemVo);
        }
        UserProfileVo userProfileVo = datas.getUserInfo();
        if (userProfileVo != null) {
            TopicDetailAdapterItemVo userAdapterData = new TopicDetailAdapterItemVo();
            userAdapterData.setType(5);
            userAdapterData.setUserProfileVo(userProfileVo);
            // The author row also carries the topic's creation time.
            userAdapterData.setCreateTime(datas.getCreatedTime());
            topicDetailAdapterItemVos.add(userAdapterData);
        }
        List<TopicContentItemVo> contentItemVos = datas.getTopicContentItems();
        // Content items are expanded in their given order; types other than 1, 2 and 3 add no row.
        int contentSize = contentItemVos.size();
        for (int pos = 0; pos < contentSize; pos++) {
            TopicContentItemVo contentItemVo = contentItemVos.get(pos);
            int type = contentItemVo.getType();
            switch (type) {
                case 1:
                    // A picture item with empty picture content is skipped entirely.
                    if (TextUtils.isEmpty(contentItemVo.getPicContent())) {
                        continue;
                    }
                    TopicDetailAdapterItemVo pictureVo = new TopicDetailAdapterItemVo();
                    pictureVo.setType(1);
                    pictureVo.setPicContent(contentItemVo.getPicContent());
                    topicDetailAdapterItemVos.add(pictureVo);
                    break;
                case 2:
                    String content = contentItemVo.getContent();
                    // After trimWrap the text is split on newlines, giving one row per non-empty
                    // line, e.g. "a\n\nb" gives the rows "a" and "b".
                    content = StringHelper.trimWrap(content);
                    if (!TextUtils.isEmpty(content)) {
                        String[] contents = content.split("\n");// 如果有换行 分开
                        for (String data : contents) {
                            if (!TextUtils.isEmpty(data)) {
                                TopicDetailAdapterItemVo contentVo = new TopicDetailAdapterItemVo();
                                contentVo.setType(2);
                                contentVo.setContent(data);
                                topicDetailAdapterItemVos.add(contentVo);
                            }
                        }
                    }
                    break;
                case 3:
                    // Product items carry JSON in their content; a null parse result adds no row.
                    ProductInfoVo productInfoVo = JsonTool.jsonToEntity(contentItemVo.getContent(), ProductInfoVo.class);
                    if (productInfoVo != null) {
                        TopicDetailAdapterItemVo productVo = new TopicDetailAdapterItemVo();
                        productVo.setType(3);
                        productVo.setProductInfoVo(productInfoVo);
                        topicDetailAdapterItemVos.add(productVo);
                    }
                    break;
            }
        }
        List<TagInfoVo> tagInfoVos = datas.getTagInfoList();
        if (tagInfoVos != null && tagInfoVos.size() > 0) {
            TopicDetailAdapterItemVo tagVo = new TopicDetailAdapterItemVo();
            tagVo.setType(6);
            tagVo.setTagInfoList(tagInfoVos);
            topicDetailAdapterItemVos.add(tagVo);
        }
        TopicStatModel topicStatInfo = datas.getTopicStatInfo();
        if (topicStatInfo != null) {
            int commentCount = topicStatInfo.getCommentCount();
            // The comment-count row appears only when the count is above zero.
            if (commentCount > 0) {
                TopicDetailAdapterItemVo commentVo = new TopicDetailAdapterItemVo();
                commentVo.setType(9);
                commentVo.setCommentCount(topicStatInfo.getCommentCount());
                topicDetailAdapterItemVos.add(commentVo);
            }
        }
    }

    /**
     * 添加评论列表到模型中
     */
    private void addCommentList() {
        // Nothing is done while no rows exist, so comments merged before the topic detail stay
        // only in commentList.
        int adapterItemSize = topicDetailAdapterItemVos.size();
        if (adapterItemSize <= 0 || (commentList.size() < 0)) {
            return;
        }
        // Removing the existing type-7 rows first keeps each comment from appearing twice after a
        // merge; they are then re-added from commentList at the end.
        Iterator<TopicDetailAdapterItemVo> itemVoIterator = topicDetailAdapterItemVos.iterator();
        while (itemVoIterator.hasNext()) {
            TopicDetailAdapterItemVo itemVo = itemVoIterator.next();
            if (itemVo.getType() == 7) {
                itemVoIterator.remove();
            }
        }
        for (TopicCommentVo topicCommentVo : commentList) {
            TopicDetailAdapterItemVo itemVo = new TopicDetailAdapterItemVo();
            itemVo.setType(7);
            itemVo.setTopicCommentVo(topicCommentVo);
            topicDetailAdapterItemVos.add(itemVo);
        }
    }

    public void putCommentListDatas(List<TopicCommentVo> apiResult, LoadDataType loadDataType) {
        // An empty or null page changes nothing and skips the row rebuild.
        if (!ListUtil.isEmpty(apiResult)) {
            switch (loadDataType) {
                case LOAD_NEW_DATA:
                    // Newer comments go to the front in their own order, older ones go to the
                    // back, and any other load type replaces the whole list.
                    commentList.addAll(0, apiResult);
                    break;
                case LOAD_OLD_DATA:
                    commentList.addAll(apiResult);
                    break;
                default:
                    commentList.clear();
                    commentList.addAll(apiResult);
                    break;
            }
            addCommentList();// 添加评论列表
        }
    }

    @Override
    public Listable<TopicCommentVo> gainCommentListable() {
        return Common.getListableData(commentList);
    }

    @Override
    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    @Override
    public boolean topicDetailLoadComplete() {
        return topicDetailLoadComplete;
    }
}
