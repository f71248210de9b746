/*
 * Feeds a pull-to-refresh product list from a model and the controller bound to it. The first load
 * and a pull down refresh with 0, 10 and the keyword, and a pull up asks the controller for 10
 * more.
 */
package com.garlerix.mizar.android.ui.view.topic;

import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.logic.controllers.search.ResultSearchProductController;
import com.garlerix.mizar.logic.uimodels.search.ResultSearchProductModel;

public class ProductSelectedFragmentPullable implements UpDownPullable{
    /**关键字*/
    private String keyWord;
    /**商品搜索结果model*/
    public ResultSearchProductModel model;
    /**controller*/
    private ResultSearchProductController controller;

    public ProductSelectedFragmentPullable(String str) {
        super();
        model = new ResultSearchProductModel();
        this.controller = new ResultSearchProductController(model);
        keyWord = str;
    }

    @Override
    public void upPullLoadMore() {
        // The cursor is the last index of the loaded list, not a product id: 20 loaded items give
        // 19, and an empty list gives -1.
        int id = model.getProductInfoVoList().size()-1;
        controller.loadMoreProduct(id, 10, keyWord);
    }

    @Override
    public void downPullRefresh() {
        controller.refreshProduct(0, 10, keyWord);
    }

    @Override
    public void loadingData() {
        downPullRefresh();
    }


}
