/*
 * Shows the user's points screen. The frozen and remaining totals come from a UserProfileVo passed
 * in the intent, and the record list is a pull-to-refresh fragment whose adapter reads the record
 * list of the controller's model. Pull gestures and the initial load call the controller's refresh
 * or load-more methods. When the "UPDATEO_INTEGRATION_CHANGE" event arrives, the fragment redraws
 * and checks for an empty list. The title bar's right button opens the points explanation screen.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import android.content.Intent;
import android.support.v4.app.FragmentManager;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.BaseActivity;
import com.garlerix.mizar.android.ui.adapter.mine.IntengrationAdapter;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.controllers.mine.IntegrationController;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.interfaces.TitleBarAllClickEvent;
import com.garlerix.mizar.utils.tools.NetUtils;

/**
 * 用户积分页面
 */
public class MineIntegrationActivity extends BaseActivity<IntegrationController> implements TitleBarAllClickEvent {

    @Bind(R.id.titleBar) TitleBar titleBar;
    @Bind(R.id.tvFreezeIntegralCount) XbTextView tvFreezeIntegralCount;
    @Bind(R.id.tvLastIntegralCount) XbTextView tvLastIntegralCount;
    @BindString(R.string.str_mine_integration_empty) String strMineIntegrationEmpty;

    private UpDownPullableRecylerViewFragment fragment;

    /**
     * The order matters: the layout must exist before binding, and binding fills
     * strMineIntegrationEmpty, which initFragment passes as the empty tip. initFragment runs
     * before addListener because both the pull callbacks and the event listener dereference
     * fragment.
     */
    @Override protected void initView() {
        setContentView(R.layout.activity_user_integration);
        ButterKnife.bind(this);
        LayoutParamsUtils.init(this);
        titleBar.setTitleBarClickEvent(this);
        initFragment();
        addListener();
    }

    /**
     * Without an intent or a "userProfileVo" extra, both count views keep the text from the
     * layout. Otherwise each int is shown as its decimal text, for example a frozen score of 120
     * shows "120".
     */
    @Override protected void initData(boolean savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            UserProfileVo userProfileVo = (UserProfileVo) intent.getSerializableExtra("userProfileVo");
            if (userProfileVo != null) {
                int freezingScore = userProfileVo.getFreezingScore(); // 冻结积分
                tvFreezeIntegralCount.setText(String.valueOf(freezingScore));
                int lastScore = userProfileVo.getScore(); // 剩余积分
                tvLastIntegralCount.setText(String.valueOf(lastScore));
            }
        }
    }

    private void initFragment() {
        FragmentManager manager = getSupportFragmentManager();
        // The adapter is handed the list from the controller's model. New data reaches the screen
        // only through the change event below, which notifies the fragment and passes no data
        // itself.
        IntengrationAdapter intengrationAdapter =
            new IntengrationAdapter(getContext(),
                getController().getIModel().getUserEventRecordVoList(), null);
        // ALL_PULL lets the fragment call both downPullRefresh and upPullLoadMore. The bound
        // string is shown when the list has no records.
        fragment = new UpDownPullableRecylerViewFragmentBuilder().setPullMode(PullMode.ALL_PULL)
            .addEmptyTip(strMineIntegrationEmpty)
            .setRecyclerViewAdapter(intengrationAdapter)
            .setUpDownPullable(upDownPullable)
            .build();
        // commitAllowingStateLoss lets the replace go ahead even after the activity's state has
        // been saved, though the transaction may then be missing when the activity is restored.
        manager.beginTransaction().replace(R.id.flContent, fragment).commitAllowingStateLoss();
    }

    /**
     * This is a field initialiser, so it is already set when initFragment passes it to the
     * builder. For the initial load it shows the loading state only after the network check
     * passes, then reuses the down-pull refresh path.
     */
    private UpDownPullable upDownPullable = new UpDownPullable() {
        @Override public void loadingData() {
            if (checkCanRequest()) {
                fragment.showLoading();
                downPullRefresh();
            }
        }

        @Override public void downPullRefresh() {
            getController().refreshIntengartion();
        }

        @Override public void upPullLoadMore() {
            getController().loadMoreIntengartion();
        }
    };

    /**
     * Returns true when NetUtils reports a connection. Otherwise it puts the fragment into its
     * error state as a side effect and returns false, so callers skip the request.
     */
    private boolean checkCanRequest() {
        boolean canRequest = true;
        if (NetUtils.isConnected()) {
            canRequest = true;
        } else {
            fragment.showError();
            canRequest = false;
        }
        return canRequest;
    }

    private void addListener() {
        // The event name must match exactly the name the controller posts. The listener is keyed
        // by this activity's receiver id card.
        EventDispatcherUtils.addListener(getReceiverIDCard(), "UPDATEO_INTEGRATION_CHANGE",
            new NoticeEventListener() {
                @Override public void onEvent(BaseEvent baseEvent) {
                    fragment.noticeAdapterDataChange();
                    fragment.checkDataEmpty();
                }
            });
    }

    /**
     * Returning true marks the back key as handled here, and closing goes through the same path as
     * the title bar's back button.
     */
    @Override public boolean onKeyDownBack() {
        backOnclick();
        return true;
    }

    @Override public void backOnclick() {
        finish();
    }

    @Override public void rightOnclick() {
        Common.JumpActivity(getActivity(), MineIntegrationExplainActivity.class); // 跳转到积分说明
    }
}
