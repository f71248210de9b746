/*
 * Shows a titled, pull-to-refresh list of sessions with their deals, and opens deal screens when
 * rows are tapped. initView binds the title bar and strings. initData then registers event
 * listeners and embeds an UpDownPullableRecylerViewFragment whose adapter reads the session list
 * from the controller's model. The pull callbacks only ask the controller to fetch. Results come
 * back as a "SESSIONS_ACTIVITYS_LIST" event keyed by this fragment's receiver id; that event
 * redraws the child list and has MainActivity check for a popup. The callbacks and both listeners
 * share the fragment field, which stays null until initFragment runs.
 */
package com.garlerix.mizar.android.ui.fragment.session;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.MainActivity;
import com.garlerix.mizar.android.ui.activity.session.SessionsActivitysDealDetailActivity;
import com.garlerix.mizar.android.ui.activity.session.SessionsActivitysDealsActivity;
import com.garlerix.mizar.android.ui.adapter.session.SessionsActivitysAdapter;
import com.garlerix.mizar.android.ui.fragment.BaseFragment;
import com.garlerix.mizar.android.ui.fragment.DividerItemDecorationSettings;
import com.garlerix.mizar.android.ui.fragment.LayoutManagerType;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.android.ui.view.holder.welfare.SessionsActivitysHolder;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.logic.apimodels.order.GrouponDealVo;
import com.garlerix.mizar.logic.apimodels.session.SessionInfoVo;
import com.garlerix.mizar.logic.controllers.session.SessionsActivitysController;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.tools.NetUtils;

import java.io.IOException;

public class SessionsActivitysFragment extends BaseFragment {

    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @BindString(R.string.str_worth_buying)
    String strWorthBuying;
    @BindString(R.string.str_worth_buying_empty)
    String strWorthBuyingEmpty;

    /**
     * Built during field initialisation with getReceiverIDCard(), the same call addListener uses
     * to subscribe, which is how the controller's events reach this fragment's listeners.
     */
    private SessionsActivitysController controller = new SessionsActivitysController(getReceiverIDCard());
    private UpDownPullableRecylerViewFragment fragment;

    /**
     * Callbacks the child list fragment invokes on first load and on pulls. None of them returns
     * data: each only starts a controller request, and the list is redrawn later by the
     * "SESSIONS_ACTIVITYS_LIST" listener.
     */
    private UpDownPullable experAllUpDownPullable = new UpDownPullable() {
        @Override
        public void loadingData() {
            // When offline, the child shows its error state and no request is made. When online,
            // it shows loading and reuses the pull-down refresh path.
            if (NetUtils.isConnected()) {
                fragment.showLoading();
                downPullRefresh();
            }
            else {
                fragment.showError();
            }
        }

        @Override
        public void downPullRefresh() {
            controller.loadingDatas();
        }

        @Override
        public void upPullLoadMore() {
            // Pull-up asks the controller for older entries instead of reloading from the start.
            controller.loadOldDatas();
        }
    };

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = View.inflate(getActivity(), R.layout.activity_title_and_rview, null);
        // Must run before titleBar, strWorthBuying and strWorthBuyingEmpty are used below; until
        // then they are null.
        ButterKnife.bind(this, contentView);
        LayoutParamsUtils.init(contentView);
        titleBar.setTitleName(strWorthBuying);
        titleBar.setShowBack(false);
        return contentView;
    }

    @Override
    public void initData()
        throws IOException {
        // Listeners are registered before the child fragment exists. The list listener
        // dereferences fragment, so it relies on initFragment having run before any event arrives.
        addListener();
        initFragment();
    }

    private void initFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // A divider of 2 units in the template's scale, converted by LayoutParamsUtils to the
        // current screen's size.
        int deviderHeight = LayoutParamsUtils.templateTransSize2Current(2.0);
        //设置列表样式
        DividerItemDecorationSettings dividerItemDecorationSettings = new DividerItemDecorationSettings();
        dividerItemDecorationSettings.setDividerHeight(deviderHeight);
        dividerItemDecorationSettings.setDividerColor(R.color.divider);

        // The adapter is handed the list from the controller's model and the holder click
        // callbacks. The child is wired to the pull callbacks above and given the tip text for an
        // empty list.
        fragment = new UpDownPullableRecylerViewFragmentBuilder()
            .setLayoutManagerType(LayoutManagerType.LINEAR_LAYOUT_MANAGER)
            .setPullMode(PullMode.ALL_PULL)
            .setRecyclerViewAdapter(
                new SessionsActivitysAdapter(getActivity(),
                    controller.getIModel().getSessionInfoVos(), sessionAdapterEvent))
            .setDividerItemDecorationSettings(dividerItemDecorationSettings)
            .setUpDownPullable(experAllUpDownPullable)
            .addEmptyTip(strWorthBuyingEmpty)
            .build();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace swaps whatever is in flContent for the new list. commitAllowingStateLoss commits
        // even after the host's state has been saved, at the cost of the change being dropped if
        // that saved state is restored.
        fragmentTransaction.replace(R.id.flContent, fragment).commitAllowingStateLoss();
    }

    /**
     * Row taps from the adapter's holders. Tapping a session's area and tapping its search-all
     * entry both open that session's deal list with its id and name. Tapping a single deal opens
     * that deal's detail screen.
     */
    private SessionsActivitysHolder.Event sessionAdapterEvent = new SessionsActivitysHolder.Event() {
        @Override
        public void rlPreferentialActivitysClick(SessionInfoVo sessionInfoVo) {
            SessionsActivitysDealsActivity.start(getActivity(), sessionInfoVo.getId(), sessionInfoVo.getName(), false);
        }

        @Override
        public void preferentialGrouponDealClick(GrouponDealVo grouponDealVo) {
            SessionsActivitysDealDetailActivity.start(getActivity(), grouponDealVo.getId(), false);
        }

        @Override
        public void searchAllClick(SessionInfoVo sessionInfoVo) {
            SessionsActivitysDealsActivity.start(getActivity(), sessionInfoVo.getId(), sessionInfoVo.getName(), false);
        }
    };

    private void addListener() {
        String recieveIDkey = getReceiverIDCard();

        // Fires when the controller has a new session list: the child redraws, re-checks whether
        // to show its empty tip, and the host's checkPopActivity is called with 2. The cast
        // assumes the host activity is a MainActivity.
        EventDispatcherUtils.addListener(recieveIDkey, "SESSIONS_ACTIVITYS_LIST", new
            NoticeEventListener() {
                @Override
                public void onEvent(BaseEvent event) {
                    fragment.noticeAdapterDataChange();
                    fragment.checkDataEmpty();
                    ((MainActivity) getActivity()).checkPopActivity(2);
                }
            });

        EventDispatcherUtils.addListener(recieveIDkey, "GET_ALERT_ACTIVITY_RESULT",
            new NoticeEventListener() {

                @Override
                public void onEvent(BaseEvent event) {
                    // Runs the popup check only when the child exists, is visible and reports
                    // isContent(); otherwise the result is dropped.
                    if (null != fragment && fragment.isVisible() && fragment.isContent()) {
                        ((MainActivity) getActivity()).checkPopActivity(2);
                    }
                }

            });
    }
}
