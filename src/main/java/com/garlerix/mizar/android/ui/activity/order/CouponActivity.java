/*
 * Lists the user's coupons in a pull-to-refresh fragment and, when opened to pick one, returns the
 * selected coupon to the caller. The intent's source, pTotal and hasCoupon extras are handed to
 * the controller before the fragment is built, and the adapter takes the model's source when it is
 * created. Loading, refresh and load-more go through upDownPullable to the controller, and the
 * ORDER_COUPON_CHANGE event redraws the list the model already holds. Both static starters check
 * the network first and launch the screen only when connected.
 */
package com.garlerix.mizar.android.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.base.platform.utils.android.ToastTool;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.BaseActivity;
import com.garlerix.mizar.android.ui.adapter.order.OrderCouponAdapter;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.order.UserCouponVo;
import com.garlerix.mizar.logic.controllers.order.OrderCouponController;
import com.garlerix.mizar.logic.uimodels.order.IOrderCouponModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.VariableUtils;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.interfaces.TitleBarAllClickEvent;
import com.garlerix.mizar.utils.tools.NetUtils;

public class CouponActivity extends BaseActivity<OrderCouponController> implements TitleBarAllClickEvent {

    @Bind(R.id.titleBar)
    TitleBar titleBar;

    /**
     * Assigned in initFragment; the listener, upDownPullable and the item event all call it.
     */
    private UpDownPullableRecylerViewFragment fragment;
    @BindString(R.string.str_coupon)
    String strCoupon;
    @BindString(R.string.str_coupon_empty)
    String strCouponEmpty;
    @BindString(R.string.str_sure)
    String strSure;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_title_and_rview);
        ButterKnife.bind(this);
        LayoutParamsUtils.init(this);
        titleBar.setTitleBarClickEvent(this);
        titleBar.setTitleName(strCoupon);
    }


    @Override
    protected void initData(boolean savedInstanceState) {
        OrderCouponController controller = getController();
        addListener();
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras default to pTotal 0.0, source 0 and hasCoupon false, so startUp,
            // which passes none, gives a plain list with the right button disabled.
            double pTotal = intent.getDoubleExtra("pTotal", 0.0);//需要支付的钱
            int source = intent.getIntExtra("source", 0);//数据来源
            Logger.d("pTotal = " + pTotal);
            if (source == 0) {//正常数据
                titleBar.setRightEnable(false);
            } else {//来自选择
                // Any nonzero source shows the confirm text, and rightOnclick answers that button
                // by returning the selection.
                titleBar.setRightText(strSure);
            }
            boolean hasCoupon = intent.getBooleanExtra("hasCoupon", false);//是否有优惠券
            controller.setpTotal(pTotal);
            controller.setSource(source);
            controller.setHasCoupon(hasCoupon);
        }
        // Runs after the controller setters; the adapter takes model.getSource() only once, when
        // initFragment creates it.
        initFragment();
    }

    private void initFragment() {
        IOrderCouponModel model = getController().getIModel();
        FragmentManager fragmentManager = getSupportFragmentManager();
        OrderCouponAdapter orderCouponAdapter = new OrderCouponAdapter(getContext(), model.getCouponModels(), event, model.getSource());
        fragment = new UpDownPullableRecylerViewFragmentBuilder()
                .setPullMode(PullMode.ALL_PULL)
                .setRecyclerViewAdapter(orderCouponAdapter)
                .setShowDivider(false)
                .setUpDownPullable(upDownPullable)
                .addEmptyTip(strCouponEmpty)
                .build();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.flContent, fragment)
                .commitAllowingStateLoss();
    }

    private void addListener() {
        final IOrderCouponModel model = getController().getIModel();
        // After each coupon change the list is redrawn and, when hasCoupon is set, position 0
        // becomes the selection, so the first coupon is chosen by default.
        EventDispatcherUtils.addListener(getReceiverIDCard(), "ORDER_COUPON_CHANGE", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                fragment.noticeAdapterDataChange();
                fragment.checkDataEmpty();
                if (model.isHasCoupon()) {//当获取的有正常优惠券是，我们就需要默认选择第一个。
                    model.setSelectPosi(0);
                }
            }
        });
    }

    private UpDownPullable upDownPullable = new UpDownPullable() {
        @Override
        public void loadingData() {
            // Offline, no request is sent and the fragment shows its error view.
            if (NetUtils.isConnected()) {
                fragment.showLoading();
                getController().loadingCoupons();
            } else {
                fragment.showError();
            }
        }

        @Override
        public void downPullRefresh() {
            // Refresh reloads the coupons without calling showLoading, unlike the first load.
            getController().loadingCoupons();
        }

        @Override
        public void upPullLoadMore() {
            // When loadOldCoupons returns false, the load-more indicator is dismissed here; on
            // true it is left showing.
            if (!getController().loadOldCoupons()) {
                fragment.dismissUploadOrRefresh();
            }
        }
    };


    private OrderCouponAdapter.Event event = new OrderCouponAdapter.Event() {
        @Override
        public void onItemClick(UserCouponVo itemData, int position) {
            // Stores the tapped position as the selection and redraws the list; rightOnclick later
            // reads this position.
            IOrderCouponModel model = getController().getIModel();
            model.setSelectPosi(position);
            fragment.noticeAdapterDataChange();
            fragment.checkDataEmpty();
        }
    };

    @Override
    public void backOnclick() {
        finish();
    }

    @Override
    public boolean onKeyDownBack() {
        backOnclick();
        return true;
    }

    @Override
    public void rightOnclick() {//返回选择的优惠券
        // A selection of -1, or one at or past the list end, leaves the bundle empty. Example:
        // selectPosi 2 with two coupons fails size() > 2, so no coupon is returned. The result
        // code -1 equals Activity.RESULT_OK.
        IOrderCouponModel model = getController().getIModel();
        int selectPosi = model.getSelectPosi();
        Listable<UserCouponVo> userCouponVoListable = model.getCouponModels();
        Bundle bundle = new Bundle();
        if (selectPosi != -1 && userCouponVoListable.size() > selectPosi) {
            UserCouponVo userCouponVo = userCouponVoListable.get(selectPosi);
            bundle.putSerializable("userCouponVo", userCouponVo);
        }
        Common.backActivityResult(getActivity(), -1, bundle, true);
    }

    /**
     * Opens the screen with no extras, so initData takes its defaults; offline it only shows a
     * toast.
     */
    public static void startUp(Activity activity) {
        if (!NetUtils.isConnected()) {
            ToastTool.show(R.string.str_network_invalid_tip);
        } else {
            Common.JumpActivity(activity, CouponActivity.class);
        }
    }


    /**
     * Puts source, pTotal and hasCoupon under the keys initData reads, then starts the screen for
     * requestCode; offline it only shows a toast.
     */
    public static void startUpForResult(Activity activity,
                                        final int requestCode,
                                        @VariableUtils.CouponDataType int source,
                                        double pTotal, boolean hasCoupon) {
        if (!NetUtils.isConnected()) {
            ToastTool.show(R.string.str_network_invalid_tip);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("source", source);
            bundle.putDouble("pTotal", pTotal);
            bundle.putBoolean("hasCoupon", hasCoupon);
            Common.JumpActivityForResult(activity, CouponActivity.class, requestCode, bundle);
        }
    }
}
