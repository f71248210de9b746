package com.garlerix.mizar.logic.uimodels;

import java.io.Serializable;

public abstract class BaseUIModel implements Serializable {
    /**
     * Starts false, and only setRestored changes it; subclasses inherit Serializable from here.
     */
    private boolean restored;

    public boolean isRestored() {
        return restored;
    }

    public void setRestored(boolean restored) {
        this.restored = restored;
    }
}
