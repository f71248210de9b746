/*
 * Describes one coupon held by a user: its credit, name, validity times, minimum product price,
 * scope, and flags for selection and invalidity. credit and the price limit are rounded HALF_UP to
 * whole units on read, with null read as Common.ZERO. The flags and times are stored as given;
 * nothing here compares the times or sets isInValid from them.
 */
package com.garlerix.mizar.logic.apimodels.order;

import com.garlerix.mizar.utils.Common;

import java.io.Serializable;
import java.math.BigDecimal;

public class UserCouponVo implements Serializable {
    private String accountInfo;
    private int id;
    private BigDecimal credit;
    private String couponName;
    private long effictiveTime;
    private long expiredTime;
    private BigDecimal limitOfTotalProductPrice;
    private String couponScope;
    /**
     * Both flags default to false; their setters are setIsSelect and setIsInValid, while the
     * readers are isSelect and isInValid.
     */
    private boolean isSelect;
    private boolean isInValid;

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean select) {
        isSelect = select;
    }

    public boolean isInValid() {
        return isInValid;
    }

    public void setIsInValid(boolean inValid) {
        isInValid = inValid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public BigDecimal getCredit() {
        // A stored credit of 4.5 reads as 5, and 4.49 reads as 4.
        return credit!=null?credit.setScale(0, BigDecimal.ROUND_HALF_UP):Common.ZERO;
    }

    public void setCredit(BigDecimal credit) {
        this.credit = credit;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public long getEffictiveTime() {
        return effictiveTime;
    }

    public void setEffictiveTime(long effictiveTime) {
        this.effictiveTime = effictiveTime;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public BigDecimal getLimitOfTotalProductPrice() {
        // Rounded like credit, so a limit of 99.5 reads as 100, and null reads as Common.ZERO.
        return limitOfTotalProductPrice!=null?limitOfTotalProductPrice.setScale(0, BigDecimal.ROUND_HALF_UP)
                :Common.ZERO;
    }

    public void setLimitOfTotalProductPrice(BigDecimal limitOfTotalProductPrice) {
        this.limitOfTotalProductPrice = limitOfTotalProductPrice;
    }

    public String getCouponScope() {
        return couponScope;
    }

    public void setCouponScope(String couponScope) {
        this.couponScope = couponScope;
    }

    public String getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(String accountInfo) {
        this.accountInfo = accountInfo;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so a credit of 4.5 shows as 4.5 here while getCredit returns 5.
        // OrderChangeInfoVo.toString shows this same output for its coupon.
        return "UserCouponVo{" +
                "accountInfo='" + accountInfo + '\'' +
                ", id=" + id +
                ", credit=" + credit +
                ", couponName='" + couponName + '\'' +
                ", effictiveTime=" + effictiveTime +
                ", expiredTime=" + expiredTime +
                ", limitOfTotalProductPrice=" + limitOfTotalProductPrice +
                ", couponScope='" + couponScope + '\'' +
                ", isSelect=" + isSelect +
                ", isInValid=" + isInValid +
                '}';
    }
}
