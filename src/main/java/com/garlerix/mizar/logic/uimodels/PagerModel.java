/*
 * Carries paging parameters (start, size, page number, two ids and a load type) as a serializable
 * value whose setters each return the same instance so calls chain, as in
 * PagerModel.getDefault().setStart(20).setSize(10). A fresh instance starts with start 0, page 0,
 * size 10 and type LOADING_DATA. The boolean load-more view is derived from the type, not stored
 * separately, so the two can never disagree.
 */
package com.garlerix.mizar.logic.uimodels;

import com.garlerix.mizar.logic.uimodels.common.LoadDataType;

import java.io.Serializable;

public class PagerModel implements Serializable {

    private int start;
    private int id;
    /**
     * Page size defaults to 10 until setSize changes it, and nothing here checks that a new size
     * is positive.
     */
    private int size = 10;
    private int pageNum;
    private int domainId;
    private LoadDataType type = LoadDataType.LOADING_DATA;

    public static PagerModel getDefault() {
        return new PagerModel();
    }

    public int getStart() {
        return start;
    }

    public PagerModel setStart(int start) {
        this.start = start;
        return this;
    }

    public int getId() {
        return id;
    }

    public PagerModel setId(int id) {
        this.id = id;
        return this;
    }

    public int getSize() {
        return size;
    }

    public PagerModel setSize(int size) {
        this.size = size;
        return this;
    }

    public int getPageNum() {
        return pageNum;
    }

    public PagerModel setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public int getDomainId() {
        return domainId;
    }

    public PagerModel setDomainId(int domainId) {
        this.domainId = domainId;
        return this;
    }

    public LoadDataType getType() {
        return type;
    }

    public PagerModel setType(LoadDataType type) {
        this.type = type;
        return this;
    }

    /**
     * The older screens' form of the type: loading more is LOAD_OLD_DATA.
     */
    public boolean isLoadMore() {
        return type == LoadDataType.LOAD_OLD_DATA;
    }

    /**
     * True maps to LOAD_OLD_DATA and false to LOADING_DATA, so a false call overwrites whatever
     * type was set before; setIsLoadMore(true) followed by isLoadMore() gives true.
     */
    public PagerModel setIsLoadMore(boolean isLoadMore) {
        return setType(isLoadMore ? LoadDataType.LOAD_OLD_DATA : LoadDataType.LOADING_DATA);
    }
}
