/*
 * Controller for a topic detail screen. It loads the topic info and paged comments for the topic
 * id stored in its model, and sends support, favorite and comment-support actions. Detail and
 * comment results are stored in the model and announced with local notice events. Support and
 * favorite successes are not applied here directly. Instead they are broadcast as global data
 * events carrying the topic id and the new state. setGlobalTopicSupport and setGlobalTopicCollect
 * apply such events to the cached info, updating flags and counts. Every topic request reads the
 * id from the model, so setTopicId must run before any of them.
 */
package com.garlerix.mizar.logic.controllers.community;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.groupon.TopicCommentVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicStatModel;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.imodel.community.ITopicDetailModel;
import com.garlerix.mizar.logic.uimodels.PagerModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;
import com.garlerix.mizar.logic.uimodels.community.TopicDetailModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.UserInfoUtils;
import com.garlerix.mizar.utils.dispatcher.events.DataEvent;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.dispatcher.events.entity.TopicCollectEntity;
import com.garlerix.mizar.utils.dispatcher.events.entity.TopicSupportEntity;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.List;
import java.util.Map;

/**
 * 功能：专辑详情
 */
public class TopicDetailController extends BaseController<TopicDetailModel, ITopicDetailModel> {

	public TopicDetailController(String UIEventClassName) {
		super(UIEventClassName);
	}

	/**
	 * The response replaces the cached detail info. The global support and collect handlers later
	 * adjust that object in place, so they do nothing until this request has succeeded.
	 */
	public void requestTopicDetailData() {
		Map<String, String> paramMap = new MapBuilder<String, String>()
				.add("topicId", String.valueOf(getModel().getTopicId()))
				.getMap();
		String params = ControllersUtils.formatParamString(paramMap);
		ApiFactory.TOPIC_API.info(paramMap, params).enqueue(new BaseCallback<ApiModel<TopicInfoVo>>() {
			@Override
			public void onSuccess(ApiModel<TopicInfoVo> response, String msg) {
				getModel().putTopicDetailInfo(response.get());
				dispatchEvent(new NoticeEvent("NOTICE_UI_TOPIC_DETAIL_CHANGE"));
			}
		});
	}

	/**
	 * The first page uses the default pager's start, size and type unchanged.
	 */
	public void loadingTopicCommentDatas() {
		getTopicCommentDatas(PagerModel.getDefault());
	}

	/**
	 * The start offset is the number of comments already held, so the next page begins right after
	 * them. Example: 20 loaded comments give start 20. With none loaded nothing is requested and
	 * false is returned. The result says whether a request was sent, not whether more comments
	 * exist.
	 */
	public boolean loadOldTopicCommentDatas() {
		boolean hasNewData = false;
		Listable<TopicCommentVo> postListable = getModel().gainCommentListable();
		int start = postListable.size();
		if (start > 0) {
			hasNewData = true;
			getTopicCommentDatas(PagerModel.getDefault().setType(LoadDataType.LOAD_OLD_DATA).setStart(start));
		}
		return hasNewData;
	}

	/**
	 * The pager's type is captured for the callback so the model knows whether the reply is a
	 * first page or older comments. Its start and size go into the request.
	 */
	private void getTopicCommentDatas(final PagerModel pagerModel) {
		Map<String, String> paramMap = new MapBuilder<String, String>()
				.add("topicId", String.valueOf(getModel().getTopicId()))
				.add("start", String.valueOf(pagerModel.getStart()))
				.add("size", String.valueOf(pagerModel.getSize()))
				.getMap();
		String params = ControllersUtils.formatParamString(paramMap);
		ApiFactory.COMMENT_API.topic(paramMap, params).enqueue(new BaseCallback<ApiModel<List<TopicCommentVo>>>() {
			@Override
			public void onSuccess(ApiModel<List<TopicCommentVo>> response, String msg) {
				getModel().putCommentListDatas(response.get(), pagerModel.getType());
				dispatchEvent(new NoticeEvent("NOTICE_UI_TOPIC_DETAIL_COMMENT_CHANGE"));
			}
		});
	}


	/**
	 * Support and cancel send the same commentId parameter; the cancel endpoint's reply body is
	 * Void. Both callbacks are empty, so neither the model nor any event changes here.
	 */
	public void supportComment(int commentId, boolean isSupport) {
		Map<String, String> paramMap = new MapBuilder<String, String>().add("commentId", String.valueOf(commentId)).getMap();
		String params = ControllersUtils.formatParamString(paramMap);
		if (isSupport) {
			ApiFactory.COMMENT_API.support(paramMap, params).enqueue(new BaseCallback<ApiModel<Boolean>>() {
				@Override
				public void onSuccess(ApiModel<Boolean> response, String msg) {
				}
			});
		} else {
			ApiFactory.COMMENT_API.concelsupport(paramMap, params).enqueue(new BaseCallback<ApiModel<Void>>() {
				@Override
				public void onSuccess(ApiModel<Void> response, String msg) {
				}
			});
		}

	}

