package com.garlerix.mizar.logic.apimodels.order;

import java.io.Serializable;

/**
 * A cart row: its id, the deal it holds and how many.
 */
public class ShoppingCartVo implements Serializable {
    private int id;
    private int dealsId;
    private int num;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDealsId() {
        return dealsId;
    }

    public void setDealsId(int dealsId) {
        this.dealsId = dealsId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
