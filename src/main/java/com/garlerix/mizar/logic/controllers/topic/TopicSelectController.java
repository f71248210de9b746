/*
 * Product picker built on SearchTitleController. selectProduct sends a keyword and a paging window
 * to the search API and stores the returned products in TopicSelectModel. The model is also kept
 * here under its narrower type, so the product setter is reachable.
 */
package com.garlerix.mizar.logic.controllers.topic;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.controllers.search.SearchTitleController;
import com.garlerix.mizar.logic.uimodels.topic.TopicSelectModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.List;
import java.util.Map;

/**
 * Topic选择器
 */
public class TopicSelectController extends SearchTitleController {
    private TopicSelectModel topicSelectModel;

    public TopicSelectController(TopicSelectModel model) {
        super(model);
        topicSelectModel = model;
    }

    /**
     * start and size are sent as decimal strings; for example start 20 and size 10 become "20" and
     * "10". The formatted param string comes from the same map.
     */
    public void selectProduct(String keyword, int start, int size) {
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("keyword", keyword)
                .add("start", String.valueOf(start))
                .add("size", String.valueOf(size))
                .getMap();

        String paramString = ControllersUtils.formatParamString(paramMap);

        ApiFactory.SEARCH_API.product(paramMap, paramString)
                .enqueue(new BaseCallback<ApiModel<List<ProductInfoVo>>>() {
                    @Override
                    public void onSuccess(ApiModel<List<ProductInfoVo>> data, String successMsg) {
                        // Replaces the model's product list with this page; only the success path
                        // is handled.
                        topicSelectModel.setProducts(data.get());
                    }
                });
    }
}
