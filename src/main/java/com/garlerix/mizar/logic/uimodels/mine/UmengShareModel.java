/*
 * Holds one share info record for the view. The getter returns null until one is set.
 */
package com.garlerix.mizar.logic.uimodels.mine;

import com.garlerix.mizar.logic.apimodels.share.ShareInfoVo;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;

public class UmengShareModel extends BaseUIModel implements IUmengShareModel {
    public static final String GET_SHARE_INFO_VO = "GET_SHARE_INFO_VO";

    private ShareInfoVo shareInfoVo;

    @Override
    public ShareInfoVo getShareInfoVo() {
        return shareInfoVo;
    }

    public void setShareInfoVo(ShareInfoVo shareInfoVo) {
        this.shareInfoVo = shareInfoVo;
    }
}
