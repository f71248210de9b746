package com.garlerix.mizar.cache.bean;

import com.base.platform.dao.annotation.Id;
import com.base.platform.dao.annotation.NoAutoIncrement;

/**
 * One cached API object kept as a row of its subclass's table: the object as JSON text in data,
 * and the time it was written. The id is 0 unless a subclass keys the row (by topic id, say).
 */
public abstract class SingleCacheModel<T> implements DataConvertor<T> {

    @Id(column = "id")
    @NoAutoIncrement
    private int id;

    private String data;

    private long updateTime;

    public SingleCacheModel() {
    }

    public SingleCacheModel(String data, long updateTime) {
        this.data = data;
        this.updateTime = updateTime;
    }

    public void setId(int id) {
        this.id = id;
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
