/*
 * Exposes a single list of user feedback entries.
 */
package com.garlerix.mizar.logic.imodel.mine;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.common.UserFeedbackVo;

public interface IFeedBackModel {

    Listable<UserFeedbackVo> getFeedBackList();
}
