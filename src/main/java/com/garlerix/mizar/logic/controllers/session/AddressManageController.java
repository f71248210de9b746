/*
 * Fetches the receiver address list from the ship API into AddressManageModel, then raises
 * "EVENT_TYPE_GET_ADDRESS_LIST" once it is stored. removeAddressFromList works only on the list
 * the model returns and makes no request, so it is meant to follow a delete that has already
 * succeeded.
 */
package com.garlerix.mizar.logic.controllers.session;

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

public class AddressManageController extends BaseController<AddressManageModel, IAddressManageModel> {
    public AddressManageController(String className) {
        super(className);
    }

    /**
     * 获取地址列表
     */
    public void getAddressList() {
        // The map is empty, so the list request carries no parameters, but it still goes through
        // formatParamString to get its path.
        final Map<String,String > params = new MapBuilder<String,String>().getMap();
        String path = ControllersUtils.formatParamString(params);
        ApiFactory.SHIP_API.getReceivorAddressList(params, path).enqueue(new BaseCallback<ApiModel<List<ReceivorAddressInfo>>>() {
            @Override
            public void onSuccess(ApiModel<List<ReceivorAddressInfo>> response, String successMsg) {
                // The response list is stored first and the event fires after, so listeners see
                // the new addresses.
                getModel().setReceivorAddressList(response.get());
                dispatchEvent(new NoticeEvent("EVENT_TYPE_GET_ADDRESS_LIST"));
            }
        });
    }

    /**
     * 删除地址成功，移除本地列表中的地址信息
     */
    public void removeAddressFromList(int id) {
       // Entries are removed from the list the model's getter returns.
       List<ReceivorAddressInfo> receivorAddressList = getModel().getReceivorAddressList();
        for (ReceivorAddressInfo addressInfo : receivorAddressList) {
            if (id == addressInfo.getId()){
                // The loop breaks right after the removal, so at most the first entry with a
                // matching id is removed. Iterating a list after removing from it in a for-each
                // typically throws ConcurrentModificationException. When no id matches, the list
                // is left unchanged.
                receivorAddressList.remove(addressInfo);
                break;
            }
        }
    }
}
