/*
 * Carries one cart item count as a serializable value, zero until setCartSize runs.
 */
package com.garlerix.mizar.logic.apimodels.groupon;

import java.io.Serializable;

public class ShopCardSizeVo implements Serializable {
    private int cartSize;

    public int getCartSize() {
        return cartSize;
    }

    public void setCartSize(int cartSize) {
        this.cartSize = cartSize;
    }
}
