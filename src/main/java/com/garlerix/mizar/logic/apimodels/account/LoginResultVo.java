/*
 * Plain serializable holder with a getter and setter for each field. Nothing is checked, so either
 * field stays null until it is set.
 */
package com.garlerix.mizar.logic.apimodels.account;

import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;

import java.io.Serializable;

/**
 * What a sign-in returns: the ticket and the signed-in user's profile.
 */
public class LoginResultVo implements Serializable {
    private UserTicketVo ticket;
    private UserProfileVo userInfo;

    public UserTicketVo getTicket() {
        return ticket;
    }

    public void setTicket(UserTicketVo ticket) {
        this.ticket = ticket;
    }

    public UserProfileVo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserProfileVo userInfo) {
        this.userInfo = userInfo;
    }
}
