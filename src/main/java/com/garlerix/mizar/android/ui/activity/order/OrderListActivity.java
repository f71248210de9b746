/*
 * Shows the user's orders in a pull-to-refresh list fragment and handles the actions offered on
 * each order row. initView sets the layout, binds the title bar and strings, and builds the
 * fragment around an OrderListAdapter over the controller model's order list. initData registers
 * event listeners under this activity's receiver ID, then passes the search type from the intent
 * to the controller. Pull gestures and row actions call into the controller, and the named events
 * that come back either redraw the fragment, reload the list, or start an Alipay payment. The
 * fragment field is set in initFragment, and both the listeners and the pull callbacks dereference
 * it.
 */
package com.garlerix.mizar.android.ui.activity.order;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.base.platform.utils.android.ToastTool;
import com.base.platform.utils.java.ListUtil;
import com.base.view.view.alertview.AlertViewBuilder;
import com.base.view.view.alertview.AlertViewClickListener;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.BaseActivity;
import com.garlerix.mizar.android.ui.activity.topic.PublishActivity;
import com.garlerix.mizar.android.ui.adapter.order.OrderListAdapter;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.android.ui.view.XbLoading;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.logic.apimodels.order.OrderInfoVo;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.controllers.order.OrderListController;
import com.garlerix.mizar.logic.imodel.order.IOrderListModel;
import com.garlerix.mizar.logic.uimodels.PagerModel;
import com.garlerix.mizar.pay.IPayable;
import com.garlerix.mizar.pay.PayBack;
import com.garlerix.mizar.pay.PayFactory;
import com.garlerix.mizar.pay.PayType;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.VariableUtils;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.interfaces.TitleBarBackClickEvent;
import com.garlerix.mizar.utils.tools.NetUtils;

import java.util.ArrayList;

/**
 * 订单列表Activity
 *
 */
public class OrderListActivity extends BaseActivity<OrderListController> implements TitleBarBackClickEvent {


    /**
     * Filled by ButterKnife.bind in initView and set back to null by the binder's unbind.
     */
    @Bind(R.id.titleBar)
    TitleBar titleBar;
    //下拉刷新的回调
    private UpDownPullable upDownPullable = new UpDownPullable() {
        // This is the only load path that checks connectivity and shows the fragment's loading
        // view; with no network it shows the error state and makes no controller call.
        @Override
        public void loadingData() {
            //有网络时加载数据，否则显示错误
            if (NetUtils.isConnected()) {
                fragment.showLoading();
                getController().loadingDatas();
            }
            else {
                fragment.showError();
            }
        }

        // Reloads through the same loadingDatas call as the first load, but without the
        // connectivity check or the loading view.
        @Override
        public void downPullRefresh() {
            getController().loadingDatas();
        }

        // Asks the controller for the older page that sits below the rows already shown.
        @Override
        public void upPullLoadMore() {
            getController().loadOldDatas();
        }
    };

