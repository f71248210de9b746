/*
 * Prepares an order for checkout: it fetches the receiver address, holds the cart and chosen
 * address in the model, decides whether ID card photos are required, and submits the order. Server
 * answers arrive through callbacks that write to the model before firing a notice event, so views
 * should read the model only after the event. isNeedIdCardPhoto reads both the address and the
 * cart, so the cart must be set through setCartVos before it is asked.
 */
package com.garlerix.mizar.logic.controllers.order;

import com.base.platform.utils.java.ListUtil;
import com.base.platform.utils.java.MapBuilder;
import com.ta.utdid2.android.utils.StringUtils;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.order.GrouponDealVo;
import com.garlerix.mizar.logic.apimodels.order.OrderInfoVo;
import com.garlerix.mizar.logic.apimodels.order.ProductShopCartVo;
import com.garlerix.mizar.logic.apimodels.order.ShopCartsVo;
import com.garlerix.mizar.logic.apimodels.ship.ReceivorAddressInfo;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.imodel.order.ICheckOrderModel;
import com.garlerix.mizar.logic.uimodels.order.CheckOrderModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.List;
import java.util.Map;

public class CheckOrderController extends BaseController<CheckOrderModel, ICheckOrderModel> {

    public CheckOrderController(String receiverIDCard) {
        super(receiverIDCard);
    }

    /**
     * 获取收货地址列表, 取第一个作为当前地址
     */
    public void getAddressList() {
        Map<String, String> param = new MapBuilder<String, String>().getMap();
        String sign = ControllersUtils.formatParamString(param);

        ApiFactory.SHIP_API.getReceivorAddressList(param, sign)
                .enqueue(new BaseCallback<ApiModel<List<ReceivorAddressInfo>>>() {
                    @Override
                    public void onSuccess(ApiModel<List<ReceivorAddressInfo>> body, String msg) {
                        // The first returned address becomes the current one. An empty or missing
                        // list leaves the current address untouched, yet the event still fires so
                        // the view can refresh either way.
                        List<ReceivorAddressInfo> addressInfos = body.get();
                        if (!ListUtil.isEmpty(addressInfos)) {
                            getModel().setAddressInfo(addressInfos.get(0));
                        }
                        dispatchEvent(new NoticeEvent("EVENT_TYPE_GET_ADDRESS_LIST"));
                    }
                });
    }

    /**
     * 提交订单请求
     * @param orderInfo
     */
    public void submitOrder(String orderInfo) {
        Logger.d("orderInfo " + orderInfo);
        // The order arrives already serialized as JSON and is sent as the single orderInfoJson
        // parameter, signed like the other requests.
        Map<String, String> param = new MapBuilder<String, String>()
                .add("orderInfoJson", orderInfo)
                .getMap();
        String sign = ControllersUtils.formatParamString(param);

        ApiFactory.ORDER_API.submitOrder(param, sign)
                .enqueue(new BaseCallback<ApiModel<OrderInfoVo>>() {
                    @Override
                    public void onSuccess(ApiModel<OrderInfoVo> body, String msg) {
                        getModel().setOrderInfoVo(body.get());
                        dispatchEvent(new NoticeEvent("EVENT_TYPE_SUBMIT_ORDER_RESULT"));
                    }
                });
    }
    /**
     * 设置购物车
     * @param shopCartsVo
     */
    public void setCartVos(ShopCartsVo shopCartsVo) {
        getModel().setShopCartsVo(shopCartsVo);
    }

    /**
     * 设置地址
     * @param info
     */
    public void setAddressInfo(ReceivorAddressInfo info) {
        getModel().setAddressInfo(info);
    }

    /**
     * 是否需要身份证照片
     * @return
     */
    public boolean isNeedIdCardPhoto() {
        CheckOrderModel model = getModel();
        ReceivorAddressInfo info = model.getAddressInfo();

        // With no address chosen, for example after emptyAddress, no photo is asked for.
        if (info == null) {
            return false;
        }

        // Photos are needed only when either card side is missing and at least one groupon deal in
        // any cart has post type 0. Example: if the upper side is set, the lower side is empty and
        // a cart's second deal has post type 0, the method returns true at that deal. If both
        // sides are present, the carts are never read.
        if (StringUtils.isEmpty(info.getCardDownSide()) || StringUtils.isEmpty(info.getCardUpSide())) {
            ShopCartsVo shopCartsVo = model.getShopCartsVo();
            List<ProductShopCartVo> carts = shopCartsVo.getShipCarts();

            for (ProductShopCartVo cart : carts) {
                List<GrouponDealVo> vos = cart.getGrouponDeals();

                for (GrouponDealVo vo : vos) {
                    if (vo.getPostType() == 0) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * 清除地址
     */
    public void emptyAddress() {
        setAddressInfo(null);
    }
}
