/*
 * Lists products found for a search keyword with pull-to-refresh and load-more, and opens a
 * product's detail screen when a row is tapped. The constructor builds the adapter on the model's
 * product list and gives the builder the model, the change event name and this object for pull
 * callbacks. A listener on that event shows the no-result layout when the list is empty.
 * loadingData checks the connection and triggers the first refresh; later pulls show a toast
 * instead of requesting when offline.
 */
package com.garlerix.mizar.android.ui.fragment.search;

import android.app.Activity;
import android.os.Bundle;

import com.base.platform.utils.android.ToastTool;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.product.ProductDetailActivity;
import com.garlerix.mizar.android.ui.adapter.community.UserProductAdapter;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.controllers.search.ResultSearchProductController;
import com.garlerix.mizar.logic.uimodels.search.ResultSearchProductModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.dispatcher.events.Event;
import com.garlerix.mizar.utils.dispatcher.events.EventListener;
import com.garlerix.mizar.utils.interfaces.AdapterEventInterface;
import com.garlerix.mizar.utils.tools.NetUtils;

public class ResultSearchProductFragment implements UpDownPullable {
    private Activity activity;
    private String keyWord;
    public UpDownPullableRecylerViewFragment result;
    private ResultSearchProductModel model = new ResultSearchProductModel();
    /**
     * Declared after the model because field initializers run in textual order, so the controller
     * receives that model instance.
     */
    private ResultSearchProductController controller = new ResultSearchProductController(model);
    /**
     * These toast messages are set only through the ResInject annotation; the constructor does not
     * assign them.
     */
    @ResInject(id = R.string.str_down_refresh_failed, type = ResType.String) private String strDownRefreshFailed;
    @ResInject(id = R.string.str_up_load_failed, type = ResType.String) private String strUpLoadFailed;
    public ResultSearchProductFragment(Activity activity, String keyWord) {
        this.activity = activity;
        this.keyWord = keyWord;
        // userProductAdapterEvent is initialized before this constructor body runs, so the adapter
        // receives a non-null handler.
        UserProductAdapter pa = new UserProductAdapter(activity, model.getProductInfoVoList(), this.userProductAdapterEvent);
        // The event name must match the one addListener registers on the same model.
        result = new UpDownPullableRecylerViewFragmentBuilder().setPullMode(PullMode.ALL_PULL).setRecyclerViewAdapter(pa).setEventDispatcher(model, "RESULT_SEARCH_PRODUCT_CHANGED").setUpDownPullable(this).build();
        addListener();
    }

    private void addListener() {
        model.addListener("RESULT_SEARCH_PRODUCT_CHANGED", new EventListener() {
            @Override
            public void onEvent(Event event) {
                // After any change, a product list of size 0 swaps in the no-result layout.
                if (model.getProductInfoVoList().size() <= 0) {
                    result.showEmpty(R.layout.fragment_no_result);
                }
            }
        });
    }

    @Override
    public void loadingData() {
        // Without a connection only the error state shows; with one, loading is shown before the
        // first refresh.
        if(NetUtils.isConnected(this.result.getFragContext())){
            result.showLoading();
            downPullRefresh();
        }else{
            result.showError();
        }
    }

    @Override
    public void downPullRefresh() {
        if(!NetUtils.isConnected(this.result.getFragContext())){
            ToastTool.show(strDownRefreshFailed);
        }else{
            // Refresh passes 0 in the first position, where load more passes the number already
            // held.
            controller.refreshProduct(0, 10, keyWord);
        }

    }


    @Override
    public void upPullLoadMore() {
        if(!NetUtils.isConnected(this.result.getFragContext())){
            ToastTool.show(strUpLoadFailed);
        }else{
            // With 30 products held, the call becomes loadMoreProduct(30, 10, keyWord).
            int hasCount = model.getProductInfoVoList().size();
            controller.loadMoreProduct(hasCount, 10, keyWord);
        }
    }


    /**
     * 点击产品
     */
    public AdapterEventInterface<ProductInfoVo> userProductAdapterEvent = new AdapterEventInterface<ProductInfoVo>() {
        @Override
        public void onItemClick(ProductInfoVo itemData, int position) {
            Bundle b = new Bundle();
            // Only the product's id is sent, under the key productId.
            b.putInt("productId", itemData.getId());
            // Uses the JumpActivity overload with an extra boolean, passing false.
            Common.JumpActivity(activity, ProductDetailActivity.class, b,false);
        }

        // Long presses are accepted but do nothing.
        @Override
        public void onItemLongClick(ProductInfoVo itemData, int position) {
        }
    };


    /**
     * Returns the same fragment held in the public result field.
     */
    public UpDownPullableRecylerViewFragment getResult() {
        return result;
    }
}
