/*
 * Supplies user feedback entries as a single Listable, the interface's only member.
 */
package com.garlerix.mizar.logic.imodel.session;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.common.UserFeedbackVo;

public interface IContactCustomerServiceModel {
    Listable<UserFeedbackVo> getFeedBackList();
}
