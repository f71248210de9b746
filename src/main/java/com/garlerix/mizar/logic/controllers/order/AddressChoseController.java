/*
 * Loads the signed list of receiver addresses into the model and lets that list be pruned locally.
 * getAddressList replaces the model's list with the server's answer and only then fires
 * EVENT_TYPE_GET_ADDRESS_LIST, so listeners read the list after it is set. removeAddressFromList
 * edits that same model list in place.
 */
package com.garlerix.mizar.logic.controllers.order;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.order.AddressManageModel;
import com.garlerix.mizar.logic.apimodels.ship.ReceivorAddressInfo;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.imodel.order.IAddressManageModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.List;
import java.util.Map;

/**
 * @描述: 地址选择
 */
public class AddressChoseController extends BaseController<AddressManageModel, IAddressManageModel> {

    public AddressChoseController(String receiverIDCard) {
        super(receiverIDCard);
    }


    /**
     * 收货地址列表
     */
    public void getAddressList() {
        // The request carries no parameters, but the empty map is still signed the same way as the
        // other calls here.
        Map<String, String> param = new MapBuilder<String, String>().getMap();
        String sign = ControllersUtils.formatParamString(param);

        ApiFactory.SHIP_API.getReceivorAddressList(param, sign)
                .enqueue(new BaseCallback<ApiModel<List<ReceivorAddressInfo>>>() {
                    @Override
                    public void onSuccess(ApiModel<List<ReceivorAddressInfo>> body, String msg) {
                        getModel().setReceivorAddressList(body.get());
                        dispatchEvent(new NoticeEvent("EVENT_TYPE_GET_ADDRESS_LIST"));
                    }
                });
    }

    /**
     * 从列表中删除地址
     * @param addressId
     */
    public void removeAddressFromList(int addressId) {
        List<ReceivorAddressInfo> infos = getModel().getReceivorAddressList();

        for (ReceivorAddressInfo info : infos) {
            // Only the first address with a matching id is removed, and returning right after the
            // removal ends the loop before the iterator touches the changed list.
            if (info.getId() == addressId) {
                infos.remove(info);
                return;
            }
        }
    }
}
