/*
 * Shows a pull-to-refresh list of group-buying deals for one session. start checks the session id
 * and launches the screen with it. initData registers event listeners, builds the list fragment
 * around an adapter over the model's deal list, and hands the intent's session id to the
 * controller. Pull gestures go to the controller's loadingDatas and loadOldDatas, and a
 * SESSIONS_ACTIVITYS_LIST notice makes the fragment redraw the adapter and recheck whether the
 * list is empty.
 */
package com.garlerix.mizar.android.ui.activity.session;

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
import com.garlerix.mizar.android.ui.adapter.session.SessionsActivitysDealsAdapter;
import com.garlerix.mizar.android.ui.fragment.DividerItemDecorationSettings;
import com.garlerix.mizar.android.ui.fragment.LayoutManagerType;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.logic.apimodels.order.GrouponDealVo;
import com.garlerix.mizar.logic.controllers.session.SessionsActivitysDealsController;
import com.garlerix.mizar.logic.imodel.session.ISessionsActivitysGrouponDealsModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.DataEvent;
import com.garlerix.mizar.utils.dispatcher.events.DataEventListener;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.exception.ObjectNullException;
import com.garlerix.mizar.utils.interfaces.BaseAdapterEvent;
import com.garlerix.mizar.utils.interfaces.TitleBarBackClickEvent;
import com.garlerix.mizar.utils.tools.NetUtils;

/**
 * 团购活动列表
 */
public class SessionsActivitysDealsActivity extends BaseActivity<SessionsActivitysDealsController> implements TitleBarBackClickEvent {

    /**
     * Ids of zero or below are refused with a data-error toast and no screen opens, so
     * start(activity, 0, "x", false) only shows the toast. The name is not checked, and a null or
     * empty name falls back to the default title in initData.
     */
    public static void start(Activity activity, int sessionId, String sessionName, boolean isFinish) {
        if(sessionId <= 0) {
            ToastTool.show(R.string.data_error);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("sessionId", sessionId);
            bundle.putString("sessionName", sessionName);
            Common.JumpActivity(activity, SessionsActivitysDealsActivity.class, bundle, isFinish);
        }
    }

    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @BindString(R.string.str_activitys_list)
    String strActivitysList;
    @BindString(R.string.str_session_activitys_groupondeals_empty)
    String strSessionActivitysGroupondealsEmpty;

    private UpDownPullableRecylerViewFragment fragment;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_title_and_rview);
        ButterKnife.bind(this);
        LayoutParamsUtils.init(this);
        titleBar.setTitleBarClickEvent(this);
    }

    @Override
    protected void initData(boolean isRestored) {
        // The notice listener dereferences fragment, which initFragment assigns right after this
        // call.
        addListener();
        initFragment();

        Intent intent = getIntent();
        if(intent != null) {
            // A missing extra yields 0, which is passed to the controller as is; start itself
            // never sends ids below 1.
            int sessionId = intent.getIntExtra("sessionId",0);
            String titleName = intent.getStringExtra("sessionName");
            // An absent or empty name falls back to the bound str_activitys_list title.
            if(!TextUtils.isEmpty(titleName)) {
                titleBar.setTitleName(titleName);
            } else {
                titleBar.setTitleName(strActivitysList);
            }
            SessionsActivitysDealsController controller = getController();
            controller.setSessionId(sessionId);
        }
    }

    private void initFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The divider is 2 template units, scaled to the current screen by LayoutParamsUtils,
        // which initView initialised.
        int dividerHeights = LayoutParamsUtils.templateTransSize2Current(2);
        DividerItemDecorationSettings itemDecorationSettings = new DividerItemDecorationSettings();
        itemDecorationSettings.setDividerHeight(dividerHeights);
        itemDecorationSettings.setDividerColor(R.color.divider);
        // The adapter gets the list returned by the model's getGrouponDealVos and the click
        // handler below. event and upDownPullable are field initialisers, so both are already set
        // when this runs.
        fragment = new UpDownPullableRecylerViewFragmentBuilder()
                .setLayoutManagerType(LayoutManagerType.LINEAR_LAYOUT_MANAGER)
                .setPullMode(PullMode.ALL_PULL)
                .setRecyclerViewAdapter(new SessionsActivitysDealsAdapter(getActivity(), getController().getIModel().getGrouponDealVos(),event))
                .setDividerItemDecorationSettings(itemDecorationSettings)
                .addEmptyTip(strSessionActivitysGroupondealsEmpty)
                .setUpDownPullable(upDownPullable)
                .build();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // commitAllowingStateLoss lets the replace go through even if the activity's state has
        // already been saved.
        fragmentTransaction.replace(R.id.flContent, fragment).commitAllowingStateLoss();
    }

    /**
     * Gesture callbacks for the list fragment. Only loadingData checks the network: offline it
     * shows the error view and makes no request. A pull-down refresh or pull-up load goes straight
     * to the controller.
     */
    UpDownPullable upDownPullable = new UpDownPullable() {
        @Override
        public void loadingData() {
            if(NetUtils.isConnected()) {
                fragment.showLoading();
                getController().loadingDatas();
            } else {
                fragment.showError();
            }
        }

        @Override
        public void downPullRefresh() {
            getController().loadingDatas();
        }

        @Override
        public void upPullLoadMore() {
            getController().loadOldDatas();
        }
    };

    /*监听*/
    private void addListener() {
        String receiverIDCard = getReceiverIDCard();
        EventDispatcherUtils.addListener(receiverIDCard, "SESSIONS_ACTIVITYS_LIST", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                fragment.noticeAdapterDataChange();
                fragment.checkDataEmpty();
            }
        });

        // Reloads only when the session id carried by the event equals this screen's, so deal
        // events for other sessions are ignored.
        EventDispatcherUtils.addDataListener(receiverIDCard, "DEALS_ARRIVAL_GOODS", new DataEventListener<Integer>() {
            @Override
            public void onEvent(DataEvent<Integer> event) {
                SessionsActivitysDealsController controller = getController();
                try {
                    ISessionsActivitysGrouponDealsModel iModel = controller.getIModel();
                    if(iModel.getSessionId() == event.getResultData()) {
                        controller.loadingDatas();
                    }
                } catch (ObjectNullException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * A tap opens the detail screen for the tapped deal's id without finishing this one. Long
     * presses do nothing.
     */
    private BaseAdapterEvent<GrouponDealVo> event = new BaseAdapterEvent<GrouponDealVo>() {
        @Override
        public void onItemClick(GrouponDealVo itemData, int position) {
            SessionsActivitysDealDetailActivity.start(getActivity(), itemData.getId(), false);
        }

        @Override
        public void onItemLongClick(GrouponDealVo itemData, int position) {

        }
    };

    @Override
    public boolean onKeyDownBack() {
        backOnclick();
        return true;
    }

    @Override
    public void backOnclick() {
        finish();
    }
}
