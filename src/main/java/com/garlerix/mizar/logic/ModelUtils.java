/*
 * Converts a groupon deal into an order detail for a single unit, copying product, shipping, site
 * and price fields; it returns null when the deal or its product info is missing.
 */
package com.garlerix.mizar.logic;

import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.logic.apimodels.order.GrouponDealVo;
import com.garlerix.mizar.logic.apimodels.order.OrderDetailModel;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;

import java.util.List;

public class ModelUtils {
    /**
     * A null deal and a deal without product info both return null, so callers cannot tell these
     * two cases apart.
     */
    public static OrderDetailModel GrouponInfo2OrderDetail(GrouponDealVo deal) {
        if (deal == null) {
            return null;
        }

        OrderDetailModel detail = new OrderDetailModel();

        // Product info is checked first because the product name and picture come from it; a
        // detail built without it is discarded.
        ProductInfoVo product = deal.getProductInfo();
        if (product != null) {
            detail.setProductName(product.getProductName());
        } else {
            return null;
        }
        detail.setFreeDesc(deal.getFreeDesc());
        detail.setPostType(deal.getPostType());

        detail.setDealId(deal.getId());
        detail.setCountryCode(deal.getCountryCode());
        detail.setWebsite(deal.getWebsite());

        List<String> productUrls = product.getProductPicUrls();
        // Only the first picture URL is used; with a null or empty list, the product URL is left
        // unset.
        if(!ListUtil.isEmpty(productUrls)){
            String productUrl = productUrls.get(0);
            detail.setProductUrl(productUrl);
        }

        detail.setPrice(deal.getPreferentialAfter());
        // The quantity is fixed at 1, so the price taken from getPreferentialAfter is the price
        // for one unit.
        detail.setNum(1);

        return detail;
    }
}
