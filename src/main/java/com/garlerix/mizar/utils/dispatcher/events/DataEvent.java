/*
 * Carries an event type string, a typed result payload and an optional PagerModel. The static get
 * factories build it, and the setters return this so they can be chained.
 */
package com.garlerix.mizar.utils.dispatcher.events;

import com.garlerix.mizar.logic.uimodels.PagerModel;
import com.garlerix.mizar.utils.exception.ObjectNullException;

public class DataEvent<T> implements BaseEvent {

    private String eventType;
    private T resultData;
    private PagerModel pagerModel;

    public static <T> DataEvent get(String eventType, T resultData) {
        DataEvent<T> event = new DataEvent<>();
        event.setResultData(resultData);
        event.setEventType(eventType);
        return event;
    }

    /**
     * Like the two-argument factory, but also attaches a PagerModel; the chain works because each
     * setter returns the event itself.
     */
    public static <T> DataEvent get(String eventType, T resultData, PagerModel pagerModel) {
        DataEvent<T> event = new DataEvent<>();
        event.setResultData(resultData).setEventType(eventType).setPagerModel(pagerModel);
        return event;
    }

    @Override
    public String getType() {
        return eventType;
    }

    public DataEvent setEventType(String eventType) {
        this.eventType = eventType;
        return  this;
    }


    /**
     * Throws ObjectNullException rather than returning null, so listeners must catch it whenever
     * the payload was never set or was set to null.
     */
    public T getResultData() throws ObjectNullException {
        if(resultData == null) {
            throw new ObjectNullException();
        }
        return resultData;
    }

    public DataEvent setResultData(T resultData) {
        this.resultData = resultData;
        return this;
    }

    public PagerModel getPagerModel() {
        return pagerModel;
    }

    public DataEvent setPagerModel(PagerModel pagerModel) {
        this.pagerModel = pagerModel;
        return this;
    }
}
