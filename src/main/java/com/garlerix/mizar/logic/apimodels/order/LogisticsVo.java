/*
 * Pairs a time with the steps of one shipment, stored as given. The list is an ArrayList that is
 * null until set, and the getter hands back the stored list itself, so changes a caller makes show
 * here.
 */
package com.garlerix.mizar.logic.apimodels.order;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A shipment's tracking: the time of the latest step and all steps.
 */
public class LogisticsVo implements Serializable {
    private long date;
    private ArrayList<LogisticsDetailVo> logisticsDetails;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public ArrayList<LogisticsDetailVo> getLogisticsDetails() {
        return logisticsDetails;
    }

    public void setLogisticsDetails(ArrayList<LogisticsDetailVo> logisticsDetails) {
        this.logisticsDetails = logisticsDetails;
    }
}
