/*
 * Connects the search screen's hot tags and search history to the model. The hot-tag request runs
 * asynchronously, and its success handler stores the result in the model before dispatching
 * RESULT_HOT_TAGS. Reading or clearing history works on the model directly and then dispatches
 * RESULT_SEARCH_HISTORY in the same call. Saving history only changes the model and sends no
 * notice, so readHistory is what produces one.
 */
package com.garlerix.mizar.logic.controllers.search;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.search.rectopic.SearchTopicRecVo;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.imodel.search.IHintHistoryModel;
import com.garlerix.mizar.logic.uimodels.search.HintHistoryModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.Map;

/**
 * 名称：搜索热门标签与历史记录 Controller
 */
public class HintHistoryController extends BaseController<HintHistoryModel, IHintHistoryModel> {

    //为保持回调的UI界面一致性的标识
    public HintHistoryController(String receiverIDCard) {
        super(receiverIDCard);
    }

    public void getHotTag() {
        // The hot-tag request has no parameters, but the empty map still goes through
        // formatParamString to produce the unid sent with it.
        Map<String, String> paramMap = new MapBuilder<String, String>().getMap();
        String unid = ControllersUtils.formatParamString(paramMap);
        ApiFactory.SEARCH_API.rectopic(paramMap, unid).enqueue(new BaseCallback<ApiModel<SearchTopicRecVo>>() {
            @Override
            public void onSuccess(ApiModel<SearchTopicRecVo> response, String successMsg) {
                SearchTopicRecVo searchTopicRecVo = response.get();
                HintHistoryModel model = getModel();
                model.setHotTagsResult(searchTopicRecVo);
                // The tags are stored before the event is built, so they are already in the model
                // when the event goes out.
                NoticeEvent event = new NoticeEvent("RESULT_HOT_TAGS");
                dispatchEvent(event);
            }
        });
    }

    public void saveHistory(String hint) {
        getModel().saveHistory(hint);
    }

    public void readHistory() {
        getModel().readHistory();
        NoticeEvent event = new NoticeEvent("RESULT_SEARCH_HISTORY");
        dispatchEvent(event);
    }

    public void clearHistory() {
        getModel().clearHistory();
        NoticeEvent event = new NoticeEvent("RESULT_SEARCH_HISTORY");
        dispatchEvent(event);
    }
}
