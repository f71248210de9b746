/*
 * Drives an activity's detail screen. It fetches one activity by id and checks whether the user
 * may apply, sending each result to the detail model. It also builds the topic-list request by
 * overriding BaseTopicController's hook. The model is handed to the base class and also kept here
 * under its specific type, so detail-only setters stay reachable.
 */
package com.garlerix.mizar.logic.controllers.experience;

import com.base.platform.utils.android.ToastTool;
import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.GarlerixLoading;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.groupon.GrouponInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.apis.GrouponApi;
import com.garlerix.mizar.logic.apis.TopicApi;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.controllers.topic.BaseTopicController;
import com.garlerix.mizar.logic.uimodels.PagerModel;
import com.garlerix.mizar.logic.uimodels.experience.ExperienceProductDetailModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ExperienceProductDetailController extends BaseTopicController {
    private final static GrouponApi GROUPON_API = ApiFactory.getInstance().getApiService(GrouponApi.class);
    /**
     * Two services, groupon and topic, are each shared across all instances.
     */
    private final static TopicApi TOPIC_API = ApiFactory.getInstance().getApiService(TopicApi.class);
    protected ExperienceProductDetailModel model;

    public ExperienceProductDetailController(ExperienceProductDetailModel model) {
        super(model);
        // The same object goes to the base class and to this field, so both update one model.
        this.model = model;
    }

    /***
     * 获取单个活动信息
     * @param gid 活动ID
     */
    public void getSingleExperience(int gid) {
        Map mapParam = new MapBuilder<String, String>().add("gid",String.valueOf(gid)).getMap();
        String paramStr = ControllersUtils.formatParamString(mapParam);
        // A null payload is logged as a warning and the model is left unchanged.
        GROUPON_API.getGroupon(mapParam, paramStr).enqueue(new BaseCallback<ApiModel<GrouponInfoVo>>() {
            @Override
            public void onSuccess(ApiModel<GrouponInfoVo> data, String msg) {
                GrouponInfoVo groupon = data.get();
                if (null != groupon){
                    model.setSingleGrouponApiResult(groupon);
                }else {
                    Logger.w("null == groupon");
                }
            }
        });
    }


    /**
     * 试用申请检查
     * @param gid 活动ID
     */
    public void applycheck(int gid){
        Map mapParam = new MapBuilder<String, String>().add("gid",String.valueOf(gid)).getMap();
        String paramStr = ControllersUtils.formatParamString(mapParam);

        // The answer arrives asynchronously; the caller is expected to have shown the loading
        // indicator that the refusal branch dismisses.
        GROUPON_API.applycheck(mapParam, paramStr).enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> data, String msg) {
                // A missing payload counts as false. Only true reaches the model; false ends the
                // flow here.
                boolean isAllowApply = Boolean.TRUE.equals(data.get());
                if (isAllowApply){
                    // Always passes true; the model is never told of a refusal.
                    model.checkApplyCallBackApiResult(true);
                }else {
                    // On refusal this code hides the loading indicator and shows the
                    // str_integral_count_low_tip message itself.
                    GarlerixLoading.dismiss();
                    ToastTool.show(R.string.str_integral_count_low_tip);
                }
            }
        });
    }



    @Override
    public Call<ApiModel<List<TopicIndexInfoVo>>> onRequestTopicList(PagerModel pagerModel) {
        // The topic page is bound to the activity through grouponId, taken from the pager's id.
        // getType() must not be null, since its code is read directly.
        Map mapParam = new MapBuilder<String, String>()
                .add("start", String.valueOf(pagerModel.getStart()))
                .add("size", String.valueOf(pagerModel.getSize()))
                .add("grouponId", String.valueOf(pagerModel.getId()))
                .add("type", String.valueOf(pagerModel.getType().getCode()))
                .add("domainId", String.valueOf(pagerModel.getDomainId()))
                .getMap();

        String paramStr = ControllersUtils.formatParamString(mapParam);

        // The call is returned without being enqueued; the caller decides when to run it.
        return TOPIC_API.groupon(mapParam, paramStr);
    }
}
