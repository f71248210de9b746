/*
 * Carries the priced result of an order change: total fee, tariff and product total as BigDecimal,
 * plus the applied UserCouponVo. totalFee and tariff are rounded to whole units on read.
 */
package com.garlerix.mizar.logic.apimodels.order;

import com.garlerix.mizar.utils.Common;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderChangeInfoVo implements Serializable{
    private BigDecimal totalFee;
    private UserCouponVo userCoupon;
    private BigDecimal productTotal;
    private BigDecimal tariff;


    public BigDecimal getTotalFee() {
        // Null reads as Common.ZERO; otherwise the value is rounded HALF_UP to scale 0, so 25.50
        // gives 26 and 25.49 gives 25.
        return totalFee==null?Common.ZERO: totalFee.setScale(0, BigDecimal.ROUND_HALF_UP);
    }

    public void setTotalFee(BigDecimal totalFee) {
        this.totalFee = totalFee;
    }

    public UserCouponVo getUserCoupon() {
        return userCoupon;
    }

    public void setUserCoupon(UserCouponVo userCoupon) {
        this.userCoupon = userCoupon;
    }

    /**
     * Unlike the fee and tariff getters, this returns the value as stored, unrounded and possibly
     * null.
     */
    public BigDecimal getProductTotal() {
        return productTotal;
    }

    public void setProductTotal(BigDecimal productTotal) {
        this.productTotal = productTotal;
    }

    public BigDecimal getTariff() {
        return tariff==null?Common.ZERO: tariff.setScale(0, BigDecimal.ROUND_HALF_UP);
    }

    public void setTariff(BigDecimal tariff) {
        this.tariff = tariff;
    }

    @Override
    public String toString() {
        // Prints the raw totalFee rather than the rounded getter value, and prints the coupon
        // through UserCouponVo.toString.
        return "OrderChangeInfoVo{" +
                "totalFee='" + totalFee + '\'' +
                ", userCoupon=" + userCoupon +
                '}';
    }
}
