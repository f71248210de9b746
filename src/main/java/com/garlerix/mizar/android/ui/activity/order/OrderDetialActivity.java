/*
 * Shows one order's details as a pull-down product list with a header and a footer, each built
 * from an inflated layout and driven by a holder. initView builds the holders and the fragment,
 * and initData registers the dispatcher listeners and passes the intent's orderId to the
 * controller. Controller results come back as events keyed to this activity's receiver id. A
 * detail change redraws the list, header and footer; a status change, a cancel or an invalid order
 * triggers a refetch; pay info starts an Alipay payment. Header, footer and product taps become
 * controller calls or navigation to other screens.
 */
package com.garlerix.mizar.android.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.base.platform.utils.android.ToastTool;
import com.base.platform.utils.java.ListUtil;
import com.base.view.view.alertview.AlertViewBuilder;
import com.base.view.view.alertview.AlertViewClickListener;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.BaseActivity;
import com.garlerix.mizar.android.ui.activity.mine.AboutMeActivity;
import com.garlerix.mizar.android.ui.activity.product.ProductDetailActivity;
import com.garlerix.mizar.android.ui.activity.topic.PublishActivity;
import com.garlerix.mizar.android.ui.adapter.order.OrderDetailProductAdapter;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.android.ui.view.XbLoading;
import com.garlerix.mizar.android.ui.view.holder.order.OrderDetailFooter;
import com.garlerix.mizar.android.ui.view.holder.order.OrderDetailHead;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.logic.apimodels.order.OrderDetailModel;
import com.garlerix.mizar.logic.apimodels.order.OrderInfoVo;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.controllers.order.OrderDetailController;
import com.garlerix.mizar.logic.imodel.order.IOrderDetailActModel;
import com.garlerix.mizar.pay.IPayable;
import com.garlerix.mizar.pay.PayBack;
import com.garlerix.mizar.pay.PayFactory;
import com.garlerix.mizar.pay.PayType;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.MQHelper;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.DataEvent;
import com.garlerix.mizar.utils.dispatcher.events.DataEventListener;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.exception.ObjectNullException;
import com.garlerix.mizar.utils.interfaces.TitleBarBackClickEvent;
import com.garlerix.mizar.utils.tools.NetUtils;

import java.util.ArrayList;

/**
 * 订单详情
 */
public class OrderDetialActivity extends BaseActivity<OrderDetailController> implements TitleBarBackClickEvent {
    @Bind(R.id.titleBar)
    TitleBar titleBar;
    /**
     * Created in initFragment and refilled from the model each time the detail-change event
     * arrives.
     */
    private OrderDetailHead orderDetailHead;
    private OrderDetailFooter orderDetailFooter;

