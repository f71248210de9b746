/*
 * Sums up a set of per-website carts for checkout: the list of ProductShopCartVo, a chosen coupon,
 * a deal count, and totals for money, freight, revenue and discounts. The caller sets these
 * totals; they are not computed from shipCarts.
 */
package com.garlerix.mizar.logic.apimodels.order;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class ShopCartsVo implements Serializable{

    private UserCouponVo coupon;
    private BigDecimal revenue;
    /**
     * Set directly; nothing here keeps it equal to the number of deals in shipCarts.
     */
    private int dealsSize;//deal 数量
    private ArrayList<ProductShopCartVo> shipCarts;

    /**
     * Returned as stored, so unlike the other money getters here it may be null and is not
     * rounded.
     */
    public BigDecimal getFavorableMoney() {
        return favorableMoney;
    }

    public void setFavorableMoney(BigDecimal favorableMoney) {
        this.favorableMoney = favorableMoney;
    }

    private BigDecimal favorableMoney;
    public BigDecimal getRevenue() {
        return revenue==null?BigDecimal.ZERO:revenue.setScale(0, BigDecimal.ROUND_HALF_UP);
    }

    public void setRevenue(BigDecimal revenue) {
        this.revenue = revenue;
    }



    public UserCouponVo getCoupon() {
        return coupon;
    }

    public void setCoupon(UserCouponVo coupon) {
        this.coupon = coupon;
    }

    public int getDealsSize() {
        return dealsSize;
    }

    public void setDealsSize(int dealsSize) {
        this.dealsSize = dealsSize;
    }


    public ArrayList<ProductShopCartVo> getShipCarts() {
        return shipCarts;
    }

    public void setShipCarts(ArrayList<ProductShopCartVo> shipCarts) {
        this.shipCarts = shipCarts;
    }

    private BigDecimal totleMoney;

    public BigDecimal getTotleMoney() {
        // Null reads as BigDecimal.ZERO; otherwise the value is rounded HALF_UP, so 120.5 becomes
        // 121.
        return totleMoney==null? BigDecimal.ZERO:totleMoney.setScale(0,BigDecimal.ROUND_HALF_UP);
    }

    public void setTotleMoney(BigDecimal totleMoney) {
        this.totleMoney = totleMoney;
    }

    private BigDecimal freight;
    public BigDecimal getFreight() {
        return freight==null?BigDecimal.ZERO:freight.setScale(0,BigDecimal.ROUND_HALF_UP);
    }

    public void setFreight(BigDecimal freight) {
        this.freight = freight;
    }

    private BigDecimal allDealMoney;

    /**
     * allDealMoney follows the same null and rounding rule as totleMoney.
     */
    public BigDecimal getAllDealMoney() {
        return allDealMoney==null?BigDecimal.ZERO:allDealMoney.setScale(0,BigDecimal.ROUND_HALF_UP);
    }

    public void setAllDealMoney(BigDecimal allDealMoney) {
        this.allDealMoney = allDealMoney;
    }
}
