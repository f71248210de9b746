/*
 * Keeps the user's event records in one list that grows page by page or is replaced on refresh.
 * The view reads it through a Listable wrapper.
 */
package com.garlerix.mizar.logic.uimodels.mine;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.account.UserEventRecordVo;
import com.garlerix.mizar.logic.imodel.mine.IIntegrationModel;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.utils.Common;

import java.util.ArrayList;
import java.util.List;

public class IntegrationModel extends BaseUIModel implements IIntegrationModel {
    private List<UserEventRecordVo> userEventRecordVoList = new ArrayList<>();

    public IntegrationModel(){

    }

    @Override
    public Listable<UserEventRecordVo> getUserEventRecordVoList() {
        return Common.getListableData(userEventRecordVoList);
    }

    /**
     * When isLoadMore is false, the old records are dropped first. When it is true, the new page
     * is appended after them.
     */
    public void setIntegrationChangeResult(List<UserEventRecordVo> datas, boolean isLoadMore){
        if(!isLoadMore){
            userEventRecordVoList.clear();
        }
        // A null page adds nothing, so a refresh with null data leaves the list empty.
        if(datas != null) {
            for (UserEventRecordVo userEventRecordVo : datas) {
                userEventRecordVoList.add(userEventRecordVo);
            }
        }
    }
}
