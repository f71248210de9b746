/*
 * Bundles a session's id, name and picture URL with a list of group-buy deals; every field is set
 * and read through plain accessors and travels with the object when it is serialized.
 */
package com.garlerix.mizar.logic.apimodels.session;

import com.garlerix.mizar.logic.apimodels.order.GrouponDealVo;

import java.io.Serializable;
import java.util.List;

/**
 * A sale session and the first of its deals.
 */
public class SessionInfoVo implements Serializable {
    private int id;
    private String name;
    private String picUrl;
    /**
     * Starts null, and the setter stores the given list itself rather than a copy; writing this
     * object serialized fails unless each element in the list is Serializable too.
     */
    private List<GrouponDealVo> grouponDeals;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public List<GrouponDealVo> getGrouponDeals() {
        return grouponDeals;
    }

    public void setGrouponDeals(List<GrouponDealVo> grouponDeals) {
        this.grouponDeals = grouponDeals;
    }
}
