/*
 * Holds the order detail screen: one order and its product lines, on top of the payment fields
 * inherited from PayModel. orderInfoVo starts as an empty object, and setOrderInfoVo only ever
 * assigns a non-null result, so getOrderInfoVo never returns null. Loading copies the order's
 * detail lines into the model's own list, which getOrderDetailModels passes through
 * Common.getListableData.
 */
package com.garlerix.mizar.logic.uimodels.order;

import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.order.OrderDetailModel;
import com.garlerix.mizar.logic.apimodels.order.OrderInfoVo;
import com.garlerix.mizar.logic.imodel.order.IOrderDetailActModel;
import com.garlerix.mizar.utils.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情的界面数据
 */
public class OrderDetailActModel extends PayModel implements IOrderDetailActModel{

    private OrderInfoVo orderInfoVo;
    /**
     * 得到所有的商品
     */
    private List<OrderDetailModel> orderDetailModels;

    public OrderDetailActModel() {
        orderInfoVo = new OrderInfoVo();
        orderDetailModels = new ArrayList<>();
    }

    @Override
    public Listable<OrderDetailModel> getOrderDetailModels() {
        return Common.getListableData(orderDetailModels);
    }

    public void setOrderInfoVo(OrderInfoVo apiResult) {
        // A null result keeps the previous order and lines. A non-null one always clears the lines
        // first, so an order without details shows none.
        if(apiResult != null){
            orderInfoVo = apiResult;
            orderDetailModels.clear();
            List<OrderDetailModel> models = apiResult.getOrderDetails();
            if(!ListUtil.isEmpty(models)){
                orderDetailModels.addAll(models);
            }
        }
    }

    /**
     * 确认收货
     * @param isSuccess 确认是否成功
     */
    public void setConfirmOrder(boolean isSuccess) {
        // Only the local object is updated to status 6 and its text, and only after a successful
        // confirm. Nothing is reloaded.
        if(isSuccess){
            orderInfoVo.setStatus(6);
            orderInfoVo.setStatusDesc("交易成功");
        }
    }

    @Override
    public OrderInfoVo getOrderInfoVo() {
        return orderInfoVo;
    }
}
