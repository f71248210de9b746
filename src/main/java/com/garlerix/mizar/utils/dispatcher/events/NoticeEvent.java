package com.garlerix.mizar.utils.dispatcher.events;

/**
 * An event that carries nothing but its type: it tells the UI that a model has changed. It is
 * also the Event that an EventListener receives, so a listener can tell its subclasses apart.
 */
public class NoticeEvent implements BaseEvent, Event {

    private final String type;

    private Object source;

    public NoticeEvent(String type) {
        this.type = type;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public boolean isSuccess() {
        return true;
    }

    @Override
    public Object getSource() {
        return source;
    }

    @Override
    public void setSource(Object source) {
        this.source = source;
    }
}
