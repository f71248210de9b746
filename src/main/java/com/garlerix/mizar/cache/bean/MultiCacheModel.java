package com.garlerix.mizar.cache.bean;

import com.base.platform.dao.annotation.Id;
import com.base.platform.dao.annotation.NoAutoIncrement;

/**
 * One item of a cached list, kept as a row of its subclass's table: keyed by the item's id, with
 * the id of the object the list belongs to (ownerId, 0 when none), a sort value for the list
 * order, the item as JSON text and the time it was written.
 */
public abstract class MultiCacheModel<T> implements DataConvertor<T> {

    @Id(column = "id")
    @NoAutoIncrement
    private int id;

    private int ownerId;

    private long sort;

    private String data;

    private long updateTime;

    public void setId(int id) {
        this.id = id;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
