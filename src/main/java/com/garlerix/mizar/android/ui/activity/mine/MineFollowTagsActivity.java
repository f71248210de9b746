/*
 * Lists the tags a user follows in a single pull-to-refresh fragment placed into the flContent
 * container. initView binds views and strings, registers dispatcher listeners, and then builds the
 * fragment with an adapter over the controller's tag list. initData passes the intent's user id to
 * the controller. Pull callbacks ask the controller for the newest or older tags only while the
 * network is connected, and follow buttons send follow or cancel requests. Dispatcher events
 * redraw the fragment's adapter.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.BaseActivity;
import com.garlerix.mizar.android.ui.activity.tag.TagDetailActivity;
import com.garlerix.mizar.android.ui.adapter.mine.MineFollowTagAdapter;
import com.garlerix.mizar.android.ui.fragment.LayoutManagerType;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.android.ui.view.XbLoading;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.controllers.mine.MineFollowTagsController;
import com.garlerix.mizar.logic.imodel.mine.IMineFollowTagsModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.DataEvent;
import com.garlerix.mizar.utils.dispatcher.events.DataEventListener;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.exception.ObjectNullException;
import com.garlerix.mizar.utils.interfaces.TitleBarBackClickEvent;
import com.garlerix.mizar.utils.tools.NetUtils;

import java.util.List;

/**
 *description : 关注的标签
 */
public class MineFollowTagsActivity extends BaseActivity<MineFollowTagsController> implements TitleBarBackClickEvent {

    @Bind(R.id.titleBar)
    TitleBar titleBar;

    @BindString(R.string.str_mine_follow_tag_empty)
    String strMineFollowTagEmpty;

    @BindString(R.string.str_follow_tags)
    String strFollowTags;

    /**
     * Created in initFragment; the pull callbacks, the listeners and checkCanRequest all use it,
     * so it is null until initFragment runs.
     */
    private UpDownPullableRecylerViewFragment fragment;
    private UpDownPullable tagUpDownPullable = new UpDownPullable() {
        @Override
        public void loadingData() {
            // The spinner shows before the network check; when offline, checkCanRequest then shows
            // the error view instead.
            fragment.showLoading();
            downPullRefresh();
        }

        @Override
        public void downPullRefresh() {
            if (checkCanRequest()) {
                getController().loadingFollowTags();
            }
        }

        @Override
        public void upPullLoadMore() {
            if (checkCanRequest()) {
                getController().loadOldFollowTags();
            }
        }
    };

    private MineFollowTagAdapter.MineFollowTagEvent mineFollowTagEvent = new MineFollowTagAdapter.MineFollowTagEvent() {
        @Override
        public void onItemClick(TagInfoVo itemData, int position) {
            // Opens the tag's detail page with its id under the key "tagId".
            Bundle bundle = new Bundle();
            int tagId = itemData.getId();
            bundle.putInt("tagId",tagId);
            Common.JumpActivity(getActivity(), TagDetailActivity.class, bundle);
        }

        @Override
        public void onItemLongClick(TagInfoVo itemData, int position) {

        }

        @Override
        public void btnIsFollowClick(int position, int tagID, boolean isFollow) {
            MineFollowTagsController controller = getController();
            // isFollow is the tag's current state: false follows it and true cancels, while
            // position is not used. The loading overlay shows after the request is issued.
            if (!isFollow) {
                controller.followTag(tagID);
            }else {
                controller.cancelFollowTag(tagID);
            }
            XbLoading.show();
        }
    };


    @Override
    protected void initView() {
        // The layout must hold titleBar and flContent, and bind has to run before titleBar or
        // strFollowTags are read.
        setContentView(R.layout.activity_title_and_rview);
        ButterKnife.bind(this);
        LayoutParamsUtils.init(this);
        titleBar.setTitleBarClickEvent(MineFollowTagsActivity.this);
        titleBar.setTitleName(strFollowTags);
        // Listeners are registered here, before initFragment assigns fragment; their callbacks use
        // fragment only when an event arrives.
        addListener();
        initFragment();
    }

    //初始化
    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        IMineFollowTagsModel followTagsModel = getController().getIModel();
        Listable<TagInfoVo> followTagsList = followTagsModel.getFollowTagsList();
        MineFollowTagAdapter mineFollowTagAdapter = new MineFollowTagAdapter(this, followTagsList, mineFollowTagEvent);

        fragment = new UpDownPullableRecylerViewFragmentBuilder()
                .setLayoutManagerType(LayoutManagerType.LINEAR_LAYOUT_MANAGER)
                .setPullMode(PullMode.ALL_PULL)
                .addEmptyTip(strMineFollowTagEmpty)
                .setRecyclerViewAdapter(mineFollowTagAdapter)
                .setUpDownPullable(tagUpDownPullable)
                .build();
        // replace swaps this fragment in for whatever sits in flContent, and commit schedules the
        // transaction rather than running it at once.
        fm.beginTransaction().replace(R.id.flContent, fragment).commit();
    }

    @Override
    protected void initData(boolean isRestored) {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields user id 0, passed to the controller unchanged.
            int userId = intent.getIntExtra("userId", 0);
            getController().setUserId(userId);
        }
    }

    //添加listener
    private void addListener() {
        String receiverIDCard = getReceiverIDCard();
        EventDispatcherUtils.addListener(receiverIDCard, "FOLLOW_TAGS_REFRESH_CHANGE", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                // Notice events only redraw the list from the adapter's data.
                fragment.noticeAdapterDataChange();
            }
        });

        EventDispatcherUtils.addDataListener(getReceiverIDCard(), "GLOBAL_FOLLOW_TAG_CHANGE_EVENT", new DataEventListener<TagInfoVo>() {
            @Override
            public void onEvent(DataEvent<TagInfoVo> event) {
                try {
                    // The controller applies the changed tag to the model before the list redraws.
                    // On ObjectNullException the trace is printed and no redraw happens.
                    getController().globalFollowTagEvent(event.getResultData());
                    fragment.noticeAdapterDataChange();
                } catch (ObjectNullException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //检测是否可以发起请求
    private boolean checkCanRequest() {
        if (NetUtils.isConnected()) {
            return true;
        } else {
            // When offline, the single fragment shows its error view, and false tells the caller
            // to skip the request.
            fragment.showError();
            return false;
        }
    }

    @Override
    public boolean onKeyDownBack() {
        backOnclick();
        // Returning true consumes the back key, and backOnclick finishes the activity.
        return true;
    }

    @Override
    public void backOnclick() {
        finish();
    }
}
