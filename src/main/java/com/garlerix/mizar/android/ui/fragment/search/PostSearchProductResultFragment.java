/*
 * Searches products by keyword inside a pull-to-refresh list fragment. It is a plain object whose
 * list fragment the host mounts through getResult. The keyword is kept here and sent with every
 * request rather than set on the controller. Each request is described by a PagerModel: first load
 * and refresh use the default page, while load more starts at the number of products already held.
 * One change listener then shows either the list or an empty layout. Tapping a product opens its
 * detail screen.
 */
package com.garlerix.mizar.android.ui.fragment.search;

import android.app.Activity;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.product.ProductDetailActivity;
import com.garlerix.mizar.android.ui.adapter.product.ProductListAdapter;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.controllers.search.SearchAllProductController;
import com.garlerix.mizar.logic.uimodels.PagerModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.interfaces.BaseAdapterEvent;
import com.garlerix.mizar.utils.tools.NetUtils;

/**
 * 发表一个动态中  搜搜产品
 */
public class PostSearchProductResultFragment implements UpDownPullable {

    private SearchAllProductController controller;
    private Activity activity;

    private String receiverIDCard;
    private String keyWord;

    private UpDownPullableRecylerViewFragment result;

    /**
     * The adapter is built over the controller model's product list, so results the controller
     * writes into that list appear on the next redraw.
     */
    public PostSearchProductResultFragment(Activity activity, String keyWord, String receiverIDCard) {
        controller = new SearchAllProductController(receiverIDCard);
        ProductListAdapter searchProductAdapter = new ProductListAdapter(activity, controller.getIModel().getProductInfoVoList(),
                searchProductInterface, 2);
        result = new UpDownPullableRecylerViewFragmentBuilder().setPullMode(PullMode.ALL_PULL).
                setRecyclerViewAdapter(searchProductAdapter).
                setUpDownPullable(this).
                build();
        // These fields are set before addListener, which needs receiverIDCard, and before any pull
        // callback can read keyWord.
        this.activity = activity;
        this.keyWord = keyWord;
        this.receiverIDCard = receiverIDCard;
        addListener();
    }

    private void addListener() {
        // An empty result swaps in fragment_no_result; otherwise the list is redrawn and the
        // loading view and any pull indicator give way to the products.
        EventDispatcherUtils.addListener(receiverIDCard, "RESULT_PRODUCT_DATAS_CHANGED", new NoticeEventListener() {

            @Override
            public void onEvent(BaseEvent event) {
                if (controller.getIModel().getProductInfoVoList().size() <= 0) {
                    result.showEmpty(R.layout.fragment_no_result);
                } else {
                    result.noticeAdapterDataChange();
                }
            }
        });
    }

    @Override
    public void loadingData() {
        if (NetUtils.isConnected()) {
            result.showLoading();
            // The default PagerModel marked LOADING_DATA requests the first page for the keyword.
            controller.getSearchProductData(PagerModel.getDefault().setType(LoadDataType.LOADING_DATA), keyWord);
        } else {
            result.showError();
        }
    }

    @Override
    public void downPullRefresh() {
        // Refresh sends the same first-page request as loadingData but does not show the loading
        // view.
        controller.getSearchProductData(PagerModel.getDefault().setType(LoadDataType.LOADING_DATA), keyWord);
    }

    @Override
    public void upPullLoadMore() {
        Listable<ProductInfoVo> productInfoVoListable = controller.getIModel().getProductInfoVoList();
        int hasCount = productInfoVoListable.size();
        // The offset equals the current count. For example, with 20 products listed, start is 20
        // and LOAD_OLD_DATA asks for the products after them.
        controller.getSearchProductData(PagerModel.getDefault().setStart(hasCount).setType(LoadDataType.LOAD_OLD_DATA), keyWord);
    }

    public BaseAdapterEvent<ProductInfoVo> searchProductInterface = new BaseAdapterEvent<ProductInfoVo>() {
        @Override
        public void onItemClick(ProductInfoVo itemData, int position) {
            // Opens the detail screen for the tapped product's id.
            ProductDetailActivity.startUp(activity, itemData.getId(), false);
        }

        // Long presses are ignored.
        @Override
        public void onItemLongClick(ProductInfoVo itemData, int position) {

        }
    };

    public UpDownPullableRecylerViewFragment getResult() {
        return result;
    }
}
