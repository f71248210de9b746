/*
 * Fetches the description of the points rules: it signs an empty parameter map, stores the
 * returned EventVO in the IntegrationExplainModel and then fires
 * SEARCH_INTEGRATION_EXPLAIN_CHANGE.
 */
package com.garlerix.mizar.logic.controllers.mine;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.account.EventVO;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.imodel.mine.IIntegrationExplainModel;
import com.garlerix.mizar.logic.uimodels.mine.IntegrationExplainModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.Map;

/**
 * 用户积分规则描述
 */
public class IntegrationExplainController extends BaseController<IntegrationExplainModel, IIntegrationExplainModel> {
    public IntegrationExplainController(String receiverIDCard) {
        super(receiverIDCard);
    }
    /**
     * 功能描述：获取积分规则说明
     */
    public void getIntengartionExplainInfo() {
        // The request has no parameters, but the API call still takes a sign, so one is computed
        // over the empty map.
        Map<String, String> params = new MapBuilder<String, String>().getMap();
        String sign = ControllersUtils.formatParamString(params);
        ApiFactory.ACCOUNT_API.getIntengartionExplainInfo(params, sign).enqueue(new BaseCallback<ApiModel<EventVO>>() {
            @Override
            public void onSuccess(ApiModel<EventVO> response, String errorMessage) {
                // The rules are stored before the notice, so a listener reading the model sees
                // them.
                getModel().setEventVOResult(response.get());
                dispatchEvent(new NoticeEvent("SEARCH_INTEGRATION_EXPLAIN_CHANGE"));
            }
        });
    }
}
