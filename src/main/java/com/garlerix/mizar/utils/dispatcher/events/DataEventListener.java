/*
 * Listener contract for DataEvent notifications whose payload type is Serializable.
 */
package com.garlerix.mizar.utils.dispatcher.events;

import java.io.Serializable;

/**
 * @label 通知UI接口
 */

public interface DataEventListener<T extends Serializable> extends BaseEventListener {

    void onEvent(DataEvent<T> dataEvent);
}
