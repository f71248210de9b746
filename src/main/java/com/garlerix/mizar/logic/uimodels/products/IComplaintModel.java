/*
 * Read-and-select view of the report screen state: the reason list, the selected index and the
 * success flag.
 */
package com.garlerix.mizar.logic.uimodels.products;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.product.ComplaintInfoVo;

public interface IComplaintModel {
	boolean isComplaintSuccess();

	void setSelectItem(int position);

	int getSelectItem();

	Listable<ComplaintInfoVo> getComplaintInfoVo();
}
