/*
 * Wraps a pull-to-refresh list of users found for a search keyword, and hands the chosen user back
 * to the activity that started the current one. The constructor builds the adapter on the model's
 * user list and gives the builder the model, an event name and this object as the UpDownPullable.
 * The controller requests users into that model, and a listener on the same event swaps in the
 * no-result layout when the list comes back empty. loadingData starts the first request, and
 * downPullRefresh and upPullLoadMore serve later pulls.
 */
package com.garlerix.mizar.android.ui.fragment.search;

import android.app.Activity;
import android.content.Intent;

import com.base.platform.utils.android.ToastTool;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.search.SearchPersonAdapter;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.logic.controllers.search.ResultKangxiaobaiController;
import com.garlerix.mizar.logic.uimodels.search.ResultKangxiaobaiModel;
import com.garlerix.mizar.utils.dispatcher.events.Event;
import com.garlerix.mizar.utils.dispatcher.events.EventListener;
import com.garlerix.mizar.utils.tools.NetUtils;

public class ResultPersonFragment implements UpDownPullable {
    private Activity activity;
    public UpDownPullableRecylerViewFragment result;
    /**
     * Declared before the controller because field initializers run in textual order, so the
     * controller's initializer receives this instance rather than null.
     */
    private ResultKangxiaobaiModel model = new ResultKangxiaobaiModel();
    private ResultKangxiaobaiController controller = new ResultKangxiaobaiController(model);
    private String keyWord;
    /**
     * Shown as toasts when a pull starts without a network connection.
     */
    @ResInject(id = R.string.str_down_refresh_failed, type = ResType.String) private String strDownRefreshFailed;
    @ResInject(id = R.string.str_up_load_failed, type = ResType.String) private String strUpLoadFailed;
    public ResultPersonFragment(Activity activity, String keyWord) {
        this.activity = activity;
        this.keyWord = keyWord;
        this.strDownRefreshFailed = activity.getString(R.string.str_down_refresh_failed);
        this.strUpLoadFailed = activity.getString(R.string.str_up_load_failed);
        // userClickListener is an instance field, and all field initializers run before this
        // constructor body, so the adapter gets a non-null listener even though the field is
        // declared further down.
        SearchPersonAdapter ka = new SearchPersonAdapter(activity, model.getUserProfileVos(), userClickListener);
        // The event name passed here must equal the one addListener registers, so the builder and
        // this class react to the same model notification.
        result = new UpDownPullableRecylerViewFragmentBuilder().setPullMode(PullMode.ALL_PULL).setRecyclerViewAdapter(ka).setEventDispatcher(model, "RESULT_SEARCH_KANGXIAOBAI_CHANGED").setUpDownPullable(this).build();
        addListener();
    }

    private void addListener() {
        model.addListener("RESULT_SEARCH_KANGXIAOBAI_CHANGED", new EventListener() {
            @Override
            public void onEvent(Event event) {
                // After any change event, a list size of 0 replaces the list with the no-result
                // layout; a non-empty list leaves the view alone here.
                if (model.getUserProfileVos().size() <= 0) {
                    result.showEmpty(R.layout.fragment_no_result);
                }
            }
        });
    }

    @Override
    public void loadingData() {
        // Without a connection only the error state is shown and nothing is requested; with one,
        // the loading state appears before the first refresh request.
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
            // A refresh passes 0 in the first position, where load more passes the count already
            // held.
            controller.refreshUser(0, 10, keyWord);
        }

    }


    @Override
    public void upPullLoadMore() {
        if(!NetUtils.isConnected(this.result.getFragContext())){
            ToastTool.show(strUpLoadFailed);
        }else{
            // With 10 users already loaded, the next call is loadMoreUser(10, 10, keyWord).
            int hasCount = model.getUserProfileVos().size();
            controller.loadMoreUser(hasCount, 10, keyWord);
        }
    }


    /**
     * 点击用户、关注事件 监听
     */
    public SearchPersonAdapter.UserClickListener userClickListener = new SearchPersonAdapter.UserClickListener() {
        @Override
        public void onItemClick(int positon, int userId, String userName) {
            // The chosen user's id and name go back as the activity result with RESULT_OK, then
            // the activity closes; the position argument is not used.
            Intent intent = new Intent();
            intent.putExtra("userId", userId);
            intent.putExtra("userName", userName);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }

        @Override
        public void btnFollowClick(int positon, int userId, boolean isBeUserSupport) {
            // The same button toggles: false calls follow, true calls cancelFollow.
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
