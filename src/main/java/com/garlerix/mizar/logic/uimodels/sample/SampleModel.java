/*
 * Keeps two strings, ticket and nickName, and raises a ChangeEvent whose type names the field
 * whenever a setter actually changes a value. Null input is stored as an empty string, and setting
 * the current value again raises nothing.
 */
package com.garlerix.mizar.logic.uimodels.sample;

import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;

public class SampleModel extends BaseUIModel {

    public SampleModel() { }

    /**
     * Field initializers run before this body, so both values are "" here and a non-empty argument
     * raises its change event during construction.
     */
    public SampleModel(String ticket, String nickName) {
        setTicket(ticket);
        setNickName(nickName);
    }

    public static class ChangeEvent extends NoticeEvent {

        public static final String TICKET_CHANGED = "ticketChanged";
        public static final String NICKNAME_CHANGED = "nickNameChanged";


        public ChangeEvent(String type) {
            super(type);
        }
    }

    private String ticket = "";
    private String nickName = "";

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        if (ticket == null) {
            ticket = "";
        }
        // Example: with ticket at "", setTicket(null) becomes "" and equals the stored "", so no
        // event is raised.
        if ( this.ticket == null || !this.ticket.equals(ticket) ) {
            this.ticket = ticket;
            dispatchEvent(new ChangeEvent(ChangeEvent.TICKET_CHANGED));
        }
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        if (nickName == null) {
            nickName = "";
        }
        if (this.nickName == null || !this.nickName.equals(nickName)) {
            this.nickName = nickName;
            dispatchEvent(new ChangeEvent(ChangeEvent.NICKNAME_CHANGED));
        }
    }
}
