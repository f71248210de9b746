package com.garlerix.mizar.logic.apimodels.order;

import java.io.Serializable;

/**
 * A discount that applies to a cart group: its name and the money it takes off.
 */
public class GrouponFavourableModel implements Serializable {
    private String favourableName;
    private int favourableMoney;

    public String getFavourableName() {
        return favourableName;
    }

    public void setFavourableName(String favourableName) {
        this.favourableName = favourableName;
    }

    public int getFavourableMoney() {
        return favourableMoney;
    }

    public void setFavourableMoney(int favourableMoney) {
        this.favourableMoney = favourableMoney;
    }
}
