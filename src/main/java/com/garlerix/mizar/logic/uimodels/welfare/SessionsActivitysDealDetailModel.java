/*
 * Holds a group-buy deal for a detail screen and flattens it into typed rows for a list adapter.
 * setSingleGrouponApiResult swaps in the deal and rebuilds the rows. Favourite state is read and
 * written on the deal's ProductInfoVo. getDealId prefers an explicitly set id and falls back to
 * the deal's own id.
 */
package com.garlerix.mizar.logic.uimodels.welfare;

import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.android.ui.view.holder.welfare.WelfareSocietyPayAdapterData;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.order.GrouponDealVo;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.imodel.session.ISessionsActivitysDealDetailModel;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.utils.Common;

import java.util.ArrayList;
import java.util.List;

public class SessionsActivitysDealDetailModel extends BaseUIModel implements ISessionsActivitysDealDetailModel {

    /**
     * Never null: the constructor starts with an empty GrouponDealVo, and only a non-null API
     * result replaces it, so the getters dereference it directly.
     */
    private GrouponDealVo grouponDealVo;
    private List<WelfareSocietyPayAdapterData> welfareSocietyPayAdapterDatas = new ArrayList<>();
    /**
     * Defaults to 0, not -1, so getDealId falls back to the deal's id only after setDealId(-1).
     */
    private int dealId;
    private int shopCardCount;

    public SessionsActivitysDealDetailModel() {
        grouponDealVo = new GrouponDealVo();
    }

    /**
     * Does nothing while the deal has no ProductInfoVo, for example before any API result arrives.
     */
    public void setFavorite(boolean favorite) {
        ProductInfoVo productInfoVo = grouponDealVo.getProductInfo();
        if (productInfoVo != null) {
            productInfoVo.setBeFavorited(favorite);
        }
    }

    @Override
    public boolean isFavorite() {
        ProductInfoVo productInfoVo = grouponDealVo.getProductInfo();
        return productInfoVo != null && productInfoVo.isBeFavorited();
    }

    public int getShopCardCount() {
        return shopCardCount;
    }

    public void setShopCardCount(int shopCardCount) {
        this.shopCardCount = shopCardCount;
    }

    /**
     * A null result is ignored, leaving the previous deal and rows in place.
     */
    public void setSingleGrouponApiResult(GrouponDealVo apiResult) {
        if (apiResult != null) {
            grouponDealVo = apiResult;

            // item types: 0 deal, 2 title, 1 topic, 3 explanation
            welfareSocietyPayAdapterDatas.clear();
            // The deal row always comes first and refers to the same deal object this model holds.
            WelfareSocietyPayAdapterData welfareSocietyPayAdapterData = new WelfareSocietyPayAdapterData();
            welfareSocietyPayAdapterData.setType(0);
            welfareSocietyPayAdapterData.setGrouponDealVo(grouponDealVo);
            welfareSocietyPayAdapterDatas.add(welfareSocietyPayAdapterData);
            List<TopicIndexInfoVo> topicIndexInfoVos = apiResult.getTopicIndexInfos();
            // The title row appears only with at least one topic, so a deal without topics yields
            // just two rows: deal and explanation.
            if (!ListUtil.isEmpty(topicIndexInfoVos)) {
                WelfareSocietyPayAdapterData welfareSocietyPayAdapterDataTitle = new WelfareSocietyPayAdapterData();
                welfareSocietyPayAdapterDataTitle.setType(2);
                welfareSocietyPayAdapterDataTitle.setTitleName("使用体验");
                welfareSocietyPayAdapterDatas.add(welfareSocietyPayAdapterDataTitle);

                // One type-1 row per topic, in the API's order.
                for (TopicIndexInfoVo topicIndexInfoVo : topicIndexInfoVos) {
                    WelfareSocietyPayAdapterData welfareSocietyPayAdapterDataTopic = new WelfareSocietyPayAdapterData();
                    welfareSocietyPayAdapterDataTopic.setType(1);
                    welfareSocietyPayAdapterDataTopic.setTopicIndexInfoVo(topicIndexInfoVo);
                    welfareSocietyPayAdapterDatas.add(welfareSocietyPayAdapterDataTopic);
                }

            }

            // The closing row carries only its type. With three topics, the list is deal, title,
            // three topics, explanation: six rows.
            WelfareSocietyPayAdapterData welfareSocietyPayAdapterDataExplain = new WelfareSocietyPayAdapterData();
            welfareSocietyPayAdapterDataExplain.setType(3);
            welfareSocietyPayAdapterDatas.add(welfareSocietyPayAdapterDataExplain);
        }
    }

    @Override
    public Listable<WelfareSocietyPayAdapterData> getWelfareSocietyPayLisable() {
        return Common.getListableData(welfareSocietyPayAdapterDatas);
    }

    @Override
    public GrouponDealVo getGrouponDealVo() {
        return grouponDealVo;
    }

    public void setDealId(int dealId) {
        this.dealId = dealId;
    }

    @Override
    public int getDealId() {
        // -1 is the "not set" marker. After setDealId(-1) and a result whose id is 42, this
        // returns 42.
        if (dealId != -1) {
            return dealId;
        } else {
            return grouponDealVo.getId();
        }
    }
}
