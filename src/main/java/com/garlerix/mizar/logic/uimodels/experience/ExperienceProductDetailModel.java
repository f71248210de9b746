/*
 * Adds detail-page state for a single group-buy entry on top of TopicModel. The detail result and
 * the apply-permission check each store their value and dispatch their own event. From the stored
 * entry the model derives which action the button offers. getGid falls back to the entry's id
 * while no gid has been set.
 */
package com.garlerix.mizar.logic.uimodels.experience;

import com.garlerix.mizar.logic.apimodels.groupon.GrouponInfoVo;
import com.garlerix.mizar.logic.uimodels.topic.TopicModel;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;

public class ExperienceProductDetailModel extends TopicModel {

    public static final String EXPERIENCE_PRODUCT_DETAIL_MODEL_CHANGED = "EXPERIENCE_PRODUCT_DETAIL_MODEL_CHANGED";
    public static final String CHECK_APPLY_CALL_BACK_CHANGED = "CHECK_APPLY_CALL_BACK_CHANGED";

    /**
     * Starts non-null, but setSingleGrouponApiResult stores whatever it is given, including null.
     * That is why the button and getter paths check it.
     */
    private GrouponInfoVo grouponInfoVo = new GrouponInfoVo();
    private int gid = -1;
    private int type = -1;
    private boolean isAllowApply = false;

    public void setSingleGrouponApiResult(GrouponInfoVo apiResult) {
        grouponInfoVo = apiResult;
        dispatchEvent(new NoticeEvent(EXPERIENCE_PRODUCT_DETAIL_MODEL_CHANGED));
    }

    public void checkApplyCallBackApiResult(boolean isAllowApply) {
        this.isAllowApply = isAllowApply;
        Logger.d("checkApplyCallBackApiResult isAllowApply = " + isAllowApply);
        dispatchEvent(new NoticeEvent(CHECK_APPLY_CALL_BACK_CHANGED));
    }

    public boolean isAllowApply() {
        return isAllowApply;
    }

    /**
     * SUBMIT_APPLY when there is no entry, isApply is false, or status is 0. With isApply true,
     * any other status, for example 2, gives WRITE_EXPERIENCE.
     */
    public BTN_CLICK_TYPE getBtnClickEvent() {
        BTN_CLICK_TYPE tempType;
        if (grouponInfoVo == null || !grouponInfoVo.isApply()) {
            tempType = BTN_CLICK_TYPE.SUBMIT_APPLY;
        } else {
            if (grouponInfoVo.getStatus() == 0) {
                tempType = BTN_CLICK_TYPE.SUBMIT_APPLY;
            } else {
                tempType = BTN_CLICK_TYPE.WRITE_EXPERIENCE;
            }
        }
        return tempType;
    }

    public enum BTN_CLICK_TYPE {
        SUBMIT_APPLY,
        WRITE_EXPERIENCE,
    }

    public GrouponInfoVo getSingleGrouponInfoVo() {
        // A null entry yields a fresh empty GrouponInfoVo. It is not stored, so changes made to it
        // are lost.
        return grouponInfoVo == null ? new GrouponInfoVo() : grouponInfoVo;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public int getGid() {
        // An explicit gid wins. While it is still -1, the current entry's id is used: with no
        // setGid call and id 42, the result is 42.
        if (gid != -1) {
            return gid;
        } else {
            return grouponInfoVo.getId();
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
