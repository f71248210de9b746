/*
 * Holds one day's promoted sites with a date string and a separate display string. Nothing here
 * derives dateDisplayStr from date, so each must be set on its own.
 */
package com.garlerix.mizar.logic.apimodels.community;

import java.io.Serializable;
import java.util.List;

/**
 * 本日特卖促销
 * @see PromoteSiteVo
 */
public class IndexPromotionSiteVo implements Serializable {
    private String date;               //时间
    private String dateDisplayStr;
    
    public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public List<PromoteSiteVo> getPromoteSites() {
		return promoteSites;
	}

	public void setPromoteSites(List<PromoteSiteVo> promoteSites) {
		this.promoteSites = promoteSites;
	}
	
	public String getDateDisplayStr() {
		return dateDisplayStr;
	}
	
	public void setDateDisplayStr(String dateDisplayStr) {
		this.dateDisplayStr = dateDisplayStr;
	}

	/**
	 * Declared after the methods, but Java field order does not matter, so the accessors above can
	 * use it.
	 */
	private List<PromoteSiteVo> promoteSites;   //该日促销网站
}
