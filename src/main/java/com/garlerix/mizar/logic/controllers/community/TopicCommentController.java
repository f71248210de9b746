/*
 * Posts comments on a topic and broadcasts the outcome as a global EVENT_TYPE_COMMENT_RESULT data
 * event instead of writing to a model. It extends the base controller without model type
 * parameters. The payload is the server's Boolean on success and false on a rejected request.
 */
package com.garlerix.mizar.logic.controllers.community;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.dispatcher.events.DataEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.Map;

import retrofit2.Call;
import retrofit2.InvalidRequestException;

public class TopicCommentController extends BaseController {
	
	public TopicCommentController(String UIClassName) {
		super(UIClassName);
	}
	
	/**
	 * 评论图文日记
	 * 
	 * @param postId 帖子id
	 * @param content 评论内容
	 */
	public void postComment(int topicId, int postId, String content) {
		// The shorter form sends productId 0 for comments not tied to a product.
		postComment(topicId, 0, postId, content);
	}
	
	/**
	 * 评论
	 * 
	 * @param productId 产品id
	 * 
	 * @param postId 帖子id
	 * 
	 * @param content 评论内容
	 */
	public void postComment(int topicId, int productId, int postId, String content) {
		Map<String, String> paramMap = new MapBuilder<String, String>()
				.add("productId", String.valueOf(productId))
				.add("postId", String.valueOf(postId))
				.add("topicId", String.valueOf(topicId))
				.add("content", content)
				.getMap();
		String params = ControllersUtils.formatParamString(paramMap);
		// Success forwards the server's Boolean as the event payload. onFailed sends false, so
		// listeners get a result event on both paths.
		ApiFactory.COMMENT_API.post(paramMap, params).enqueue(new BaseCallback<ApiModel<Boolean>>() {
			@Override
			public void onSuccess(ApiModel<Boolean> response, String msg) {
                EventDispatcherUtils.dispatchGlobalEvent(DataEvent.get("EVENT_TYPE_COMMENT_RESULT", response.get()));
			}

			@Override
			public void onFailed(Call<ApiModel<Boolean>> call, InvalidRequestException e) {
				// The base failure handling runs first; the result event is sent after it.
				super.onFailed(call, e);
				EventDispatcherUtils.dispatchGlobalEvent(DataEvent.get("EVENT_TYPE_COMMENT_RESULT", false));
			}
		});
	}

}
