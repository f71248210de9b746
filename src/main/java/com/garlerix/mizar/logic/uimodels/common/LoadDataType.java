package com.garlerix.mizar.logic.uimodels.common;

/**
 * How a page of a list is being loaded. The code is what a request sends as its "type":
 * 0 the first load (the list is replaced), 1 items newer than the cursor (put in front),
 * 2 items older than the cursor (added at the end).
 */
public enum LoadDataType {
    LOADING_DATA(0),
    LOAD_NEW_DATA(1),
    LOAD_OLD_DATA(2);

    private final int code;

    LoadDataType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
