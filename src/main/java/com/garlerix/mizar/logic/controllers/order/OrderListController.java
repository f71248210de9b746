/*
 * Loads the user's orders page by page, filtered by a status type, and handles confirm, pay and
 * delete for single orders. Paging and refreshes go through getOrderLists, which sends start,
 * status type and load type, stores the answer in the model and fires ORDER_LIST_CHANGE. Confirm
 * and delete update single rows by order id after the server answers. Payment goes to a
 * PayController that shares this model, so its results land here.
 */
package com.garlerix.mizar.logic.controllers.order;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.order.OrderInfoVo;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.imodel.order.IOrderListModel;
import com.garlerix.mizar.logic.uimodels.PagerModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;
import com.garlerix.mizar.logic.uimodels.order.OrderListModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.List;
import java.util.Map;

/**
 * @描述: 我的订单页面
 *    1. 网络请求
 *    2. 确认收货请求
 */
public class OrderListController extends BaseController<OrderListModel, IOrderListModel> {

    private PayController payController;

    public OrderListController(String receiverIDCard) {
        super(receiverIDCard);
        // The list model is passed as the pay model, so pay info and the paid order id are written
        // into the same object the list screen reads.
        payController = new PayController(receiverIDCard, getModel());
    }

    /**
     * 设置状态
     * @param type
     */
    public void setSearchType(int type) {
        // The status filter is read on every page request, so change it and then call loadingDatas
        // so that later pages use the same filter.
        getModel().setSearchStatusType(type);
    }

    /**
     * 获取最新的订单列表
     */
    public void loadingDatas() {
        // A fresh load uses the pager's defaults unchanged, both start and type.
        getOrderLists(PagerModel.getDefault());
    }

    /**
     * 获取已有数据后面的数据
     */
    public void loadOldDatas() {
        // The next page begins at the number of orders already held: with 15 loaded, start is 15
        // and the type is LOAD_OLD_DATA.
        getOrderLists(PagerModel.getDefault().setStart(getModel().getOrderModelsListable().size()).setType(LoadDataType.LOAD_OLD_DATA));
    }

    /**
     * 多类型获取列表
     * @param pagerModel 分页信息
     */
    public void getOrderLists(final PagerModel pagerModel) {
        Map<String, String> param = new MapBuilder<String, String>()
                .add("start", String.valueOf(pagerModel.getStart()))
                .add("statusType", String.valueOf(getModel().getSearchStatusType()))
                .add("type", String.valueOf(pagerModel.getType().getCode()))
                .getMap();
        String sign = ControllersUtils.formatParamString(param);

        ApiFactory.ORDER_API.orderListByType(param, sign)
                .enqueue(new BaseCallback<ApiModel<List<OrderInfoVo>>>() {
                    @Override
                    public void onSuccess(ApiModel<List<OrderInfoVo>> body, String msg) {
                        // The load type goes with the result, so the model receives the same type
                        // whose code was sent.
                        getModel().setOrderModels(body.get(), pagerModel.getType());
                        dispatchEvent(new NoticeEvent("ORDER_LIST_CHANGE"));
                    }
                });
    }

    /**
     * 确认收货
     * @param orderId
     */
    public void confirm(final int orderId) {
        Map<String, String> param = new MapBuilder<String, String>()
                .add("orderId", String.valueOf(orderId))
                .getMap();
        String sign = ControllersUtils.formatParamString(param);

        ApiFactory.ORDER_API.confirmShip(param, sign)
                .enqueue(new BaseCallback<ApiModel<Boolean>>() {
                    @Override
                    public void onSuccess(ApiModel<Boolean> body, String msg) {
                        // orderId is final so the callback can tell the model which row the
                        // server's Boolean belongs to.
                        getModel().setConfirmOrder(orderId, body.get());
                        dispatchEvent(new NoticeEvent("ORDER_LIST_CHANGE"));
                    }
                });
    }

    /**
     * 去支付
     * @param orderId
     */
    public void toPay(final int orderId) {
        payController.toPay(orderId);
    }

    /**
     * 删除订单
     * @param orderId
     */
    public void deleteOrder(final int orderId, final int position) {
        Map<String, String> param = new MapBuilder<String, String>()
                .add("orderId", String.valueOf(orderId))
                .getMap();
        String sign = ControllersUtils.formatParamString(param);

        ApiFactory.ORDER_API.deleteOrder(param, sign)
                .enqueue(new BaseCallback<ApiModel<Boolean>>() {
                    @Override
                    public void onSuccess(ApiModel<Boolean> body, String msg) {
                        // Only a true answer removes the row, found by its id, since the list
                        // may have changed since the tap; on false nothing changes and no event
                        // fires.
                        if (body.get()) {
                            // 删除成功
                            for (OrderInfoVo order : getModel().getOrderModels()) {
                                // Breaking right after the removal stops the for-each before it
                                // advances over the changed list, and only the first order with
                                // that id is removed.
                                if (order.getId() == orderId) {
                                    getModel().getOrderModels().remove(order);
                                    break;
                                }
                            }
                            // This event is separate from ORDER_LIST_CHANGE and is fired only
                            // after a true answer.
                            dispatchEvent(new NoticeEvent("ORDER_DELETEED"));
                        }
                    }
                });
    }
}
