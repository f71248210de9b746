/*
 * Contract for reading and writing a tag type code and a MoreLoginType, plus reading a Listable of
 * TagInfoVo items.
 */
package com.garlerix.mizar.logic.uimodels.topic;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;

public interface ITagSelectedModel {
    int getTagType();

    void setTagType(int tagType);

    MoreLoginType getMoreLoginType();

    void setMoreLoginType(MoreLoginType moreLoginType);

    Listable<TagInfoVo> getTagInfoVoList();
}
