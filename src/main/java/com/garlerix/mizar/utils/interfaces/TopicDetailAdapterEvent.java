/*
 * Click callbacks for a topic detail screen: author head, comment item, comment like, images
 * passed as a Bundle, product, tag and @-mention. Every method is abstract, so a subclass must
 * implement all seven.
 */
package com.garlerix.mizar.utils.interfaces;

import android.os.Bundle;

import com.garlerix.mizar.logic.apimodels.groupon.TopicCommentVo;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;

/**
 * 话题详情点击事件封装
 */

public abstract class TopicDetailAdapterEvent {

    public abstract void headClick(UserProfileVo creationAuthor);

    /**
     * 帖子评论
     * @param data
     */
    public abstract void commentItemClick(final TopicCommentVo data);

    /**
     * 评论点赞
     * @param data
     * @return true 可更新自己点赞的数据
     */
    public abstract boolean commentDingClick(final TopicCommentVo data);

    /**
     * 图片点击事件
     * @param bundle
     */
    public abstract void imageClick(Bundle bundle);

    public abstract void productClick(ProductInfoVo mProductInfoVo);

    /**
     * A tag arrives as both its display name and its numeric id.
     */
    public abstract void tagClick(String tagName, int tagId);

    public abstract void onAtClick(String author);

}
