/*
 * Runs a keyword search in two steps. setKeyWord stores the keyword in the model. searchKeyword
 * later reads it back and sends it to the search API; on success it stores the SearchResultVo in
 * the model and dispatches RESULT_SEARCH_KEYWORD. Because the keyword travels through the model
 * rather than as an argument, setKeyWord has to run first for a search to use the intended term.
 */
package com.garlerix.mizar.logic.controllers.search;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.search.SearchResultVo;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.imodel.search.IPreferredSearchResultModel;
import com.garlerix.mizar.logic.uimodels.search.PreferredSearchResultModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.Map;

/**
 * 名称：关键词搜索结果Controller
 */

public class PreferredSearchResultController extends BaseController<PreferredSearchResultModel, IPreferredSearchResultModel> {

    /**
     * 为保持回调的UI界面一致性的标识
     *
     * @param receiverIDCard
     */
    public PreferredSearchResultController(String receiverIDCard) {
        super(receiverIDCard);
    }

    /**
     * 设置搜索关键词
     *
     * @param content
     */
    public void setKeyWord(String content) {
        PreferredSearchResultModel model = getModel();
        model.setKeyWord(content);
    }

    //关键词搜索
    public void searchKeyword() {
        PreferredSearchResultModel model = getModel();
        // String.valueOf turns a null keyword into the text "null", so an unset keyword is sent as
        // that word rather than left out.
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("keyword", String.valueOf(model.getKeyWord()))
                .getMap();
        String unid = ControllersUtils.formatParamString(paramMap);
        ApiFactory.SEARCH_API.searchKeyword(paramMap, unid).enqueue(new BaseCallback<ApiModel<SearchResultVo>>() {
            @Override
            public void onSuccess(ApiModel<SearchResultVo> response, String successMsg) {
                SearchResultVo searchResultVo = response.get();
                PreferredSearchResultModel resultModel = getModel();
                // The result goes to setApiResult before the event is built, so
                // RESULT_SEARCH_KEYWORD is only sent once the data is in the model.
                resultModel.setApiResult(searchResultVo);
                NoticeEvent event = new NoticeEvent("RESULT_SEARCH_KEYWORD");
                dispatchEvent(event);
            }
        });
    }



}
