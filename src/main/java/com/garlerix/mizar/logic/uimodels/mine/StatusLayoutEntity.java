package com.garlerix.mizar.logic.uimodels.mine;

import java.io.Serializable;
import java.util.List;

/**
 * The texts a status layout shows when empty or failed, and the ids of content views that keep
 * their visibility. The setters return this, so getDefault().setEmptyContentTip(tip) chains.
 */
public class StatusLayoutEntity implements Serializable {
    private String emptyContentTip;
    private String errorContentTip;
    private List<Integer> skipIds;

    /**
     * A new entity on every call, with no texts and no skipped ids.
     */
    public static StatusLayoutEntity getDefault() {
        return new StatusLayoutEntity();
    }

    public String getEmptyContentTip() {
        return emptyContentTip;
    }

    public StatusLayoutEntity setEmptyContentTip(String emptyContentTip) {
        this.emptyContentTip = emptyContentTip;
        return this;
    }

    public String getErrorContentTip() {
        return errorContentTip;
    }

    public StatusLayoutEntity setErrorContentTip(String errorContentTip) {
        this.errorContentTip = errorContentTip;
        return this;
    }

    public List<Integer> getSkipIds() {
        return skipIds;
    }
}
