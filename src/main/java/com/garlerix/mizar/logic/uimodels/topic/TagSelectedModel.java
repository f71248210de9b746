/*
 * Holds the state behind ITagSelectedModel: an int tag type, a MoreLoginType, and a TagInfoVo
 * list. A caller replaces the list wholesale, and readers see it through Listable.
 */
package com.garlerix.mizar.logic.uimodels.topic;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.utils.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * 模型
 */
public class TagSelectedModel extends BaseUIModel implements ITagSelectedModel {
    /**
     * Created once and never reassigned; setTagInfoVoList refills this same instance in place.
     */
    private List<TagInfoVo> tagInfoVoList = new ArrayList<>();

    private int tagType;

    private MoreLoginType moreLoginType;

    @Override
    public int getTagType() {
        return tagType;
    }

    @Override
    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    @Override
    public MoreLoginType getMoreLoginType() {
        return moreLoginType;
    }

    @Override
    public void setMoreLoginType(MoreLoginType moreLoginType) {
        this.moreLoginType = moreLoginType;
    }

    /**
     * Clears before copying, so each call replaces the previous contents rather than appending; an
     * empty argument leaves the list empty.
     */
    public void setTagInfoVoList(List<TagInfoVo> apiResult) {
        this.tagInfoVoList.clear();
        this.tagInfoVoList.addAll(apiResult);
    }

    @Override
    public Listable<TagInfoVo> getTagInfoVoList() {
        // Wraps the backing list through Common.getListableData on every call instead of caching a
        // wrapper.
        return Common.getListableData(tagInfoVoList);
    }
}
