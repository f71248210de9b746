/*
 * Lists the fans of the user whose id arrives in the "userID" extra. The list is shown in a
 * recycler fragment that refreshes on pull-down and loads more on pull-up. initView injects the
 * views, wires the status layout's retry click and registers for "FANS_REFRESH_CHANGE" before
 * placing the fragment. The fragment gets the same model, that event name, an adapter over the
 * model's fan list and the pull callbacks. Every request first checks the network and shows the
 * error state when offline. Item taps open the user's detail page, and the follow button calls
 * follow or cancelFollow depending on the current state.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.BaseGarlerixActivity;
import com.garlerix.mizar.android.ui.activity.community.UserDetailInfoActivity;
import com.garlerix.mizar.android.ui.adapter.mine.MineFollowAndFansAdapter;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.android.ui.view.ActivityStatusLayout;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.controllers.mine.MineFansController;
import com.garlerix.mizar.logic.uimodels.PagerModel;
import com.garlerix.mizar.logic.uimodels.mine.ActStatusModel;
import com.garlerix.mizar.logic.uimodels.mine.MineFansModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.dispatcher.events.Event;
import com.garlerix.mizar.utils.dispatcher.events.EventListener;
import com.garlerix.mizar.utils.interfaces.TitleBarBackClickEvent;
import com.garlerix.mizar.utils.tools.NetUtils;

public class MineFansActivity extends BaseGarlerixActivity implements TitleBarBackClickEvent {

    @ViewInject(R.id.actStatusLayout)
    private ActivityStatusLayout statusLayout;
    @ViewInject(R.id.titleBar)
    private TitleBar titleBar;

    private MineFansModel model = new MineFansModel();
    private MineFansController controller = new MineFansController(model);
    /**
     * Passed to every showLoading, showError and showContent call, and carries the retry listener
     * set in initStatusModel.
     */
    private ActStatusModel actStatusModel = new ActStatusModel();

    private UpDownPullable upDownPullable = new UpDownPullable() {
        @Override
        public void loadingData() {
            // Shows the loading state, then reuses the refresh path, so when offline,
            // checkCanRequest replaces loading with the error state.
            statusLayout.showLoading(actStatusModel);
            downPullRefresh();
        }

        @Override
        public void downPullRefresh() {
            if (checkCanRequest()) {
                int userID = getUserId_2();
                // A refresh always asks for the default page rather than continuing from the
                // loaded rows.
                controller.getMineFansData(userID, PagerModel.getDefault());
            }
        }

        @Override
        public void upPullLoadMore() {
            if (checkCanRequest()) {
                int userID = getUserId_2();
                // The number of fans already held becomes the start offset; with 20 in the list,
                // the next request starts at 20 and is flagged as load-more.
                int hasCount = model.getMineFansList().size();
                controller.getMineFansData(userID, PagerModel.getDefault().setStart(hasCount).setIsLoadMore(true));
            }
        }
    };

    private MineFollowAndFansAdapter.MineFollowAndFansAdapterEvent onClickListenerInterface = new MineFollowAndFansAdapter.MineFollowAndFansAdapterEvent() {
        @Override
        public void onItemClick(UserProfileVo itemData, int position) {
            UmengEventUtils.sendUmengClickEvent(R.string.UserFans_userCellClick);

            Bundle bundle = new Bundle();
            bundle.putInt("userId", itemData.getId());
            // The detail page receives the tapped user's id under "userId", a different key from
            // the "userID" this screen reads.
            Common.JumpActivity(activity, UserDetailInfoActivity.class, bundle);
        }

        @Override
        public void btnIsFollowClick(int position, int userId, boolean isFollow) {
            UmengEventUtils.sendUmengClickEvent(R.string.UserFans_userConcernBtn);
            // isFollow is the current state: a user not yet followed gets follow, and a followed
            // one gets cancelFollow.
            if (!isFollow) {
                controller.follow(userId);
            } else {
                controller.cancelFollow(userId);
            }
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_fans);
        ViewUtils.inject(this);
        titleBar.setTitleBarClickEvent(this);
        // The retry hook and the content listener are set up before the fragment is committed, so
        // they are already in place when its requests run.
        initStatusModel();
        addListener();
        initFragment();
    }

    private void initFragment() {
        Logger.d("initFragment");
        FragmentManager fragmentManager = getSupportFragmentManager();
        UpDownPullableRecylerViewFragment mineFansFragment = new UpDownPullableRecylerViewFragmentBuilder()
                .setPullMode(PullMode.ALL_PULL)
                .setEventDispatcher(model, "FANS_REFRESH_CHANGE")
                .setRecyclerViewAdapter(new MineFollowAndFansAdapter(activity, model.getMineFansList(), onClickListenerInterface))
                .setUpDownPullable(upDownPullable)
                .build();
        // The fragment fills the status layout's container, replacing whatever fragment was there.
        fragmentManager.beginTransaction().replace(R.id.actStatusLayout,
                mineFansFragment).commit();
    }

    @Override
    protected void initData() {

    }

    /**
     * 获取上一个界面传递过来的userID
     */
    private int getUserId_2() {
        // Stays 0 when there is no intent or no "userID" extra, and requests are then sent with 0.
        int userID = 0;
        Intent intent = getIntent();
        if (intent != null) {
            userID = intent.getIntExtra("userID", 0);
            Logger.d("userID = " + userID);
        }
        return userID;
    }

    private void initStatusModel() {
        actStatusModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upDownPullable.loadingData();
            }
        });
    }

    private void addListener() {
        model.addListener("FANS_REFRESH_CHANGE", new EventListener() {
            @Override
            public void onEvent(Event event) {
                // Any refresh event, whether from a refresh or a load-more, switches the status
                // layout to its content view.
                statusLayout.showContent(actStatusModel);
            }
        });
    }

    private boolean checkCanRequest() {
        boolean checkResult = true;
        if (NetUtils.isConnected(context)) {
            checkResult = true;
        } else {
            // 无网络
            checkResult = false;
            // When offline, no request is sent and the error view appears; its retry click calls
            // loadingData again.
            statusLayout.showError(actStatusModel);
        }
        return checkResult;
    }

    @Override
    public void backOnclick() {
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and finishes the screen the same way as the title bar's back action.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger.d("down key back!");
            backOnclick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
