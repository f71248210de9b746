package com.garlerix.mizar.utils.dispatcher.events;

/**
 * @label 监听事件基接口
 */

public interface BaseEventListener {

}
