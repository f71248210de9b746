/*
 * Shows the tracking details for one shipment, using the express code passed in the launching
 * intent. initView inflates the layout, binds the views and adds a pull-down-only list fragment
 * whose adapter is built over the controller model's detail list. initData registers the listeners
 * and hands the code to the controller. Loading and refreshing go through the upDownPullable
 * callbacks, which ask the controller to fetch. A LOGISTICS_INFO_CHANGE event then runs
 * showResultData, which fills in the date, reveals the content and refreshes the list.
 * showResultData relies on the fragment created in initView.
 */
package com.garlerix.mizar.android.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.base.platform.utils.android.ToastTool;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.BaseActivity;
import com.garlerix.mizar.android.ui.adapter.order.LogisticsInfoAdapter;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.android.ui.view.XbStatusLayout;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.order.LogisticsVo;
import com.garlerix.mizar.logic.controllers.order.LogisticsInfoController;
import com.garlerix.mizar.logic.uimodels.mine.StatusLayoutEntity;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.interfaces.TitleBarBackClickEvent;
import com.garlerix.mizar.utils.tools.DateUtils;
import com.garlerix.mizar.utils.tools.NetUtils;

public class LogisticsInfoActivity extends BaseActivity<LogisticsInfoController> implements TitleBarBackClickEvent {

    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.tvLogisticsName)
    XbTextView tvLogisticsName;
    @Bind(R.id.tvLogisticsNumber)
    XbTextView tvLogisticsNumber;
    @Bind(R.id.tvLogisticsTime)
    XbTextView tvLogisticsTime;
    @Bind(R.id.slContent)
    XbStatusLayout slContent;
    @BindString(R.string.str_order_logistic_empty)
    String strOrderLogisticEmpty;
    private UpDownPullableRecylerViewFragment fragment;
    /**
     * A default-constructed entity that is handed to slContent.showError when there is no network.
     */
    private StatusLayoutEntity statusLayoutModel = new StatusLayoutEntity();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_logistics_info);
        // Binding must follow setContentView and precede initFragment. The binder finds the views
        // in the inflated layout, and initFragment reads strOrderLogisticEmpty, which would still
        // be null before binding.
        ButterKnife.bind(this);
        LayoutParamsUtils.init(this);
        titleBar.setTitleBarClickEvent(this);
        initFragment();
    }

    @Override
    protected void initData(boolean isRestored) {
        addListener();
        Intent intent = getIntent();
        // Without an intent the controller never receives an express code and the number label
        // stays unset.
        if (intent != null) {
            String expressCode = intent.getStringExtra("expressCode");
            getController().setExpressCode(expressCode);
            // The number label is filled straight away; the time label waits for the fetched
            // result in showResultData.
            tvLogisticsNumber.setText(expressCode);
        }
    }

    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();

        // The list only scrolls down to refresh. Updates reach the adapter through
        // noticeAdapterDataChange rather than through a new adapter.
        fragment = new UpDownPullableRecylerViewFragmentBuilder()
                .setPullMode(PullMode.ONLY_DONW_PULL)
                .setRecyclerViewAdapter(new LogisticsInfoAdapter(getContext(), getController()
                        .getIModel().getLogisticsDetailVos(), null))
                .setShowDivider(false)
                .setUpDownPullable(upDownPullable)
                .addEmptyTip(strOrderLogisticEmpty)
                .build();

        FragmentTransaction transaction = fm.beginTransaction();
        // commitAllowingStateLoss lets the replace go through even after the activity state has
        // been saved, at the cost of the transaction being lost on restore.
        transaction.replace(R.id.flContent, fragment).commitAllowingStateLoss();
    }

    private void addListener() {
        // The listener is keyed to this activity's receiver id. The event carries no data, so the
        // handler reads everything from the model.
        EventDispatcherUtils.addListener(getReceiverIDCard(), "LOGISTICS_INFO_CHANGE", new
                NoticeEventListener() {
                    @Override
                    public void onEvent(BaseEvent event) {
                        showResultData();
                    }
                });
        // Retrying from the error view reruns loadingData, so it checks the network again before
        // requesting.
        slContent.setLoadErrorRefreshInterface(new XbStatusLayout.LoadErrorRefreshInterface() {
            @Override
            public void loadFailedRefresh() {
                upDownPullable.loadingData();
            }
        });
    }

    private void showResultData() {
        LogisticsVo logisticsVo = getController().getIModel().getLogisticsVo();

        // The date is written only when the model holds a LogisticsVo; otherwise the time label
        // keeps its previous text.
        if (logisticsVo != null) {
            long time = getController().getIModel().getLogisticsVo().getDate();
            tvLogisticsTime.setText(DateUtils.convert2yyyy_MM_dd(time));
        }

        // Content is shown even for an empty list; checkDataEmpty then lets the fragment show the
        // empty tip passed to addEmptyTip.
        slContent.showContent();

        fragment.noticeAdapterDataChange();
        fragment.checkDataEmpty();
    }

    private UpDownPullable upDownPullable = new UpDownPullable() {
        @Override
        public void loadingData() {
            // When online, the loading view is shown and a request is made. When offline, the
            // error view is shown and nothing is requested.
            if (NetUtils.isConnected()) {
                slContent.showLoading();
                getController().getLogisticsInfo();
            } else {
                slContent.showError(statusLayoutModel);
            }
        }

        @Override
        public void downPullRefresh() {
            // A pull refresh requests again without switching slContent to its loading view.
            getController().getLogisticsInfo();
        }

        @Override
        public void upPullLoadMore() {

        }
    };

    @Override
    public void backOnclick() {
        finish();
    }

    @Override
    public boolean onKeyDownBack() {
        backOnclick();
        // Returning true marks the back key as handled after the activity finishes.
        return true;
    }

    public static void startUp(Activity activity, String expressCode, boolean isFinish) {

        // A null or empty code shows a data-error toast and the screen is not opened.
        if (TextUtils.isEmpty(expressCode)) {
            ToastTool.show(R.string.data_error);
            return;
        }

        Bundle bundle = new Bundle();
        // The key must match the getStringExtra("expressCode") lookup in initData.
        bundle.putString("expressCode", expressCode);

        Common.JumpActivity(activity, LogisticsInfoActivity.class, bundle, isFinish);
    }
}
