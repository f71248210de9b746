package com.garlerix.mizar.logic.apimodels.community;

import java.io.Serializable;

/**
 * Where a home module leads: type 6 opens the deal refId, type 7 the session refId.
 */
public class ActivityJumpVo implements Serializable {
    private int type;
    private int refId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRefId() {
        return refId;
    }

    public void setRefId(int refId) {
        this.refId = refId;
    }
}
