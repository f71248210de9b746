/*
 * Sends a user's trial application for a groupon activity: looking it up, submitting a new one,
 * and editing an existing one. Each method builds a string parameter map and derives a formatted
 * parameter string from it with ControllersUtils. It passes both to the shared GrouponApi service
 * and enqueues the call asynchronously. Its success callback stores the returned ApplyInfoVo
 * through a setter specific to that operation, or only logs when the payload is null. Submit and
 * edit send the same thirteen fields and differ only in endpoint and setter. Only onSuccess is
 * overridden, so other outcomes fall to BaseCallback.
 */
package com.garlerix.mizar.logic.controllers.experience;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.groupon.ApplyInfoVo;
import com.garlerix.mizar.logic.apimodels.groupon.GrouponShipVo;
import com.garlerix.mizar.logic.apis.GrouponApi;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.uimodels.experience.ExperienceApplyInfoModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.Map;

public class ExperienceApplyInfoController {
    /**
     * One service instance, created when the class loads, is shared by every controller instance.
     */
    private final static GrouponApi GROUPON_API = ApiFactory.getInstance().getApiService(GrouponApi.class);
    protected ExperienceApplyInfoModel model;

    public ExperienceApplyInfoController(ExperienceApplyInfoModel model) {
        this.model = model;
    }

    /****
     *
     * @param gid 活动ID
     */
    public void serachUserApplyInfo(int gid) {
        // Only the activity id is sent; the server identifies the user by other means.
        Map mapParam = new MapBuilder<String, String>()
                .add("gid", String.valueOf(gid)).getMap();

        String paramStr = ControllersUtils.formatParamString(mapParam);

        // The call returns at once; the model is updated later, when the response arrives.
        GROUPON_API.searchUserApply(mapParam, paramStr).enqueue(new BaseCallback<ApiModel<ApplyInfoVo>>() {
            @Override
            public void onSuccess(ApiModel<ApplyInfoVo> data, String msg) {
                // A null payload leaves the model's search result unchanged.
                ApplyInfoVo applyInfoVo = data.get();
                if (null != applyInfoVo) {
                    model.setSearchApplyInfoVoResult(applyInfoVo);
                } else {
                    Logger.d("null == applyInfoVo");
                }
            }
        });
    }


    public void submitExperienceApplyInfo(GrouponShipVo grouponShipVo) {

        // Every field is logged before the request is built, which makes a rejected submission
        // easier to match with its input.
        showApplyInfo(grouponShipVo);

        // gid comes from getId(). String.valueOf(Object) turns a null field into the text "null",
        // so a blank field is sent as that word rather than left out.
        Map mapParam = new MapBuilder<String, String>().add("gid", String.valueOf(grouponShipVo.getId())
        ).add("applyId", String.valueOf(grouponShipVo.getApplyId())
        ).add("shipName", String.valueOf(grouponShipVo.getShipName())
        ).add("shipAddress", String.valueOf(grouponShipVo.getShipAddress())
        ).add("provinceCode", String.valueOf(grouponShipVo.getProvinceCode())
        ).add("province", String.valueOf(grouponShipVo.getProvince())
        ).add("cityCode", String.valueOf(grouponShipVo.getCityCode())
        ).add("city", String.valueOf(grouponShipVo.getCity())
        ).add("areaCode", String.valueOf(grouponShipVo.getAreaCode())
        ).add("area", String.valueOf(grouponShipVo.getArea())
        ).add("phone", String.valueOf(grouponShipVo.getPhone())
        ).add("zip", String.valueOf(grouponShipVo.getZip())
        ).add("sex", String.valueOf(grouponShipVo.getSex())).getMap();

        // The formatted string is derived from the very map sent with it, so the two must be built
        // from the same data.
        String paramStr = ControllersUtils.formatParamString(mapParam);

        GROUPON_API.submitApply(mapParam, paramStr).enqueue(new BaseCallback<ApiModel<ApplyInfoVo>>() {
            @Override
            public void onSuccess(ApiModel<ApplyInfoVo> data, String msg) {
                ApplyInfoVo applyInfoVo = data.get();
                if (null != applyInfoVo){
                    // Submit results go to their own setter, kept apart from search and edit
                    // results.
                    model.setSubmitApplyInfoVoResult(applyInfoVo);
                }else {
                    Logger.d("null == applyInfoVo");
                }
            }
        });
    }


    public void editExperienceApplyInfo(GrouponShipVo grouponShipVo) {

        showApplyInfo(grouponShipVo);

        // Same thirteen parameters as a submission, including applyId, which selects the
        // application to edit.
        Map mapParam = new MapBuilder<String, String>().add("gid", String.valueOf(grouponShipVo.getId())
        ).add("applyId", String.valueOf(grouponShipVo.getApplyId()))
        .add("shipName", String.valueOf(grouponShipVo.getShipName())
        ).add("shipAddress", String.valueOf(grouponShipVo.getShipAddress())
        ).add("provinceCode", String.valueOf(grouponShipVo.getProvinceCode())
        ).add("province", String.valueOf(grouponShipVo.getProvince())
        ).add("cityCode", String.valueOf(grouponShipVo.getCityCode())
        ).add("city", String.valueOf(grouponShipVo.getCity())
        ).add("areaCode", String.valueOf(grouponShipVo.getAreaCode())
        ).add("area", String.valueOf(grouponShipVo.getArea())
        ).add("phone", String.valueOf(grouponShipVo.getPhone())
        ).add("zip", String.valueOf(grouponShipVo.getZip())
        ).add("sex", String.valueOf(grouponShipVo.getSex())).getMap();


        String paramStr = ControllersUtils.formatParamString(mapParam);

        // Only the endpoint differs from a submission; the response is read the same way.
        GROUPON_API.editApply(mapParam, paramStr).enqueue(new BaseCallback<ApiModel<ApplyInfoVo>>() {
            @Override
            public void onSuccess(ApiModel<ApplyInfoVo> data, String msg) {
                ApplyInfoVo applyInfoVo = data.get();
                if (null != applyInfoVo){
                    model.setEditApplyInfoVoResult(applyInfoVo);
                }else {
                    Logger.d("null == applyInfoVo");
                }
            }
        });
    }


    /**
     * Debug output only; it has no effect on the request.
     */
    private void showApplyInfo(GrouponShipVo grouponShipVo) {
        Logger.d("shipName = " + grouponShipVo.getShipName());
        Logger.d("gid = " + String.valueOf(grouponShipVo.getUid()));
        Logger.d("shipAddress = " + grouponShipVo.getShipAddress());
        Logger.d("provinceCode = " + grouponShipVo.getProvinceCode());
        Logger.d("province = " + grouponShipVo.getProvince());
        Logger.d("cityCode = " + grouponShipVo.getCityCode());
        Logger.d("city = " + grouponShipVo.getCity());
        Logger.d("areaCode = " + grouponShipVo.getAreaCode());
        Logger.d("area = " + grouponShipVo.getArea());
        Logger.d("phone = " + grouponShipVo.getPhone());
        Logger.d("zip = " + grouponShipVo.getZip());
        Logger.d("sex = " + String.valueOf(grouponShipVo.getSex()));
    }
}
