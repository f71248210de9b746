/*
 * Loads the user's points records ten at a time. refreshIntengartion asks for records from start
 * 0, and loadMoreIntengartion asks from the count already held. getIntengartionInfo sends the
 * start and size with its sign, hands the reply and the isLoadMore flag to the IntegrationModel,
 * and fires UPDATEO_INTEGRATION_CHANGE.
 */
package com.garlerix.mizar.logic.controllers.mine;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.account.UserEventRecordVo;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.imodel.mine.IIntegrationModel;
import com.garlerix.mizar.logic.uimodels.mine.IntegrationModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.List;
import java.util.Map;

/**
 * 积分中心获取数据
 */
public class IntegrationController extends BaseController<IntegrationModel, IIntegrationModel> {

    public IntegrationController(String receiverIDCard) {
        super(receiverIDCard);
    }

    // 下拉刷新
    public void refreshIntengartion() {
        // Start 0 with isLoadMore false marks the reply as a fresh first page for the model.
        final int start = 0;
        final int size = 10;
        final boolean isLoadMore = false;
        getIntengartionInfo(start, size, isLoadMore);
    }
    //上拉加载跟多
    public void loadMoreIntengartion() {
        // The count held is the next offset: with 30 records held, the request asks for start 30
        // and size 10, meaning records 30 to 39.
        final int hasCount = getModel().getUserEventRecordVoList().size();
        final int size = 10;
        final boolean isLoadMore = true;
        getIntengartionInfo(hasCount, size, isLoadMore);
    }
    // 获取积分记录
    private void getIntengartionInfo(int start, int size, final boolean isLoadMore) {
        Map<String, String> params = new MapBuilder<String, String>()
                .add("start", String.valueOf(start))
                .add("size", String.valueOf(size))
                .getMap();
        String sign = ControllersUtils.formatParamString(params);
        ApiFactory.ACCOUNT_API.getIntengartionInfo(params, sign).enqueue(new BaseCallback<ApiModel<List<UserEventRecordVo>>>() {
            @Override
            public void onSuccess(ApiModel<List<UserEventRecordVo>> listApiModel, String errorMessage) {
                // isLoadMore is final and captured per call, so each reply is merged with the flag
                // of the request that produced it.
                getModel().setIntegrationChangeResult(listApiModel.get(), isLoadMore);
                dispatchEvent(new NoticeEvent("UPDATEO_INTEGRATION_CHANGE"));
            }
        });
    }

}
