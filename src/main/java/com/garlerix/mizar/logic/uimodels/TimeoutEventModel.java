/*
 * Adds a timeout event name constant to the base UI model; sendTimeoutEvent does nothing here
 * unless a subclass overrides it.
 */
package com.garlerix.mizar.logic.uimodels;

public abstract class TimeoutEventModel extends BaseUIModel {
    public static final String TIMEOUT_EVENT = "TIMEOUT_EVENT";

    public void sendTimeoutEvent() {
    }
}
