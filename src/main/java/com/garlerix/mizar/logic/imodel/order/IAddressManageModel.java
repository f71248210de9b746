/*
 * Exposes a list of receiver addresses with a current position that callers can read and set, plus
 * a has-address flag.
 */
package com.garlerix.mizar.logic.imodel.order;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.ship.ReceivorAddressInfo;

public interface IAddressManageModel {
    Listable<ReceivorAddressInfo> getListable();

    boolean isHasAddress();

    int getAddressPosition();

    void setAddressPosition(int position);
}
