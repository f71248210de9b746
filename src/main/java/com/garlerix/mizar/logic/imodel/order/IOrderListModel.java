/*
 * Exposes a list of order infos alongside a search status type, an order id and a pay info string.
 */
package com.garlerix.mizar.logic.imodel.order;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.order.OrderInfoVo;

public interface IOrderListModel {
    Listable<OrderInfoVo> getOrderModelsListable();

    int getSearchStatusType();

    int getOrderId();

    String getPayInfo();
}
