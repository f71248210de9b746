/*
 * Exposes a list of groupon deals together with a session id, read through two getters.
 */
package com.garlerix.mizar.logic.imodel.session;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.order.GrouponDealVo;

public interface ISessionsActivitysGrouponDealsModel {
    Listable<GrouponDealVo> getGrouponDealVos();

    int getSessionId();
}
