/*
 * Supplies session infos as a single Listable, the interface's only member.
 */
package com.garlerix.mizar.logic.imodel.session;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.session.SessionInfoVo;

public interface ISessionsActivitysModel {
    Listable<SessionInfoVo> getSessionInfoVos();
}
