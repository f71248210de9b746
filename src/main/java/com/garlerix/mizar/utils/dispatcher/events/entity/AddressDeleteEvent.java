package com.garlerix.mizar.utils.dispatcher.events.entity;

import java.io.Serializable;

/**
 * Data of the EVENT_TYPE_DELETE_ADDRESS event: the id of the deleted address.
 */
public class AddressDeleteEvent implements Serializable {

    private final int id;

    public AddressDeleteEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
