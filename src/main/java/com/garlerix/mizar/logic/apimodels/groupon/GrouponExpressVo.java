/*
 * Holds two strings for a trial's parcel, set and read through plain accessors with no checks, so
 * both stay null until set and any text, an empty one included, is kept exactly as given.
 */
package com.garlerix.mizar.logic.apimodels.groupon;

import java.io.Serializable;

/**
 * The parcel of a trial: carrier and tracking number.
 */
public class GrouponExpressVo implements Serializable {
    private String expressCompanyName;
    private String expressNo;

    public String getExpressCompanyName() {
        return expressCompanyName;
    }

    public void setExpressCompanyName(String expressCompanyName) {
        this.expressCompanyName = expressCompanyName;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }
}
