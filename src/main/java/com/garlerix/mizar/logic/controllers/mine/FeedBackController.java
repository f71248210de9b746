/*
 * Loads and submits user feedback messages. downPullRefreshData chooses the paging from what the
 * model already holds, and getFeedBackInfo signs the request, writes the reply into the
 * FeedBackModel according to its load type, and fires a load-more or a refresh notice. On failure
 * it dismisses the loading indicator after the base callback's own handling. submitFeedBackInfo
 * posts the text, and setSubmitFeedBackResult stores a non-null reply and fires the refresh
 * notice.
 */
package com.garlerix.mizar.logic.controllers.mine;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.android.ui.view.XbLoading;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.common.UserFeedbackVo;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.imodel.mine.IFeedBackModel;
import com.garlerix.mizar.logic.uimodels.PagerModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;
import com.garlerix.mizar.logic.uimodels.mine.FeedBackModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.InvalidRequestException;

/**
 * 意见反馈 Controller
 */
public class FeedBackController extends BaseController<FeedBackModel, IFeedBackModel> {

    public FeedBackController(String receiverIDCard) {
        super(receiverIDCard);
    }

    // 下拉刷新
    public void downPullRefreshData() {
        FeedBackModel feedBackModel = getModel();
        Listable<UserFeedbackVo> listable = feedBackModel.getFeedBackList();
        int hasCount = listable.size();
        // Once items are held, the request asks for older ones. For example, with 15 items whose
        // first id is 42, this sends start 15, LOAD_OLD_DATA and domain id 42.
        if (hasCount > 0) {
            int domainId = listable.get(0).getId();
            PagerModel pagerModel = PagerModel.getDefault().setStart(hasCount).setType(LoadDataType.LOAD_OLD_DATA).setDomainId(domainId);
            getFeedBackInfo(pagerModel);
        } else {
            // An empty list asks for the first page: start 0 with LOAD_NEW_DATA, leaving the
            // domain id at the pager's default.
            PagerModel pagerModel = PagerModel.getDefault().setStart(0).setType(LoadDataType.LOAD_NEW_DATA);
            getFeedBackInfo(pagerModel);
        }
    }

    private void getFeedBackInfo(final PagerModel pagerModel) {
        final FeedBackModel feedBackModel = getModel();
        // The message type is fixed at 0, matching the value that submitFeedBackInfo sends.
        Map<String, String> params = new MapBuilder<String, String>()
                .add("start", String.valueOf(pagerModel.getStart()))
                .add("type", String.valueOf(pagerModel.getType().getCode()))
                .add("dominId", String.valueOf(pagerModel.getDomainId()))
                .add("messageType", String.valueOf(0))
                .getMap();
        String sign = ControllersUtils.formatParamString(params);
        ApiFactory.COMMON_API.getUserFeedbackVoList(params, sign).enqueue(new BaseCallback<ApiModel<List<UserFeedbackVo>>>() {
            @Override
            public void onSuccess(ApiModel<List<UserFeedbackVo>> listApiModel, String errorMessage) {
                // The model is updated before the event, so listeners read the new list.
                feedBackModel.setGetFeedBackResult(listApiModel.get(), pagerModel.getType());
                dispatchFeedBackEvent(pagerModel);
            }

            @Override
            public void onFailed(Call<ApiModel<List<UserFeedbackVo>>> call, InvalidRequestException error) {
                // super runs first so the base callback's failure handling still happens; only
                // then is the loading indicator dismissed.
                super.onFailed(call, error);
                XbLoading.dismiss();
            }
        });
    }

    private void dispatchFeedBackEvent(PagerModel pagerModel){
        // Only LOAD_OLD_DATA yields the load-more notice; any other type, LOAD_NEW_DATA included,
        // yields the refresh notice.
        switch (pagerModel.getType()) {
            case LOAD_OLD_DATA:
                dispatchEvent(new NoticeEvent("LOAD_MORE_FEEDBACK_INFO_VO_CHANGE"));
                break;
            default:
                dispatchEvent(new NoticeEvent("REFRESH_FEEDBACK_INFO_VO_CHANGE"));
                break;
        }
    }
    // 保存用户反馈信息
    public void submitFeedBackInfo(String content) {
        // On success setSubmitFeedBackResult stores the result and notifies the screen.
        Map<String, String> params = new MapBuilder<String, String>()
                .add("content", content)
                .add("messageType", String.valueOf(0))
                .getMap();
        String sign = ControllersUtils.formatParamString(params);
        ApiFactory.COMMON_API.submitFeedback(params, sign).enqueue(new BaseCallback<ApiModel<UserFeedbackVo>>() {
            @Override
            public void onSuccess(ApiModel<UserFeedbackVo> userFeedbackVoApiModel, String errorMessage) {
                // The reply goes through the public setter, which drops a null result.
                setSubmitFeedBackResult(userFeedbackVoApiModel.get());
            }
        });
    }

    // 当添加留言时候分发事件
    public void setSubmitFeedBackResult(UserFeedbackVo userFeedbackVo) {
        // A null reply stores nothing and dispatches no event.
        if (userFeedbackVo != null) {
            getModel().setSubmitFeedBackResult(userFeedbackVo);
            dispatchEvent(new NoticeEvent("REFRESH_FEEDBACK_INFO_VO_CHANGE"));
        }
    }
}
