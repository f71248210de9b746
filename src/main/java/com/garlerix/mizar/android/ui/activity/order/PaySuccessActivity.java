/*
 * Payment-success screen. initView inflates the layout and binds the views, and initData reads the
 * order id from the intent. The check-order button opens that order's detail, and both the title
 * bar's back and the back key close the screen.
 */
package com.garlerix.mizar.android.ui.activity.order;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.BaseActivity;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.interfaces.TitleBarBackClickEvent;

/**
 * 支付成功. Opened after a paid order with "orderId"; leads on to that order's detail.
 */
public class PaySuccessActivity extends BaseActivity implements TitleBarBackClickEvent {

    @Bind(R.id.titleBar)
    TitleBar titleBar;

    private int orderId;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_pay_success);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        LayoutParamsUtils.init(this);
        titleBar.setTitleBarClickEvent(this);
    }

    @Override
    protected void initData(boolean isRestored) {
        // Without the extra, the id is 0, and checkOrder would pass 0 on to the order detail.
        orderId = getIntent().getIntExtra("orderId", 0);
    }

    /**
     * 查看订单
     */
    @OnClick(R.id.btnCheckOrder)
    public void checkOrder() {
        OrderDetialActivity.startUp(getActivity(), orderId, true);
    }

    @Override
    public void backOnclick() {
        finish();
    }

    @Override
    public boolean onKeyDownBack() {
        // The back key does the same as the title bar's back button, so both paths close the
        // screen the same way.
        backOnclick();
        return true;
    }
}
