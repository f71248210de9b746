/*
 * Carries the fee figures for an order: four BigDecimal amounts that read back as whole numbers,
 * two preformatted total strings, and the applied coupon. Rounding happens only in the getters, so
 * the stored values keep their full precision. Because toString reads the fields directly, it can
 * show a fraction or null where the matching getter would return a rounded figure or 0.
 */
package com.garlerix.mizar.logic.apimodels.ship;

import com.garlerix.mizar.logic.apimodels.order.UserCouponVo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * @Description:下单费用信息
 * @ClassName FeeInfoVo
 */
public class FeeInfoVo implements Serializable {
    /**
     * 费用
     */
    private BigDecimal fee;
    /**
     * 原网站费用
     */
    private BigDecimal orginalWebsiteFee;
    /**
     * 网站费用
     */
    private BigDecimal websiteFee;
    /**
     * 原费用
     */
    private BigDecimal orginalFee;
    /**
     * 总金额
     */
    private String totalFee;
    private String pTotal;

    /**
     * 优惠券信息
     */
    private UserCouponVo userCoupon;

    /**
     * Returns 0 when unset; otherwise it rounds to scale 0 with HALF_UP, so 12.5 becomes 13, 12.49
     * becomes 12 and -2.5 becomes -3. setScale builds a new value, so the field itself stays
     * unrounded.
     */
    public BigDecimal getFee() {

        return fee == null ? new BigDecimal(0) : fee.setScale(0, BigDecimal.ROUND_HALF_UP);
    }

    public void setFee(BigDecimal fee) {
        this.fee = fee;
    }

    /**
     * pTotal and totalFee are plain strings passed through exactly as set, with no rounding and no
     * null default.
     */
    public String getpTotal() {
        return pTotal;
    }

    public void setpTotal(String pTotal) {
        this.pTotal = pTotal;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public UserCouponVo getUserCoupon() {
        return userCoupon;
    }

    public void setUserCoupon(UserCouponVo userCoupon) {
        this.userCoupon = userCoupon;
    }

    /**
     * Applies the same null-to-0 rule and half-up rounding as getFee.
     */
    public BigDecimal getOrginalFee() {
        return orginalFee == null ? new BigDecimal(0) : orginalFee.setScale(0, BigDecimal.ROUND_HALF_UP);
    }

    public void setOrginalFee(BigDecimal orginalFee) {
        this.orginalFee = orginalFee;
    }

    public BigDecimal getOrginalWebsiteFee() {
        return orginalWebsiteFee == null ? new BigDecimal(0) : orginalWebsiteFee.setScale(0, BigDecimal.ROUND_HALF_UP);
    }

    public void setOrginalWebsiteFee(BigDecimal orginalWebsiteFee) {
        this.orginalWebsiteFee = orginalWebsiteFee;
    }

    public BigDecimal getWebsiteFee() {

        return websiteFee == null ? new BigDecimal(0) : websiteFee.setScale(0, BigDecimal.ROUND_HALF_UP);
    }

    public void setWebsiteFee(BigDecimal websiteFee) {
        this.websiteFee = websiteFee;
    }

    @Override
    public String toString() {
        return "FeeInfoVo{" +
                "fee=" + fee +
                ", orginalWebsiteFee=" + orginalWebsiteFee +
                ", websiteFee=" + websiteFee +
                ", orginalFee=" + orginalFee +
                ", totalFee='" + totalFee + '\'' +
                ", pTotal='" + pTotal + '\'' +
                ", userCoupon=" + userCoupon +
                '}';
    }
}
