/*
 * Controller for a feed screen that combines a discovery header with a date-paged list of
 * promotion sites. loadingDatas fetches the header and the newest promotion page. loadingOldDatas
 * asks for older pages, using the date currently held by the model as the cursor. Each response is
 * stored in the model, together with its load type where paging applies, and announced with its
 * own notice event. setGlobalTopicSupport applies a support change coming from elsewhere to the
 * cached promotion data without any network call.
 */
package com.garlerix.mizar.logic.controllers.community;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.community.IndexDiscoveryVo;
import com.garlerix.mizar.logic.apimodels.community.IndexPromotionSiteVo;
import com.garlerix.mizar.logic.apimodels.community.PromoteSiteVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexVo;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.imodel.community.IMainFragmentModel;
import com.garlerix.mizar.logic.uimodels.PagerModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;
import com.garlerix.mizar.logic.uimodels.community.MainFragmentModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.dispatcher.events.entity.TopicSupportEntity;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainFragmentController extends BaseController<MainFragmentModel, IMainFragmentModel> {
	
	public MainFragmentController(String receiverIDCard) {
		super(receiverIDCard);
	}
	
	/**
	 * The two requests are sent back to back and complete independently, each firing its own
	 * event, so the UI may receive either one first.
	 */
	public void loadingDatas() {
		requestIndexMain();
		promotionlis(PagerModel.getDefault().setType(LoadDataType.LOADING_DATA), "");
	}
	
	/**
	 * The paging cursor is whatever date the model holds when this is called, so where older data
	 * starts depends on what the model recorded from earlier pages.
	 */
	public void loadingOldDatas() {
		promotionlis(PagerModel.getDefault().setType(LoadDataType.LOAD_OLD_DATA),
				getModel().getData());
	}
	
	/**
	 * pagerModel is captured only for its load type, which lets the model treat fresh and older
	 * pages differently; its start and size are not sent. Every request asks for dayNum 5 from the
	 * given date.
	 */
	private void promotionlis(final PagerModel pagerModel, String date) {
		Map<String, String> paramMap = new MapBuilder<String, String>()
				.add("date", date).add("dayNum", String.valueOf(5))
				.getMap();
		String params = ControllersUtils.formatParamString(paramMap);
		ApiFactory.TOPIC_API.promotionlist(paramMap, params).enqueue(new BaseCallback<ApiModel<List<IndexPromotionSiteVo>>>() {
			@Override
			public void onSuccess(ApiModel<List<IndexPromotionSiteVo>> response, String msg) {
				getModel().setIndexPromotionSiteVos(response.get(), pagerModel.getType());
				dispatchEvent(new NoticeEvent("INDEX_PROMOTION_SITE_LIST_CHANGED"));
			}
		});
	}
	
	public void requestIndexMain() {
		Map<String, String> paramMap = new HashMap<>();
		ApiFactory.COMMUNITY_API.getFindTopData(paramMap, "")
		.enqueue(new BaseCallback<ApiModel<IndexDiscoveryVo>>() {
			@Override
			public void onSuccess(ApiModel<IndexDiscoveryVo> response, String msg) {
				getModel().setIndexDiscoveryVo(response.get());
				dispatchEvent(new NoticeEvent("INDEX_DISCOVERY_VO_CHANGE"));
			}
		});
	}
	
	/**
	 * Scans every promotion group and site for the first site whose referenced topic has the given
	 * id, changes its support count by one, and returns. Later sites with the same topic are left
	 * unchanged. Example: a count of 12 becomes 13 when isSupport is true and 11 when it is false.
	 * Sites with no referenced topic are skipped, and no event is dispatched.
	 */
	public void setGlobalTopicSupport(TopicSupportEntity topicSupportEntity) {
		boolean isSupport = topicSupportEntity.isSupport();
		int topicId = topicSupportEntity.getTopicId();
		
		List<IndexPromotionSiteVo> indexPromotionSiteVos = getModel().getIndexPromotionSiteVos();
		// Declared outside the loops but reassigned for every site; only the match found inside
		// the inner loop is used.
		TopicIndexVo topicIndexVo = null;
		for (IndexPromotionSiteVo indexPromotionSiteVo : indexPromotionSiteVos) {
			List<PromoteSiteVo> promoteSiteVos = indexPromotionSiteVo.getPromoteSites();
			
			for (PromoteSiteVo promoteSiteVo : promoteSiteVos) {
				topicIndexVo = promoteSiteVo.getRefObject();
				if (topicIndexVo != null && topicIndexVo.getTopicId() == topicId) {
					int supportCount = topicIndexVo.getSupportCount();
					
					if (isSupport) {
						supportCount = supportCount + 1;
					} else {
						supportCount = supportCount - 1;
					}
					topicIndexVo.setSupportCount(supportCount);
					return;
				}
			}
			
		}

	}

}
