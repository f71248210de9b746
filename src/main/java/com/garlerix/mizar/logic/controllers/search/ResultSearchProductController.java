/*
 * Loads product search results in pages for the ResultSearchProductModel given at construction,
 * through one request method shared by refresh and load-more. The request is enqueued to run
 * asynchronously, and the model hears only about successful replies.
 */
package com.garlerix.mizar.logic.controllers.search;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apis.SearchApi;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.uimodels.search.ResultSearchProductModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.List;
import java.util.Map;

public class ResultSearchProductController {
    private static final SearchApi searchApi = ApiFactory.getInstance().getApiService(SearchApi.class);
    ResultSearchProductModel model;

    public ResultSearchProductController(ResultSearchProductModel model) {
        this.model = model;
    }

    public void refreshProduct(int start,int size,String keyword) {
    getProductData(start,size,keyword,false);
    }

    /**
     * hasCount, the number of items already shown, becomes the start offset, so with 10 shown and
     * size 10 the next page starts at 10.
     */
    public void loadMoreProduct(int hasCount,int size,String keyword) {
        getProductData(hasCount,size,keyword,true);
    }

    private void getProductData(int start,int size,String keyword,final boolean isLoadMore) {
        // The keyword goes through String.valueOf, so a null keyword is sent as the text "null"
        // rather than as null.
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("start", String.valueOf(start))
                .add("size", String.valueOf(size))
                .add("keyword", String.valueOf(keyword))
                .getMap();

        String paramString = ControllersUtils.formatParamString(paramMap);
        searchApi.product(paramMap, paramString).enqueue(new BaseCallback<ApiModel<List<ProductInfoVo>>>() {
            @Override
            public void onSuccess(ApiModel<List<ProductInfoVo>> data, String successMsg) {
                List<ProductInfoVo> productInfoVoList =data.get();
                // isLoadMore is final so this later callback can tell the model whether the list
                // is a further page.
                model.setApiResult(productInfoVoList,isLoadMore);
            }
        });
    }
}