    /**
     * Row actions from the adapter. Each one either calls the controller, opens a confirmation
     * dialog first, or opens another screen.
     */
    private OrderListAdapter.Event event = new OrderListAdapter.Event() {
        @Override
        public void payClick(int payStatus, int orderId, ArrayList<ProductInfoVo> productInfoVos) {
            final Bundle bundle = new Bundle();
            switch (payStatus) {
                case 1://支付
                    UmengEventUtils.sendUmengClickEvent(R.string.Orderlist_Payclick);
                    // The loading indicator shown here is dismissed in the pay callback of the
                    // GET_ORDER_PAY_INFO listener, which handles the pay info that toPay requests.
                    XbLoading.show();
                    getController().toPay(orderId);
                    break;
                case 5://确认收货
                    UmengEventUtils.sendUmengClickEvent(R.string.Orderlist_Reciptconfirmclick);
                    // The dialog has a single option, so the listener ignores tag and position;
                    // the order is only confirmed once that option is picked.
                    new AlertViewBuilder()
                    .setTitle(strTitleTipValue)
                    .setMsg(strSureReceiptTip)
                    .setOptionListStr(new String[]{strSureReceipt})
                    .setDialogOnClickListener(new AlertViewClickListener() {
                        @Override
                        public void onOptionItemClick(Object tag, int position) {
                            ToastTool.show("确认收货!");
                            getController().confirm(orderId);
                        }
                    }).builder(getActivity());

                    break;
                case 6://发布商品话题
                    UmengEventUtils.sendUmengClickEvent(R.string.Orderlist_Showclick);
                    bundle.putSerializable("type",PublishActivity.PublishType.PUBLISH_PRODUCT);
                    // Only the first product is passed to the publish screen; with an empty list
                    // the key is left out and only the publish type is sent.
                    if(!ListUtil.isEmpty(productInfoVos)) {
                        bundle.putSerializable("productInfoVo",productInfoVos.get(0));
                    }
                    Common.JumpActivity(getActivity(), PublishActivity.class, bundle);
                    break;
                default:
                    break;
            }
        }

        // Does the same thing as onItemClick: it opens the order detail screen with the order id
        // under the key "orderId".
        @Override
        public void searchALlClick(OrderInfoVo itemData) {
            final Bundle bundle = new Bundle();
            bundle.putInt("orderId",itemData.getId());
            Common.JumpActivity(getActivity(),OrderDetialActivity.class,bundle);
        }

        @Override
        public void deleteClick(OrderInfoVo itemData, final int pos) {

            // The id is read before the dialog is built, so the click listener captures an int
            // rather than the row object; pos goes to deleteOrder, and the ORDER_DELETEED listener
            // later redraws the list.
            final int orderId = itemData.getId();
            new AlertViewBuilder()
                    .setTitle(strTitleTipValue)
                    .setMsg(strDeleteOrderTip)
                    .setOptionListStr(new String[]{strSure})
                    .setDialogOnClickListener(new AlertViewClickListener() {
                        @Override
                        public void onOptionItemClick(Object tag, int position) {
                            getController().deleteOrder(orderId,pos);
                        }
                    }).builder(getActivity());

        }

        @Override
        public void onItemClick(OrderInfoVo itemData, int position) {
            final Bundle bundle = new Bundle();
            bundle.putInt("orderId",itemData.getId());
            Common.JumpActivity(getActivity(),OrderDetialActivity.class,bundle);
        }
    };

    /**
     * These strings are filled by ButterKnife.bind in initView and serve as the screen title, the
     * empty-list tip and the dialog texts.
     */
    @BindString(R.string.str_title_tip)
    String strTitleTipValue;
    @BindString(R.string.str_sure)
    String strSure;
    @BindString(R.string.str_sure_receipt)
    String strSureReceipt;
    @BindString(R.string.str_sure_receipt_tip)
    String strSureReceiptTip;
    @BindString(R.string.str_order_list)
    String strOrderList;
    @BindString(R.string.str_order_list_data_empty)
    String strOrderListDataEmpty;

    @BindString(R.string.str_delete_order_tip)
    String strDeleteOrderTip;
    private UpDownPullableRecylerViewFragment fragment;


    @Override
    protected void initView() {
        // setContentView must run before bind; otherwise the required titleBar lookup fails, and
        // strOrderList would still be unset when it is used as the title.
        setContentView(R.layout.activity_title_and_rview);
        ButterKnife.bind(this);
        LayoutParamsUtils.init(this);
        titleBar.setTitleBarClickEvent(this);
        titleBar.setTitleName(strOrderList);
        // initFragment runs after bind because it reads strOrderListDataEmpty and sets the
        // fragment field that the listeners use.
        initFragment();
    }

