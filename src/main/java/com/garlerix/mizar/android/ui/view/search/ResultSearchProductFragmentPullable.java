/*
 * Supplies product search results to a pull-to-refresh list. The constructor builds a model and a
 * controller bound to it. The first load and every pull down ask the controller to refresh with 0,
 * 10 and the keyword. A pull up does nothing.
 */
package com.garlerix.mizar.android.ui.view.search;

import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.logic.controllers.search.ResultSearchProductController;
import com.garlerix.mizar.logic.uimodels.search.ResultSearchProductModel;

public class ResultSearchProductFragmentPullable implements UpDownPullable{
    /**关键字*/
    private String keyWord;
    /**商品搜索结果model*/
    public ResultSearchProductModel model;
    /**controller*/
    private ResultSearchProductController controller;

    public ResultSearchProductFragmentPullable(String str) {
        super();
        model = new ResultSearchProductModel();
        this.controller = new ResultSearchProductController(model);
        keyWord = str;
    }


    @Override
    public void upPullLoadMore() {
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
