/*
 * Loads and submits user feedback messages of messageType 1 through COMMON_API and stores the
 * results in ContactCustomerServiceModel. Listeners are told through "LOAD_MORE_REPLY_CHANGE" or
 * "REFRESH_REPLY_CHANGE". downPullRefreshData decides the paging from what the model already
 * holds, and getFeedBackInfo performs the request. A failed load hands null to the model with the
 * same load type. Submitting stores the returned message and raises the refresh event.
 */
package com.garlerix.mizar.logic.controllers.session;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.common.UserFeedbackVo;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.imodel.session.IContactCustomerServiceModel;
import com.garlerix.mizar.logic.uimodels.PagerModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;
import com.garlerix.mizar.logic.uimodels.welfare.ContactCustomerServiceModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.InvalidRequestException;

public class ContactCustomerServiceController extends
        BaseController<ContactCustomerServiceModel, IContactCustomerServiceModel> {
    public ContactCustomerServiceController(String className) {
        super(className);
    }

    /**
     * 下拉刷新的方法
     */
    public void downPullRefreshData()  {
        ContactCustomerServiceModel model = getModel();
        Listable<UserFeedbackVo> datas = model.getFeedBackList();
        // For example, with 15 messages held, the request starts at 15 with LOAD_OLD_DATA and uses
        // the id of message 0 as the domain id. With none held, it starts at 0 with LOAD_NEW_DATA.
        int hasCount = datas.size();
        if (hasCount > 0) {
            // The domain id is taken from the first held message, not the last.
            int domainId = datas.get(0).getId();
            /**
             * 设置loadDataType为LOAD_OLD_DATA
             */
            getFeedBackInfo(PagerModel.getDefault().setStart(hasCount).setType(LoadDataType.LOAD_OLD_DATA).setDomainId(domainId));
        } else {
            /**
             * 设置dataType为LOAD_NEW_DATA
             */
            getFeedBackInfo(PagerModel.getDefault().setStart(0).setType(LoadDataType.LOAD_NEW_DATA));
        }
    }

    /**
     * 获取反馈消息的列表
     */
    private void getFeedBackInfo(final PagerModel pagerModel)  {
        // The load type is sent as its code and the domain id under the key "dominId". When no
        // domain id was set, whatever the default pager holds is sent.
        Map<String, String> params = new MapBuilder<String, String>()
                .add("start", String.valueOf(pagerModel.getStart()))
                .add("type", String.valueOf(pagerModel.getType().getCode()))
                .add("dominId", String.valueOf(pagerModel.getDomainId()))
                .add("messageType", String.valueOf(1)).getMap();
        String path = ControllersUtils.formatParamString(params);
        ApiFactory.COMMON_API.getUserFeedbackVoList(params, path).enqueue(
                new BaseCallback<ApiModel<List<UserFeedbackVo>>>() {
                    @Override
                    public void onSuccess(ApiModel<List<UserFeedbackVo>> data, String successMsg) {
                        // The model is updated before the event fires, so listeners read the new
                        // list.
                        getModel().setGetFeedBackResult(data.get(),pagerModel.getType());
                        // Only LOAD_OLD_DATA raises the load-more event. Any other type,
                        // LOAD_NEW_DATA included, raises the refresh event.
                        switch (pagerModel.getType()){
                            case LOAD_OLD_DATA:
                                dispatchEvent(new NoticeEvent("LOAD_MORE_REPLY_CHANGE"));
                                break;
                            default:
                                dispatchEvent(new NoticeEvent("REFRESH_REPLY_CHANGE"));
                                break;
                        }
                    }

                    @Override
                    public void onFailed(Call<ApiModel<List<UserFeedbackVo>>> call, InvalidRequestException exception) {
                        // BaseCallback's own failure handling runs first. The model then gets null
                        // with the same load type, and no event is dispatched.
                        super.onFailed(call, exception);
                        getModel().setGetFeedBackResult(null,pagerModel.getType());
                    }
                });
    }

    /**
     * 提交反馈内容
     */
    public void submitFeedBackInfo(String content) {
        // The content is sent as given, with the same messageType 1 that the list requests use.
        Map<String, String> params = new MapBuilder<String, String>()
                .add("content", content)
                .add("messageType",String.valueOf(1)).getMap();
        String path = ControllersUtils.formatParamString(params);
        ApiFactory.COMMON_API.submitFeedback(params, path).enqueue(new BaseCallback<ApiModel<UserFeedbackVo>>() {
            @Override
            public void onSuccess(ApiModel<UserFeedbackVo> data, String successMsg) {
                getModel().setSubmitFeedBackResult(data.get());
                // A successful submit raises the same event as a refresh load.
                dispatchEvent(new NoticeEvent("REFRESH_REPLY_CHANGE"));
            }

        });
    }

    /**
     * 设置提交反馈后服务端响应的值
     */
    public void setSubmitFeedBackResult(UserFeedbackVo data) {
        // A null result is ignored, leaving the previous submit result in the model.
        if (data != null){
            getModel().setSubmitFeedBackResult(data);
        }
    }
}
