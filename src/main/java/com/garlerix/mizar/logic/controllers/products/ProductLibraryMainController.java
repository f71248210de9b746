/*
 * Loads the product library home screen in three independent parts: recommended hot tags, hot
 * products and a paged product ranking. Each request fills its own model field and raises its own
 * notice (top, middle or bottom). The UI can therefore redraw each section as its response
 * arrives, in any order. Only the ranking is paged, and loadOldDatas continues it from the number
 * of ranks already held.
 */
package com.garlerix.mizar.logic.controllers.products;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apimodels.product.ProductRankVo;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.imodel.products.IProductLibraryMainModel;
import com.garlerix.mizar.logic.uimodels.PagerModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;
import com.garlerix.mizar.logic.uimodels.products.ProductLibraryMainModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductLibraryMainController extends BaseController<ProductLibraryMainModel, IProductLibraryMainModel> {

    public ProductLibraryMainController(String receiverIDCard) {
        super(receiverIDCard);
    }

    /**
     * 首页加载
     */
    public void loadingDatas() {
        // The three requests are queued back to back without waiting on one another.
        getrechottags();
        gethotproducts();
        // The ranking is fetched 20 at a time, starting from the pager's default offset.
        getranksDatas(PagerModel.getDefault().setSize(20));
    }

    /**
     * 加载更多数据
     */
    public boolean loadOldDatas() {
        // The ranks already held give the next offset: with 20 loaded, the next request asks for
        // start=20, size=20.
        int hasCount = getModel().getProductRankVoList().size();
        // An empty ranking has nothing to continue, so no request is sent and false is returned.
        if (hasCount <= 0) {
            return false;
        }
        getranksDatas(PagerModel.getDefault()
                .setStart(hasCount)
                .setSize(20)
                .setStart(hasCount)
                .setType(LoadDataType.LOAD_NEW_DATA));
        return true;
    }

    /**
     * 获取产品推荐标签
     */
    private void getrechottags() {
        // The tag and hot-product requests take no parameters and send an empty map and an empty
        // string.
        HashMap<String, String> parmsMap = new HashMap<>();
        ApiFactory.TAG_API.getrechottags(parmsMap, "")
                .enqueue(new BaseCallback<ApiModel<List<TagInfoVo>>>() {
                    @Override
                    public void onSuccess(ApiModel<List<TagInfoVo>> response, String successMsg) {
                        List<TagInfoVo> apiResult = response.get();
                        getModel().setTopApiResult(apiResult);
                        dispatchEvent(new NoticeEvent("PRODUCTS_TOP_CHANGED"));
                    }
                });
    }

    /**
     * 获取热门产品
     */
    private void gethotproducts() {

        HashMap<String, String> parmsMap = new HashMap<>();
        ApiFactory.PRODUCT_API.gethotproducts(parmsMap, "")
                .enqueue(new BaseCallback<ApiModel<List<ProductInfoVo>>>() {
                    @Override
                    public void onSuccess(ApiModel<List<ProductInfoVo>> response, String successMsg) {
                        List<ProductInfoVo> apiResult = response.get();
                        getModel().setMiddleApiResult(apiResult);
                        dispatchEvent(new NoticeEvent("PRODUCTS_MIDDLE_CHANGED"));
                    }
                });
    }

    /**
     * 获取产品排行榜数据
     */
    private void getranksDatas(final PagerModel pager) {
        // Only start and size are sent. The pager's load type stays local and is used when the
        // response arrives.
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("start", String.valueOf(pager.getStart()))
                .add("size", String.valueOf(pager.getSize()))
                .getMap();
        String paramString = ControllersUtils.formatParamString(paramMap);

        ApiFactory.PRODUCT_API.getranks(paramMap, paramString)
                .enqueue(new BaseCallback<ApiModel<List<ProductRankVo>>>() {
                    @Override
                    public void onSuccess(ApiModel<List<ProductRankVo>> response, String successMsg) {
                        List<ProductRankVo> apiResult = response.get();
                        // The load type is passed with the list, so the model decides how the new
                        // ranks combine with those it holds.
                        getModel().setBottomApiResult(apiResult, pager.getType());
                        dispatchEvent(new NoticeEvent("PRODUCTS_BOTTOM_CHANGED"));
                    }
                });
    }

}
