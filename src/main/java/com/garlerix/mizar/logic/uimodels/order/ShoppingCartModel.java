/*
 * Holds the shopping cart object and exposes its items through a Listable built on each request.
 */
package com.garlerix.mizar.logic.uimodels.order;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.order.ProductShopCartVo;
import com.garlerix.mizar.logic.apimodels.order.ShopCartsVo;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;

public class ShoppingCartModel extends BaseUIModel implements IShoppingCartModel{
    private ShopCartsVo shopCartsVo;

    public ShoppingCartModel() {

    }

    @Override
    public ShopCartsVo getShopCartsVo() {
        return shopCartsVo;
    }

    public void setShopCartsVo(ShopCartsVo shopCartsVo) {
        this.shopCartsVo = shopCartsVo;
    }


    @Override
    public Listable<ProductShopCartVo> getCartListable() {
        // The Listable reads shopCartsVo on every call instead of copying it, so it follows later
        // setShopCartsVo calls. With no cart or no item list, it reports size 0 and get returns
        // null for any position.
        return new Listable<ProductShopCartVo>() {
            @Override
            public ProductShopCartVo get(int position) {
                return shopCartsVo != null && shopCartsVo.getShipCarts() != null ? shopCartsVo.getShipCarts().get(position) : null;
            }

            @Override
            public int size() {
                return shopCartsVo != null && shopCartsVo.getShipCarts() != null ? shopCartsVo.getShipCarts().size() : 0;
            }
        };
    }
}
