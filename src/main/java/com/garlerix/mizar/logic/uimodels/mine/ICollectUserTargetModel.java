/*
 * Gives read access to the list of tag records held by the model.
 */
package com.garlerix.mizar.logic.uimodels.mine;

import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;

import java.util.ArrayList;

public interface ICollectUserTargetModel {

    ArrayList<TagInfoVo> getTagInfoVos();

}
