/*
 * Loads the user's crowd tags and, for a given tag, its efficacy and topic data. Each result is
 * stored in its own model field and announced with its own notice. The two requests are
 * independent, so their notices can reach the UI in either order. The selected list position is
 * kept in the model by a plain setter that sends no request.
 */
package com.garlerix.mizar.logic.controllers.products;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.apimodels.tag.TagAndTopicVo;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.imodel.products.IHealthAssistantModel;
import com.garlerix.mizar.logic.uimodels.products.HealthAssistantModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthAssistantController extends BaseController<HealthAssistantModel, IHealthAssistantModel> {
    public HealthAssistantController(String UIEventClassName) {
        super(UIEventClassName);
    }


    public void getUserTages() {
        // The tag request sends no parameters: an empty map and an empty parameter string.
        HashMap<String, String> parmsMap = new HashMap<>();
        ApiFactory.TAG_API.getUserTages(parmsMap, "")
                .enqueue(new BaseCallback<ApiModel<List<TagInfoVo>>>() {
                    @Override
                    public void onSuccess(ApiModel<List<TagInfoVo>> response, String successMsg) {
                        getModel().setCrowdTagInfoList(response.get());
                        dispatchEvent(new NoticeEvent("NOTICE_UI_CHANGE_USER_TAGES"));
                    }
                });
    }

    public void getEfficacyByTag(int tagId) {
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("tagId", String.valueOf(tagId))
                .getMap();
        String paramString = ControllersUtils.formatParamString(paramMap);
        Logger.d("tagId = " + tagId);
        ApiFactory.TAG_API.getEfficacyByTag(paramMap, paramString)
                .enqueue(new BaseCallback<ApiModel<TagAndTopicVo>>() {
                    @Override
                    public void onSuccess(ApiModel<TagAndTopicVo> response, String successMsg) {
                        // No failure handling is overridden here, so this notice follows only a
                        // successful response.
                        getModel().setTagAndTopicVo(response.get());
                        dispatchEvent(new NoticeEvent("NOTICE_UI_CHANGE_EFFICACY_BY_TAG"));
                    }
                });
    }


    /**
     * Records the selected position in the model at once, without a request or a notice.
     */
    public void setSelectPosition(int position) {
        getModel().setSelectPosition(position);
    }
}
