/*
 * Supplies a list of header strings and a list of event info entries for one screen.
 */
package com.garlerix.mizar.logic.imodel.mine;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.account.EventInfoModel;

import java.util.List;

public interface IIntegrationExplainModel {

    List<String> getEventHeaderList();

    Listable<EventInfoModel> getEventInfoModelList();
}