    private UpDownPullableRecylerViewFragment fragment;
    @BindString(R.string.str_title_tip)
    String strTitleTipValue;
    @BindString(R.string.str_sure_receipt)
    String strSureReceipt;
    @BindString(R.string.str_sure)
    String strSureReceiptTip;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_order_detial);
        // Binding must come before titleBar is used on the next line and before the dialog strings
        // are read in confirmReceiptEvent.
        ButterKnife.bind(this);
        LayoutParamsUtils.init(this);
        titleBar.setTitleBarClickEvent(this);

        initFragment();
    }

    @Override
    protected void initData(boolean isRestored) {
        addListener();
        Intent intent = getIntent();

        // A missing extra yields 0. startUp never sends that value, since it refuses ids of 0 or
        // less.
        int orderId = intent.getIntExtra("orderId", 0);
        getController().setOrderId(orderId);
    }

    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();

        // The same header and footer views go both to the holders and to the fragment builder, so
        // holder updates show up inside the list.
        View headView = View.inflate(this, R.layout.include_order_detail_head, null);
        View footerView = View.inflate(this, R.layout.include_order_detail_footer, null);

        orderDetailHead = new OrderDetailHead(headView, headEvent);
        orderDetailFooter = new OrderDetailFooter(footerView, footerEvent);

        fragment = new UpDownPullableRecylerViewFragmentBuilder()
                .setPullMode(PullMode.ONLY_DONW_PULL)
                .setRecyclerViewAdapter(new OrderDetailProductAdapter(this, getController()
                        .getIModel().getOrderDetailModels(), event))
                .addHeaderView(headView)
                .addFooterView(footerView)
                .setShowDivider(false)
                .setUpDownPullable(upDownPullable)
                .build();

        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.flContent, fragment).commitAllowingStateLoss();
    }

    private void addListener() {


        // Captured once as finals so that every anonymous listener below shares the same receiver
        // id and model instance.
        final String receiverIDCard = getReceiverIDCard();
        final IOrderDetailActModel iModel = getController().getIModel();

        EventDispatcherUtils.addListener(receiverIDCard, "OrderDetail_ORDER_DETAIL_CHANGE", new
                NoticeEventListener() {
                    @Override
                    public void onEvent(BaseEvent event) {
                        // The adapter is refreshed first; then the header and footer are rebuilt
                        // from the same OrderInfoVo read from the model.
                        fragment.noticeAdapterDataChange();
                        OrderInfoVo orderInfoVo = iModel.getOrderInfoVo();
                        orderDetailHead.initData(orderInfoVo, 0);
                        orderDetailFooter.initData(orderInfoVo, 0);
                    }
                });

        EventDispatcherUtils.addListener(receiverIDCard, "ORDER_INVAILD", new
                NoticeEventListener() {
                    @Override
                    public void onEvent(BaseEvent event) {
                        //订单id有效时重新请求订单详情
                        if (iModel.orderIdVaild()) {
                            getController().getOrderDetail();
                        }
                    }
                });

        EventDispatcherUtils.addListener(receiverIDCard, "GET_ORDER_PAY_INFO", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                // Only the Alipay instance is used. If the factory returns null, a payment-error
                // toast is shown and no payment starts.
                IPayable iAliPay = PayFactory.getPayInstance(PayType.AliPay);
                if (iAliPay != null) {
                    // The activity is captured before paying so the callback can still open the
                    // success screen after finish() has run.
                    final Activity ac =getActivity();
                    // Pays with whatever pay info the model holds when this event arrives.
                    iAliPay.pay(ac, iModel.getPayInfo(), new PayBack() {
                        @Override
                        public void onPayBack(PayResult result) {
                            // The loading indicator is dismissed on both success and failure.
                            XbLoading.dismiss();
                            if (result == PayResult.SUCCESS) {
                                ToastTool.show("支付成功");
                                finish();

                                // The order id is forwarded under "orderId" to PaySuccessActivity.
                                int orderId = iModel.getOrderId();
                                Bundle bundle = new Bundle();
                                bundle.putInt("orderId", orderId);
                                Common.JumpActivity(ac, PaySuccessActivity.class, bundle);
                            } else {
                                ToastTool.show("支付失败");
                            }
                        }
                    });
                } else {
                    ToastTool.show("支付异常");
                }
            }
        });

        EventDispatcherUtils.addDataListener(receiverIDCard, "OrderDetail_ORDER_STATUS_CHANGE", new
                DataEventListener<Integer>() {
                    @Override
                    public void onEvent(DataEvent<Integer> event) {
                        try {
                            Integer orderId = event.getResultData();
                            // A refetch happens only when the event's id equals this screen's
                            // order, so status changes for other orders are ignored. A failure
                            // reading the event data is caught and only printed.
                            if (iModel.getOrderId() == orderId) {
                                getController().getOrderDetail();
                            }
                        } catch (ObjectNullException e) {
                            e.printStackTrace();
                        }
                    }
                });

        EventDispatcherUtils.addListener(receiverIDCard, "OrderDetail_ORDER_DETAIL_CANCEL", new
                NoticeEventListener() {
                    @Override
                    public void onEvent(BaseEvent event) {
                        // Dismisses the loading indicator shown by the footer's cancel() and then
                        // reloads the details.
                        XbLoading.dismiss();
                        getController().getOrderDetail();
                    }
                });

    }

    private UpDownPullable upDownPullable = new UpDownPullable() {
        @Override
        public void loadingData() {
            // A local copy of the field; it shadows the outer fragment name within this method.
            UpDownPullableRecylerViewFragment fragment = OrderDetialActivity.this.fragment;
            if (NetUtils.isConnected()) {
                fragment.showLoading();
                getController().getOrderDetail();
            } else {
                // Offline shows the fragment's error view and makes no request.
                fragment.showError();
            }
        }

        @Override
        public void downPullRefresh() {
            // A pull refresh refetches without showing the loading view.
            getController().getOrderDetail();
        }

        @Override
        public void upPullLoadMore() {

        }
    };
    private OrderDetailHead.Event headEvent = new OrderDetailHead.Event() {
        @Override
        public void iclLogisticsInfoClick(String orderId) {
            // The string from the header is handed to LogisticsInfoActivity as its express code;
            // an empty one is refused there with a toast.
            LogisticsInfoActivity.startUp(getActivity(), orderId, false);
        }


    };
    private OrderDetailFooter.Event footerEvent = new OrderDetailFooter.Event() {
        @Override
        public void payClick() {
            // Each footer action first sends its analytics click event, then acts.
            UmengEventUtils.sendUmengClickEvent(R.string.Orderdetail_Payclick);
            final OrderDetailController controller = getController();
            controller.toPay();
        }

        @Override
        public void confirmReceiptEvent() {
            UmengEventUtils.sendUmengClickEvent(R.string.Orderdetail_Reciptconfirmclick);
            final OrderDetailController controller = getController();
            // A one-option dialog. Confirming it shows a toast and asks the controller to confirm
            // receipt.
            new AlertViewBuilder()
                    .setTitle(strTitleTipValue)
                    .setMsg(strSureReceiptTip)
                    .setOptionListStr(new String[]{strSureReceipt})
                    .setDialogOnClickListener(new AlertViewClickListener() {
                        @Override
                        public void onOptionItemClick(Object tag, int position) {
                            // The position is not checked because the dialog offers a single
                            // option.
                            ToastTool.show("确认收货!");
                            controller.confirm();
                        }
                    })
                    .builder(getActivity());
        }

        @Override
        public void sendTopicEvent(ArrayList<ProductInfoVo> productInfoVos) {
            UmengEventUtils.sendUmengClickEvent(R.string.Orderdetail_Showclick);
            Bundle bundle = new Bundle();
            bundle.putSerializable("type", PublishActivity.PublishType.PUBLISH_PRODUCT);
            // Only the first product is preselected for the post. A null or empty list opens the
            // publisher without a product.
            if (!ListUtil.isEmpty(productInfoVos)) {
                ProductInfoVo productInfoVo = productInfoVos.get(0);
                bundle.putSerializable("productInfoVo", productInfoVo);
            }
            Common.JumpActivity(getActivity(), PublishActivity.class, bundle);
        }

        @Override
        public void tariffEvent() {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 3);
            Common.JumpActivity(getActivity(), AboutMeActivity.class, bundle);
        }

        @Override
        public void contactCustomerServiceEvent(int orderId, String mqType) {
            // The int order id is converted to a string for the customer-service helper.
            MQHelper.startMQActivity(getActivity(), mqType, String.valueOf(orderId));
        }

        @Override
        public void cancel() {
            // This loading indicator is dismissed by the OrderDetail_ORDER_DETAIL_CANCEL listener.
            XbLoading.show();
            final OrderDetailController controller = getController();
            controller.cancelOrder();
        }
    };


    private OrderDetailProductAdapter.Event event = new OrderDetailProductAdapter.Event() {
        @Override
        public void onItemClick(OrderDetailModel itemData, int position) {
            // Opens the tapped product's detail page and keeps this screen open.
            ProductDetailActivity.startUp(getActivity(), itemData.getProductId(), false);
        }
    };

    @Override
    public boolean onKeyDownBack() {
        backOnclick();
        // Returning true marks the back key as handled after finishing.
        return true;
    }

    @Override
    public void backOnclick() {
        finish();
    }

    /**
     * 启动订单详情页
     *
     * @param isFinish 是否finish当前activity
     */
    public static void startUp(Activity activity, int orderId, boolean isFinish) {

        // Ids of 0 or less show a data-error toast and the screen is not opened.
        if (orderId <= 0) {
            ToastTool.show(R.string.data_error);
            return;
        }

        Bundle bundle = new Bundle();
        // The key must match getIntExtra("orderId", 0) in initData.
        bundle.putInt("orderId", orderId);

        Common.JumpActivity(activity, OrderDetialActivity.class, bundle, isFinish);
    }

}
