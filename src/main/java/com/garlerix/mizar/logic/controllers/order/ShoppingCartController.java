/*
 * Keeps the cart held in ShoppingCartModel in step with the server. The cart is a ShopCartsVo
 * whose shipCarts list holds products, and each product holds deals with a check flag and a cart
 * entry. requestCartData loads that tree. selectAll and updateCartsData send the comma-joined ids
 * of checked deals and replace the model with the reply, while changeCartsCount sends every
 * entry's quantity. remove edits the local lists and then asks the server to drop the entry, and
 * getCheckOrder posts the checked ids to the ship API and passes the reply on in a ShopCartsEvent.
 * Each request reports success through dispatchEvent.
 */
package com.garlerix.mizar.logic.controllers.order;

import com.base.platform.utils.android.ToastTool;
import com.base.platform.utils.java.ListUtil;
import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.cache.interfaces.DataCache;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.order.GrouponDealVo;
import com.garlerix.mizar.logic.apimodels.order.ProductShopCartVo;
import com.garlerix.mizar.logic.apimodels.order.ShopCartsVo;
import com.garlerix.mizar.logic.apimodels.order.ShoppingCartVo;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.uimodels.order.IShoppingCartModel;
import com.garlerix.mizar.logic.uimodels.order.ShoppingCartModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;
import com.garlerix.mizar.utils.json.JsonTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Every public method other than requestCartData calls getShopCartsVo() and uses the result
 * without a null check, so a cart must already be in the model before they are called.
 */
public class ShoppingCartController extends BaseController<ShoppingCartModel, IShoppingCartModel> implements DataCache {
    public ShoppingCartController(String receiverIDCard) {
        super(receiverIDCard);
    }

    /**
    * 获取购物车列表数据
    */
    public void requestCartData() {
        Map<String, String> paramMap = new MapBuilder<String, String>().getMap();
        String paramString = ControllersUtils.formatParamString(paramMap);
        ApiFactory.GROUPON_API.getCartDeals(paramMap,paramString).enqueue(new BaseCallback<ApiModel<ShopCartsVo>>() {
            @Override

            public void onSuccess(ApiModel<ShopCartsVo> response, String successMsg) {
                ShopCartsVo shopCartsVo = response.get();
                ShoppingCartModel model = getModel();
                if(shopCartsVo!=null){
                    model.setShopCartsVo(shopCartsVo);

                }
                // The notice is sent even when the reply is null; in that case listeners redraw
                // from whatever cart the model already held.
                dispatchEvent(new NoticeEvent("GET_SHOP_CART_MODEL"));
            }
        });
    }

    /**
     * 获取选中id
     */
    public String getCheckIds() {
        ShoppingCartModel model = getModel();
        ShopCartsVo ShopCartsVo = model.getShopCartsVo();
        List<ProductShopCartVo> cartVos = ShopCartsVo.getShipCarts();
        // This walks every product and deal in list order, appending each checked deal's id
        // followed by a comma. For example, checked deals 12 and 15 give "12,15,", and the
        // trailing comma is then deleted to give "12,15".
        StringBuilder sb = new StringBuilder();
        for (ProductShopCartVo cartVo : cartVos) {
            List<GrouponDealVo> grouponDeals = cartVo.getGrouponDeals();
            for (GrouponDealVo dealVo : grouponDeals) {
                if (dealVo.isCheck()) {
                    sb.append(dealVo.getId());
                    sb.append(',');
                }
            }
        }
        int length = sb.length();
        String s;
        if (length != 0) {
            sb.deleteCharAt(length - 1);
            s = sb.toString();
        }else {
            // "0" stands for an empty selection, and getCheckOrder sends it unchanged.
            s= "0";
        }
        return s;
    }
    /**
     * 输入选择状态信息，更新服务器数据
     */

