/*
 * Topic list item events, where long press does nothing by default and item, user, comment,
 * support, collect and tag taps are left to subclasses.
 */
package com.garlerix.mizar.utils.interfaces;

import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;

/**
 * 我的话题详情点击事件
 */

public abstract class MineTopicAdapterEvent implements BaseAdapterEvent<TopicIndexInfoVo> {

    @Override
    public void onItemLongClick(TopicIndexInfoVo item, int position) {

    }

    public abstract void userOnClick(int position);

    public abstract void commentOnClick(int position);

    public abstract void supportOnClick(TopicIndexInfoVo data);

    public abstract void collectOnClick(TopicIndexInfoVo data);

    public abstract void onTagItemClick(int position);
}
