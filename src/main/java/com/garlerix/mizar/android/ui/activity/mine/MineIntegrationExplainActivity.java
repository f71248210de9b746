/*
 * Shows the points explanation screen. It uses a down-pull-only list fragment whose header is
 * inflated separately and held in a HeadHolder, and whose rows come from the event info list of
 * the controller's model. The initial load and a pull down both ask the controller for the
 * explanation info. The "SEARCH_INTEGRATION_EXPLAIN_CHANGE" event then redraws the list and fills
 * the header's three labels from the model's header list. The intent carries nothing for this
 * screen, so initData does nothing.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.BaseActivity;
import com.garlerix.mizar.android.ui.adapter.mine.IntengrationExplainAdapter;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.controllers.mine.IntegrationExplainController;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.interfaces.TitleBarBackClickEvent;
import com.garlerix.mizar.utils.tools.NetUtils;

import java.util.List;

/**
 * 积分说明
 */
public class MineIntegrationExplainActivity extends BaseActivity<IntegrationExplainController> implements TitleBarBackClickEvent {

    @Bind(R.id.titleBar) TitleBar titleBar;
    /**
     * The holder is created with the activity, but its view fields stay null until initFragment
     * binds it to the inflated header.
     */
    private HeadHolder headHolder = new HeadHolder();
    private UpDownPullableRecylerViewFragment mineIntegrationFragment;

    @Override protected void initView() {
        setContentView(R.layout.activity_user_integration_explain);
        ButterKnife.bind(this);
        LayoutParamsUtils.init(this);
        titleBar.setTitleBarClickEvent(this);
        initFragment();
        addListener();
    }

    @Override protected void initData(boolean savedInstanceState) {

    }

    private void initFragment() {
        // The header is inflated with no parent, then bound before initParams runs, because
        // initParams calls into each bound view.
        View view = View.inflate(getContext(), R.layout.include_integration_explain_head, null);
        ButterKnife.bind(headHolder, view);
        headHolder.initParams();
        FragmentManager manager = getSupportFragmentManager();
        IntengrationExplainAdapter intengrationAdapter =
            new IntengrationExplainAdapter(getContext(),
                getController().getIModel().getEventInfoModelList(), null);
        // ONLY_DONW_PULL matches the empty upPullLoadMore below. addHeaderView places the inflated
        // header ahead of the adapter's rows.
        mineIntegrationFragment = new UpDownPullableRecylerViewFragmentBuilder().setPullMode(PullMode.ONLY_DONW_PULL)
            .addHeaderView(view)
            .setRecyclerViewAdapter(intengrationAdapter)
            .setUpDownPullable(upDownPullable)
            .build();
        // commit() throws IllegalStateException if it runs after the activity's state has been
        // saved.
        manager.beginTransaction().replace(R.id.flContent, mineIntegrationFragment).commit();
    }

    /**
     * The initial load shows the loading state only after the network check passes, then requests
     * the same data as a pull down.
     */
    private UpDownPullable upDownPullable = new UpDownPullable() {
        @Override public void loadingData() {
            if (checkCanRequest()) {
                mineIntegrationFragment.showLoading();
                downPullRefresh();
            }
        }

        // Kept empty because the fragment is built for down pulls only.
        @Override public void upPullLoadMore() {

        }

        @Override public void downPullRefresh() {
            getController().getIntengartionExplainInfo();
        }
    };

    /**
     * Returns true when connected. Otherwise it shows the fragment's error state and returns
     * false, so no request is sent.
     */
    private boolean checkCanRequest() {
        boolean canRequest = true;
        if (NetUtils.isConnected()) {
            canRequest = true;
        } else {
            mineIntegrationFragment.showError();
            canRequest = false;
        }
        return canRequest;
    }

    private void addListener() {
        EventDispatcherUtils.addListener(getReceiverIDCard(), "SEARCH_INTEGRATION_EXPLAIN_CHANGE",
            new NoticeEventListener() {
                @Override public void onEvent(BaseEvent baseEvent) {
                    mineIntegrationFragment.noticeAdapterDataChange();
                    // The header is refilled after the list is notified. Each event therefore
                    // updates the rows and the three header labels from the same model.
                    headHolder.initData(getController().getIModel().getEventHeaderList());
                }
            });
    }

    @Override public boolean onKeyDownBack() {
        backOnclick();
        return true;
    }

    @Override public void backOnclick() {
        finish();
    }

    static class HeadHolder {
        @Bind(R.id.tvEventTip) XbTextView tvEventTip;
        @Bind(R.id.rlIntegrationContent) XbRelativeLayout rlIntegrationContent;
        @Bind(R.id.tvEventName) XbTextView tvEventName;
        @Bind(R.id.tvSingleAccess) XbTextView tvSingleAccess;
        @Bind(R.id.tvSingleCap) XbTextView tvSingleCap;

        /**
         * Each custom view's initParams runs only after the holder is bound, since every field is
         * null before that.
         */
        private void initParams() {
            tvEventTip.initParams();
            rlIntegrationContent.initParams();
            tvEventName.initParams();
            tvSingleAccess.initParams();
            tvSingleCap.initParams();
        }

        /**
         * At least three entries are needed. For example, ["A","B","C","D"] sets the event name to
         * A, the single access to B and the single cap to C, and ignores D. A list that
         * ListUtil.isEmpty reports as empty, or one with two or fewer entries, leaves all three
         * labels unchanged.
         */
        private void initData(List<String> headList) {
            if (!ListUtil.isEmpty(headList)) {
                int size = headList.size();
                if (size > 2) {
                    tvEventName.setText(headList.get(0));
                    tvSingleAccess.setText(headList.get(1));
                    tvSingleCap.setText(headList.get(2));
                }
            }
        }
    }
}
