package com.garlerix.mizar.logic.uimodels;

import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcher;
import com.garlerix.mizar.utils.dispatcher.events.EventListener;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseUIModel implements Serializable {

    private static final AtomicInteger MODELS = new AtomicInteger();

    /**
     * Starts false, and only setRestored changes it; subclasses inherit Serializable from here.
     */
    private boolean restored;

    /**
     * The receiver id of this model's own events (see getEventTag); not part of its state.
     */
    private transient String eventTag;

    public boolean isRestored() {
        return restored;
    }

    public void setRestored(boolean restored) {
        this.restored = restored;
    }

    /**
     * The receiver id under which this model's own listeners hear its events, as a screen's do.
     */
    public synchronized String getEventTag() {
        if (eventTag == null) {
            eventTag = getClass().getName() + "#" + MODELS.incrementAndGet();
        }
        return eventTag;
    }

    /**
     * Hears this model's events of the type, and global ones.
     */
    public void addListener(String type, EventListener listener) {
        EventDispatcher.getInstance().addListener(type, getEventTag(), listener);
    }

    /**
     * Hears the global events of the type, whichever model dispatches them.
     */
    public void addGlobalListener(String type, EventListener listener) {
        EventDispatcher.getInstance().addListener(type, listener);
    }

    /**
     * To this model's own listeners of the event's type.
     */
    public void dispatchEvent(BaseEvent event) {
        EventDispatcher.getInstance().dispatchEvent(getEventTag(), event);
    }

    /**
     * To every listener of the event's type.
     */
    public void dispatchGlobalEvent(BaseEvent event) {
        EventDispatcher.getInstance().dispatchGlobalEvent(event);
    }
}
