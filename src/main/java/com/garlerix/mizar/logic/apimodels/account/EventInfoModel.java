package com.garlerix.mizar.logic.apimodels.account;

import java.io.Serializable;

/**
 * A points rule: what it is for, the points one event gives and the most a day can give.
 */
public class EventInfoModel implements Serializable {
    private String desc;
    private int amountThreshold;
    private int dayCountThreshold;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getAmountThreshold() {
        return amountThreshold;
    }

    public void setAmountThreshold(int amountThreshold) {
        this.amountThreshold = amountThreshold;
    }

    public int getDayCountThreshold() {
        return dayCountThreshold;
    }

    public void setDayCountThreshold(int dayCountThreshold) {
        this.dayCountThreshold = dayCountThreshold;
    }
}
