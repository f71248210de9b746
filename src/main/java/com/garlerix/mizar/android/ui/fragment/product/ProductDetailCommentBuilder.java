/*
 * Builds a comment list for one product that loads more when pulled up, backed by its own model
 * and controller. The constructor stores the product id, wraps the model's comment list in an
 * adapter, builds the fragment into result, registers the model listener and then starts the first
 * load if the device is online. The controller fills the comment list, and the model's
 * COMMENT_LIST_CHANGED event refreshes the adapter and notifies the optional requestDataInterface.
 * Tapping a comment opens a report action sheet.
 */
package com.garlerix.mizar.android.ui.fragment.product;

import android.app.Activity;
import android.os.Bundle;

import com.base.view.view.alertview.AlertViewBuilder;
import com.base.view.view.alertview.AlertViewClickListener;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.product.ComplaintActivity;
import com.garlerix.mizar.android.ui.adapter.product.detail.DetailCommentRecyclerAdapter;
import com.garlerix.mizar.android.ui.fragment.DividerItemDecorationSettings;
import com.garlerix.mizar.android.ui.fragment.LayoutManagerType;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.logic.apimodels.groupon.TopicCommentVo;
import com.garlerix.mizar.logic.controllers.products.ProductDetailController;
import com.garlerix.mizar.logic.uimodels.products.ProductDetailModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.dispatcher.events.Event;
import com.garlerix.mizar.utils.dispatcher.events.EventListener;
import com.garlerix.mizar.utils.interfaces.AdapterEventInterface;
import com.garlerix.mizar.utils.interfaces.RequestDataInterface;
import com.garlerix.mizar.utils.tools.NetUtils;

/**
 * Registered as the fragment's UpDownPullable, so the fragment's pull gestures call back into
 * downPullRefresh and upPullLoadMore here.
 */
public class ProductDetailCommentBuilder implements UpDownPullable {
    private Activity activity;
    private RequestDataInterface requestDataInterface;
    private ProductDetailModel model = new ProductDetailModel();
    private ProductDetailController controller = new ProductDetailController(model);
    /**
     * Assigned in the constructor and returned by getResult. The listener and requestData both use
     * it, so it has to be built before they run.
     */
    public UpDownPullableRecylerViewFragment result;

    public ProductDetailCommentBuilder(Activity activity, RequestDataInterface requestDataInterface,int productId) {
        this.activity = activity;
        this.requestDataInterface = requestDataInterface;
        model.setProductId(productId);
        // 创建上下拉刷新的RecyclerView
        DetailCommentRecyclerAdapter commentRecyclerAdapter = new DetailCommentRecyclerAdapter(
                activity, model.getCommentList(),productCommentOnclick);

        DividerItemDecorationSettings itemDecorationSettings = new DividerItemDecorationSettings();
        itemDecorationSettings.setDividerHeight(20);
        itemDecorationSettings.setDividerColor(R.color.background_color);

        // Only upward pulls are enabled, so later pages arrive through upPullLoadMore, while
        // requestData calls downPullRefresh directly for the first page.
        result = new UpDownPullableRecylerViewFragmentBuilder()
                .setLayoutManagerType(LayoutManagerType.LINEAR_LAYOUT_MANAGER)
                .setPullMode(PullMode.ONLY_UP_PULL)
                .setRecyclerViewAdapter(commentRecyclerAdapter)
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
        model.addListener("COMMENT_LIST_CHANGED", new EventListener() {
            @Override
            public void onEvent(Event event) {
                Logger.d("COMMENT_LIST_CHANGED");
                // Redraws from the model's comment list, the same list the adapter was given at
                // construction, then reports success to the host if one was passed.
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
        // Requests the first page: offset 0, page size 10.
        controller.commentProduct(model.getProductId(), 0, 10);
    }

    @Override
    public void upPullLoadMore() {
        // The loaded count is the next offset: with 10 comments loaded, the request asks for 10
        // more starting at 10.
        int hasCount = model.getCommentList().size(); // 已加载数量

        // With an empty list, nothing is requested.
        if (hasCount > 0) {
            int domainId = model.getCommentList().get(hasCount - 1).getProductId();
            controller.commentProductLoadMore(model.getProductId(), hasCount, 10, domainId);
        }
    }

    /**
     * Click handler passed to the adapter. A tap sends an analytics click event and opens the
     * report sheet for that comment's id; a long press does nothing.
     */
    AdapterEventInterface<TopicCommentVo> productCommentOnclick = new AdapterEventInterface<TopicCommentVo>() {
        @Override
        public void onItemClick(TopicCommentVo itemData, int position) {
            UmengEventUtils.sendUmengClickEvent(R.string.ProductDetailPage_commonCellClicked);
            showCommentDialog(itemData.getId());
        }

        @Override
        public void onItemLongClick(TopicCommentVo itemData, int position) {

        }
    };

    /**
     * 弹出举报选项
     */
    private void showCommentDialog(final int commentId){
        // Action sheet with a single report option. Choosing it opens ComplaintActivity with
        // request code 100, passing the comment's id as "objectId" and "type" 1.
        new AlertViewBuilder()
                .setIsCancelable(true)
                .setOptionListStr(
                        new String[] { Common.getResString(R.string.str_report) })
                .setStyle(AlertViewBuilder.Style.ActionSheet)
                .setDialogOnClickListener(new AlertViewClickListener() {
                    @Override
                    public void onOptionItemClick(Object tag, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("objectId",commentId);
                        bundle.putInt("type",1);
                        Common.JumpActivityForResult(activity, ComplaintActivity.class, 100, bundle);
                    }
                }).builder(activity);
    }
    public UpDownPullableRecylerViewFragment getResult() {
        return result;
    }
}
