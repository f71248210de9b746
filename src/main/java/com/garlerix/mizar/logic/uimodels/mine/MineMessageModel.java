/*
 * Keeps two message lists, system notices and business messages. Both are updated by load type
 * through one shared insert routine and read through Listable wrappers.
 */
package com.garlerix.mizar.logic.uimodels.mine;

import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.account.BusinessMessageVo;
import com.garlerix.mizar.logic.apimodels.account.SystemMessageInfoVo;
import com.garlerix.mizar.logic.imodel.mine.IMineMessageModel;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;
import com.garlerix.mizar.utils.Common;

import java.util.ArrayList;
import java.util.List;

public class MineMessageModel extends BaseUIModel implements IMineMessageModel {
    private List<SystemMessageInfoVo> systemMessageInfoVoList = new ArrayList<>();
    private List<BusinessMessageVo> businessMessageVoList = new ArrayList<>();

    public MineMessageModel() {

    }

    /**
     * Newer notices go to the front, older ones to the back, and other load types replace the
     * list.
     */
    public void setSystemNoticeResult(List<SystemMessageInfoVo> apiResult, LoadDataType loadDataType) {
        putResult(systemMessageInfoVoList, apiResult, loadDataType);
    }

    /**
     * The replies to the user (business messages), put in as the system notices are.
     */
    public void setMineMessageResult(List<BusinessMessageVo> apiResult, LoadDataType loadDataType) {
        putResult(businessMessageVoList, apiResult, loadDataType);
    }

    /**
     * The caller's list is changed in place, so the same rule applies to both message lists.
     */
    private static <T> void putResult(List<T> list, List<T> apiResult, LoadDataType loadDataType) {
        // An empty or null result changes nothing, even for the replacing mode, so old items stay
        // on screen.
        if (!ListUtil.isEmpty(apiResult)) {
            switch (loadDataType) {
                // For example, list [a,b] with result [x,y] becomes [x,y,a,b] here and [a,b,x,y]
                // under LOAD_OLD_DATA.
                case LOAD_NEW_DATA:
                    list.addAll(0, apiResult);
                    break;
                case LOAD_OLD_DATA:
                    list.addAll(apiResult);
                    break;
                // Every other load type drops the current items and keeps only the result.
                default:
                    list.clear();
                    list.addAll(apiResult);
                    break;
            }
        }
    }

    public Listable<BusinessMessageVo> getMineMessageList() {
        return Common.getListableData(businessMessageVoList);
    }

    @Override
    public Listable<SystemMessageInfoVo> getSystemNoticeList() {
        return Common.getListableData(systemMessageInfoVoList);
    }
}
