/*
 * Fetches the chat group list and, once the request succeeds, stores it through
 * MQHelper.putMeChatMap.
 */
package com.garlerix.mizar.logic.apiutils;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.logo.MeChatGroupVo;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.MQHelper;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.List;
import java.util.Map;

/**
 * Common的接口方法
 */
public class CommonApiUtils {


    public static void getMeChatGroupVo() {
        Map<String, String> map = new MapBuilder<String, String>().getMap();
        // Unlike the other helpers, this code does not derive the header value from the params
        // with ControllersUtils.formatParamString.
        String token = "";
        ApiFactory.COMMON_API.getMeChatGroupVo(map, token).enqueue(new BaseCallback<ApiModel<List<MeChatGroupVo>>>() {
            @Override
            public void onSuccess(ApiModel<List<MeChatGroupVo>> response, String successMsg) {
                // Only the success path stores anything; nothing is stored here on failure.
                MQHelper.putMeChatMap(response.get());
            }
        });

    }
}
