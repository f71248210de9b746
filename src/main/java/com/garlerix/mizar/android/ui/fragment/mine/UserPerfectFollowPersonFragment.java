/*
 * Shows a four-column grid of recommended users to follow during profile completion. initData asks
 * the controller for a batch and sets up the grid over the model's user list. When the model fires
 * "REC_TAGS_OR_USERS_VO_CHANGE", the listener closes the loading dialog and redraws the grid.
 * Tapping a user toggles that user's id in selectUserIds, and the switch button requests another
 * batch. Next submits any selected ids before opening MainActivity, while skip opens it directly.
 */
package com.garlerix.mizar.android.ui.fragment.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.platform.utils.android.ToastTool;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.MainActivity;
import com.garlerix.mizar.android.ui.adapter.mine.UserPerfectFollowUsersAdapter;
import com.garlerix.mizar.android.ui.fragment.BaseFragment;
import com.garlerix.mizar.android.ui.fragment.DividerItemDecorationSettings;
import com.garlerix.mizar.android.ui.fragment.LayoutManagerType;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.view.CommonButton;
import com.garlerix.mizar.android.ui.view.SwipeRecycleViewStatusView;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.android.ui.view.GarleRixImageView;
import com.garlerix.mizar.android.ui.view.GarleRixRelativeLayout;
import com.garlerix.mizar.android.ui.view.GarlerixLoading;
import com.garlerix.mizar.android.ui.view.GarlerixTextView;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.controllers.mine.UserPerfectInfoController;
import com.garlerix.mizar.logic.uimodels.mine.UserPerfectInfoModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.ParamsTransUtils;
import com.garlerix.mizar.utils.dispatcher.events.Event;
import com.garlerix.mizar.utils.dispatcher.events.EventListener;
import com.garlerix.mizar.utils.interfaces.AdapterEventInterface;
import com.garlerix.mizar.utils.tools.NetUtils;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * 推荐关注的人
 */
public class UserPerfectFollowPersonFragment extends BaseFragment {
    @ViewInject(R.id.titleBar)
    private TitleBar titleBar;
    @ViewInject(R.id.btnSwitch)
    private CommonButton btnSwitch;
    @ViewInject(R.id.swipeRecycleViewStatusView)
    private SwipeRecycleViewStatusView recycleViewStatusView;
    @ViewInject(R.id.btnNext)
    private CommonButton btnNext;
    @ViewInject(R.id.rlJumpToNext)
    private GarleRixRelativeLayout rlJumpToNext;
    @ViewInject(R.id.ivJumpToNextRight)
    private GarleRixImageView ivJumpToNextRight;
    @ViewInject(R.id.tvJumpToNext)
    private GarlerixTextView tvJumpToNext;
    @ResInject(id = R.string.str_network_not_connected, type = ResType.String)
    private String strNetworkNotConnected;

