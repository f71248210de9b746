/*
 * Holds one tracking step as a time and two strings, with plain accessors and no checks. Here
 * status is a String, unlike the int status fields of the other models.
 */
package com.garlerix.mizar.logic.apimodels.order;

import java.io.Serializable;

/**
 * One step of a shipment: when, where (posistion) and what happened.
 */
public class LogisticsDetailVo implements Serializable {
    private long date;
    private String posistion;
    private String status;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getPosistion() {
        return posistion;
    }

    public void setPosistion(String posistion) {
        this.posistion = posistion;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
