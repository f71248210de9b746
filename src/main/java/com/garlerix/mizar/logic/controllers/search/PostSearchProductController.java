/*
 * Fetches recommended product tags as a map from string keys to tag lists, hands the map to the
 * model, then announces SEARCH_PRODUCT_CHANGED. recProduct only enqueues the request and returns
 * at once. The model and the event change later, inside the success callback.
 */
package com.garlerix.mizar.logic.controllers.search;

import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.imodel.search.IPostSearchProductModel;
import com.garlerix.mizar.logic.uimodels.search.PostSearchProductModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 名称：搜索Controller
 */
public class PostSearchProductController extends BaseController<PostSearchProductModel,IPostSearchProductModel> {

    //为保持回调的UI界面一致性的标识
    public PostSearchProductController(String receiverIDCard) {
        super(receiverIDCard);
    }

    public void recProduct() throws IOException {
        // An empty parameter map and an empty unid are sent here, unlike the other search calls in
        // these files, which derive the unid from their parameters.
        ApiFactory.SEARCH_API.recproduct(new HashMap<String, String>(),"")
                .enqueue(new BaseCallback<ApiModel<Map<String,List<TagInfoVo>>>>() {
            @Override
            public void onSuccess(ApiModel<Map<String,List<TagInfoVo>>> data, String successMsg) {
                Map<String,List<TagInfoVo>> searchRecTag = data.get();
                PostSearchProductModel model = getModel();
                // The map is stored as returned, and the event follows, so the tags are in the
                // model before any listener is notified.
                model.setApiResult(searchRecTag);
                NoticeEvent event = new NoticeEvent("SEARCH_PRODUCT_CHANGED");
                dispatchEvent(event);
            }
        });
    }
}
