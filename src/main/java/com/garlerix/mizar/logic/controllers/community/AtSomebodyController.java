/*
 * Controller for choosing users to mention. It fetches the recent-mention history and the
 * followed-user list, and follows or unfollows the user shown at a list position. Each request
 * runs asynchronously and writes its result into the shared model from the success callback. The
 * follow-related calls then dispatch EVENT_TYPE_FOLLOWS_USERS. A nested person-search controller
 * is built with the same receiver ID passed to this one.
 */
package com.garlerix.mizar.logic.controllers.community;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.controllers.search.ResultSearchPersonController;
import com.garlerix.mizar.logic.imodel.community.IAtSomebodyModel;
import com.garlerix.mizar.logic.uimodels.community.AtSomebodyModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AtSomebodyController extends BaseController<AtSomebodyModel, IAtSomebodyModel> {
	/**
	 * Created in the constructor with this controller's receiver ID and exposed through
	 * getPersonController, so both controllers address the same receiver.
	 */
	private ResultSearchPersonController personController;
	
	public AtSomebodyController(String receiverIDCard) {
		super(receiverIDCard);
		personController = new ResultSearchPersonController(receiverIDCard);
	}
	
	public ResultSearchPersonController getPersonController() {
		return personController;
	}
	
	// @ 最近历史
	public void requestAtHistoryList() {
		Map<String, String> paramMap = new HashMap<>();
		// Sends an empty parameter map and an empty params string. Unlike the other requests here,
		// success only stores the list in the model and dispatches no event.
		ApiFactory.ACCOUNT_API.recentatfollow(paramMap, "").enqueue(new BaseCallback<ApiModel<List<UserProfileVo>>>() {
			@Override
			public void onSuccess(ApiModel<List<UserProfileVo>> response, String msg) {
				getModel().setAtHistoryUserList(response.get());
			}
		});
	}
	
	// @ 我关注的用户列表
	public void requestFollowUserList(int userId) {
		// Only one page is asked for: offset 0, size 10, for the given user.
		Map<String, String> paramMap = new MapBuilder<String, String>()
			.add("userId", String.valueOf(userId))
			.add("start", "0")
			.add("size", "10")
			.getMap();
		// The formatted string is built from the same map and passed together with it on each
		// request.
		String params = ControllersUtils.formatParamString(paramMap);
		ApiFactory.USER_API.follow(paramMap, params).enqueue(new BaseCallback<ApiModel<List<UserProfileVo>>>() {
			@Override
			public void onSuccess(ApiModel<List<UserProfileVo>> response, String msg) {
				getModel().setFollowsUserList(response.get());
				dispatchEvent(new NoticeEvent("EVENT_TYPE_FOLLOWS_USERS"));
			}
		});
	}
	
	/**
	 * position is final so the callback can capture it. It names the row the model updates, not
	 * the user. Success marks that row as followed without reading the returned Boolean.
	 */
	public void follow(final int position, int userId) {
		Map<String, String> paramMap = new MapBuilder<String, String>().add("userId", String.valueOf(userId)).getMap();
        String params = ControllersUtils.formatParamString(paramMap);
        ApiFactory.ACCOUNT_API.follow(paramMap, params).enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> response, String msg) {
                getModel().setFollowResult(position, true);
                dispatchEvent(new NoticeEvent("EVENT_TYPE_FOLLOWS_USERS"));
            }
        });
	}
	
	/**
	 * Same parameter as follow but sent to the cancel endpoint. Success marks the row at position
	 * as not followed and dispatches the same event.
	 */
	public void cancelFollow(final int position, int userID) {
		Map<String, String> paramMap = new MapBuilder<String, String>().add("userId", String.valueOf(userID)).getMap();
        String params = ControllersUtils.formatParamString(paramMap);
        ApiFactory.ACCOUNT_API.concelfollow(paramMap, params).enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> response, String msg) {
                getModel().setFollowResult(position, false);
                dispatchEvent(new NoticeEvent("EVENT_TYPE_FOLLOWS_USERS"));
            }
        });
	}
	
}
