/*
 * Holds the delivery address for the receipt screen in one field. It stays null until
 * setAddressInfo is called, and getAddressInfo returns whatever was last set.
 */
package com.garlerix.mizar.logic.uimodels.order;

import com.garlerix.mizar.logic.apimodels.ship.ReceivorAddressInfo;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;

public class ReceiptInfoModel extends BaseUIModel implements IReceiptInfoModel{
    private ReceivorAddressInfo addressInfo;

    public ReceiptInfoModel() {

    }

    @Override
    public ReceivorAddressInfo getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(ReceivorAddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }
}
