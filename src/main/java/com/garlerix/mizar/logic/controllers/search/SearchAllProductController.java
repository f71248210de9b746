/*
 * Loads the product list shown inside search results and picks its source from the model's type.
 * Type 2 (marked 我的) asks PRODUCT_API.getUserProduct, and any other type runs a keyword product
 * search. loadingProductDatas fetches a first page and loadOldProductDatas the following ones.
 * Each request's success handler stores the list in the model with the pager's load type and then
 * dispatches RESULT_PRODUCT_DATAS_CHANGED. getTagsProductDatas fetches products by tag id through
 * the same model update and event.
 */
package com.garlerix.mizar.logic.controllers.search;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.imodel.search.ISearchAllProductModel;
import com.garlerix.mizar.logic.uimodels.PagerModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;
import com.garlerix.mizar.logic.uimodels.search.SearchAllProductModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.VariableUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.List;
import java.util.Map;

/**
 * 名称：搜索结果里面查看商品（搜索）Controller
 */
public class SearchAllProductController extends BaseController<SearchAllProductModel, ISearchAllProductModel> {

    //为保持回调的UI界面一致性的标识
    public SearchAllProductController(String receiverIDCard) {
        super(receiverIDCard);
    }

    public void setKeyWord(String keyWord) {
        getModel().setKeyWord(keyWord);
    }

    @VariableUtils.ProductListType
    public int getProductListType() {
        // The value defaults to 2, and only model type 2 changes it. Type 2 gives 3, and any other
        // type, for example 1 or 5, gives 2.
        int productListType = 2;
        switch (getModel().getType()) {
            case 2://我的
                productListType = 3;
                break;
        }
        return productListType;
    }

    public void loadingProductDatas() {
        // A fresh load passes PagerModel.getDefault() unchanged, so no start offset or
        // LOAD_OLD_DATA type is set here.
        switch (getModel().getType()) {
            case 2:
                getMineReviewsProductDatas(PagerModel.getDefault());
                break;
            default:
                getSearchProductData(PagerModel.getDefault(), getModel().getKeyWord());
        }
    }

    public void loadOldProductDatas() {
        final SearchAllProductModel model = getModel();
        // The number of products already held becomes the next start, so 10 products held gives
        // start 10. With none held there is nothing to continue from, and the call falls back to a
        // first-page load.
        int hasCount = model.getProductInfoVoList().size();
        if (hasCount > 0) {
            switch (getModel().getType()) {
                case 2:
                    // Both branches set the same start and LOAD_OLD_DATA type; only the order of
                    // the builder calls differs.
                    getMineReviewsProductDatas(PagerModel.getDefault().setStart(hasCount).setType(LoadDataType.LOAD_OLD_DATA));
                    break;
                default:
                    getSearchProductData(PagerModel.getDefault().setType(LoadDataType.LOAD_OLD_DATA).setStart(hasCount), model.getKeyWord());
            }
        } else {
            loadingProductDatas();
        }
    }

    public void getSearchProductData(final PagerModel pagerModel, String keyWord) {
        // The keyword passes through String.valueOf, so a null keyword is sent as the text "null".
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("start", String.valueOf(pagerModel.getStart()))
                .add("size", String.valueOf(pagerModel.getSize()))
                .add("keyword", String.valueOf(keyWord))
                .getMap();
        String unid = ControllersUtils.formatParamString(paramMap);
        ApiFactory.SEARCH_API.searchProduct(paramMap, unid).enqueue(new BaseCallback<ApiModel<List<ProductInfoVo>>>() {
            @Override
            public void onSuccess(ApiModel<List<ProductInfoVo>> data, String successMsg) {
                List<ProductInfoVo> productInfoVoList = data.get();
                final SearchAllProductModel model = getModel();
                // The pager's load type goes with the list, so the model receives the same type
                // the caller set, such as LOAD_OLD_DATA for a next page.
                model.setApiResult(productInfoVoList, pagerModel.getType());

                NoticeEvent event = new NoticeEvent("RESULT_PRODUCT_DATAS_CHANGED");
                dispatchEvent(event);
            }
        });
    }

    public void getMineReviewsProductDatas(final PagerModel pagerModel) {
        // userId is sent as the fixed value 0 rather than taken from the model. Start and size
        // come from the pager.
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("userId", String.valueOf(0))
                .add("start", String.valueOf(pagerModel.getStart()))
                .add("size", String.valueOf(pagerModel.getSize()))
                .getMap();
        String unid = ControllersUtils.formatParamString(paramMap);
        ApiFactory.PRODUCT_API.getUserProduct(paramMap, unid).enqueue(new BaseCallback<ApiModel<List<ProductInfoVo>>>() {
            @Override
            public void onSuccess(ApiModel<List<ProductInfoVo>> data, String successMsg) {
                SearchAllProductModel model = getModel();
                model.setApiResult(data.get(), pagerModel.getType());
                NoticeEvent event = new NoticeEvent("RESULT_PRODUCT_DATAS_CHANGED");
                dispatchEvent(event);
            }
        });
    }

    public void getTagsProductDatas(final PagerModel pagerModel) {
        // Only tagId, read from the pager's id, and start are sent. Unlike the search and
        // user-product requests, no size goes with this one.
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("tagId", String.valueOf(pagerModel.getId()))
                .add("start", String.valueOf(pagerModel.getStart()))
                .getMap();
        String unid = ControllersUtils.formatParamString(paramMap);
        ApiFactory.RELATION_API.productlist(paramMap, unid).enqueue(new BaseCallback<ApiModel<List<ProductInfoVo>>>() {
            @Override
            public void onSuccess(ApiModel<List<ProductInfoVo>> data, String successMsg) {
                List<ProductInfoVo> productInfoVoList = data.get();
                final SearchAllProductModel model = getModel();
                model.setApiResult(productInfoVoList, pagerModel.getType());

                NoticeEvent event = new NoticeEvent("RESULT_PRODUCT_DATAS_CHANGED");
                dispatchEvent(event);
            }
        });
    }

}
