/*
 * Assembles the followed-topics list page. It creates a CareModel and its CareController, inflates
 * a header containing a horizontal hot-tag list, and builds an UpDownPullableRecylerViewFragment
 * whose TopicAdapter reads the model's topic list and which calls back into this object for
 * loading and pulls. Loading and pull requests go to the controller only when a user is logged in.
 * The model then fires events that drive the UI: top-info changes refresh the tag row, list
 * changes refresh the whole adapter, and item changes refresh one row. The built fragment is
 * handed out through getResult.
 */
package com.garlerix.mizar.android.ui.fragment.community;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.base.platform.android.application.BaseApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.community.TagListActivity;
import com.garlerix.mizar.android.ui.adapter.community.HotTagAdapter;
import com.garlerix.mizar.android.ui.adapter.community.TopicAdapter;
import com.garlerix.mizar.android.ui.fragment.LayoutManagerType;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.controllers.community.CareController;
import com.garlerix.mizar.logic.uimodels.PagerModel;
import com.garlerix.mizar.logic.uimodels.community.CareModel;
import com.garlerix.mizar.logic.uimodels.topic.TopicModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.UserInfoUtils;
import com.garlerix.mizar.utils.dispatcher.events.Event;
import com.garlerix.mizar.utils.dispatcher.events.EventListener;
import com.garlerix.mizar.utils.tools.NetUtils;

public class CareFragmentBuilder implements UpDownPullable {
    @ViewInject(R.id.rvHotTag)
    private RecyclerView rvHotTag;
    private CareModel model;
    private CareController controller;
    private HotTagAdapter hotTagAdapter;


    private EventListener topListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            updataTopData();
        }
    };

    private EventListener topicListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            upDataTopicList();
        }
    };
    public UpDownPullableRecylerViewFragment result;
    private Context context;

    public CareFragmentBuilder(Context context) {
        this.model = new CareModel();
        this.controller = new CareController(model);
        this.context = context;

        View headView = LayoutInflater.from(context).inflate(R.layout.header_fragment_care, null);
        // Injection must run before initTagRecyclerView, because rvHotTag stays null until
        // ViewUtils fills it from the header view.
        ViewUtils.inject(this, headView);
        initTagRecyclerView();

        // The adapter gets the model's own topic listable and the controller's notifier, so
        // controller updates to the model are what the list shows; the header view becomes the
        // list's first header.
        result = new UpDownPullableRecylerViewFragmentBuilder()
                .setLayoutManagerType(LayoutManagerType.LINEAR_LAYOUT_MANAGER)
                .setPullMode(PullMode.ALL_PULL)
                .setEventDispatcher(model, "GET_EXPERIENCE_CHANGE")
                .setRecyclerViewAdapter(
                new TopicAdapter(
                        context,
                        model.getTopicModel().getTopicListable(),
                        controller.getTopicController().getTopicNotifier()
                )).setUpDownPullable(this)
                .addHeaderView(headView)
                .build();

        // Listeners are registered only after result is assigned, because their handlers call
        // methods on result.
        addListeners();
    }

    @Override
    public void loadingData() {
        // With no network the error view is shown; with a network but no logged-in user nothing is
        // requested and no loading view appears.
        if (NetUtils.isConnected(BaseApplication.getInstance())) {
            if (UserInfoUtils.isUserAlreadyLogin(BaseApplication.getInstance())) {
                result.showLoading();
                // Both the top info, which fills the hot tags, and the first page of topics are
                // requested together.
                controller.requestCareTopInfo();
                controller.getTopicController().refreshTopicList(PagerModel.getDefault());
            }
        } else {
            result.showError();
        }
    }


    @Override
    public void downPullRefresh() {
        if (UserInfoUtils.isUserAlreadyLogin(BaseApplication.getInstance())) {
            // Every pull-down also re-requests the top info, so the hot-tag row refreshes along
            // with the topic list.
            controller.requestCareTopInfo();
            Listable<TopicIndexInfoVo> topicListable = model.getTopicModel().getTopicListable();
            // The first item's topic id is the anchor for loading newer topics. An empty list
            // falls back to a full refresh.
            if (topicListable.size() == 0) {
                controller.getTopicController().refreshTopicList(PagerModel.getDefault());
                return;
            }
            controller.getTopicController().loadNewTopicList(PagerModel.getDefault().setDomainId(topicListable.get(0).getTopicIndexInfo().getTopicId()));
        }
    }

    @Override
    public void upPullLoadMore() {
        if (UserInfoUtils.isUserAlreadyLogin(BaseApplication.getInstance())) {
            Listable<TopicIndexInfoVo> topicListable = model.getTopicModel().getTopicListable();
            // An empty list has no last item to anchor on, so load-more falls back to a full
            // refresh of the first page.
            if (topicListable.size() == 0) {
                controller.getTopicController().refreshTopicList(PagerModel.getDefault());
                return;
            }
            // The last item's topic id anchors the request for older topics; for example, with 20
            // loaded topics the id at index 19 is used.
            controller.getTopicController().loadOldTopicList(PagerModel.getDefault().setDomainId(topicListable.get(topicListable.size() - 1).getTopicIndexInfo().getTopicId()));
        }
    }

    /**
     * @Description：加载热门话题RecyclerView
     */
    private void initTagRecyclerView() {
        // Horizontal, non-reversed layout so the hot tags scroll sideways inside the header.
        rvHotTag.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The adapter reads the model's tags listable directly, so its item count reflects
        // whatever the controller last stored there.
        hotTagAdapter = new HotTagAdapter(context, model.getTagsListable());
        rvHotTag.setAdapter(hotTagAdapter);
    }

    protected void addListeners() {
        model.addListener("CareModel_care_top_change", topListener);
        model.getTopicModel().addListener("event_type_local_topic_list_change", topicListener);
        // Only a LocalTopicChangeEvent carries a position; any other event on this type is
        // ignored.
        model.getTopicModel().addListener("event_type_local_topic_item_change", new EventListener() {
            @Override
            public void onEvent(Event event) {
                if (event instanceof TopicModel.LocalTopicChangeEvent) {
                    int position = ((TopicModel.LocalTopicChangeEvent) event).getPosition();
                    result.notifyItemChanged(position);
                }
            }
        });
    }

    private void upDataTopicList() {
        result.noticeAdapterDataChange();
    }

    private void updataTopData() {
        // An empty tag list hides the whole row instead of leaving an empty strip; otherwise the
        // row is shown and redrawn from the model's current tags.
        if (hotTagAdapter.getItemCount() == 0) {
            rvHotTag.setVisibility(View.GONE);
        } else {
            rvHotTag.setVisibility(View.VISIBLE);
            hotTagAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.tvMore)
    public void onMore(View v) {
        //话题推荐列表
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        // Uses the context passed to the constructor, not the fragment's own.
        Common.JumpActivity(context, TagListActivity.class, bundle);
    }

    public UpDownPullableRecylerViewFragment getResult() {
        return result;
    }
}
