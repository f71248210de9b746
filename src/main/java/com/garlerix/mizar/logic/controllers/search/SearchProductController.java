/*
 * Requests recommended product tags, grouped under string keys, and hands the map to the
 * SearchProductModel given at construction. The request carries no parameters and is enqueued to
 * run asynchronously, and only a successful reply reaches the model.
 */
package com.garlerix.mizar.logic.controllers.search;

import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.apis.SearchApi;
import com.garlerix.mizar.logic.uimodels.search.SearchProductModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchProductController {
    private static final SearchApi searchApi= ApiFactory.getInstance().getApiService(SearchApi.class);
    protected SearchProductModel model;

    public SearchProductController(SearchProductModel model) {
        this.model = model;
    }

    /**
     * Callers must catch or declare the IOException in this signature.
     */
    public void recProduct() throws IOException {
        Map<String, String> paramMap = new HashMap<>();
        String paramString="";
        searchApi.recproduct(paramMap,paramString).enqueue(new BaseCallback<ApiModel<Map<String,List<TagInfoVo>>>>() {
            @Override
            public void onSuccess(ApiModel<Map<String,List<TagInfoVo>>> data, String successMsg) {
               // Each key maps to a list of TagInfoVo, and the map is passed on as received.
               Map<String,List<TagInfoVo>> searchRecTag=data.get();
               model.setApiResult(searchRecTag);
            }
        });
    }
}
