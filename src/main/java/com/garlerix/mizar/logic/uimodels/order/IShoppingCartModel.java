/*
 * Read-only view of a cart: the whole cart object plus its items as a Listable for list display.
 */
package com.garlerix.mizar.logic.uimodels.order;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.order.ProductShopCartVo;
import com.garlerix.mizar.logic.apimodels.order.ShopCartsVo;

public interface IShoppingCartModel {
    ShopCartsVo getShopCartsVo();
    Listable<ProductShopCartVo> getCartListable();
}
