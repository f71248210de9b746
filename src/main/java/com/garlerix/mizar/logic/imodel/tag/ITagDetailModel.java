/*
 * Centres on a tag id that callers set and read, and exposes a tag info, related tags as a
 * concrete ArrayList and search result data as a Listable.
 */
package com.garlerix.mizar.logic.imodel.tag;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.uimodels.community.SearchResultAdapterData;

import java.util.ArrayList;

public interface ITagDetailModel {
    Listable<SearchResultAdapterData> getResultDatas();

    ArrayList<TagInfoVo> getRelatedTags();

    int getTagId();

    void setTagId(int tagId);

    TagInfoVo getTagInfo();
}
