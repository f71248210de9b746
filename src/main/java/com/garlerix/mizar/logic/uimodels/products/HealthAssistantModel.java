/*
 * Keeps a list of crowd tags with one of them selected, and copies that tag's child tags and topic
 * into selectCrowdTagInfoList and selectTopicInfovo. setCrowdTagInfoList selects the first tag.
 * setSelectPosition moves the selection. setTagAndTopicVo writes fetched children and a topic onto
 * whichever tag is selected at that moment, so switching back to that tag later shows them again.
 */
package com.garlerix.mizar.logic.uimodels.products;

import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.apimodels.tag.TagAndTopicVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicInfoVo;
import com.garlerix.mizar.logic.imodel.products.IHealthAssistantModel;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.utils.Common;

import java.util.ArrayList;
import java.util.List;

public class HealthAssistantModel extends BaseUIModel implements IHealthAssistantModel {

	private ArrayList<TagInfoVo> crowdTagInfoList = new ArrayList<TagInfoVo>();
	private ArrayList<TagInfoVo> selectCrowdTagInfoList = new ArrayList<TagInfoVo>();
	private TopicInfoVo selectTopicInfovo;
	/**
	 * Index into crowdTagInfoList of the tag whose isSelect flag was last set.
	 */
	private int selectPosition;

	/**
	 * An annotation type used as a holder for event name constants.
	 */
	public @interface NoticeUIEvent {
		String NOTICE_UI_CHANGE_EFFICACY_BY_TAG = "NOTICE_UI_CHANGE_EFFICACY_BY_TAG";
		String NOTICE_UI_CHANGE_USER_TAGES = "NOTICE_UI_CHANGE_USER_TAGES"; // 更换Tag
	}

	public void setCrowdTagInfoList(List<TagInfoVo> tagInfoVos) {
		// A null or empty list is ignored, and the previous tags and selection stay.
		if (!ListUtil.isEmpty(tagInfoVos)) {
			crowdTagInfoList.clear();
			crowdTagInfoList.addAll(tagInfoVos);
			TagInfoVo defaultSelectTagInfo = tagInfoVos.get(0);
			ArrayList<TagInfoVo> selectTagInfoVos = defaultSelectTagInfo.getChildTags();
			defaultSelectTagInfo.setIsSelect(true);
			selectPosition = 0;
			selectCrowdTagInfoList.clear();
			// The children are copied rather than shared, so a later clear() of this list never
			// empties the tag's own child list.
			selectCrowdTagInfoList.addAll(selectTagInfoVos);
			selectTopicInfovo = defaultSelectTagInfo.getTopicInfoVo();
		}
	}

	public void setTagAndTopicVo(TagAndTopicVo tagAndTopicVo) {
		TopicInfoVo topicInfoVo = tagAndTopicVo.getTopicInfoVo();
		ArrayList<TagInfoVo> tagInfoVos = tagAndTopicVo.getTagInfoVo();
		// The data is attached to the currently selected tag, so hasPositionData(selectPosition)
		// turns true once it carries both a non-empty child list and a topic.
		TagInfoVo tagInfoVo = crowdTagInfoList.get(selectPosition);
		tagInfoVo.setChildTags(tagInfoVos);
		tagInfoVo.setTopicInfoVo(topicInfoVo);
		selectTopicInfovo = topicInfoVo;
		selectCrowdTagInfoList.clear();
		selectCrowdTagInfoList.addAll(tagInfoVos);
	}

	@Override
	public Listable<TagInfoVo> getLisableCrowdTag() {
		return Common.getListableData(crowdTagInfoList);
	}

	@Override
	public Listable<TagInfoVo> getLisableSelectCrowdTag() {
		return Common.getListableData(selectCrowdTagInfoList);
	}

	@Override
	public boolean hasPositionData(int position) {
		TagInfoVo tagInfoVo = crowdTagInfoList.get(position);
		// True only when the tag at this position already holds child tags and a topic, as
		// setTagAndTopicVo leaves them.
		return tagInfoVo != null && !ListUtil.isEmpty(tagInfoVo.getChildTags()) && tagInfoVo.getTopicInfoVo() != null;
	}

	@Override
	public TopicInfoVo getSelectTopicInfovo() {
		return selectTopicInfovo;
	}

	@Override
	public int getRecommentTopicId() {
		return selectTopicInfovo != null ? selectTopicInfovo.getTopicId() : 0;
	}

	public void setSelectPosition(int position) {
		// Out-of-range positions and the already selected position are ignored, so repeated calls
		// with one position change nothing.
		if (crowdTagInfoList.size() > position && position != selectPosition) {
			crowdTagInfoList.get(selectPosition).setIsSelect(false);
			TagInfoVo newSelecttagInfoVo = crowdTagInfoList.get(position);
			newSelecttagInfoVo.setIsSelect(true);
			ArrayList<TagInfoVo> selectTagInfoVos = newSelecttagInfoVo.getChildTags();
			selectCrowdTagInfoList.clear();
			// A tag with no children leaves the child list empty instead of keeping the previous
			// tag's children.
			if (!ListUtil.isEmpty(selectTagInfoVos)) {
				selectCrowdTagInfoList.addAll(selectTagInfoVos);
			}
			selectTopicInfovo = newSelecttagInfoVo.getTopicInfoVo();
			selectPosition = position;
		}
	}
}
