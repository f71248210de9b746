/*
 * Pairs a report reason's int id and name with a flag the client sets to mark the chosen one.
 */
package com.garlerix.mizar.logic.apimodels.product;

import java.io.Serializable;

/**
 * A reason to report content, with a client-side mark of the chosen one.
 */
public class ComplaintInfoVo implements Serializable {
    private int typeId;
    private String typeName;
    /**
     * isSelect starts false, and nothing here clears the flags of the other reasons, so keeping
     * only one reason chosen is up to the caller.
     */
    private boolean isSelect;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
