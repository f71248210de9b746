package com.garlerix.mizar.logic.apimodels.account;

import java.io.Serializable;

/**
 * The sign-in ticket. All four values are kept as strings, as they are stored in the preferences;
 * uid is the user's numeric id written as a string.
 */
public class UserTicketVo implements Serializable {
    private String ticket;
    private String uid;
    private String refreshToken;
    private String validityPeriod;

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getValidityPeriod() {
        return validityPeriod;
    }

    public void setValidityPeriod(String validityPeriod) {
        this.validityPeriod = validityPeriod;
    }
}
