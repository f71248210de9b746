/*
 * Builds the product library home page: a pull-to-refresh list fragment with a header holder on
 * top and a ranked product list below, both fed from lists owned by the controller's model.
 * initView inflates and binds the layout, then mounts the list fragment; initData registers the
 * event listeners. Pull gestures go to the controller, and the controller's change events come
 * back through listeners registered under the same receiver id. Each change event calls showData,
 * which redraws the page only once the model reports that everything has loaded, then asks
 * MainActivity to check for a pop-up. Taps on list rows open user or product detail screens.
 */
package com.garlerix.mizar.android.ui.fragment.product;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.MainActivity;
import com.garlerix.mizar.android.ui.activity.community.UserDetailInfoActivity;
import com.garlerix.mizar.android.ui.activity.product.ProductDetailActivity;
import com.garlerix.mizar.android.ui.activity.search.SearchActivity;
import com.garlerix.mizar.android.ui.adapter.product.ProductLibProductAdapter;
import com.garlerix.mizar.android.ui.fragment.BaseFragment;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.android.ui.view.holder.product.ProductLibHeadHolder;
import com.garlerix.mizar.logic.apimodels.product.ProductRankVo;
import com.garlerix.mizar.logic.controllers.products.ProductLibraryMainController;
import com.garlerix.mizar.logic.imodel.products.IProductLibraryMainModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.tools.NetUtils;

import java.io.IOException;

/**
 * 产品库首页
 */

public class ProductLibraryMainFragment extends BaseFragment {
    private UpDownPullableRecylerViewFragment fragment;

    private ProductLibHeadHolder headHolder;

    /**
     * Created during field initialization with the same receiver id that addListener uses later.
     * Its model's lists are shared with the header holder and the adapter, so a redraw shows
     * whatever the controller has written into them.
     */
    private ProductLibraryMainController controller = new ProductLibraryMainController(getReceiverIDCard());
    /**
     * 下拉刷新 / 上拉加载
     */
    private UpDownPullable upDownPullable = new UpDownPullable() {

        @Override
        public void loadingData() {
            // When offline, the error view is shown and no request is sent.
            if (NetUtils.isConnected()) {
                fragment.showLoading();
                downPullRefresh();
            } else {
                fragment.showError();
            }
        }

        @Override
        public void downPullRefresh() {

            controller.loadingDatas();
        }

        @Override
        public void upPullLoadMore() {
            // A false result from loadOldDatas means this method dismisses the pull-up indicator
            // itself instead of leaving it for a change event.
            if (!controller.loadOldDatas()) {
                fragment.dismissUploadOrRefresh();
            }
        }
    };

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_product_lib, container, false);
        // Binding wires the search title click to searchClick through the view binder.
        ButterKnife.bind(this, contentView);
        LayoutParamsUtils.init(contentView);

        // Runs before the view is returned, and the list fragment is placed in this fragment's
        // flContent container.
        initFragment();
        return contentView;
    }

    @Override
    public void initData() throws IOException {
        addListener();
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        IProductLibraryMainModel iModel = controller.getIModel();
        FragmentManager fragmentManager = this.getChildFragmentManager();

        // 初始化 分别创建HeadView、HeadHolder
        View headView = View.inflate(getContext(), R.layout.layout_product_library_main_recycler_header, null);
        // The holder keeps the model's tag list and product info list, which updateTop and
        // updateMiddle later render.
        headHolder = new ProductLibHeadHolder(headView, getActivity(), iModel.getTagInfoList(), iModel.getProductInfoVoList());

        // 初始化内容列表和适配器
        ProductLibProductAdapter productsBottomAdapter = new ProductLibProductAdapter(getActivity(), iModel.getProductRankVoList(), productsBottomAdapterEvent);

        // ALL_PULL enables both pull-down refresh and pull-up load more, and both are routed to
        // upDownPullable.
        fragment = new UpDownPullableRecylerViewFragmentBuilder().setPullMode(PullMode.ALL_PULL).
                addHeaderView(headView).
                setRecyclerViewAdapter(productsBottomAdapter).
                setUpDownPullable(upDownPullable).
                build();
        // The child fragment manager ties the list fragment's lifecycle to this fragment. commit
        // is asynchronous, so the list fragment is attached later, not within initView.
        fragmentManager.beginTransaction()
                .replace(R.id.flContent, fragment)
                .commit();
    }

    /**
     * 事件注册
     */
    private void addListener() {
        String receiverIDCard = getReceiverIDCard();
        // The top, middle and bottom change events all run showData, so whichever section finishes
        // loading triggers the completeness check.
        EventDispatcherUtils.addListener(receiverIDCard, "PRODUCTS_TOP_CHANGED", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                Logger.d("PRODUCTS_TOP_CHANGED");
                showData();
            }
        });
        EventDispatcherUtils.addListener(receiverIDCard, "PRODUCTS_MIDDLE_CHANGED", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                Logger.d("PRODUCTS_MIDDLE_CHANGED");
                showData();
            }
        });
        EventDispatcherUtils.addListener(receiverIDCard, "PRODUCTS_BOTTOM_CHANGED", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                Logger.d("PRODUCTS_BOTTOM_CHANGED");
                showData();
            }
        });

        EventDispatcherUtils.addListener(receiverIDCard, "GET_ALERT_ACTIVITY_RESULT", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                // Asks MainActivity with 1, as showData does, only while the list fragment is
                // visible and showing content. Both casts assume the host activity is
                // MainActivity.
                if (fragment != null && fragment.isVisible() && fragment.isContent()) {
                    ((MainActivity) getActivity()).checkPopActivity(1);
                }
            }
        });
    }

    /**
     * 显示数据
     */
    private void showData() {
        IProductLibraryMainModel iModel = controller.getIModel();
        // 判断数据是否已经全部获取到
        if (!iModel.isAllLoadComplete()) {
            // Returning early leaves the header and list unchanged until the model reports that
            // every part has loaded.
            return;
        }
        headHolder.updateTop(iModel.getPageCount(), iModel.getTagCount());// 更新头部
        // The redraw is followed by the same checkPopActivity(1) request that the alert listener
        // makes, and the cast assumes the host is MainActivity.
        headHolder.updateMiddle();
        fragment.noticeAdapterDataChange();// 更新底部
        ((MainActivity) getActivity()).checkPopActivity(1);
    }


    // 搜索跳转
    @OnClick(R.id.iclSearchTitle)
    public void searchClick(View v) {
        Bundle bundle = new Bundle();
        // Search type 1 is passed to SearchActivity in the bundle.
        bundle.putInt("searchType", 1);
        Common.JumpActivity(getActivity(), SearchActivity.class, bundle);
    }

    /**
     * 产品库底部内容监听
     */
    private ProductLibProductAdapter.Event productsBottomAdapterEvent = new ProductLibProductAdapter.Event() {
        @Override
        public void userIconClick(int userId) {
            Bundle bundle = new Bundle();
            bundle.putInt("userId", userId);
            Common.JumpActivity(getActivity(), UserDetailInfoActivity.class, bundle);
        }

        @Override
        public void onItemClick(ProductRankVo itemData, int position) {
            // The product id comes from the product info nested in the rank item.
            int productId = itemData.getProductInfos().getId();
            ProductDetailActivity.startUp(getActivity(), productId, false);
        }

        // Long presses are ignored.
        @Override
        public void onItemLongClick(ProductRankVo itemData, int position) {

        }
    };
}
