package com.garlerix.mizar.utils.dispatcher.events;

import android.support.annotation.NonNull;

/**
 * @des : 事件分发器
 */
public interface Dispatcher {

    /**
     * 派发全局消息
     */
    void dispatchGlobalEvent(@NonNull BaseEvent baseEvent);

    /**
     * 释放 lifeTag 对应的所有监听
     */
    void dispose(String lifeTag);

    /**
     * 派发消息
     */
    void dispatchEvent(@NonNull String messageType, @NonNull BaseEvent event);

    /**
     * 添加消息名和监听
     */
    void addListener(@NonNull String messageType, @NonNull String lifeTag,
                     @NonNull BaseEventListener listener);

    /**
     * 删除消息名和监听对应关系
     */
    void removeListener(@NonNull String messageType, @NonNull String lifeTag,
                        @NonNull BaseEventListener listener);

    /**
     * 是否存在消息名和监听对应关系
     */
    boolean hasListener(@NonNull String messageType, @NonNull String lifeTag,
                        @NonNull BaseEventListener listener);

    /**
     * 释放所有监听
     */
    void disposeAllListener();
}
