/*
 * Requests payment info for an order and reports the outcome through events. It writes into a
 * PayModel supplied by the owning controller rather than one of its own. On success the pay info
 * and order id are stored before GET_ORDER_PAY_INFO fires. On failure the base handling runs
 * first, and two order-state error codes also raise a global ORDER_INVAILD event.
 */
package com.garlerix.mizar.logic.controllers.order;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.order.PayInfoModel;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.uimodels.common.ResultCode;
import com.garlerix.mizar.logic.uimodels.order.PayModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.Map;

import retrofit2.Call;
import retrofit2.InvalidRequestException;

/**
 * @描述: 支付相关的控制层
 *    1. 去支付
 *    2. 通知支付成功
 */
public class PayController extends BaseController {

    /**
     * This model belongs to the controller that built this one, so writes here are seen by that
     * controller's screen.
     */
    private PayModel model;

    public PayController(String classUI, PayModel model) {
        // classUI is handed to the base class unchanged, as the owning controller's own
        // receiverIDCard.
        super(classUI);
        this.model = model;
    }

    /**
     * 去支付
     * @param orderId
     */
    public void toPay(final int orderId) {
        Map<String, String> param = new MapBuilder<String, String>()
                .add("orderId", String.valueOf(orderId))
                .getMap();
        String sign = ControllersUtils.formatParamString(param);

        ApiFactory.ORDER_API.topay(param, sign)
                .enqueue(new BaseCallback<ApiModel<PayInfoModel>>() {
                    @Override
                    public void onSuccess(ApiModel<PayInfoModel> body, String msg) {
                        model.setPayInfo(body.get().getPayInfo());
                        // The id is stored after the pay info, and both are stored before the
                        // event, so listeners find a matching pair.
                        model.setOrderId(orderId);
                        dispatchEvent(new NoticeEvent("GET_ORDER_PAY_INFO"));
                    }

                    @Override
                    public void onFailed(Call<ApiModel<PayInfoModel>> call, InvalidRequestException e) {
                        // Calling super first keeps the shared failure handling for every error
                        // code, not just the ones matched below.
                        super.onFailed(call, e);

                        // 错误码处理
                        int code = e.getCode();
                        // Codes other than the two order-state ones fire no extra event.
                        switch (code) {
                            case ResultCode.ORDER_INVALID:
                            case ResultCode.ORDER_STATUS_INVALID:
                                dispatchGlobalEvent(new NoticeEvent("ORDER_INVAILD"));
                                break;
                        }
                    }
                });
    }

    /**
     * 支付完成
     * @param orderId
     */
    public void payConfirm(final int orderId) {
        Map<String, String> param = new MapBuilder<String, String>()
                .add("orderId", String.valueOf(orderId))
                .getMap();
        String sign = ControllersUtils.formatParamString(param);

        ApiFactory.ORDER_API.confirmPay(param, sign)
                .enqueue(new BaseCallback<ApiModel<Boolean>>() {
                    @Override
                    public void onSuccess(ApiModel<Boolean> body, String msg) {

                    }
                });
    }
}
