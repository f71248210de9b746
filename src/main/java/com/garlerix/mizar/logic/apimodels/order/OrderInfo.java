/*
 * Pairs one deal id with a count, as one line of an OrderDetail.
 */
package com.garlerix.mizar.logic.apimodels.order;

import java.io.Serializable;

public class OrderInfo implements Serializable {

    private int dealId;
    private int num;

    /**
     * Leaves dealId and num at 0, to be filled in through the setters.
     */
    public OrderInfo(){

    }

    public OrderInfo(int dealId,int num){
        this.dealId = dealId;
        this.num = num;
    }
    public void setDealId(int dealId) {
        this.dealId = dealId;
    }

    public int getDealId() {
        return dealId;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
