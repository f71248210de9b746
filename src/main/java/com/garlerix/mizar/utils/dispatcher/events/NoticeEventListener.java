/*
 * Listener contract whose one callback accepts any BaseEvent, not only DataEvent.
 */
package com.garlerix.mizar.utils.dispatcher.events;

/**
 * @label 通知UI接口
 */

public interface NoticeEventListener extends BaseEventListener {

    void onEvent(BaseEvent dataEvent);
}
