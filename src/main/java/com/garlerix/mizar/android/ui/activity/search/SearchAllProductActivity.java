/*
 * Shows a pull-to-refresh list of products for a search keyword and product type, both copied from
 * the launching intent into the controller's model. start checks a SearchAllProductBundle and
 * launches with the keyWord and productType extras. initData registers a data-changed listener and
 * fills the model. The first onPostResume builds a ProductListAdapter over the model's product
 * list inside an UpDownPullableRecylerViewFragment. That fragment's callbacks ask the controller
 * for fresh or older products, and the RESULT_PRODUCT_DATAS_CHANGED event refreshes the list and
 * its empty state.
 */
package com.garlerix.mizar.android.ui.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.base.platform.utils.android.ToastTool;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.BaseActivity;
import com.garlerix.mizar.android.ui.activity.product.ProductDetailActivity;
import com.garlerix.mizar.android.ui.adapter.product.ProductListAdapter;
import com.garlerix.mizar.android.ui.fragment.LayoutManagerType;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.controllers.search.SearchAllProductController;
import com.garlerix.mizar.logic.imodel.search.ISearchAllProductModel;
import com.garlerix.mizar.logic.uimodels.bundle.SearchAllProductBundle;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.interfaces.BaseAdapterEvent;
import com.garlerix.mizar.utils.interfaces.TitleBarBackClickEvent;
import com.garlerix.mizar.utils.tools.NetUtils;

/**
 * 搜索结果显示页面
 */
public class SearchAllProductActivity extends BaseActivity<SearchAllProductController> implements TitleBarBackClickEvent {

    /**
     * Filled by ButterKnife.bind in initView and nulled again by the binder's unbind.
     */
    @Bind(R.id.titleBar)
    TitleBar titleBar;

    /**
     * Title shown for any product type other than 2.
     */
    @BindString(R.string.str_more_relative_product)
    String strMoreRelativeProduct;

    /**
     * Title shown when the product type is 2.
     */
    @BindString(R.string.str_reviews)
    String strReviews;

    /**
     * Tip the fragment shows when the product list has no items.
     */
    @BindString(R.string.str_search_product_list_empty)
    String strSearchProductListEmpty;

    //和前台交互的fragment
    private UpDownPullableRecylerViewFragment fragment;

    @Override
    protected void initView() {
        // The layout must hold titleBar, which the binder requires, and the flContent container
        // that initFragment replaces.
        setContentView(R.layout.activity_title_and_rview);
        // Must come after setContentView, since titleBar is looked up in the content view, and
        // before setTitleBarClickEvent, which uses the bound field.
        ButterKnife.bind(this);
        LayoutParamsUtils.init(this);
        titleBar.setTitleBarClickEvent(this);
    }

    @Override
    protected void initData(boolean restoreInstance) {
        addListener();
        // Copies the intent's keyword and type into the controller's model and sets the title from
        // the type.
        getIntentData();
    }


    /**
     * Runs on every resume, but the adapter and fragment are only built the first time; later
     * returns to the foreground keep the existing list in flContent.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (fragment == null) {
            initFragment();
        }
    }

    /**
     * 获得初始数据
     */
    private void getIntentData() {
        ISearchAllProductModel iSearchAllProductModel = getController().getIModel();
        Intent intent = getIntent();
        // With no intent the model keeps whatever values it had and the title is never set.
        if (intent != null) {
            // Key must match the one start writes; a missing extra gives null.
            String keyWord = intent.getStringExtra("keyWord");
            // A missing extra defaults to 2, the only type that start accepts with an empty
            // keyword.
            int productType = intent.getIntExtra("productType", 2);
            iSearchAllProductModel.setKeyWord(keyWord);
            iSearchAllProductModel.setType(productType);
            showTitle(productType);
        }
    }

    /**
     * Example: productType 2 shows strReviews; 0, 1 or any other value falls to default and shows
     * strMoreRelativeProduct.
     */
    private void showTitle(int productType) {
        switch (productType) {
            case 2:
                titleBar.setTitleName(strReviews);
                break;
            default:
                titleBar.setTitleName(strMoreRelativeProduct);
        }
    }

