/*
 * Groups the discovery page's hot promotion data: keyword tags, promoted sites and the activity
 * message module. The fields are filled only through setters, each of which stores the passed
 * reference as it is.
 */
package com.garlerix.mizar.logic.apimodels.community;

import java.io.Serializable;
import java.util.List;

/**
 * 发现中的热门促销部分数据格式。
 *
 */
public class IndexDiscoveryVo implements Serializable{

	private List<TagInfoVo> tags;// 热门关键字
	private List<PromoteSiteVo> promoteSites;// 本日特卖促销
	/**
	 * Stays null until setMiddleModuleInfo is called, so readers must check it before use.
	 */
	private MiddleModuleInfoVo middleModuleInfo;// 活动提示消息

	public List<TagInfoVo> getTags() {
		return tags;
	}

	public void setTags(List<TagInfoVo> tags) {
		this.tags = tags;
	}

	public List<PromoteSiteVo> getPromoteSites() {
		return promoteSites;
	}

	public void setPromoteSites(List<PromoteSiteVo> promoteSites) {
		this.promoteSites = promoteSites;
	}

	public MiddleModuleInfoVo getMiddleModuleInfo() {
		return middleModuleInfo;
	}

	public void setMiddleModuleInfo(MiddleModuleInfoVo middleModuleInfo) {
		this.middleModuleInfo = middleModuleInfo;
	}
}
