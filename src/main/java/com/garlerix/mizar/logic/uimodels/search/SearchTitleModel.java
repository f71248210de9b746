/*
 * Holds tags found for a search keyword, merges API pages into them by load type, and presents
 * each tag as a DbSearchItem row.
 */
package com.garlerix.mizar.logic.uimodels.search;

import com.garlerix.mizar.cache.bean.DbSearchItem;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.imodel.search.ISearchTitleModel;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;

import java.util.ArrayList;
import java.util.List;

public class SearchTitleModel extends BaseUIModel implements ISearchTitleModel {
    private  List<TagInfoVo> tagInfoVoList = new ArrayList<>();
    private String keyWord;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setTagInfoVoList(List<TagInfoVo> apiResult, LoadDataType loadDataType){

        // No empty check here: LOADING_DATA with an empty list clears the tags, and unknown types
        // append rather than replace.
        switch (loadDataType){
            case LOADING_DATA:
                tagInfoVoList.clear();
                tagInfoVoList.addAll(apiResult);
                break;

            case LOAD_OLD_DATA:default:
                tagInfoVoList.addAll(apiResult);
                break;

            case LOAD_NEW_DATA:
                tagInfoVoList.addAll(0,apiResult);
                break;
        }
    }

    @Override
    public void clearTagInfoLisable() {
        tagInfoVoList.clear();
    }

    @Override
    public Listable<DbSearchItem> getTagInfoVoLisable() {
        // Each get builds a new DbSearchItem from the tag's id and name, with 0L as the third
        // argument, so nothing done to a returned item reaches the stored tags.
        return new Listable<DbSearchItem>() {
            @Override
            public DbSearchItem get(int position) {
                return tagInfoVoList == null ? null : new DbSearchItem(tagInfoVoList.get(position).getId(),
                        tagInfoVoList.get(position).getTagName(), 0L);
            }

            @Override
            public int size() {
                return tagInfoVoList == null ? 0 : tagInfoVoList.size();
            }
        };
    }
}
