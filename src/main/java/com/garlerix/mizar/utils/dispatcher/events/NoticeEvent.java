package com.garlerix.mizar.utils.dispatcher.events;

/**
 * An event that carries nothing but its type: it tells the UI that a model has changed.
 */
public class NoticeEvent implements BaseEvent {

    private final String type;

    public NoticeEvent(String type) {
        this.type = type;
    }

    @Override
    public String getType() {
        return type;
    }
}
