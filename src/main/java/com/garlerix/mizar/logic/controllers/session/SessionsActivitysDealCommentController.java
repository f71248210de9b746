/*
 * Loads and posts comments for one deal whose id the model holds. A fresh load sends PagerModel
 * defaults. An older page sends the number of comments held as start, LOAD_OLD_DATA as type, and
 * the id of the last held comment as the domain id, all as string parameters. Each loaded page
 * goes to the model together with its type and raises REFRESH_COMMENT_CHANGE. A successful post
 * hands the model the server's result and the posted text, then raises a global success notice
 * followed by the local refresh.
 */
package com.garlerix.mizar.logic.controllers.session;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.groupon.TopicCommentVo;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.uimodels.PagerModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;
import com.garlerix.mizar.logic.uimodels.welfare.ISessionsActivitysDealCommentModel;
import com.garlerix.mizar.logic.uimodels.welfare.SessionsActivitysDealCommentModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.List;
import java.util.Map;

public class SessionsActivitysDealCommentController extends BaseController<SessionsActivitysDealCommentModel, ISessionsActivitysDealCommentModel> {
	public SessionsActivitysDealCommentController(String UIClassName) {
		super(UIClassName);
	}

	public void loadingCommentDatas() {
		getCommentInfo(getModel().getDealId(), PagerModel.getDefault());
	}
	
	public void loadOldCommentDatas() {
		SessionsActivitysDealCommentModel model = getModel();
		Listable<TopicCommentVo> commentVoListable = model.getCommentList();
		int hasCount = commentVoListable.size();
		int dealId = model.getDealId();
		// With nothing held there is no last comment to anchor on, so this falls back to a
		// first-page load. Example: 10 comments held, last id 57, gives start 10 and domain id 57.
		if(hasCount > 0) {
			int domainId = commentVoListable.get(hasCount - 1).getId();
			getCommentInfo(dealId, PagerModel.getDefault().setStart(hasCount).setType(LoadDataType.LOAD_OLD_DATA).setDomainId(domainId));
		} else {
			getCommentInfo(dealId, PagerModel.getDefault());
		}
	}
	
	public void getCommentInfo(final int dealId, final PagerModel pagerModel) {
		// One map serves both as the request parameters and as the input to the formatted
		// parameter string, so a key added here ends up in both.
		Map<String, String> paramMap = new MapBuilder<String, String>()
			.add("start", String.valueOf(pagerModel.getStart()))
			.add("type", String.valueOf(pagerModel.getType().getCode()))
			.add("dominId", String.valueOf(pagerModel.getDomainId()))
			.add("dealId", String.valueOf(dealId))
			.getMap();
		String paramString = ControllersUtils.formatParamString(paramMap);
		ApiFactory.COMMENT_API.deal(paramMap, paramString).enqueue(new BaseCallback<ApiModel<List<TopicCommentVo>>>() {
			@Override
			public void onSuccess(ApiModel<List<TopicCommentVo>> response, String msg) {
				// The type captured from pagerModel tells the model whether this page is a fresh
				// load or older data.
				getModel().setGetCommentResult(response.get(), pagerModel.getType());
				dispatchEvent(new NoticeEvent("REFRESH_COMMENT_CHANGE"));
			}
		});
	}
	
	public void postComment(final String content) {
		Map<String, String> paramMap = new MapBuilder<String, String>()
				.add("dealId", String.valueOf(getModel().getDealId()))
				.add("content", content)
				.getMap();
		String paramString = ControllersUtils.formatParamString(paramMap);
		ApiFactory.COMMENT_API.post(paramMap, paramString).enqueue(new BaseCallback<ApiModel<Boolean>>() {
			@Override public void onSuccess(ApiModel<Boolean> data, String msg) {
				// The posted text is captured from the outer call, so the model gets the exact
				// content that was sent.
				getModel().setSubmitCommentResult(data.get(), content);
				dispatchGlobalEvent(new NoticeEvent("SESSIONS_ACTIVITYS_DEAL_DETAIL_COMMENT_SUCCESS"));
				dispatchEvent(new NoticeEvent("REFRESH_COMMENT_CHANGE"));
			}
		});
	}
}