    private UserPerfectInfoModel model = new UserPerfectInfoModel();
    private UserPerfectInfoController controller = new UserPerfectInfoController(model);
    // 保存关注的人的ID
    private List<Integer> selectUserIds = new LinkedList<>();

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.fragment_user_perfect_person, null);
        // Injection must run before initViewParams and initAdapterView, which use the injected
        // views.
        ViewUtils.inject(this, rootView);
        addListener();
        initViewParams();
        return rootView;
    }

    // 初始化所有页面组件 参数
    private void initViewParams() {
        titleBar.setTitleBarClickEvent(null);
        recycleViewStatusView.initParams();
        btnSwitch.initParams();
        btnNext.initParams();
        rlJumpToNext.initParams();
        tvJumpToNext.initParams();
        ivJumpToNextRight.initParams();
        btnNext.initParams();
    }

    @Override
    public void initData() throws IOException {
        // The batch request is sent before the grid is set up. The grid is redrawn only when the
        // model's event reaches showFollowPersonData.
        controller.switchRecusers();
        initAdapterView();
    }

    private void initAdapterView() {
        recycleViewStatusView.setActivity(getFragActivity());

        AdapterEventInterface<UserProfileVo> adapterEventInterface = new AdapterEventInterface<UserProfileVo>() {
            @Override
            public void onItemClick(UserProfileVo itemData, int position) {
                Integer userId = itemData.getId();
                // userId is an Integer, so remove resolves to List.remove(Object) and drops that
                // id, not the element at index userId. For example, id 7 in [3, 7] leaves [3].
                if (selectUserIds.contains(userId)) {
                    selectUserIds.remove(userId);
                } else {
                    selectUserIds.add(userId);
                }
            }

            @Override
            public void onItemLongClick(UserProfileVo itemData, int position) {

            }
        };
        DividerItemDecorationSettings itemDecorationSettings = new DividerItemDecorationSettings();
        itemDecorationSettings
                .setDividerHeight(ParamsTransUtils.templateTransHeightCurrent(getFragContext(), 25, 669));
        itemDecorationSettings.setDividerColor(R.color.white);

        // The adapter is given the list from model.getUserProfileVos(), the same getter that
        // showFollowPersonData logs before notifying a data change.
        recycleViewStatusView.initRecyleViewAdapter(new UserPerfectFollowUsersAdapter
                (getFragContext(),
                                model.getUserProfileVos(),
                                adapterEventInterface
                ));
        recycleViewStatusView.setPullMode(PullMode.NO_PULL);// 不设置下拉刷新
        recycleViewStatusView.setDividerItemDecorationSettings(itemDecorationSettings);// recyclerView的item间距

        recycleViewStatusView.setLayoutManagerType(LayoutManagerType.GRID_LAYOUT_MANAGER);
        recycleViewStatusView.setGridColumnNum(4);
        // initView is called last, after the adapter, pull mode, divider, layout type and column
        // count have been set.
        recycleViewStatusView.initView();
    }

    // 换一批
    @OnClick(R.id.btnSwitch)
    public void btnSwitchOnClick(View v) {
        if (!NetUtils.isConnected(getFragContext())) {
            ToastTool.show(strNetworkNotConnected);
        } else {
            // The dialog opened here is dismissed by the model listener when the new batch event
            // arrives.
            GarlerixLoading.show(getFragActivity());
            controller.switchRecusers();
        }
    }

    // 跳过
    @OnClick(R.id.rlJumpToNext)
    public void rlJumpToNextOnClick(View v) {
        jump2Main();
    }

    // 下一步
    @OnClick(R.id.btnNext)
    public void btnNextOnClick(View v) {
        if (!NetUtils.isConnected(getFragContext())) {
            ToastTool.show(strNetworkNotConnected);
        } else {
            GarlerixLoading.show(getFragActivity());
            // With nothing selected no request is sent. In either case the dialog is closed and
            // MainActivity opened at once, without waiting for any event from the submission.
            if (selectUserIds.size() > 0) {
                controller.submitFollowUsers(selectUserIds);
            }
            GarlerixLoading.dismiss();
            jump2Main();
        }
    }

    // 跳转到首页面
    private void jump2Main() {
        Bundle bundle = new Bundle();
        // Skip and next both pass FragmentType 0 to MainActivity in the bundle.
        bundle.putInt("FragmentType", 0);
        Common.JumpActivity(getActivity(), MainActivity.class, bundle, true);
    }

    private void addListener() {
        // The event name matches the profile-data fragment's, but this listener is registered on
        // this fragment's own model instance.
        model.addListener("REC_TAGS_OR_USERS_VO_CHANGE", new EventListener() {
            @Override
            public void onEvent(Event event) {
                GarlerixLoading.dismiss();
                showFollowPersonData();
            }
        });
    }

    private void showFollowPersonData() {
        Logger.d("UserProfiles = " + model.getUserProfileVos().toString());
        recycleViewStatusView.noticeAdapterDataChange();
    }

}
