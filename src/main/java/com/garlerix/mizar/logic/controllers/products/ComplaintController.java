/*
 * Submits a complaint about an object, given as a numeric object id, type and reason code, and
 * records the server's answer in the model. Only the success path is overridden here. It stores
 * the returned flag and raises CHANGE_COMPLAINT so the UI can read it.
 */
package com.garlerix.mizar.logic.controllers.products;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.uimodels.products.ComplaintModel;
import com.garlerix.mizar.logic.uimodels.products.IComplaintModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.Map;

public class ComplaintController extends BaseController<ComplaintModel, IComplaintModel> {
    public ComplaintController(String UIEventClassName) {
        super(UIEventClassName);
    }

    /**
     * 提交投诉
     */
    public void complaint(int objectId, int type, int reason) {
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("objectId", String.valueOf(objectId))
                .add("type", String.valueOf(type))
                .add("reason", String.valueOf(reason))
                .getMap();
        // The formatted string comes from the same map, so both arguments describe one request.
        String paramString = ControllersUtils.formatParamString(paramMap);

        ApiFactory.COMMON_API.complaint(paramMap, paramString)
                .enqueue(new BaseCallback<ApiModel<Boolean>>() {
                    @Override
                    public void onSuccess(ApiModel<Boolean> data, String successMsg) {
                        // The model keeps whatever flag the server returned, so a false answer
                        // still dispatches the notice.
                        getModel().setComplaintSuccess(data.get());
                        dispatchEvent(new NoticeEvent("CHANGE_COMPLAINT"));
                    }
                });
    }

}
