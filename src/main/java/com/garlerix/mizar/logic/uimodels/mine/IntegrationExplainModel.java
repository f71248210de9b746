/*
 * Holds the rule rows and header strings of one event explanation, and rebuilds both from each new
 * result. The rows are exposed through a Listable wrapper. The headers are exposed as the stored
 * list itself.
 */
package com.garlerix.mizar.logic.uimodels.mine;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.account.EventInfoModel;
import com.garlerix.mizar.logic.apimodels.account.EventVO;
import com.garlerix.mizar.logic.imodel.mine.IIntegrationExplainModel;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.utils.Common;

import java.util.ArrayList;
import java.util.List;

public class IntegrationExplainModel extends BaseUIModel implements IIntegrationExplainModel {
    private List<EventInfoModel> eventInfoModelList = new ArrayList<>();
    private List<String> eventHeaderList = new ArrayList<>();

    public IntegrationExplainModel(){
    }

    /**
     * Both lists are cleared first, so each call replaces the previous contents and nothing is
     * merged.
     */
    public void setEventVOResult(EventVO eventVO){
        eventInfoModelList.clear();
        eventHeaderList.clear();
        // A null result leaves both lists empty, because they were already cleared above.
        if(eventVO != null) {
            for (EventInfoModel eventInfoModel : eventVO.getEventInfos()) {
                eventInfoModelList.add(eventInfoModel);
            }

            for (String eventHead : eventVO.getEventHeader()) {
                eventHeaderList.add(eventHead);
            }
        }
    }

    @Override
    public Listable<EventInfoModel> getEventInfoModelList() {
        return Common.getListableData(eventInfoModelList);
    }

    @Override
    public List<String> getEventHeaderList() {
        // Returns the stored list itself, so it reflects later calls to setEventVOResult.
        return eventHeaderList;
    }
}
