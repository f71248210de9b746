/*
 * Read-only state of a user detail screen: the user id, that user's profile, lists of topics and
 * products, and one flag for whether all loading is complete.
 */
package com.garlerix.mizar.logic.imodel.community;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;

public interface IUserDetailInfoModel  {
    int getUserId();

    Listable<TopicIndexInfoVo> getTopicIndexInfoVoListable();
    Listable<ProductInfoVo> getProductInfoListable();
    UserProfileVo getUserProfileVo();
    boolean isAllLoadComplete();
}
