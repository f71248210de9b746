/*
 * Receives each event handed to it through onEvent.
 */
package com.garlerix.mizar.utils.dispatcher.events;

public interface EventListener {


    void onEvent(Event e);
}
