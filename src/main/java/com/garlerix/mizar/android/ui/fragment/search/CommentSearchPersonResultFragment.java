/*
 * Drives a user search inside a pull-to-refresh list fragment. It is a plain object, not a
 * fragment; the host gets the list fragment from getResult and mounts it. The constructor gives
 * the keyword to the controller, builds the adapter over the model's user list and registers two
 * listeners that redraw the list when the controller reports results or a follow change. Tapping a
 * user returns the user id and name to the calling activity with RESULT_OK and finishes it. The
 * follow button follows or unfollows depending on the current state.
 */
package com.garlerix.mizar.android.ui.fragment.search;

import android.app.Activity;
import android.content.Intent;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.search.SearchPersonAdapter;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.controllers.search.ResultSearchPersonController;
import com.garlerix.mizar.logic.imodel.search.IResultSearchPersonModel;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.DataEvent;
import com.garlerix.mizar.utils.dispatcher.events.DataEventListener;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.exception.ObjectNullException;
import com.garlerix.mizar.utils.tools.NetUtils;

/**
 * 搜索框搜索人
 */
public class CommentSearchPersonResultFragment implements UpDownPullable {

    private Activity activity;

    private String receiverIDCard;
    private ResultSearchPersonController controller;
    private UpDownPullableRecylerViewFragment result;

    /**
     * receiverIDCard must be assigned before addListener, which registers both listeners under it.
     */
    public CommentSearchPersonResultFragment(Activity activity, String keyWord, String receiverIDCard) {
        this.activity = activity;
        this.receiverIDCard = receiverIDCard;
        controller = new ResultSearchPersonController(receiverIDCard);
        controller.setKeyWord(keyWord);

        SearchPersonAdapter searchPersonAdapter = new SearchPersonAdapter(activity, controller.getIModel().getUserProfileVos(), userClickListener);
        result = new UpDownPullableRecylerViewFragmentBuilder().setPullMode(PullMode.ALL_PULL).
                setRecyclerViewAdapter(searchPersonAdapter).
                setUpDownPullable(this).
                build();
        addListener();
    }

    private void addListener() {
        // A result change for this receiver redraws the list or the empty view.
        EventDispatcherUtils.addListener(receiverIDCard, "RESULT_SEARCH_KANGXIAOBAI_CHANGED", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                showDatas();
            }
        });
        EventDispatcherUtils.addDataListener(receiverIDCard, "Global_FOLLOW_PERSON_CHANGE_EVENT", new DataEventListener<UserProfileVo>() {
            @Override
            public void onEvent(DataEvent<UserProfileVo> event) {
                // If globalFollowPersonEvent throws ObjectNullException, the stack trace is
                // printed and showDatas is skipped, so the list stays as it was.
                try {
                    controller.globalFollowPersonEvent(event.getResultData());
                    showDatas();
                } catch (ObjectNullException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showDatas() {
        IResultSearchPersonModel model = controller.getIModel();
        // A non-empty user list is redrawn. Zero users replaces the list with the
        // fragment_no_result layout.
        if (model.getUserProfileVos().size() > 0) {
            result.noticeAdapterDataChange();
        } else {
            result.showEmpty(R.layout.fragment_no_result);
        }
    }

    @Override
    public void loadingData() {
        // When offline, the error view is shown and no request is made.
        if (NetUtils.isConnected()) {
            result.showLoading();
            downPullRefresh();
        } else {
            result.showError();
        }
    }

    @Override
    public void downPullRefresh() {
        controller.refreshUser();
    }

    @Override
    public void upPullLoadMore() {
        controller.loadMoreUser();
    }

    public UpDownPullableRecylerViewFragment getResult() {
        return result;
    }

    /**
     * 搜索出的人监听
     */
    public SearchPersonAdapter.UserClickListener userClickListener = new SearchPersonAdapter.UserClickListener() {
        @Override
        public void onItemClick(int position, int userId, String userName) {
            // 返回选中的用户
            Intent intent = new Intent();
            intent.putExtra("userId", userId);
            intent.putExtra("userName", userName);
            // The result is set before finish so that the calling activity receives the chosen
            // user.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }

        @Override
        public void btnFollowClick(int position, int userId, boolean isBeUserSupport) {
            // The adapter passes the user's current follow state, so the button acts as a toggle.
            if (!isBeUserSupport) {
                controller.follow(userId);// 关注
            } else {
                controller.cancelFollow(userId);// 取消关注
            }
        }
    };
}
