/*
 * Builds a list fragment of the receiver's collected topics and acts as its data source. The
 * constructor binds the empty-tip string and creates a collect-topic controller. It gives the
 * controller's model list to a topic adapter whose click callbacks open topic details or a user's
 * page, and registers itself with the fragment as its UpDownPullable. The initial load, refresh
 * and load-more all go to the controller. When MINE_COLLECT_TOPIC_LIST_CHANGED is dispatched for
 * this receiver, the fragment is told its data changed and rechecks for emptiness.
 */
package com.garlerix.mizar.android.ui.fragment.mine;

import android.app.Activity;
import android.os.Bundle;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.community.UserDetailInfoActivity;
import com.garlerix.mizar.android.ui.activity.topic.TopicDetailActivity;
import com.garlerix.mizar.android.ui.adapter.community.TopicListAdapter;
import com.garlerix.mizar.android.ui.fragment.DividerItemDecorationSettings;
import com.garlerix.mizar.android.ui.fragment.LayoutManagerType;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexVo;
import com.garlerix.mizar.logic.controllers.mine.MineCollectTopicController;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;

public class MineCollectEperienctBuilder implements UpDownPullable{

    private MineCollectTopicController controller;
    private String receiverIDCard;

    @BindString(R.string.str_mine_collect_topic_empty) String strMineCollectTopicEmpty;

    private UpDownPullableRecylerViewFragment result;

    public MineCollectEperienctBuilder(Activity activity,String receiverIDCard) {
        // Must run before the fragment builder so that addEmptyTip gets the bound string rather
        // than null.
        ButterKnife.bind(this,activity);
        controller = new MineCollectTopicController(receiverIDCard);
        TopicListAdapter mineTopicAdapter = new TopicListAdapter(activity, controller.getIModel().getTopicIndexInfoVos(), new TopicListAdapter.Event() {
            @Override
            public void onItemClick(TopicIndexInfoVo itemData, int position) {
                TopicIndexVo topicIndexVo = itemData.getTopicIndexInfo();
                // Items without topic index info are ignored on click, because there is no topic
                // id to open.
                if(topicIndexVo != null){
                    int topicId = topicIndexVo.getTopicId();
                    TopicDetailActivity.startUp(activity,topicId,false);
                }
            }

            @Override
            public void onItemLongClick(TopicIndexInfoVo itemData, int position) {

            }

            @Override
            public void userNameClick(int user_id) {
                // The user page receives the id under the key "userId" in the bundle.
                Bundle bu = new Bundle();
                bu.putInt("userId",user_id);
                Common.JumpActivity(activity,UserDetailInfoActivity.class,bu);
            }
        },1);

        DividerItemDecorationSettings itemDecorationSettings = new DividerItemDecorationSettings();
        // The height 10 is passed as is, with no scaling to the screen size.
        itemDecorationSettings.setDividerHeight(10);
        itemDecorationSettings.setDividerColor(R.color.col_background_f6f7f8);

        result = new UpDownPullableRecylerViewFragmentBuilder()
                .setLayoutManagerType(LayoutManagerType.LINEAR_LAYOUT_MANAGER)//LINEAR_LAYOUT_MANAGER
                .setPullMode(PullMode.ALL_PULL)
                .addEmptyTip(strMineCollectTopicEmpty)
                .setDividerItemDecorationSettings(itemDecorationSettings)
                .setRecyclerViewAdapter(mineTopicAdapter)
                .setUpDownPullable(this)
                .build();

        // Set before addListener, which registers the listener under this value.
        this.receiverIDCard = receiverIDCard;
        addListener();
    }

    /**
     * 添加事件
     */
    private void addListener() {

        /**
         * 收藏Topic 列表
         */
        EventDispatcherUtils.addListener(receiverIDCard,"MINE_COLLECT_TOPIC_LIST_CHANGED", new NoticeEventListener() {

            @Override
            public void onEvent(BaseEvent event) {
                // Every event on this key is handled the same way, without reading the event.
                result.noticeAdapterDataChange();
                result.checkDataEmpty();
            }
        });

    }

    /**
     * Loading data
     */
    @Override
    public void loadingData() {
        // The first load shows the loading state and calls the controller's loadingDatas with no
        // network check and no return value check.
        result.showLoading();
        controller.loadingDatas();
    }

    /**
     * 刷新数据
     */
    @Override
    public void downPullRefresh() {
        // A false return dismisses the refresh indicator at once; on true, it is left showing
        // here.
        if(!controller.downPullRefreshDatas()){
            result.dismissUploadOrRefresh();
        }

    }

    /**
     * 加载旧数据
     */
    @Override
    public void upPullLoadMore() {
        // Same rule for load-more: only a false return dismisses the indicator here.
        if(!controller.upPullLoadMore()){
            result.dismissUploadOrRefresh();
        }
    }

    public UpDownPullableRecylerViewFragment getResult() {
        return result;
    }
}
