/*
 * Holds a list of tag records and refills it in place, so anyone holding the list from the getter
 * sees the latest tags.
 */
package com.garlerix.mizar.logic.uimodels.mine;

import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.uimodels.TimeoutEventModel;

import java.util.ArrayList;
import java.util.List;

public class CollectUserTargetModel extends TimeoutEventModel implements ICollectUserTargetModel{
    private ArrayList<TagInfoVo> tagInfoVos = new ArrayList<>();

    @Override
    public ArrayList<TagInfoVo> getTagInfoVos() {
        return tagInfoVos;
    }

    /**
     * Clears and refills the same list instead of replacing it, so references returned earlier by
     * getTagInfoVos stay current.
     */
    public void setTagInfoVos(List<TagInfoVo> datas) {
        tagInfoVos.clear();
        tagInfoVos.addAll(datas);
    }
}
