/*
 * Holds the discovery page activity prompt: its title lines, an alert message and a jump target
 * for navigation. Each setter stores the given value as it is.
 */
package com.garlerix.mizar.logic.apimodels.community;

import java.io.Serializable;
import java.util.List;

/**
 * 发现页中活动提示Vo
 * 
 */
public class MiddleModuleInfoVo implements Serializable {
	private List<String> titleInfos; // 首页活动信息提示数组
	private String activityAlertInfo;// 活动提示消息
	/**
	 * Stays null unless set, so code that navigates from the prompt must check it before use.
	 */
	private ActivityJumpVo activityJump; // 界面跳转对象

	public List<String> getTitleInfos() {
		return titleInfos;
	}

	public void setTitleInfos(List<String> titleInfos) {
		this.titleInfos = titleInfos;
	}

	public String getActivityAlertInfo() {
		return activityAlertInfo;
	}

	public void setActivityAlertInfo(String activityAlertInfo) {
		this.activityAlertInfo = activityAlertInfo;
	}

	public ActivityJumpVo getActivityJump() {
		return activityJump;
	}

	public void setActivityJump(ActivityJumpVo activityJump) {
		this.activityJump = activityJump;
	}

}
