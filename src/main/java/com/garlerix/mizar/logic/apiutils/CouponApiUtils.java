/*
 * Wraps the coupon requests and keeps a one-shot cache of alert-activity icon URLs.
 * getalertactivity fetches the activities, fills activityMap by position, then dispatches a global
 * GET_ALERT_ACTIVITY_RESULT event. Listeners can then call getPopActivitysUrl, which hands out
 * each URL only once.
 */
package com.garlerix.mizar.logic.apiutils;

import com.base.platform.utils.java.ListUtil;
import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.community.ActivityVo;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.VariableUtils;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 优惠券相关数据封装
 */

public class CouponApiUtils {

    /**
     * Static and shared by all callers; it maps each activity position to its icon URL.
     */
    private static HashMap<Integer, String> activityMap = new HashMap<>();

    /**
     * A null or empty list changes nothing. A repeated position overwrites the earlier entry: with
     * two activities at position 1, the later URL wins.
     */
    public static void putActivityMap(ArrayList<ActivityVo> activitys) {
        if (!ListUtil.isEmpty(activitys)) {
            for (ActivityVo activity : activitys) {
                activityMap.put(activity.getPosition(), activity.getIconUrl());
            }
        }
    }

    /**
     * Removes the entry as it reads it. The first call for a position returns its URL; a second
     * call returns null until the map is refilled.
     */
    public static String getPopActivitysUrl(@VariableUtils.AlertActivityType int position) {
        String url = activityMap.get(position);
        activityMap.remove(position);
        return url;
    }   

    /**
     * 兑换优惠券
     * @param code
     * @param callback
     */
    public static void getDieticianRecommendTops(String code, BaseCallback<ApiModel<Boolean>> callback) {
        // Sends the code to COUPON_API.redeemedcoupon. The map is complete before
        // formatParamString derives the token from it.
        Map<String, String> params = new MapBuilder<String, String>()
                .add("code", code)
                .getMap();
        String token = ControllersUtils.formatParamString(params);
        ApiFactory.COUPON_API.redeemedcoupon(params, token).enqueue(callback);
    }

    /**
     * 惊喜码作废
     * @param callback
     */
    public static void activreCode(BaseCallback<ApiModel<Boolean>> callback) {
        Map<String, String> params = new MapBuilder<String, String>()
                .getMap();
        String token = ControllersUtils.formatParamString(params);
        ApiFactory.COUPON_API.activrecode(params, token).enqueue(callback);
    }
    
    public static void getalertactivity() {
        Map<String, String> params = new MapBuilder<String, String>()
                .getMap();
        String token = ControllersUtils.formatParamString(params);
        ApiFactory.COUPON_API.getalertactivity(params, token).enqueue(new BaseCallback<ApiModel<ArrayList<ActivityVo>>>() {
            @Override
            public void onSuccess(ApiModel<ArrayList<ActivityVo>> response, String successMsg) {
                // The map is filled before the event goes out, so any listener that reacts to the
                // event already finds the URLs.
                putActivityMap(response.get());
                EventDispatcherUtils.dispatchGlobalEvent(new NoticeEvent("GET_ALERT_ACTIVITY_RESULT"));
            }
        });
    }
}
