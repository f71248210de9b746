package com.garlerix.mizar.logic.uimodels.welfare;

import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.session.SessionInfoVo;
import com.garlerix.mizar.logic.imodel.session.ISessionsActivitysModel;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;
import com.garlerix.mizar.utils.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of sale sessions.
 */
public class SessionsActivitysModel extends BaseUIModel implements ISessionsActivitysModel {

    private List<SessionInfoVo> sessionInfoVos = new ArrayList<>();

    @Override
    public Listable<SessionInfoVo> getSessionInfoVos() {
        return Common.getListableData(sessionInfoVos);
    }

    /**
     * Older sessions are added at the end and newer ones in front; any other type replaces the
     * list. A null result counts as an empty page.
     */
    public void setSessionInfoVos(List<SessionInfoVo> apiResult, LoadDataType loadDataType) {
        List<SessionInfoVo> datas = ListUtil.isEmpty(apiResult) ? new ArrayList<SessionInfoVo>() : apiResult;
        switch (loadDataType) {
            case LOAD_OLD_DATA:
                sessionInfoVos.addAll(datas);
                break;

            case LOAD_NEW_DATA:
                sessionInfoVos.addAll(0, datas);
                break;

            default:
                sessionInfoVos.clear();
                sessionInfoVos.addAll(datas);
                break;
        }
    }
}
