/*
 * Holds the state of a report screen: a fixed list of nine report reasons, at most one of them
 * selected, and whether the report went through. setSelectItem keeps the selected flags and the
 * stored index in step, so after the first selection exactly one reason is flagged.
 */
package com.garlerix.mizar.logic.uimodels.products;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.product.ComplaintInfoVo;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.utils.Common;

import java.util.ArrayList;
import java.util.List;

public class ComplaintModel extends BaseUIModel implements IComplaintModel {

	private boolean complaintSuccess; //是否成功举报

	// 用于做单选
	private List<ComplaintInfoVo> complaintInfoVos = new ArrayList<ComplaintInfoVo>();
	/**
	 * Index of the flagged reason in complaintInfoVos; -1 until setSelectItem is first called.
	 */
	private int selectItem = -1;

	public ComplaintModel() {
		String[] typeName = { "垃圾营销", "不实信息", "有害信息", "违法信息", "淫秽信息", "人身攻击我", "抄袭我的内容", "违法有奖活动", "其他" };
		Integer[] typeId = { 1, 2, 3, 4, 5, 6, 7, 8, 9 };
		ComplaintInfoVo complaintInfoVo;
		for (int position = 0; position < typeName.length; position++) {
			complaintInfoVo = new ComplaintInfoVo();
			complaintInfoVo.setIsSelect(false);
			complaintInfoVo.setTypeId(typeId[position]);
			complaintInfoVo.setTypeName(typeName[position]);
			complaintInfoVos.add(complaintInfoVo);
		}
	}

	@Override
	public void setSelectItem(int position) {
		// The old flag is cleared first, so moving from item 2 to item 5 leaves only item 5
		// selected.
		if (selectItem != -1) {
			complaintInfoVos.get(selectItem).setIsSelect(false);
		}
		complaintInfoVos.get(position).setIsSelect(true);
		selectItem = position;
	}

	@Override
	public int getSelectItem() {
		return selectItem;
	}

	@Override
	public Listable<ComplaintInfoVo> getComplaintInfoVo() {
		return Common.getListableData(complaintInfoVos);
	}

	@Override
	public boolean isComplaintSuccess() {
		return complaintSuccess;
	}

	public void setComplaintSuccess(boolean complaintSuccess) {
		this.complaintSuccess = complaintSuccess;
	}

}
