/*
 * Contract for reading a deal's comment list as Listable, plus getting and setting an int deal id.
 */
package com.garlerix.mizar.logic.uimodels.welfare;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.groupon.TopicCommentVo;

public interface ISessionsActivitysDealCommentModel {
    Listable<TopicCommentVo> getCommentList();

    int getDealId();

    void setDealId(int dealId);
}
