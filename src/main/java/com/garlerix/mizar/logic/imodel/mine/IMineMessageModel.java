/*
 * Exposes a single list of system message entries.
 */
package com.garlerix.mizar.logic.imodel.mine;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.account.SystemMessageInfoVo;

public interface IMineMessageModel {

    Listable<SystemMessageInfoVo> getSystemNoticeList();
}
