/*
 * Gives read access to the share information held by the model.
 */
package com.garlerix.mizar.logic.uimodels.mine;

import com.garlerix.mizar.logic.apimodels.share.ShareInfoVo;

public interface IUmengShareModel {
    ShareInfoVo getShareInfoVo();
}
