/*
 * Groups a cart's deals with its website, discount models, freight, total price and revenue, and
 * reports whether all or any of the deals are checked. The money getters round HALF_UP to whole
 * units and read null as BigDecimal.ZERO.
 */
package com.garlerix.mizar.logic.apimodels.order;

import com.base.platform.utils.java.ListUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ProductShopCartVo implements Serializable{

    private List<GrouponDealVo> grouponDeals;
    private WebsiteVo website;
    private List<GrouponFavourableModel> grouponFavourableModel;
    /**
     * cheakDeals is a stored count only; isCheck and hasProductChecked scan grouponDeals and never
     * read it.
     */
    private int cheakDeals;
    private BigDecimal freight;
    private BigDecimal totalPrice;
    private BigDecimal revenue;

    public BigDecimal getRevenue() {
        // For example, a stored revenue of 7.5 reads as 8.
        return revenue==null?BigDecimal.ZERO:revenue.setScale(0, BigDecimal.ROUND_HALF_UP);
    }

    public void setRevenue(BigDecimal revenue) {
        this.revenue = revenue;
    }

    public List<GrouponDealVo> getGrouponDeals() {
        return grouponDeals;
    }

    public void setGrouponDeals(List<GrouponDealVo> grouponDeals) {
        this.grouponDeals = grouponDeals;
    }

    public WebsiteVo getWebsite() {
        return website;
    }

    public void setWebsite(WebsiteVo website) {
        this.website = website;
    }

    public List<GrouponFavourableModel> getGrouponFavourableModel() {
        return grouponFavourableModel;
    }

    public int getCheakDeals() {
        return cheakDeals;
    }

    public void setCheakDeals(int cheakDeals) {
        this.cheakDeals = cheakDeals;
    }

    public BigDecimal getFreight() {
        return freight==null?BigDecimal.ZERO: freight.setScale(0,BigDecimal.ROUND_HALF_UP);
    }

    public void setFreight(BigDecimal freight) {
        this.freight = freight;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice==null?BigDecimal.ZERO: totalPrice.setScale(0,BigDecimal.ROUND_HALF_UP);
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setGrouponFavourableModel(List<GrouponFavourableModel> grouponFavourableModel) {
        this.grouponFavourableModel = grouponFavourableModel;
    }
    /**
     * True only when grouponDeals holds at least one deal and each one is checked. With [checked,
     * unchecked], the loop returns false at the second deal, and an empty list gives false rather
     * than true. A null element would throw NullPointerException.
     */
    public boolean isCheck() {
        if(!ListUtil.isEmpty(grouponDeals)){
            for(GrouponDealVo groupDealVo:grouponDeals){
                if(!groupDealVo.isCheck()) return false;
            }
        }else return false;
        return true;
    }

    /**
     * True as soon as one deal is checked, so [unchecked, checked] returns true at the second
     * deal; an empty list gives false.
     */
    public boolean hasProductChecked() {
        if(!ListUtil.isEmpty(grouponDeals)){
            for(GrouponDealVo groupDealVo:grouponDeals){
                if(groupDealVo.isCheck())return true;
            }
        }
        return false;
    }

}
