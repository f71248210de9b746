package com.garlerix.mizar.utils.dispatcher.events;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @des : 事件分发器, the app's single Dispatcher.
 * Listeners are added under a message type (the event's getType) and a lifeTag, the receiver id
 * of the screen that owns them, so that dispose(lifeTag) can drop them all when the screen ends.
 * A global event reaches every listener of its type; dispatchEvent(lifeTag, event) reaches only
 * the listeners of that lifeTag. A NoticeEventListener gets every event, a DataEventListener only
 * DataEvents. Listeners run on the main thread.
 */
public class EventDispatcher implements Dispatcher {

    private static final EventDispatcher INSTANCE = new EventDispatcher();

    /**
     * message type to its listeners, in the order they were added
     */
    private final Map<String, List<Registration>> listeners = new HashMap<>();

    private Handler mainHandler;

    private EventDispatcher() {
    }

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    private static final class Registration {
        final String lifeTag;
        final BaseEventListener listener;

        Registration(String lifeTag, BaseEventListener listener) {
            this.lifeTag = lifeTag;
            this.listener = listener;
        }

        boolean is(String lifeTag, BaseEventListener listener) {
            return this.listener == listener && (this.lifeTag == null ? lifeTag == null : this.lifeTag.equals(lifeTag));
        }
    }

    /**
     * Carries an EventListener (which takes an Event, not a BaseEvent) as a listener.
     */
    private static final class EventListenerAdapter implements BaseEventListener {
        final EventListener eventListener;

        EventListenerAdapter(EventListener eventListener) {
            this.eventListener = eventListener;
        }
    }

    /**
     * The Event an EventListener receives: the dispatched event itself, or, for a BaseEvent that is
     * no Event (a DataEvent), a NoticeEvent of its type whose source is that event.
     */
    private static Event asEvent(BaseEvent event) {
        if (event instanceof Event) {
            return (Event) event;
        }
        NoticeEvent notice = new NoticeEvent(event.getType());
        notice.setSource(event);
        return notice;
    }

    @Override
    public void dispatchGlobalEvent(@NonNull BaseEvent baseEvent) {
        deliver(null, baseEvent);
    }

    /**
     * 派发消息 to the listeners that were added with this lifeTag (the receiver id of the
     * controller's screen) for the event's type.
     */
    @Override
    public void dispatchEvent(@NonNull String lifeTag, @NonNull BaseEvent event) {
        deliver(lifeTag, event);
    }

    @Override
    public void addListener(@NonNull String messageType, @NonNull String lifeTag, @NonNull BaseEventListener listener) {
        synchronized (listeners) {
            if (hasListener(messageType, lifeTag, listener)) {
                return;
            }
            List<Registration> list = listeners.get(messageType);
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(messageType, list);
            }
            list.add(new Registration(lifeTag, listener));
        }
    }

    /**
     * Adds an EventListener for every global event of the message type, whoever dispatches it. It
     * stays until disposeAllListener.
     */
    public void addListener(String messageType, EventListener listener) {
        addListener(messageType, null, listener);
    }

    /**
     * Adds an EventListener for the events of the message type dispatched to lifeTag, and for its
     * global events; a null lifeTag hears only the global ones.
     */
    public void addListener(String messageType, String lifeTag, EventListener listener) {
        synchronized (listeners) {
            List<Registration> list = listeners.get(messageType);
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(messageType, list);
            }
            list.add(new Registration(lifeTag, new EventListenerAdapter(listener)));
        }
    }

    @Override
    public void removeListener(@NonNull String messageType, @NonNull String lifeTag, @NonNull BaseEventListener listener) {
        synchronized (listeners) {
            List<Registration> list = listeners.get(messageType);
            if (list == null) {
                return;
            }
            for (Iterator<Registration> it = list.iterator(); it.hasNext(); ) {
                if (it.next().is(lifeTag, listener)) {
                    it.remove();
                }
            }
            if (list.isEmpty()) {
                listeners.remove(messageType);
            }
        }
    }

    @Override
    public boolean hasListener(@NonNull String messageType, @NonNull String lifeTag, @NonNull BaseEventListener listener) {
        synchronized (listeners) {
            List<Registration> list = listeners.get(messageType);
            if (list != null) {
                for (Registration registration : list) {
                    if (registration.is(lifeTag, listener)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    @Override
    public void dispose(String lifeTag) {
        if (lifeTag == null) {
            return;
        }
        synchronized (listeners) {
            for (Iterator<List<Registration>> lists = listeners.values().iterator(); lists.hasNext(); ) {
                List<Registration> list = lists.next();
                for (Iterator<Registration> it = list.iterator(); it.hasNext(); ) {
                    if (lifeTag.equals(it.next().lifeTag)) {
                        it.remove();
                    }
                }
                if (list.isEmpty()) {
                    lists.remove();
                }
            }
        }
    }

    @Override
    public void disposeAllListener() {
        synchronized (listeners) {
            listeners.clear();
        }
    }

    /**
     * Hands the event to the listeners of its type (only those of lifeTag, unless lifeTag is
     * null), on the main thread. A listener added or removed while this runs does not change
     * this delivery.
     */
    private void deliver(final String lifeTag, final BaseEvent event) {
        if (event == null || event.getType() == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    deliver(lifeTag, event);
                }
            });
            return;
        }
        List<Registration> targets = new ArrayList<>();
        synchronized (listeners) {
            List<Registration> list = listeners.get(event.getType());
            if (list != null) {
                for (Registration registration : list) {
                    if (lifeTag == null || lifeTag.equals(registration.lifeTag)) {
                        targets.add(registration);
                    }
                }
            }
        }
        for (Registration registration : targets) {
            BaseEventListener listener = registration.listener;
            if (listener instanceof NoticeEventListener) {
                ((NoticeEventListener) listener).onEvent(event);
            } else if (listener instanceof DataEventListener) {
                if (event instanceof DataEvent) {
                    ((DataEventListener) listener).onEvent((DataEvent) event);
                }
            } else if (listener instanceof EventListenerAdapter) {
                ((EventListenerAdapter) listener).eventListener.onEvent(asEvent(event));
            }
        }
    }

    private synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
