/*
 * Loads pages of groupon trial activities for two lists: all activities and the user's own. The
 * change-type string picks the endpoint and, when the response arrives, which model setter gets
 * the list. The pager's load-more flag is captured with the request and handed to the model with
 * the results.
 */
package com.garlerix.mizar.logic.controllers.experience;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.groupon.GrouponInfoVo;
import com.garlerix.mizar.logic.apis.GrouponApi;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.uimodels.PagerModel;
import com.garlerix.mizar.logic.uimodels.experience.ExperienceModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.List;
import java.util.Map;

/***
 * 试用
 */
public class ExperienceController {

    private final static GrouponApi GROUPON_API =
            ApiFactory.getInstance().getApiService(GrouponApi.class);

    protected ExperienceModel model;

    public ExperienceController(ExperienceModel model) {
        this.model = model;
    }

    public void getExperienceList(PagerModel pager,String changeType) {
        // Only the start offset is sent; no page size is passed.
        Map mapParam = new MapBuilder<String, String>().add("start",
                String.valueOf(pager.getStart())).getMap();

        String paramStr = ControllersUtils.formatParamString(mapParam);

        // A switch on a String uses equals, and a null changeType throws NullPointerException. Any
        // value other than "EXPERIENCE_ALL_CHANGED" loads the user's own activities.
        switch (changeType){
            case "EXPERIENCE_ALL_CHANGED"://全部
                GROUPON_API.getGrouponsV2(mapParam, paramStr)
                        .enqueue(new ExperienceListCallBack(changeType, pager.isLoadMore()));
                break;
            default://默认我的
                GROUPON_API.getUserGroups(mapParam, paramStr)
                        .enqueue(new ExperienceListCallBack(changeType, pager.isLoadMore()));
                break;
        }
    }

    /**
     * Each request gets its own callback holding the type and flag from call time, so overlapping
     * responses still go to the right list.
     */
    private class ExperienceListCallBack extends
            BaseCallback<ApiModel<List<GrouponInfoVo>>> {
        /**
         * These defaults are always replaced by the constructor arguments.
         */
        private String requestType = "EXPERIENCE_MINE_CHANGED";
        private boolean isLoadMore = false;

        public ExperienceListCallBack(String changeType, boolean isLoadMore) {
            this.requestType = changeType;
            this.isLoadMore = isLoadMore;
        }

        @Override
        public void onSuccess(ApiModel<List<GrouponInfoVo>> data, String msg) {
            List<GrouponInfoVo> grouponList = data.get();
            if (null != grouponList){
                // The same string test as the switch, so results reach the list that matches the
                // endpoint called.
                if (requestType.equals("EXPERIENCE_ALL_CHANGED")){//全部
                    model.setAllGrouponApiResult(grouponList, isLoadMore);
                }else {
                    model.setMineGrouponApiResult(grouponList, isLoadMore);//我的
                }
            }else {
                // An empty payload leaves both lists untouched.
                Logger.d("null == grouponList");

            }
        }
    }
}
