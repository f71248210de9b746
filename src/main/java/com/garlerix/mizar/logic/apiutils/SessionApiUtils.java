/*
 * Requests the home-page session lists, the deals in one session, and one deal's details. Each
 * helper converts its int arguments to strings in a params map and derives the header token from
 * that map. It then enqueues the SESSION_API call, so the caller's callback receives the result
 * asynchronously.
 */
package com.garlerix.mizar.logic.apiutils;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.order.GrouponDealVo;
import com.garlerix.mizar.logic.apimodels.session.SessionInfoVo;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.List;
import java.util.Map;

public class SessionApiUtils {
    /**
     * 获取主页专题列表
     *
     * @param start
     * @param callback
     */
    public static void getSessions(int start, BaseCallback<ApiModel<List<SessionInfoVo>>> callback) {
        // start is sent as text with no range check, so -1 goes out as "-1".
        Map<String, String> params = new MapBuilder<String, String>()
                .add("start", String.valueOf(start))
                .getMap();
        String token = ControllersUtils.formatParamString(params);
        ApiFactory.SESSION_API.getSessions(params, token).enqueue(callback);
    }


    /**
     * 根据专题id获取详细信息
     *
     * @param sessionId
     * @param callback
     */
    public static void getDealsBySession(int sessionId, int start, BaseCallback<ApiModel<List<GrouponDealVo>>> callback) {
        // Both sessionId and start are added before the token is computed from the map.
        Map<String, String> params = new MapBuilder<String, String>()
                .add("sessionId", String.valueOf(sessionId))
                .add("start", String.valueOf(start))
                .getMap();
        String token = ControllersUtils.formatParamString(params);
        ApiFactory.SESSION_API.getDealsBySession(params, token).enqueue(callback);
    }

    /**
     * 根据商品id获取详细信息
     *
     * @param dealId
     * @param callback
     */
    public static void getDealDetailsById(int dealId, BaseCallback<ApiModel<GrouponDealVo>> callback) {
        // Returns a single GrouponDealVo, while getDealsBySession returns a list of the same
        // model.
        Map<String, String> params = new MapBuilder<String, String>()
                .add("dealId", String.valueOf(dealId))
                .getMap();
        String token = ControllersUtils.formatParamString(params);
        ApiFactory.SESSION_API.getdealdetailsbyid(params, token).enqueue(callback);
    }


}