    /**
     * 初始化fragment
     */
    private void initFragment() {
        Activity activity = getActivity();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The adapter gets the model's product list and the controller's list type, and
        // productAdapterEvent receives its item clicks.
        ISearchAllProductModel model = getController().getIModel();
        //初始化适配器
        ProductListAdapter searchProductAdapter = new ProductListAdapter(activity, model.getProductInfoVoList(), productAdapterEvent, getController().getProductListType());
        //初始化fragment
        //设置数据
        fragment = new UpDownPullableRecylerViewFragmentBuilder()
                .setLayoutManagerType(LayoutManagerType.LINEAR_LAYOUT_MANAGER)
                .setPullMode(PullMode.ALL_PULL)
                .addEmptyTip(strSearchProductListEmpty)
                .setRecyclerViewAdapter(searchProductAdapter)
                .setUpDownPullable(upDownPullable)
                .build();

        // replace swaps out anything already in flContent; commit schedules the transaction rather
        // than running it at once.
        fragmentManager.beginTransaction().replace(R.id.flContent, fragment).commit();
    }

    private void addListener() {
        // When RESULT_PRODUCT_DATAS_CHANGED is dispatched to this receiver, the whole adapter is
        // told to redraw and the empty check runs again so the empty tip follows the new data.
        EventDispatcherUtils.addListener(getReceiverIDCard(), "RESULT_PRODUCT_DATAS_CHANGED", new NoticeEventListener() {
            public void onEvent(BaseEvent event) {
                //整体刷新
                fragment.noticeAdapterDataChange();
                //检查有无数据
                fragment.checkDataEmpty();
            }
        });

    }

    /**
     * fragment回调上拉下拉数据
     */
    private UpDownPullable upDownPullable = new UpDownPullable() {
        // Initial load: when offline it leaves the fragment's error view up and sends no request;
        // otherwise it shows loading and asks for fresh products.
        @Override
        public void loadingData() {
            if (!checkCanRequest()) {
                return;
            }
            //刷新
            fragment.showLoading();
            getController().loadingProductDatas();
        }

        // Pull-down refresh calls the same fresh load but skips the network check.
        @Override
        public void downPullRefresh() {
            getController().loadingProductDatas();
        }

        // Pull-up calls loadOldProductDatas instead of the fresh load.
        @Override
        public void upPullLoadMore() {
            getController().loadOldProductDatas();
        }
    };

    /**
     * Returns NetUtils.isConnected(); on false it also switches the fragment to its error view, so
     * callers need only return.
     */
    private boolean checkCanRequest() {

        //网络检查
        if (NetUtils.isConnected()) {
            return true;
        } else {
            fragment.showError();
            return false;
        }
    }

    /**
     * 产品相关点击事件
     */
    public BaseAdapterEvent<ProductInfoVo> productAdapterEvent = new BaseAdapterEvent<ProductInfoVo>() {
        @Override
        public void onItemClick(ProductInfoVo itemData, int position) {
            // Opens the detail page using only the item's id; position is not used.
            ProductDetailActivity.startUp(getActivity(), itemData.getId(), false);
        }

        // Long presses do nothing on this screen.
        @Override
        public void onItemLongClick(ProductInfoVo itemData, int position) {

        }

    };

    /**
     * 点击系统后退按钮事件
     */
    @Override
    public boolean onKeyDownBack() {
        // Sends the hardware back key to the same finish as the title bar's back button.
        backOnclick();
        return true;
    }

    @Override
    public void backOnclick() {
        finish();
    }

    /**
     * Passes isFinish as false.
     */
    public static void start(Activity activity, SearchAllProductBundle bundle) {
        start(activity, bundle, false);
    }

    public static void start(Activity activity, SearchAllProductBundle bundle, boolean isFinish) {
        // A null bundle shows the data_error toast and launches nothing.
        if (bundle == null) {
            ToastTool.show(R.string.data_error);
            return;
        }
        String keyWord = bundle.getKeyWord();
        int producType = bundle.getProductType();

        // A null or empty keyword passes only for product type 2. For example, type 1 with ""
        // shows data_error and returns, but type 2 with "" launches.
        if (TextUtils.isEmpty(keyWord) && producType != 2) {
            ToastTool.show(R.string.data_error);
            return;
        }
        // These extra keys must match the ones getIntentData reads.
        Bundle bun = new Bundle();
        bun.putInt("productType", producType);
        bun.putString("keyWord", keyWord);
        Common.JumpActivity(activity, SearchAllProductActivity.class, bun, isFinish);
    }

}
