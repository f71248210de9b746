/*
 * Builds a grid of user experience topics for one product that loads ten more at a time when
 * pulled up, backed by its own model and controller. The constructor sets the product id, wraps
 * the model's experience list in an adapter, builds the fragment with 20-unit dividers, registers
 * the EXPERIENCE_LIST_CHANGED listener and starts the first load when online. Each model change
 * redraws the grid and notifies the optional requestDataInterface. Item callbacks open the topic
 * detail or comment screens or send like and unlike requests, and each first sends an analytics
 * click event.
 */
package com.garlerix.mizar.android.ui.fragment.product;

import android.app.Activity;
import android.os.Bundle;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.topic.TopicCommentActivity;
import com.garlerix.mizar.android.ui.activity.topic.TopicDetailActivity;
import com.garlerix.mizar.android.ui.adapter.community.UserExperAdapter;
import com.garlerix.mizar.android.ui.fragment.DividerItemDecorationSettings;
import com.garlerix.mizar.android.ui.fragment.LayoutManagerType;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexVo;
import com.garlerix.mizar.logic.controllers.products.ProductDetailController;
import com.garlerix.mizar.logic.uimodels.products.ProductDetailModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.dispatcher.events.Event;
import com.garlerix.mizar.utils.dispatcher.events.EventListener;
import com.garlerix.mizar.utils.interfaces.RequestDataInterface;
import com.garlerix.mizar.utils.tools.NetUtils;

/**
 * Registered as the fragment's UpDownPullable, so the built fragment's pull gestures call back
 * into the load methods here.
 */
public class ProductDetailExperienceBuilder implements UpDownPullable {
    private Activity activity;
    private RequestDataInterface requestDataInterface;
    private ProductDetailModel model = new ProductDetailModel();
    private ProductDetailController controller = new ProductDetailController(model);
    public UpDownPullableRecylerViewFragment result;

    public ProductDetailExperienceBuilder(Activity activity, RequestDataInterface requestDataInterface,int productId) {
        this.activity = activity;
        this.requestDataInterface = requestDataInterface;
        model.setProductId(productId);
        // 创建上下拉刷新的RecyclerView
        UserExperAdapter userExperAdapter = new UserExperAdapter(
                activity, model.getExperienceList(),detailExperOnClick);

        DividerItemDecorationSettings itemDecorationSettings = new DividerItemDecorationSettings();
        itemDecorationSettings.setDividerWidth(20);
        itemDecorationSettings.setDividerHeight(20);
        itemDecorationSettings.setDividerColor(R.color.background_color);

        // Uses a grid layout with the divider settings applied; only upward pulls are enabled, so
        // later pages come through upPullLoadMore.
        result = new UpDownPullableRecylerViewFragmentBuilder()
                .setLayoutManagerType(LayoutManagerType.GRID_LAYOUT_MANAGER)
                .setPullMode(PullMode.ONLY_UP_PULL)
                .setDividerItemDecorationSettings(itemDecorationSettings)
                .setRecyclerViewAdapter(userExperAdapter)
                .setUpDownPullable(this)
                .build();

        // The listener is registered before requestData so a change event fired during the first
        // load still reaches result.
        addListener();
        requestData();
    }

    private void requestData() {
        if (NetUtils.isConnected(activity)) {
            result.showLoading();
            downPullRefresh();
        } else {
            // When offline, the fragment shows its error state and no request is made.
            result.showError();
        }
    }

    @Override
    public void loadingData() {

    }
    /**
     * 添加事件监听
     */
    private void addListener() {
        model.addListener("EXPERIENCE_LIST_CHANGED", new EventListener() {
            @Override
            public void onEvent(Event event) {
                Logger.d("EXPERIENCE_LIST_CHANGED");
                // Redraws from the model's experience list, which the adapter holds, then reports
                // success to the host if one was passed.
                result.noticeAdapterDataChange();
                if (requestDataInterface!=null){
                    requestDataInterface.loadDataSuccess();
                }
            }
        });
    }

    @Override
    public void downPullRefresh() {
        Logger.d("ProductId = "+model.getProductId());
        // Requests the first page of topics: offset 0, size 10.
        controller.topicProduct(model.getProductId(), 0, 10);
    }

    @Override
    public void upPullLoadMore() {
        int hasCount = model.getExperienceList().size(); // 已加载数量

        // Loading more runs only when at least one item is loaded; with none, nothing is
        // requested.
        if(hasCount>0){
            // Reads the topic id of the last loaded item and passes it with the offset. With 20
            // items loaded, the call asks for 10 starting at offset 20.
            int domainId = model.getExperienceList()
                    .get(hasCount - 1)
                    .getTopicIndexInfo().getTopicId();
            controller.topicProductLoadMore(model.getProductId(), hasCount,10, domainId);
        }

    }

    UserExperAdapter.UserExperAdapterEvent detailExperOnClick = new UserExperAdapter.UserExperAdapterEvent() {
        @Override
        public void onItemClick(TopicIndexInfoVo itemData, int position) {
            UmengEventUtils.sendUmengClickEvent(R.string.ProductDetailPage_experienceCellClicked);
            Logger.d("itemData");
            // The topic id for the detail screen is read from the item's nested topic info.
            TopicIndexVo topicIndexVo = itemData.getTopicIndexInfo();
            //跳转到相应的详情界面
            Bundle bundle = new Bundle();
            bundle.putInt("topicId", topicIndexVo.getTopicId());
            // Opens the topic detail screen, passing the id under "topicId".
            Common.JumpActivity(activity, TopicDetailActivity.class, bundle);
        }

        @Override
        public void onItemLongClick(TopicIndexInfoVo itemData, int position) {

        }

        @Override
        public void tvCommentCountClick(final int topicId) {
            UmengEventUtils.sendUmengClickEvent(R.string.ProductDetailPage_experienceCellCommonBtnClicked);
            Bundle bundle = new Bundle();
            bundle.putInt("topicId", topicId);
            Common.JumpActivity(activity, TopicCommentActivity.class, bundle);
        }

        @Override
        public void tvSupportCountClick(int topicId, boolean isBeUserSupport) {
            UmengEventUtils.sendUmengClickEvent(R.string.ProductDetailPage_experienceCellLikeBtnClicked);
            //未点赞，点赞
            if (!isBeUserSupport){
                controller.supportTopic(topicId);
            }
            // 已经点赞，取消点赞
            else{
                controller.cancelSupportTopic(topicId);
            }

        }
    };

    /**
     * Returns the fragment instance built in the constructor.
     */
    public UpDownPullableRecylerViewFragment getResult() {
        return result;
    }

}