	/**
	 * topicId is captured before the request, so the event names the topic that was sent even if
	 * the model's id changes before the reply. Only a true reply is broadcast; a false one does
	 * nothing.
	 */
	public void supportTopic() {
		final int topicId = getModel().getTopicId();
		Map<String, String> paramMap = new MapBuilder<String, String>().add("topicId", String.valueOf(topicId)).getMap();
		String params = ControllersUtils.formatParamString(paramMap);
		ApiFactory.TOPIC_API.support(paramMap, params).enqueue(new BaseCallback<ApiModel<Boolean>>() {
			@Override
			public void onSuccess(ApiModel<Boolean> response, String msg) {
				boolean isSuccess = response.get();
				if (isSuccess) {
					boolean isSupport = true;
					dispatchGlobalEvent(DataEvent.get("DATA_RESULT_TOPIC_SUPPORT", new TopicSupportEntity(topicId, isSupport)));
				}
			}
		});
	}

	/**
	 * Mirrors supportTopic, with false as the new state and a log of the topic id. The same
	 * DATA_RESULT_TOPIC_SUPPORT event is used.
	 */
	public void cancelSupportTopic() {
		final int topicId = getModel().getTopicId();
		Map<String, String> paramMap = new MapBuilder<String, String>().add("topicId", String.valueOf(topicId)).getMap();
		String params = ControllersUtils.formatParamString(paramMap);
		ApiFactory.TOPIC_API.cancelSupport(paramMap, params).enqueue(new BaseCallback<ApiModel<Boolean>>() {
			@Override
			public void onSuccess(ApiModel<Boolean> response, String msg) {
				boolean isSuccess = response.get();
				if (isSuccess) {
					boolean isSupport = false;
					Logger.d("topicId = " + topicId);
					dispatchGlobalEvent(DataEvent.get("DATA_RESULT_TOPIC_SUPPORT", new TopicSupportEntity(topicId, isSupport)));
				}
			}
		});
	}

	/**
	 * Follows the support pattern but broadcasts DATA_RESULT_TOPIC_COLLECT with a collect entity,
	 * and only when the reply is true.
	 */
	public void favoriteTopic() {
		final int topicId = getModel().getTopicId();
		Map<String, String> paramMap = new MapBuilder<String, String>().add("topicId", String.valueOf(topicId)).getMap();
		String params = ControllersUtils.formatParamString(paramMap);
		ApiFactory.TOPIC_API.favorite(paramMap, params).enqueue(new BaseCallback<ApiModel<Boolean>>() {
			@Override
			public void onSuccess(ApiModel<Boolean> response, String msg) {
				boolean isSuccess = response.get();
				if (isSuccess) {
					boolean isCollect = true;
					dispatchGlobalEvent(DataEvent.get("DATA_RESULT_TOPIC_COLLECT", new TopicCollectEntity(topicId, isCollect)));
				}
			}
		});
	}

	/**
	 * Mirror of favoriteTopic with collect state false.
	 */
	public void cancelFavoriteTopic() {
		final int topicId = getModel().getTopicId();
		Map<String, String> paramMap = new MapBuilder<String, String>().add("topicId", String.valueOf(topicId)).getMap();
		String params = ControllersUtils.formatParamString(paramMap);
		ApiFactory.TOPIC_API.cancelFavorite(paramMap, params).enqueue(new BaseCallback<ApiModel<Boolean>>() {
			@Override
			public void onSuccess(ApiModel<Boolean> response, String msg) {
				boolean isSuccess = response.get();
				if (isSuccess) {
					boolean isCollect = false;
					dispatchGlobalEvent(DataEvent.get("DATA_RESULT_TOPIC_COLLECT", new TopicCollectEntity(topicId, isCollect)));
				}
			}
		});
	}

	public void setTopicId(int topicId) {
		getModel().setTopicId(topicId);
	}

	public boolean isLogin() {
		return UserInfoUtils.isLogin();
	}

	/**
	 * Ignores null events, events for other topics, and any event that arrives before the detail
	 * info is loaded. Otherwise it sets the supported flag and moves the count by one: 7 becomes 8
	 * on support and 6 on cancel. Each matching event moves the count, so the same event delivered
	 * twice changes it twice.
	 */
	public void setGlobalTopicSupport(TopicSupportEntity topicSupportEntity) {
		if (topicSupportEntity != null && topicSupportEntity.getTopicId() == getModel().getTopicId()) {
			boolean isSupport = topicSupportEntity.isSupport();
			TopicInfoVo topicInfoVo = getModel().getTopicDetailInfo();
			if (topicInfoVo != null) {
				topicInfoVo.setBeSupported(isSupport);
				TopicStatModel topicStatModel = topicInfoVo.getTopicStatInfo();
				int supportCount = topicStatModel.getSupportCount();
				if (isSupport) {
					topicStatModel.setSupportCount(supportCount + 1);
				} else {
					topicStatModel.setSupportCount(supportCount - 1);
				}
			}
		}
	}

	/**
	 * Same rules as setGlobalTopicSupport, applied to the favorited flag and the favorite count.
	 */
	public void setGlobalTopicCollect(TopicCollectEntity topicCollectEntity) {
		if (topicCollectEntity != null && topicCollectEntity.getTopicId() == getModel().getTopicId()) {
			boolean isCollect = topicCollectEntity.isCollect();
			TopicInfoVo topicInfoVo = getModel().getTopicDetailInfo();
			if (topicInfoVo != null) {
				topicInfoVo.setBeFavorited(isCollect);
				TopicStatModel topicStatModel = topicInfoVo.getTopicStatInfo();
				int favoriteCount = topicStatModel.getFavoriteCount();
				if (isCollect) {
					topicStatModel.setFavoriteCount(favoriteCount + 1);
				} else {
					topicStatModel.setFavoriteCount(favoriteCount - 1);
				}
			}
		}
	}

}
