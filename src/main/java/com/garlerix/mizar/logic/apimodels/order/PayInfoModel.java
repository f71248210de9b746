package com.garlerix.mizar.logic.apimodels.order;

import java.io.Serializable;

/**
 * The payment text the server prepares for an order, handed to the pay SDK as it is.
 */
public class PayInfoModel implements Serializable {
    private String payInfo;

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }
}
