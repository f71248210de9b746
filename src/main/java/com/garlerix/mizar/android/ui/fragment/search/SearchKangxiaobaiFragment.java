/*
 * Shows recommended users in a vertical list with a header title, refreshed only by pulling down.
 * The constructor creates the model and controller, binds the adapter to the model's user profile
 * list, builds the list wrapper bound to the "SEARCH_KANGXIAOBAI_CHANGED" event, then styles the
 * header. Initial load and pull-down both call controller.recuser(). Row taps open a user's detail
 * screen, and follow taps send follow or unfollow requests only for a logged-in user.
 */
package com.garlerix.mizar.android.ui.fragment.search;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.lidroid.xutils.ViewUtils;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.community.UserDetailInfoActivity;
import com.garlerix.mizar.android.ui.activity.mine.MineLoginActivity;
import com.garlerix.mizar.android.ui.adapter.search.KangxiaobaiAdapter;
import com.garlerix.mizar.android.ui.fragment.LayoutManagerType;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.logic.controllers.search.SeachKangxiaobaiController;
import com.garlerix.mizar.logic.uimodels.search.SearchKangxiaobaiModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.UserInfoUtils;
import com.garlerix.mizar.utils.tools.ScreenCellMeasure;

public class SearchKangxiaobaiFragment implements UpDownPullable {


    /**
     * 活动上下文
     */
    private Activity activity;

    /**
     * 数据模型
     */
    private SearchKangxiaobaiModel model;

    /**
     * 控制器
     */
    private SeachKangxiaobaiController controller;

    /**
     * pullablefragment对象
     */
    public UpDownPullableRecylerViewFragment result;

    /**
     * userClickListener is a field initializer and runs before this body, so the adapter gets a
     * non-null listener; model must be assigned before the adapter reads its list.
     */
    public SearchKangxiaobaiFragment(Activity activity) {
        super();
        this.model = new SearchKangxiaobaiModel();
        this.controller = new SeachKangxiaobaiController(model);
        this.activity = activity;

        KangxiaobaiAdapter adapter = new KangxiaobaiAdapter(activity, model.getUserProfileVos(), userClickListener);
        View headView = LayoutInflater.from(activity).inflate(R.layout.header_kangxiaobai_recycler_view, null);
        ViewUtils.inject(this, headView);

        result = new UpDownPullableRecylerViewFragmentBuilder()
                .setLayoutManagerType(LayoutManagerType.LINEAR_LAYOUT_MANAGER)
                .setPullMode(PullMode.ONLY_DONW_PULL)
                .setEventDispatcher(model, "SEARCH_KANGXIAOBAI_CHANGED")
                .setRecyclerViewAdapter(adapter).setUpDownPullable(this).addHeaderView(headView).build();

        // Styles the header view that was already handed to the builder.
        showLayoutParams(headView);
    }

    /**
     * 设置显示
     *
     * @param headView
     */
    private void showLayoutParams(View headView) {
        // 动态设置RelativeLayout的背景颜色
        headView.setBackgroundColor(0xfff5f8f9);
        // Title height is 30 scaled, with left and top margins of 10 scaled; because these are
        // RelativeLayout params, recommend_title must sit directly inside a RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, (int) (30.0f * ScreenCellMeasure
                .calculateCellMeasureOfScreen(activity)));
        params.setMargins((int) (10.0f * ScreenCellMeasure
                .calculateCellMeasureOfScreen(activity)), (int) (10.0f * ScreenCellMeasure
                .calculateCellMeasureOfScreen(activity)), 0, 0);
        headView.findViewById(R.id.recommend_title).setLayoutParams(params);
    }

    /**
     * 加载动画和加载数据，base类实现
     */
    @Override
    public void loadingData() {// 加载推荐用户的数据
        // Shows the loading state before requesting; downPullRefresh sends the request without it.
        result.showLoading();// 加载动画
        controller.recuser();
    }

    /**
     * 下拉刷新数据
     */
    @Override
    public void downPullRefresh() {
        controller.recuser();
    }

    /**
     * 上拉加载数据
     */
    @Override
    public void upPullLoadMore() {

    }

    /**
     * 获取pullablefrsgment对象
     *
     * @return
     */
    public UpDownPullableRecylerViewFragment getResult() {
        // Returns the wrapper the host displays.
        return result;
    }

    /**
     * 克斯白头像点击接口
     */
    KangxiaobaiAdapter.UserClickListener userClickListener = new KangxiaobaiAdapter.UserClickListener() {
        @Override
        public void onItemClick(int position, int userId) {
            UmengEventUtils.sendUmengClickEvent(R.string.Search_userCellClick);

            // 跳转到详情页
            Bundle bundle = new Bundle();
            // The user id is passed under the "userId" key.
            bundle.putInt("userId", userId);
            Common.JumpActivity(activity,
                    UserDetailInfoActivity.class, bundle);
        }

        @Override
        public void btnFollowClick(int position, int userId, boolean isBeUserSupport) {
            UmengEventUtils.sendUmengClickEvent(R.string.Search_concernBtn);

            // When no user is logged in, this opens the login screen and sends no request. When
            // one is, a false flag sends follow and a true flag sends cancelFollow.
            if(UserInfoUtils.isUserAlreadyLogin(activity)) {
                if(!isBeUserSupport) {
                    controller.follow(userId);// 主动关注
                }else{
                    controller.cancelFollow(userId);// 取消关注
                }
            }else{
                Common.JumpActivity(activity, MineLoginActivity.class, false);
            }
        }
    };
}
