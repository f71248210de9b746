/*
 * A NoticeEvent carrying an elapsed-time value and a counter. Unlike the other custom events, the
 * caller chooses the type; TIMER is the only name declared here.
 */
package com.garlerix.mizar.utils.dispatcher.events.custom;

import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;

public class TimeOutEvent extends NoticeEvent {

    public static final String TIMER = "timer";

    private long timePassed;
    private int count;

    public long getTimePassed() {
        return timePassed;
    }

    public void setTimePassed(long timePassed) {
        this.timePassed = timePassed;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Nothing here requires type to equal TIMER; any string is passed on to NoticeEvent.
     */
    public TimeOutEvent(String type, long timePassed, int count) {
        super(type);
        this.timePassed = timePassed;
        this.count = count;
    }

}
