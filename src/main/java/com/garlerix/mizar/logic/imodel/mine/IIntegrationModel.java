/*
 * Exposes a single list of the user's event records.
 */
package com.garlerix.mizar.logic.imodel.mine;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.account.UserEventRecordVo;

public interface IIntegrationModel {

    Listable<UserEventRecordVo> getUserEventRecordVoList();
}
