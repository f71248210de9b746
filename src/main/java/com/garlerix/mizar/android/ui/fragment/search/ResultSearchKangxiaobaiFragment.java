/*
 * Lists users found for a search keyword with pull-to-refresh and load-more, opening a user's
 * detail screen or toggling follow from a row. It uses the same model, controller, event name and
 * request sizes as ResultPersonFragment, but a row click opens a screen instead of returning an
 * activity result. Both clicks send an analytics event first. A listener on the change event shows
 * the no-result layout when the list comes back empty, and loadingData checks the connection
 * before the first refresh.
 */
package com.garlerix.mizar.android.ui.fragment.search;

import android.app.Activity;
import android.os.Bundle;

import com.base.platform.utils.android.ToastTool;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.community.UserDetailInfoActivity;
import com.garlerix.mizar.android.ui.adapter.search.KangxiaobaiAdapter;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.logic.controllers.search.ResultKangxiaobaiController;
import com.garlerix.mizar.logic.uimodels.search.ResultKangxiaobaiModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.dispatcher.events.Event;
import com.garlerix.mizar.utils.dispatcher.events.EventListener;
import com.garlerix.mizar.utils.tools.NetUtils;

public class ResultSearchKangxiaobaiFragment implements UpDownPullable {
    private Activity activity;
    public UpDownPullableRecylerViewFragment result;
    private ResultKangxiaobaiModel model = new ResultKangxiaobaiModel();
    /**
     * Declared after the model because field initializers run in textual order, so the controller
     * is built around that model instance.
     */
    private ResultKangxiaobaiController controller = new ResultKangxiaobaiController(model);
    private String keyWord;
    /**
     * These are set only through the ResInject annotation; the constructor does not assign them
     * from the activity.
     */
    @ResInject(id = R.string.str_down_refresh_failed, type = ResType.String) private String strDownRefreshFailed;
    @ResInject(id = R.string.str_up_load_failed, type = ResType.String) private String strUpLoadFailed;
    public ResultSearchKangxiaobaiFragment(Activity activity, String keyWord) {
        this.activity = activity;
        this.keyWord = keyWord;
        // userClickListener is an instance field initialized before this constructor body, so the
        // adapter receives a non-null listener.
        KangxiaobaiAdapter ka = new KangxiaobaiAdapter(activity, model.getUserProfileVos(), userClickListener);
        // The event name must match the one addListener registers on the same model.
        result = new UpDownPullableRecylerViewFragmentBuilder().setPullMode(PullMode.ALL_PULL).setRecyclerViewAdapter(ka).setEventDispatcher(model, "RESULT_SEARCH_KANGXIAOBAI_CHANGED").setUpDownPullable(this).build();
        addListener();
    }

    private void addListener() {
        model.addListener("RESULT_SEARCH_KANGXIAOBAI_CHANGED", new EventListener() {
            @Override
            public void onEvent(Event event) {
                // After any change, a user list of size 0 swaps in the no-result layout.
                if (model.getUserProfileVos().size() <= 0) {
                    result.showEmpty(R.layout.fragment_no_result);
                }
            }
        });
    }

    @Override
    public void loadingData() {
        // Without a connection only the error state shows; with one, the loading state precedes
        // the first refresh.
        if(NetUtils.isConnected(this.result.getFragContext())){
            result.showLoading();
            downPullRefresh();
        }else{
            result.showError();
        }
    }

    @Override
    public void downPullRefresh() {
        if(!NetUtils.isConnected(this.result.getFragContext())){
            ToastTool.show(strDownRefreshFailed);
        }else{
            // Refresh passes 0 in the first position, where load more passes the count already
            // held.
            controller.refreshUser(0, 10, keyWord);
        }

    }


    @Override
    public void upPullLoadMore() {
        if(!NetUtils.isConnected(this.result.getFragContext())){
            ToastTool.show(strUpLoadFailed);
        }else{
            // With 10 users held, the call becomes loadMoreUser(10, 10, keyWord).
            int hasCount = model.getUserProfileVos().size();
            controller.loadMoreUser(hasCount, 10, keyWord);
        }
    }


    /**
     * 点击用户、关注事件 监听
     */
    public KangxiaobaiAdapter.UserClickListener userClickListener = new KangxiaobaiAdapter.UserClickListener() {
        @Override
        public void onItemClick(int positon, int userId) {
            // The analytics event is sent before navigating, keyed by a string resource id.
            UmengEventUtils.sendUmengClickEvent(R.string.Search_userCellClick);
            Bundle b = new Bundle();
            // Only the user id reaches the detail screen, under the key userId.
            b.putInt("userId", userId);
            Common.JumpActivity(activity, UserDetailInfoActivity.class, b);
        }

        @Override
        public void btnFollowClick(int positon, int userId, boolean isBeUserSupport) {
            UmengEventUtils.sendUmengClickEvent(R.string.Search_concernBtn);
            // The button toggles: false calls follow, true calls cancelFollow.
            if (!isBeUserSupport) {
                controller.follow(userId);
            } else {
                controller.cancelFollow(userId);
            }
        }
    };

    /**
     * Returns the same fragment held in the public result field.
     */
    public UpDownPullableRecylerViewFragment getResult() {
        return result;
    }
}
