/*
 * Keeps one session id and a growing list of deals. setGrouponDealVos merges each page from the
 * API into that list according to LoadDataType. getGrouponDealVos hands out a live Listable over
 * the same list, so a view that reads it sees every later merge.
 */
package com.garlerix.mizar.logic.uimodels.welfare;

import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.order.GrouponDealVo;
import com.garlerix.mizar.logic.imodel.session.ISessionsActivitysGrouponDealsModel;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;
import com.garlerix.mizar.utils.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * The deals of one sale session.
 */
public class SessionsActivitysGrouponDealsModel extends BaseUIModel implements ISessionsActivitysGrouponDealsModel {

    /**
     * This list is never replaced, only changed in place, which keeps Listable views handed out
     * earlier up to date.
     */
    private List<GrouponDealVo> grouponDealVos = new ArrayList<>();
    private int sessionId;

    @Override
    public Listable<GrouponDealVo> getGrouponDealVos() {
        return Common.getListableData(grouponDealVos);
    }

    /**
     * Older deals are added at the end and newer ones in front; any other type replaces the list.
     * A null result counts as an empty page.
     */
    public void setGrouponDealVos(List<GrouponDealVo> apiResult, LoadDataType loadDataType) {
        List<GrouponDealVo> datas = ListUtil.isEmpty(apiResult) ? new ArrayList<GrouponDealVo>() : apiResult;
        switch (loadDataType) {
            case LOAD_OLD_DATA:
                grouponDealVos.addAll(datas);
                break;

            case LOAD_NEW_DATA:
                // addAll at index 0 keeps the page's own order: holding [c, d], a page [a, b]
                // gives [a, b, c, d].
                grouponDealVos.addAll(0, datas);
                break;

            default:
                // clear and addAll are used instead of a new list, so views handed out earlier
                // follow the refresh. An empty page leaves the list empty.
                grouponDealVos.clear();
                grouponDealVos.addAll(datas);
                break;
        }
    }

    @Override
    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }
}
