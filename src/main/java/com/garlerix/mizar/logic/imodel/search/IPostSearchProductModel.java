/*
 * Exposes one mapping from string keys to lists of tags, read through getTagRec.
 */
package com.garlerix.mizar.logic.imodel.search;

import com.garlerix.mizar.logic.apimodels.Mapable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;

import java.util.List;

public interface IPostSearchProductModel {
    Mapable<String, List<TagInfoVo>> getTagRec();
}
