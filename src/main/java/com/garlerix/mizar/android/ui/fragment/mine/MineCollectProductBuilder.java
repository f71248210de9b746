/*
 * Builds a list fragment of the receiver's collected products and acts as its data source. A
 * desire-list controller supplies the product list the adapter displays. Item clicks open product
 * details, and a long click raises a confirm dialog whose option asks the controller to delete
 * that favorite. The builder registers as the fragment's UpDownPullable, so load, refresh and
 * load-more requests reach the controller through the methods below. Dispatched events keep the
 * list current: a favorite change triggers a full refresh, while a refresh event only redraws the
 * adapter and rechecks for emptiness.
 */
package com.garlerix.mizar.android.ui.fragment.mine;

import android.app.Activity;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.base.view.view.alertview.AlertViewBuilder;
import com.base.view.view.alertview.AlertViewClickListener;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.product.ProductDetailActivity;
import com.garlerix.mizar.android.ui.adapter.product.ProductListAdapter;
import com.garlerix.mizar.android.ui.fragment.DividerItemDecorationSettings;
import com.garlerix.mizar.android.ui.fragment.LayoutManagerType;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.controllers.mine.MineDesireListController;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.interfaces.BaseAdapterEvent;
import com.garlerix.mizar.utils.tools.NetUtils;

public class MineCollectProductBuilder implements UpDownPullable{

    private MineDesireListController controller;
    private String receiverIDCard;
    /**
     * Read by the adapter callbacks at click time; assigned near the end of the constructor.
     */
    private Activity activity;

    // 资源
    @BindString(R.string.str_sure) String strSure;
    @BindString(R.string.str_delete_collect_product_tip) String strDeleteCollectProductTip;
    @BindString(R.string.str_title_tip) String strTitleTipValue;
    @BindString(R.string.str_mine_collect_product_empty) String strMineCollectProductEmpty;

    private UpDownPullableRecylerViewFragment result;

    // 用户商品列表
    BaseAdapterEvent<ProductInfoVo> userProductAdapterEvent = new BaseAdapterEvent<ProductInfoVo>() {
        @Override
        public void onItemClick(ProductInfoVo itemData, int position) {
            ProductDetailActivity.startUp(activity,itemData.getId(),false);
        }

        @Override
        public void onItemLongClick(final ProductInfoVo itemData, final int itemPosition) {
            // Captured here so the dialog callback deletes by this item's id and the adapter
            // position at which it was pressed.
            int productId = itemData.getId();
            AlertViewBuilder alertViewBuilder = new AlertViewBuilder();
            alertViewBuilder.setTitle(strTitleTipValue)
                    .setMsg(strDeleteCollectProductTip)
                    .setOptionListStr(new String[]{strSure})
                    .setDialogOnClickListener(new AlertViewClickListener() {
                        @Override
                        public void onOptionItemClick(Object tag, int position) {

                            controller.deleteUserFavorite(productId,itemPosition);
                        }
                    }).builder(activity);
        }
    };


    public MineCollectProductBuilder(Activity activity,String receiverIDCard) {
        // Must precede the adapter and builder so the dialog and empty-tip strings are bound, not
        // null.
        ButterKnife.bind(this,activity);

        controller = new MineDesireListController(receiverIDCard);
        ProductListAdapter productListAdapter = new ProductListAdapter(activity, controller.getIModel().getMineDesireListList(), userProductAdapterEvent,4);

        // 间隔计算
        DividerItemDecorationSettings itemDecorationSettings = new DividerItemDecorationSettings();
        // The 10.0 template size is converted by LayoutParamsUtils before it becomes the divider
        // height.
        int dividerPx = LayoutParamsUtils.templateTransSize2Current(10.0);
        itemDecorationSettings.setDividerHeight(dividerPx);
        itemDecorationSettings.setDividerColor(R.color.col_background_f6f7f8);

        result = new UpDownPullableRecylerViewFragmentBuilder()
                .setLayoutManagerType(LayoutManagerType.LINEAR_LAYOUT_MANAGER)//LINEAR_LAYOUT_MANAGER
                .setPullMode(PullMode.ALL_PULL)
                .setDividerItemDecorationSettings(itemDecorationSettings)
                .setRecyclerViewAdapter(productListAdapter)
                .addEmptyTip(strMineCollectProductEmpty)
                .setUpDownPullable(this)
                .build();

        // Both fields are set before addListener registers its listeners under receiverIDCard.
        this.receiverIDCard = receiverIDCard;
        this.activity = activity;
        addListener();
    }

    /**
     * Loading data
     */
    @Override
    public void loadingData() {
        //检测下网络
        if(NetUtils.isConnected()){
            // The first load goes through downPullRefresh, so it is the same full reload as a
            // pull-down refresh.
            result.showLoading();
            downPullRefresh();
        }else{
            // When offline, nothing is requested and the fragment shows its error state.
            result.showError();
        }
    }

    /**
     * 添加事件
     */
    private void addListener() {

        // data加载变化
        NoticeEventListener noticeEventListener = new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                //做一次事件处理
                result.noticeAdapterDataChange();
                result.checkDataEmpty();//检测数据是否为空
            }
        };
        /**
         * 产品Favorite   add 、delete
         */
        EventDispatcherUtils.addListener(receiverIDCard,"PRODUCT_FAVORITE_CHANGE", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                //刷新数据
                downPullRefresh();
            }
        });

        /**
         * 刷新数据事件
         */
        EventDispatcherUtils.addListener(receiverIDCard,"DESIRE_LIST_REFRESH_CHANGE", noticeEventListener);


    }

    /**
     * 刷新数据
     */
    @Override
    public void downPullRefresh() {
        // The result is not checked here, and this class never calls dismissUploadOrRefresh.
        controller.loadingData();
    }

    /**
     * 添加旧数据
     */
    @Override
    public void upPullLoadMore() {
        controller.loadOldData();

    }

    public UpDownPullableRecylerViewFragment getResult() {
        return result;
    }
}
