/*
 * Shows an unpaid order's amount and a per-second countdown to its expiry, and pays the order
 * through the AliPay implementation from PayFactory. initData reads the order from the orderInfoVo
 * extra and starts the countdown; TimeHander then calls timePasses once a second until the
 * remaining time reaches zero. Tapping pay asks PayController to start payment. The
 * GET_ORDER_PAY_INFO listener hands model.getPayInfo() to the pay implementation, and its callback
 * either confirms the payment and opens the success screen or returns to the order list. Cancel
 * and back both finish and open the order list.
 */
package com.garlerix.mizar.android.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.platform.utils.android.ToastTool;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.BaseActivity;
import com.garlerix.mizar.android.ui.view.XbLoading;
import com.garlerix.mizar.android.ui.view.widget.XbButton;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.order.OrderInfoVo;
import com.garlerix.mizar.logic.controllers.order.PayController;
import com.garlerix.mizar.logic.uimodels.order.PayModel;
import com.garlerix.mizar.pay.IPayable;
import com.garlerix.mizar.pay.PayBack;
import com.garlerix.mizar.pay.PayFactory;
import com.garlerix.mizar.pay.PayType;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.TaskHandler;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;

import java.io.Serializable;

public class ConfirmPayActivity extends BaseActivity {
    @Bind(R.id.tvOrderValidTime)
    XbTextView tvOrderValidTime;//订单有效期

    @Bind(R.id.tvMoneyToPay)
    XbTextView tvMoneyToPay;//需要支付的钱

    @BindString(R.string.str_price)
    String strPrice;


    @Bind(R.id.btnToPay)
    XbButton btnToPay;//支付


    /**
     * Seconds left before the order expires; it stays zero if initData found no order, and the
     * first tick then shows the cancelled text.
     */
    private int timeValue;//单位秒
    private PayModel model = new PayModel();
    private int orderId;
    /**
     * Built in a field initializer, so getReceiverIDCard is read while the activity is being
     * constructed; the listener in initView is keyed by the same id.
     */
    private PayController controller = new PayController(this.getReceiverIDCard(), model);
    private TaskHandler<ConfirmPayActivity> handler;
    /**
     * Milliseconds in one second, used both as the tick delay and to turn the remaining
     * milliseconds into seconds.
     */
    private static final int SECOND = 1 * 1000;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_confirm_pay_activity);
        ButterKnife.bind(this);
        LayoutParamsUtils.init(this);
        handler = new TimeHander(this);
        EventDispatcherUtils.addListener(getReceiverIDCard(), "GET_ORDER_PAY_INFO", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent baseEvent) {
                // When PayFactory returns null, nothing is paid and the callback never runs.
                IPayable ipayable = PayFactory.getPayInstance(PayType.AliPay);
                if (ipayable != null) {
                    ipayable.pay(getActivity(), model.getPayInfo(), new PayBack() {
                        @Override
                        public void onPayBack(PayResult payResult) {
                            XbLoading.dismiss();
                            btnToPay.setDisableStatus(true);
                            // The order id for PaySuccessActivity comes from the model, not from
                            // the orderId field that pay passed to the controller.
                            int orderD = model.getOrderId();
                            if (payResult == PayBack.PayResult.SUCCESS) {
                                ToastTool.show(R.string.pay_success);
                                controller.payConfirm(model.getOrderId());
                                if (getActivity() != null) {
                                    // finish only marks the activity to close; the code below
                                    // still runs and starts PaySuccessActivity from it.
                                    getActivity().finish();
                                }
                                Bundle bundle = new Bundle();
                                bundle.putInt("orderId", orderD);
                                Common.JumpActivity(getActivity(), PaySuccessActivity.class, bundle);
                            } else {
                                ToastTool.show(getString(R.string.pay_failure));
                                gotoOrderDetialActivity();
                            }
                        }
                    });
                }

            }
        });
    }


    @Override
    protected void initData(boolean savedInstanceState) {
        Intent intent = getIntent();
        Serializable serializableObject = intent.getSerializableExtra("orderInfoVo");
        // Missing or wrong-typed extras leave orderId and timeValue at zero and the amount text
        // unset, but the countdown below still starts.
        if (serializableObject instanceof OrderInfoVo) {
            OrderInfoVo orderInfoVo = (OrderInfoVo) serializableObject;
            orderId = orderInfoVo.getId();
            long orderValidityPeriod = orderInfoVo.getOrderValidityPeriod();//订单有效期单位毫秒
            long orderTime = orderInfoVo.getCreateTime();//订单创建时间
            long currentTime = System.currentTimeMillis();//计算需要付钱的时间
            // The cast applies after the millisecond difference is divided. Example: validity
            // 1,800,000 ms, created 300,000 ms ago gives 1,500,000 / 1000 = 1500 s. An expired
            // order gives zero or less.
            timeValue = (int) ((orderValidityPeriod - (currentTime - orderTime)) / SECOND);
            tvMoneyToPay.setText(strPrice + orderInfoVo.getAmount());//设置需要支付的钱;
        }
        // First tick comes after one second; timePasses schedules each later tick itself.
        handler.sendSucessDelayedMessage(SECOND);
    }

    @Override
    public boolean onKeyDownBack() {
        gotoOrderDetialActivity();
        return true;
    }

    /**
     * Decrements before formatting, so the shown value is the time left after this tick. Example:
     * timeValue 125 becomes 124 and is shown as 2 minutes 4 seconds. At 1 it becomes 0 and shows 0
     * seconds. The next tick takes the else branch, shows the cancelled text, calls
     * setDisableStatus(true) on the pay button and schedules no further ticks.
     */
    private void timePasses() {
        String strOrderValidTime;
        if (timeValue > 0) {
            timeValue = timeValue - 1;
            int minute = timeValue / 60;
            int second = timeValue % 60;
            if (minute > 0) {
                strOrderValidTime = "还剩 " + minute + "分" + second + "秒，订单将被取消";
            } else {
                strOrderValidTime = "还剩 " + second + "秒，订单将被取消";
            }
            handler.sendSucessDelayedMessage(SECOND);
        } else {
            strOrderValidTime = "订单已被取消！";
            btnToPay.setDisableStatus(true);
        }
        tvOrderValidTime.setText(strOrderValidTime);
    }

    @OnClick(R.id.tvCancel)
    public void onCancel() {
        gotoOrderDetialActivity();
    }


    @OnClick(R.id.btnToPay)
    public void pay() {
        // Whatever the payment result, the pay callback reverses this with setDisableStatus(true).
        btnToPay.setDisableStatus(false);
        XbLoading.show();
        controller.toPay(orderId);
    }

    private void gotoOrderDetialActivity() {
        // Shared by cancel, back and a failed payment, so each of these leaves this screen for
        // OrderListActivity.
        finish();
        Common.JumpActivity(ConfirmPayActivity.this, OrderListActivity.class);
    }

    /**
     * Static, so it holds no implicit outer reference. The activity it was given is passed into
     * onTaskOk, which runs one timePasses step per delayed success message.
     */
    private static class TimeHander extends TaskHandler<ConfirmPayActivity> {

        public TimeHander(ConfirmPayActivity object) {
            super(object);
        }

        @Override
        public void onTaskOk(ConfirmPayActivity confirmPay, Message msg) {
            confirmPay.timePasses();
        }
    }
}
