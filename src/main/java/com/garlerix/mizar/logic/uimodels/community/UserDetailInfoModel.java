/*
 * Gathers a user's profile, topics and products for a user detail page, each filled by its own
 * setter that also marks that part as loaded; isAllLoadComplete is true once all three setters
 * have run. Topics and products are each kept as an ordered id list plus an id-to-item map, and
 * the Listable views look items up by position through the id.
 */
package com.garlerix.mizar.logic.uimodels.community;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexVo;
import com.garlerix.mizar.logic.imodel.community.IUserDetailInfoModel;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description:用户详情 模型
 */
public class UserDetailInfoModel extends BaseUIModel implements IUserDetailInfoModel {
    private int userId;//用户ID
    /**
     * Display order of topic ids; a repeated id appears again in the list, but the map holds only
     * the last item for it, so both rows show that item.
     */
    private List<Integer> topicIds = new ArrayList<>();
    private HashMap<Integer, TopicIndexInfoVo> topicDataMap = new HashMap<>();
    private List<Integer> productIds = new ArrayList<>();
    private HashMap<Integer, ProductInfoVo> productDataMap = new HashMap<>();
    private boolean topicLoadComplete = false;
    private boolean userInfoLoadComplete = false;
    private boolean commentLoadComplete = false;
    private UserProfileVo userProfileVo;

    @Override
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public Listable<TopicIndexInfoVo> getTopicIndexInfoVoListable() {
        return new Listable<TopicIndexInfoVo>() {
            @Override
            public TopicIndexInfoVo get(int position) {
                // Returns null while the id list is empty; otherwise returns the item mapped from
                // the id at that position.
                return topicIds == null || topicIds.size() == 0 ? null : topicDataMap.get(topicIds.get(position));
            }

            @Override
            public int size() {
                return topicIds == null ? 0 : topicIds.size();
            }
        };
    }

    /**
     * LOADING_DATA and LOAD_NEW_DATA start from empty, and every other type appends after the
     * current items, e.g. loading old data onto ids [1,2] with [3] gives [1,2,3].
     */
    public void setUserTopicInfoVoList(List<TopicIndexInfoVo> topicIndexInfoVos, LoadDataType loadDataType) {
        switch (loadDataType) {
            case LOADING_DATA:
            case LOAD_NEW_DATA:
                topicIds.clear();
                topicDataMap.clear();
                break;
            default:
                break;
        }
        for (TopicIndexInfoVo topic : topicIndexInfoVos) {
            // Each topic needs a non-null topic index, whose id keys the map.
            TopicIndexVo topicIndexInfo = topic.getTopicIndexInfo();
            int topicId = topicIndexInfo.getTopicId();
            topicIds.add(topicId);
            topicDataMap.put(topicId, topic);
        }
        // Marked as loaded even when the page is empty.
        topicLoadComplete = true;
    }

    public void setUserProductInfoVoList(List<ProductInfoVo> productInfoVoList, LoadDataType loadDataType) {
        switch (loadDataType) {
            case LOADING_DATA:
            case LOAD_NEW_DATA:
                productIds.clear();
                productDataMap.clear();
                break;
            default:
                break;
        }
        for (ProductInfoVo productInfoVo : productInfoVoList) {
            int id = productInfoVo.getId();
            productIds.add(id);
            productDataMap.put(id, productInfoVo);
        }
        // This setter sets commentLoadComplete, the flag that isAllLoadComplete reads for this
        // part.
        commentLoadComplete = true;
    }

    @Override
    public Listable<ProductInfoVo> getProductInfoListable() {
        return new Listable<ProductInfoVo>() {
            @Override
            public ProductInfoVo get(int position) {
                return productIds == null || productIds.size() == 0 ? null : productDataMap.get(productIds.get(position));
            }

            @Override
            public int size() {
                return productIds == null ? 0 : productIds.size();
            }
        };
    }

    @Override
    public UserProfileVo getUserProfileVo() {
        return userProfileVo;
    }

    public void setUserProfileVo(UserProfileVo userProfileVo) {
        this.userProfileVo = userProfileVo;
        userInfoLoadComplete = true;
    }

    @Override
    public boolean isAllLoadComplete() {
        return commentLoadComplete && topicLoadComplete && userInfoLoadComplete;
    }

    public void setFollowResult(boolean isFollow) {
        UserProfileVo userProfileVo = this.userProfileVo;
        // Moves the fan count by one in the follow direction, e.g. 10 becomes 11 on follow and 9
        // on unfollow, then records the follow state; a profile must already be set.
        int fansCount = userProfileVo.getFanCount();
        if (isFollow) {
            fansCount++;
        } else {
            fansCount--;
        }
        userProfileVo.setFanCount(fansCount);
        userProfileVo.setBeFollowed(isFollow);
    }
}
