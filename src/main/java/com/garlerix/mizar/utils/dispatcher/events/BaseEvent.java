package com.garlerix.mizar.utils.dispatcher.events;

/**
 * An event handed out by the EventDispatcher; its type is the message name listeners are added
 * under.
 */
public interface BaseEvent {

    String getType();
}
