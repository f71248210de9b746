/*
 * Contract for a dispatched event: a type string, a success flag and a source that can be set.
 */
package com.garlerix.mizar.utils.dispatcher.events;

public interface Event {
    /**
     * 得到事件类型
     */
    String getType();

    boolean isSuccess();
    Object getSource();

    void setSource(Object source);
}
