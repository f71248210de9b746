/*
 * Serializable settings bean for a view that shows a title above a set of tags or products. It
 * carries the display mode, the spacing between items, the title height and text, the items
 * themselves and a click callback. It does no work itself; callers fill it through setters and
 * read it back.
 */
package com.garlerix.mizar.logic.uimodels.products;

import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;

import java.io.Serializable;
import java.util.List;

public class LLPostTagOrProductModel implements Serializable {

	public static final int TEXT = 0X00;
	public static final int IMAGE = 0X01;

	/**
	 * Holds TEXT or IMAGE; it starts as TEXT, and setPARAMS_TYPE stores any int without checking
	 * it.
	 */
	private int PARAMS_TYPE = TEXT;

	private OnClickPosition onClickPosition;

	private int divierHorizontal = 5; // 条目之间的水平间距
	private int divierVertical = 5; // 条目之间的垂直间距
	private int titleHeight = 50; // 标题高度

	private String titleString; // 标题内容
	private List<TagInfoVo> projectData; // 项目、标签数据

	public int getDivierHorizontal() {
		return this.divierHorizontal;
	}

	public void setDivierHorizontal(int divierHorizontal) {
		this.divierHorizontal = divierHorizontal;
	}

	public int getDivierVertical() {
		return this.divierVertical;
	}

	public void setDivierVertical(int divierVertical) {
		this.divierVertical = divierVertical;
	}

	public int getTitleHeight() {
		return this.titleHeight;
	}

	public void setTitleHeight(int titleHeight) {
		this.titleHeight = titleHeight;
	}

	public int getPARAMS_TYPE() {
		return this.PARAMS_TYPE;
	}

	public void setPARAMS_TYPE(int pARAMS_TYPE) {
		this.PARAMS_TYPE = pARAMS_TYPE;
	}

	public String getTitleString() {
		return this.titleString;
	}

	public void setTitleString(String titleString) {
		this.titleString = titleString;
	}

	public List<TagInfoVo> getProjectData() {
		return this.projectData;
	}

	public void setProjectData(List<TagInfoVo> projectData) {
		this.projectData = projectData;
	}

	/**
	 * Callback that receives an item position; subclasses supply the handling.
	 */
	public abstract static class OnClickPosition {
		public abstract void onClickPosition(int position);
	}

	public OnClickPosition getOnClickPosition() {
		return onClickPosition;
	}

	public void setOnClickPosition(OnClickPosition onClickPosition) {
		this.onClickPosition = onClickPosition;
	}
}
