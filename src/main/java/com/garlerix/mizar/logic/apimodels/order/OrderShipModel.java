package com.garlerix.mizar.logic.apimodels.order;

import com.garlerix.mizar.logic.apimodels.ship.ReceivorAddressInfo;

/**
 * The address an order ships to. It is a receiver address, with the same fields.
 */
public class OrderShipModel extends ReceivorAddressInfo {
}
