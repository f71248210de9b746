/*
 * Fetches share content for an object and reports completed shares to the server. getShareInfo
 * sends the share type, object id and a fixed android platform value, signed with a token built
 * from those parameters, and on success stores the share info in the model before firing a notice
 * event. updateShareInfo sends a share's uuid and destination, signed the same way.
 */
package com.garlerix.mizar.logic.controllers.mine;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.share.ShareInfoVo;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.uimodels.mine.IUmengShareModel;
import com.garlerix.mizar.logic.uimodels.mine.UmengShareModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.Map;

public class UmengShareController extends BaseController<UmengShareModel, IUmengShareModel> {

    public UmengShareController(String receiverIDCard) {
        super(receiverIDCard);
    }

    /**
     * 获取分享数据
     *
     * @param type     分享类型
     * @param objectId 对象 id
     */
    public void getShareInfo(int type, int objectId) {
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("type", String.valueOf(type))
                .add("objectId", String.valueOf(objectId))
                .add("platform", "android")
                .getMap();
        // The token is derived from the complete map, including the fixed platform entry.
        String token = ControllersUtils.formatParamString(paramMap);
        ApiFactory.SHARE_API.getShareInfo(paramMap, token).enqueue(new BaseCallback<ApiModel<ShareInfoVo>>() {
            @Override
            public void onSuccess(ApiModel<ShareInfoVo> response, String successMsg) {
                // Listeners of GET_SHARE_INFO_VO read the share content from the model, since the
                // event itself carries none.
                getModel().setShareInfoVo(response.get());
                dispatchEvent(new NoticeEvent("GET_SHARE_INFO_VO"));
            }
        });
    }

    /**
     * 分享数据统计
     */
    public void updateShareInfo(String uuid,String destination) {
        // uuid and destination are put into the map as given, with no checks in this method.
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("uuid", uuid)
                .add("destination", destination)
                .getMap();
        String token = ControllersUtils.formatParamString(paramMap);
        ApiFactory.SHARE_API.updateShareInfo(paramMap, token).enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> response, String successMsg) {

            }
        });
    }

}
