/*
 * Keeps two paged lists of group-buy entries, one for all experiences and one for the user's own.
 * Each result setter either replaces or appends a page and then dispatches its change event. The
 * getters return live read-only Listable views, so a view obtained once keeps reflecting later
 * pages.
 */
package com.garlerix.mizar.logic.uimodels.experience;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.groupon.GrouponInfoVo;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;

import java.util.ArrayList;
import java.util.List;

public class ExperienceModel extends BaseUIModel {
    public static final String EXPERIENCE_ALL_CHANGED = "EXPERIENCE_ALL_CHANGED";
    public static final String EXPERIENCE_MINE_CHANGED = "EXPERIENCE_MINE_CHANGED";
    /**
     * 全部体验 返回结果
     */
    private List<GrouponInfoVo> allGrouponInfoVoList=new ArrayList<>();
    /**
     * With isLoadMore false the list is cleared first, so a first page of 10 replaces everything.
     * With true, a second page of 10 is appended, giving 20. The event is dispatched even for an
     * empty page.
     */
    public void setAllGrouponApiResult(List<GrouponInfoVo> apiResult,boolean isLoadMore) {
        if(!isLoadMore){
            allGrouponInfoVoList.clear();
        }
        for (GrouponInfoVo grouponInfoVo : apiResult) {
            allGrouponInfoVoList.add(grouponInfoVo);
        }

        dispatchEvent(new NoticeEvent(EXPERIENCE_ALL_CHANGED));
    }
    /**
     * 我的体验 返回结果
     */
    private List<GrouponInfoVo> mineGrouponInfoVoList=new ArrayList<>();
    public void setMineGrouponApiResult(List<GrouponInfoVo> apiResult,boolean isLoadMore) {
        if(!isLoadMore){
            mineGrouponInfoVoList.clear();
        }
        for (GrouponInfoVo grouponInfoVo : apiResult) {
            mineGrouponInfoVoList.add(grouponInfoVo);
        }

        dispatchEvent(new NoticeEvent(EXPERIENCE_MINE_CHANGED));
    }
    /**
     * The view reads the field on every call, so it follows later appends and clears. On an empty
     * list, size gives 0 and get gives null for any position.
     */
    public Listable<GrouponInfoVo> getAllGrouponInfoVoList() {
        return new Listable<GrouponInfoVo>() {

            @Override
            public int size() {
                return allGrouponInfoVoList != null && allGrouponInfoVoList.size() > 0 ? allGrouponInfoVoList.size() : 0;
            }

            @Override
            public GrouponInfoVo get(int position) {
                return allGrouponInfoVoList != null && allGrouponInfoVoList.size() > 0 ? allGrouponInfoVoList.get(position) : null;
            }
        };
    }

    /**
     * Same live view as getAllGrouponInfoVoList, over the user's own list.
     */
    public Listable<GrouponInfoVo> getMineGrouponInfoVoList() {
        return new Listable<GrouponInfoVo>() {

            @Override
            public int size() {
                return mineGrouponInfoVoList != null && mineGrouponInfoVoList.size() > 0 ? mineGrouponInfoVoList.size() : 0;
            }

            @Override
            public GrouponInfoVo get(int position) {
                return mineGrouponInfoVoList != null && mineGrouponInfoVoList.size() > 0 ? mineGrouponInfoVoList.get(position) : null;
            }
        };
    }
}