    public void updateCartsData() {
        // This builds the same id string as getCheckIds, but sends it to the server instead of
        // returning it.
        ShoppingCartModel model = getModel();
        ShopCartsVo ShopCartsVo = model.getShopCartsVo();
        List<ProductShopCartVo> cartVos = ShopCartsVo.getShipCarts();
        StringBuilder sb = new StringBuilder();
        for (ProductShopCartVo cartVo : cartVos) {
            List<GrouponDealVo> grouponDeals = cartVo.getGrouponDeals();
            for (GrouponDealVo dealVo : grouponDeals) {
                if (dealVo.isCheck()) {
                    sb.append(dealVo.getId());
                    sb.append(',');
                }
            }
        }
        int length = sb.length();
        if (length != 0) {
            sb.deleteCharAt(length - 1);
            updateCartForServer(sb.toString());
        }else {
            updateCartForServer("0");
        }
    }
    /**
     * 更新选择状态至服务器
     */
    private void updateCartForServer(String careJson) {
        Logger.d("ids"+careJson);
        // The argument is the comma-separated id list, or "0", sent under the key ids.
        Map<String, String> paramMap = new MapBuilder<String, String>().add("ids", careJson).getMap();
        String paramString = ControllersUtils.formatParamString(paramMap);
        ApiFactory.GROUPON_API.getCareDealsCost(paramMap,paramString).enqueue(new BaseCallback<ApiModel<ShopCartsVo>>() {
            @Override
            public void onSuccess(ApiModel<ShopCartsVo> response, String successMsg) {
                ShopCartsVo shopCartsVo = response.get();
                // The reply replaces the whole cart in the model, so check flags and all other
                // values come from the server. A null reply keeps the local cart, but
                // NOTIFY_SHOP_CART_MODEL is still sent.
                if (shopCartsVo!=null){
                    ShoppingCartModel model = getModel();
                    model.setShopCartsVo(shopCartsVo);
                }
                dispatchEvent(new NoticeEvent("NOTIFY_SHOP_CART_MODEL"));
            }
        });
    }

