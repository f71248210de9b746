/*
 * Holds an event points response: a list of header strings and a list of event info entries.
 */
package com.garlerix.mizar.logic.apimodels.account;

import java.io.Serializable;
import java.util.List;

/**
 * 活动积分VO
 *
 */
public class EventVO implements Serializable {
	/**
	 * Setters store the given lists as they are, so later changes to them show through here.
	 */
	private List<String> eventHeader;
	private List<EventInfoModel> eventInfos;

	public List<String> getEventHeader() {
		return eventHeader;
	}

	public void setEventHeader(List<String> eventHeader) {
		this.eventHeader = eventHeader;
	}

	public List<EventInfoModel> getEventInfos() {
		return eventInfos;
	}

	public void setEventInfos(List<EventInfoModel> eventInfos) {
		this.eventInfos = eventInfos;
	}

}
