/*
 * Holds the topic list and the product list for a tag album page. The set methods replace a list
 * and the loadMore methods extend it; each fires its own change event. Listable views read the
 * current field on every call, so they follow later replacements. A null list shows as empty.
 */
package com.garlerix.mizar.logic.uimodels.community;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;

import java.util.List;

public class TagAlbumModel extends BaseUIModel {
    public static final String EVENT_TOPIC_LIST_CHANGE = "event_topic_list_change";
    public static final String EVENT_PRODUCT_LIST_CHANGE = "event_product_list_change";

    private List<TopicIndexInfoVo> topicList;

    private List<ProductInfoVo> productInfoVos;

    /**
     * The log line calls size(), so a null argument throws before any event is dispatched.
     */
    public void setTopicList(List<TopicIndexInfoVo> topicList) {
        this.topicList = topicList;
        Logger.d("topicList " + topicList.size());
        dispatchEvent(new NoticeEvent(EVENT_TOPIC_LIST_CHANGE));
    }

    /**
     * When the current list is null or empty, the argument is adopted as the list itself, not
     * copied. Otherwise it is appended in place, for example 10 topics plus 5 gives 15. Appending
     * needs the held list to be mutable and the argument to be non-null.
     */
    public void loadMoreTopicList(List<TopicIndexInfoVo> topicList) {
        if (this.topicList == null || this.topicList.size() == 0) {
            this.topicList = topicList;
        } else {
            this.topicList.addAll(topicList);
        }
        dispatchEvent(new NoticeEvent(EVENT_TOPIC_LIST_CHANGE));
    }

    /**
     * Resolves against the field at call time. A null list reports size 0.
     */
    public Listable<TopicIndexInfoVo> getTopicListable() {
        return new Listable<TopicIndexInfoVo>() {
            @Override
            public TopicIndexInfoVo get(int position) {
                return topicList == null ? null : topicList.get(position);
            }

            @Override
            public int size() {
                return topicList == null ? 0 : topicList.size();
            }
        };
    }

    /**
     * Like setTopicList: a null argument throws in the log call before the event fires.
     */
    public void setProductInfoVos(List<ProductInfoVo> productInfoVos) {
        this.productInfoVos = productInfoVos;
        Logger.d("productInfoVos" + productInfoVos.size());
        dispatchEvent(new NoticeEvent(EVENT_PRODUCT_LIST_CHANGE));
    }

    /**
     * Same adopt-or-append rule as loadMoreTopicList, applied to products and firing
     * EVENT_PRODUCT_LIST_CHANGE.
     */
    public void loadMoreProductList(List<ProductInfoVo> tagInfoVos) {
        if (productInfoVos == null || productInfoVos.size() == 0) {
            productInfoVos = tagInfoVos;
        } else {
            productInfoVos.addAll(tagInfoVos);
        }
        dispatchEvent(new NoticeEvent(EVENT_PRODUCT_LIST_CHANGE));
    }

    /**
     * Product view, built on the same lazy null-to-empty pattern.
     */
    public Listable<ProductInfoVo> getProductListable() {
        return new Listable<ProductInfoVo>() {
            @Override
            public ProductInfoVo get(int position) {
                return productInfoVos == null ? null : productInfoVos.get(position);
            }

            @Override
            public int size() {
                return productInfoVos == null ? 0 : productInfoVos.size();
            }
        };
    }
}
