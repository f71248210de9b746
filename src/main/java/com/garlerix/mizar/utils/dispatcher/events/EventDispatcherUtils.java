package com.garlerix.mizar.utils.dispatcher.events;

/**
 * Static access to the EventDispatcher. Screens add their listeners under their receiver id
 * (lifeTag) and dispose them with it when they end.
 */
public class EventDispatcherUtils {

    private static final EventDispatcher eventDispatcher = EventDispatcher.getInstance();

    /**
     * Adds a NoticeEventListener (any event) or a DataEventListener (DataEvents only) for the
     * message type.
     */
    public static void addListener(String lifeTag, String messageType, BaseEventListener listener) {
        eventDispatcher.addListener(messageType, lifeTag, listener);
    }

    public static void addDataListener(String lifeTag, String messageType, DataEventListener listener) {
        eventDispatcher.addListener(messageType, lifeTag, listener);
    }

    /**
     * To every listener of the event's type.
     */
    public static void dispatchGlobalEvent(BaseEvent event) {
        eventDispatcher.dispatchGlobalEvent(event);
    }

    /**
     * To the listeners of the event's type that were added with this lifeTag.
     */
    public static void dispatchEvent(String lifeTag, BaseEvent event) {
        eventDispatcher.dispatchEvent(lifeTag, event);
    }

    /**
     * Drops every listener added with this lifeTag.
     */
    public static void dispose(String lifeTag) {
        eventDispatcher.dispose(lifeTag);
    }
}
