/*
 * For one user id, exposes the list of followed tags.
 */
package com.garlerix.mizar.logic.imodel.mine;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;

public interface IMineFollowTagsModel {
    int getUserId();

    Listable<TagInfoVo> getFollowTagsList();
}
