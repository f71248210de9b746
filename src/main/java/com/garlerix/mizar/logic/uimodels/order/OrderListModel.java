package com.garlerix.mizar.logic.uimodels.order;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.order.OrderInfoVo;
import com.garlerix.mizar.logic.imodel.order.IOrderListModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;
import com.garlerix.mizar.utils.Common;

import java.util.ArrayList;
import java.util.List;

public class OrderListModel extends PayModel implements IOrderListModel{
    /**
     * 搜索的订单状态分类
     */
    private int searchStatusType;
    /**
     * 得到所有的订单数据
     */
    private List<OrderInfoVo> orderModels;
    public OrderListModel() {
        orderModels = new ArrayList<>();
        // searchStatusType starts at 4 until setSearchStatusType changes it.
        searchStatusType = 4;
    }

    /**
     * Returns the stored list itself, so changes made by the caller change this model.
     */
    public List<OrderInfoVo> getOrderModels() {
        return orderModels;
    }

    @Override
    public Listable<OrderInfoVo> getOrderModelsListable() {
        return Common.getListableData(orderModels);
    }

    /**
     * A null result leaves the list untouched. LOAD_NEW_DATA prepends, LOAD_OLD_DATA appends, and
     * any other type replaces the list, with nothing when the page is empty.
     */
    public void setOrderModels(List<OrderInfoVo> apiResult, LoadDataType loadDataType) {
        if(apiResult != null) {
            switch (loadDataType) {
                case LOAD_NEW_DATA:
                    orderModels.addAll(0, apiResult);
                    break;
                case LOAD_OLD_DATA:
                    orderModels.addAll(apiResult);
                    break;
                default:
                    orderModels.clear();
                    orderModels.addAll(apiResult);
                    break;
            }
        }
    }
    /**
     * 确认收货
     * @param orderId 订单id
     * @param isSuccess 确认是否成功
     */
    public void setConfirmOrder(int orderId,boolean isSuccess) {
        if(isSuccess){
            // Only the first order with a matching id is set to status 6 and its text. With no
            // match, nothing changes.
            for(OrderInfoVo orderModel : orderModels){
                if (orderModel.getId() == orderId){
                    orderModel.setStatus(6);
                    orderModel.setStatusDesc("交易成功");
                    break;
                }
            }
        }
    }

    @Override
    public int getSearchStatusType() {
        return searchStatusType;
    }

    public void setSearchStatusType(int searchStatusType) {
        this.searchStatusType = searchStatusType;
    }
}