    /**
     * 全选
     */
    public void selectAll(boolean check) {
        ShoppingCartModel model = getModel();
        ShopCartsVo ShopCartsVo = model.getShopCartsVo();
        List<ProductShopCartVo> cartVos = ShopCartsVo.getShipCarts();
        if(cartVos==null){
            ToastTool.show("数据错误 请退出重试");
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Flags are set locally on every deal before the request goes out. Only deal flags change
        // here; the product-level flag that isSelectAll and isUnSelectAll read is left as it was.
        for (ProductShopCartVo cartVo : cartVos) {
            List<GrouponDealVo> grouponDeals = cartVo.getGrouponDeals();
            for (GrouponDealVo dealVo : grouponDeals) {
                dealVo.setCheck(check);
                if (check){
                    sb.append(dealVo.getId());
                    sb.append(',');
                }

            }
        }
        int length = sb.length();
        // Clearing all, or selecting all in a cart with no deals, sends "0". Otherwise the
        // trailing comma is dropped, as in getCheckIds.
        if (!check||length==0) {
            updateCartForServer("0");
        } else {
            sb.deleteCharAt(length - 1);
            updateCartForServer(sb.toString());
        }
    }
    /**
     * 子项数量改变对象
     */
    public void changeCartsCount() {
        ShoppingCartModel model = getModel();
        ShopCartsVo ShopCartsVo = model.getShopCartsVo();
        List<ProductShopCartVo> cartVos = ShopCartsVo.getShipCarts();
        if(ListUtil.isEmpty(cartVos)){
            ToastTool.show("数据错误 请退出重试");
            return ;
        }
        // Every entry is sent, checked or not, so the server receives the full quantity list for
        // the cart.
        List<SimpleDealsInfo> dealsInfoList = new ArrayList<>();
        for (ProductShopCartVo cartVo : cartVos) {
            List<GrouponDealVo> grouponDeals = cartVo.getGrouponDeals();
            for (GrouponDealVo dealVo : grouponDeals) {
                ShoppingCartVo shoppingCart = dealVo.getShoppingCart();
                Logger.d("dealVo.getId() "+dealVo.getId());
                Logger.d("shoppingCart.getDealsId() "+shoppingCart.getDealsId());
                // Each pair uses the cart entry's id, not the deal id, together with its current
                // num; for example, entry 7 holding 3 units becomes id 7, num 3.
                dealsInfoList.add(new SimpleDealsInfo(shoppingCart.getId(),shoppingCart.getNum()));
            }
        }
        String shopCartsJson = JsonTool.entityToJson(dealsInfoList);
        Logger.d("shopCartsJson "+shopCartsJson);
        onCartDealsCountChange(shopCartsJson);
    }
    /**
     * 对象数量通知服务器
     */
    private void onCartDealsCountChange(String shoppingCarts) {
        Map<String, String> paramMap = new MapBuilder<String, String>().add("shoppingCarts",String.valueOf(shoppingCarts)).getMap();
        String paramString = ControllersUtils.formatParamString(paramMap);
        ApiFactory.GROUPON_API.updataCartDeals(paramMap,paramString).enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> response, String successMsg) {
                // The Boolean in the reply is not read, so SAVE_SHOP_CART_MODEL is sent after any
                // successful call. The model is not refreshed here.
                dispatchEvent(new NoticeEvent("SAVE_SHOP_CART_MODEL"));
            }
        });

    }

    /**
     * This is the element type of the list that JsonTool serializes into the shoppingCarts
     * parameter, and its id and num fields carry each entry.
     */
    static class SimpleDealsInfo{
        private int id;
        private int num;

        public SimpleDealsInfo() {
        }

        public SimpleDealsInfo(int id, int num) {
            this.id = id;
            this.num = num;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    /**
     * 是否全选
     */
    public boolean isSelectAll() {
        ShoppingCartModel model = getModel();
        ShopCartsVo ShopCartsVo = model.getShopCartsVo();
        List<ProductShopCartVo> cartVos = ShopCartsVo.getShipCarts();
        // Returns true only for a non-empty list in which every product has its check flag set; an
        // empty or null list gives false.
        if(!ListUtil.isEmpty(cartVos)){
            for(ProductShopCartVo cartVo : cartVos){
                if(!cartVo.isCheck()){
                    return false;
                }
            }
            return true;
        }else{
            return false;
        }


    }

    /**
     * Returns true only when the list is non-empty and no product is checked, so an empty cart
     * counts as neither all selected nor none selected.
     */
    public boolean isUnSelectAll() {
        ShoppingCartModel model = getModel();
        ShopCartsVo ShopCartsVo = model.getShopCartsVo();
        List<ProductShopCartVo> cartVos = ShopCartsVo.getShipCarts();
        if(!ListUtil.isEmpty(cartVos)){
            for(ProductShopCartVo cartVo : cartVos){
                if(cartVo.isCheck()){
                    return false;
                }
            }
            return true;
        }else{
            return false;
        }
    }
    /**
     * 删除
     */
    public void remove(int parentPosition, int childPosition) {
        ShoppingCartModel model = getModel();
        ShopCartsVo ShopCartsVo = model.getShopCartsVo();
        List<ProductShopCartVo> cartVos = ShopCartsVo.getShipCarts();
        // Nothing happens when parentPosition is at or above the list size; such an index is
        // ignored rather than raising an error.
        if(!ListUtil.isEmpty(cartVos)&&parentPosition<cartVos.size()){
            ProductShopCartVo cartVo = cartVos.get(parentPosition);
            List<GrouponDealVo> grouponDeals = cartVo.getGrouponDeals();
            if(childPosition<grouponDeals.size()){
                // The deal is removed from the local list before the server call, and the request
                // uses its cart entry id. Nothing here restores the local list if the request does
                // not succeed.
                GrouponDealVo grouponDealVo = grouponDeals.remove(childPosition);
                ShoppingCartVo shoppingCart = grouponDealVo.getShoppingCart();
                int cartId = shoppingCart.getId();
                requestRemoveProduct(cartId);
            }
            // This check runs even when childPosition was out of range, so a product whose deal
            // list is already empty is dropped too. Dropping a product shifts every later
            // product's position down by one.
            if(grouponDeals.size()==0){
                cartVos.remove(parentPosition);
            }
        }
    }
    /**
     *  请求删除某一商品
     */

    private void requestRemoveProduct(int cartId){
        // The entry id is sent under cartId. Success is reported as REMOVE_SHOP_CART_MODEL without
        // reading the Boolean reply.
        Map<String, String> paramMap = new MapBuilder<String, String>().add("cartId",String.valueOf(cartId)).getMap();
        String paramString = ControllersUtils.formatParamString(paramMap);
        ApiFactory.GROUPON_API.removeCartProduct(paramMap,paramString).enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> response, String successMsg) {
                dispatchEvent(new NoticeEvent("REMOVE_SHOP_CART_MODEL"));
            }
        });
    }
    /**
     * 跳转到提交订单
     */
    public void getCheckOrder(){
        // Because this uses getCheckIds, the ship API receives "0" when nothing is checked.
        String checkIds = getCheckIds();
        Map<String, String> paramMap = new MapBuilder<String, String>().add("ids",checkIds).getMap();
        String paramString = ControllersUtils.formatParamString(paramMap);
        ApiFactory.SHIP_API.checkOrder(paramMap,paramString).enqueue(new BaseCallback<ApiModel<ShopCartsVo>>() {
            @Override
            public void onSuccess(ApiModel<ShopCartsVo> response, String successMsg) {
                ShopCartsVo shopCartsVo = response.get();
                // The reply is passed on unchanged inside the event, null included, and the cart
                // model itself is not updated.
                dispatchEvent(new ShopCartsEvent("SUBMIT_ORDER",shopCartsVo));

            }
        });
    }

    /**
     * A NoticeEvent that also carries the ShopCartsVo returned for checkout, so the SUBMIT_ORDER
     * listener receives the data together with the notice.
     */
    public static class ShopCartsEvent extends NoticeEvent{

        private ShopCartsVo shopCartsVo;

        public ShopCartsEvent(String type, ShopCartsVo shopCartsVo) {
            super(type);
            this.shopCartsVo = shopCartsVo;
        }

        public ShopCartsVo getShopCartsVo() {
            return shopCartsVo;
        }
    }
}
