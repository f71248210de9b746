/*
 * Gives one groupon deal with a deal id and a favorite flag, plus a list of pay adapter data typed
 * from the Android UI holder package.
 */
package com.garlerix.mizar.logic.imodel.session;

import com.garlerix.mizar.android.ui.view.holder.welfare.WelfareSocietyPayAdapterData;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.order.GrouponDealVo;

public interface ISessionsActivitysDealDetailModel {
    GrouponDealVo getGrouponDealVo();

    Listable<WelfareSocietyPayAdapterData> getWelfareSocietyPayLisable();

    int getDealId();

    boolean isFavorite();
}
