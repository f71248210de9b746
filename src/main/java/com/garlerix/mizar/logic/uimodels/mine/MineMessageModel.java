package com.garlerix.mizar.logic.uimodels.mine;

import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.account.SystemMessageInfoVo;
import com.garlerix.mizar.logic.imodel.mine.IMineMessageModel;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;
import com.garlerix.mizar.utils.Common;

import java.util.ArrayList;
import java.util.List;

public class MineMessageModel extends BaseUIModel implements IMineMessageModel {
    private List<SystemMessageInfoVo> systemMessageInfoVoList = new ArrayList<>();

    public MineMessageModel() {

    }

    /**
     * Empty or null results are ignored for every type, so a reload with no messages keeps the old
     * list. LOAD_NEW_DATA prepends in batch order, LOAD_OLD_DATA appends, and others replace.
     */
    public void setSystemNoticeResult(List<SystemMessageInfoVo> apiResult, LoadDataType loadDataType) {
        if (!ListUtil.isEmpty(apiResult)) {
            switch (loadDataType) {
                case LOAD_NEW_DATA:
                    systemMessageInfoVoList.addAll(0, apiResult);
                    break;
                case LOAD_OLD_DATA:
                    systemMessageInfoVoList.addAll(apiResult);
                    break;
                default:
                    systemMessageInfoVoList.clear();
                    systemMessageInfoVoList.addAll(apiResult);
                    break;
            }
        }
    }

    @Override
    public Listable<SystemMessageInfoVo> getSystemNoticeList() {
        return Common.getListableData(systemMessageInfoVoList);
    }
}