    @Override
    protected void initData(boolean isRestored) {
        addListener();
        // The value 4 is used only when the extra is absent; startUp always puts the extra.
        int searchType = getIntent().getIntExtra("searchStatusType",4);
        getController().setSearchType(searchType);
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {

        FragmentManager fm = getSupportFragmentManager();
        // The adapter is given the model's list object itself, so when the controller changes that
        // list, the rows show the change once noticeAdapterDataChange is called.
        fragment = new UpDownPullableRecylerViewFragmentBuilder()
                .setPullMode(PullMode.ALL_PULL)
                .setRecyclerViewAdapter(
                        new OrderListAdapter(getContext(),getController().getIModel().getOrderModelsListable(),event))
                .setShowDivider(false)
                .setUpDownPullable(upDownPullable)
                .addEmptyTip(strOrderListDataEmpty)
                .build();
        FragmentTransaction transaction = fm.beginTransaction();
        // commitAllowingStateLoss lets the replace go through even after the activity's state has
        // been saved, at the cost of the transaction possibly being lost on restore.
        transaction.replace(R.id.flContent,fragment).commitAllowingStateLoss();

    }


    /**
     * Every listener is registered under the same receiver ID, so the event dispatcher routes all
     * five events to this activity instance.
     */
    private void addListener() {
        final String mIDCard = getReceiverIDCard();
        final IOrderListModel iModel = getController().getIModel();
        EventDispatcherUtils.addListener(mIDCard,
                "ORDER_LIST_CHANGE", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                // ORDER_LIST_CHANGE and ORDER_DELETEED are handled the same way: the adapter is
                // redrawn first, then the fragment re-checks whether to show the empty tip.
                fragment.noticeAdapterDataChange();
                fragment.checkDataEmpty();
            }
        });

        EventDispatcherUtils.addListener(mIDCard,
                "ORDER_INVAILD", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                // ORDER_INVAILD and the cancel event from the detail screen both reload the list
                // from the default pager rather than refreshing only the current page.
                getController().getOrderLists(PagerModel.getDefault());
            }
        });

        EventDispatcherUtils.addListener(mIDCard,
                "OrderDetail_ORDER_DETAIL_CANCEL", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                getController().getOrderLists(PagerModel.getDefault());
            }
        });

        EventDispatcherUtils.addListener(mIDCard,
                "GET_ORDER_PAY_INFO", new NoticeEventListener() {
                    @Override
                    public void onEvent(BaseEvent event) {
                        // Only the AliPay type is requested. iModel was captured at registration,
                        // but the pay info is read from it only when this event fires.
                        IPayable iPayable = PayFactory.getPayInstance(PayType.AliPay);
                        if(iPayable != null) {
                            iPayable.pay(OrderListActivity.this, iModel.getPayInfo(), new PayBack() {
                                @Override
                                public void onPayBack(PayResult payResult) {
                                    XbLoading.dismiss();
                                    if (payResult == PayResult.SUCCESS) {
                                        ToastTool.show("支付成功");
                                        // finish is called before the success screen is opened;
                                        // the order id is still read from iModel afterwards and
                                        // passed under "orderId".
                                        finish();
                                        int orderId = iModel.getOrderId();
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("orderId", orderId);
                                        Common.JumpActivity(getActivity(),
                                                PaySuccessActivity.class, bundle);
                                    } else {
                                        ToastTool.show("支付失败");
                                    }
                                }
                            });
                        }
                        else{
                            ToastTool.show("支付异常");
                        }
                    }
                });

        EventDispatcherUtils.addListener(mIDCard,
                "ORDER_DELETEED", new NoticeEventListener() {
                    @Override
                    public void onEvent(BaseEvent event) {
                        fragment.noticeAdapterDataChange();
                        fragment.checkDataEmpty();
                    }
                });
    }

    /**
     * The back key is routed through the same handler as the title bar back button, and returning
     * true marks the key as handled.
     */
    @Override
    public boolean onKeyDownBack() {
        backOnclick();
        return true;
    }


    @Override
    public void backOnclick() {
        finish();
    }


    /**
     * 启动 OrderListActivity 的接口
     */
    public static void startUp(Activity activity,
                               @VariableUtils.SearchOrderListStatus int searchStatusType,
                               boolean finish){
        // Puts searchStatusType, which initData reads, and passes the finish flag through to
        // JumpActivity.
        Bundle bundle = new Bundle();
        bundle.putInt("searchStatusType",searchStatusType);
        Common.JumpActivity(activity,OrderListActivity.class,bundle,finish);
    }
}
