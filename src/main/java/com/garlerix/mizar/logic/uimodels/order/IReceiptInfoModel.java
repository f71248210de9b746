/*
 * Read-only access to the delivery address shown with a receipt.
 */
package com.garlerix.mizar.logic.uimodels.order;

import com.garlerix.mizar.logic.apimodels.ship.ReceivorAddressInfo;

public interface IReceiptInfoModel {
    ReceivorAddressInfo getAddressInfo();
}
