/*
 * Fetches tracking details for one express code and stores them in the model. setExpressCode must
 * run before getLogisticsInfo. That method reads the code from the model and, on success, writes
 * the result back and fires LOGISTICS_INFO_CHANGE.
 */
package com.garlerix.mizar.logic.controllers.order;

import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.order.LogisticsVo;
import com.garlerix.mizar.logic.apiutils.LogisticsApiUtils;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.uimodels.order.ILogisticsInfoModel;
import com.garlerix.mizar.logic.uimodels.order.LogisticsInfoModel;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

/**
 * @描述: 物流信息
 */
public class LogisticsInfoController extends BaseController<LogisticsInfoModel, ILogisticsInfoModel> {

    public LogisticsInfoController(String receiverIDCard) {
        super(receiverIDCard);
    }

    /**
     * 设置物流单号
     * @param id
     */
    public void setExpressCode(String id) {
        getModel().setExpressCode(id);
    }

    /**
     * 获取物流信息
     */
    public void getLogisticsInfo() {
        // The model is captured once as a final local, so the callback writes to the same object
        // the request was built from.
        final LogisticsInfoModel model = getModel();
        LogisticsApiUtils.getLogisticsDeals(model.getExpressCode(),
                new BaseCallback<ApiModel<LogisticsVo>>() {

                    @Override
                    public void onSuccess(ApiModel<LogisticsVo> body, String msg) {
                        model.setLogisticses(body.get());
                        dispatchEvent(new NoticeEvent("LOGISTICS_INFO_CHANGE"));
                    }
                });
    }
}
