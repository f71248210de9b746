/*
 * Backs the coupon-picking screen for an order: the user's coupons gathered page by page, the
 * index of the chosen coupon, the order total and a source code. setUserCouponVos marks coupons
 * valid or not against the total when source is 1, then merges the page into the list.
 * setSelectPosi toggles the choice and keeps each coupon's select flag in step with selectPosi.
 * selectPosi is -1 when nothing is chosen and otherwise indexes into couponInfoVos.
 */
package com.garlerix.mizar.logic.uimodels.order;

import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.order.UserCouponVo;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;
import com.garlerix.mizar.utils.Common;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单优惠券选择的界面数据
 */
public class OrderCouponModel extends BaseUIModel implements IOrderCouponModel {
    /**
     * 选择小券的数据
     */
    private List<UserCouponVo> couponInfoVos;
    /**
     * 被选择小券的位置
     */
    private int selectPosi;
    /**
     * 订单总额
     */
    private double pTotal;
    /**
     * 来源
     */
    private int source;
    /**
     * 是否存在可用优惠券
     */
    private boolean hasCoupon;

    public OrderCouponModel() {
        couponInfoVos = new ArrayList<>();
        // -1 means no coupon is selected; every selection check in this class compares against it.
        selectPosi = -1;
    }

    /**
     * 得到优惠券列表
     *
     * @return List<OrderCoupon>
     */
    @Override
    public Listable<UserCouponVo> getCouponModels() {
        return Common.getListableData(couponInfoVos);
    }

    /**
     * 设置选中小券的position，再次选择同一position时取消选中（变为-1）
     *
     * @param position 被选择的小券
     */
    @Override
    public void setSelectPosi(int position) {
        // Clears the flag on the previous choice first, so at most one coupon is flagged. Example:
        // with 2 selected, a call with 5 clears 2, flags 5 and stores 5; a second call with 5
        // clears 5 and stores -1. position must be a valid index, or get throws.
        if (selectPosi != -1) {
            couponInfoVos.get(selectPosi).setIsSelect(false);
        }
        if (selectPosi != position) {
            selectPosi = position;
            couponInfoVos.get(selectPosi).setIsSelect(true);
        } else {
            selectPosi = -1;
        }
    }

    /**
     * 被选中的小券的posi
     *
     * @return posi
     */
    @Override
    public int getSelectPosi() {
        return selectPosi;
    }

    /**
     * 订单支付总额
     *
     * @return pTotal
     */
    @Override
    public double getpTotal() {
        return pTotal;
    }

    public void setpTotal(double pTotal) {
        this.pTotal = pTotal;
    }

    @Override
    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * 判断是否存在可用优惠券，若存在则返回true，否则返回false
     *
     * @return 是否存在可用优惠券
     */
    @Override
    public boolean isHasCoupon() {
        return hasCoupon;
    }

    public void setHasCoupon(boolean hasCoupon) {
        this.hasCoupon = hasCoupon;
    }

    public void setUserCouponVos(List<UserCouponVo> apiResult, LoadDataType loadDataType) {
        // An empty or null page changes nothing, not even on a full reload, so the previous list
        // and selection stay.
        if (!ListUtil.isEmpty(apiResult)) {
            // Only source 1 checks the total. A coupon is valid when its limit is non-null and
            // strictly below pTotal: limit 100 with total 120 is valid, limit 120 with total 120
            // is invalid, and no limit is invalid. pTotal must be set before this call.
            if (source == 1) {
                for (UserCouponVo userCouponVo : apiResult) {
                    BigDecimal limitOfTotalProductPrice = userCouponVo.getLimitOfTotalProductPrice();
                    if (limitOfTotalProductPrice != null && limitOfTotalProductPrice.doubleValue() < pTotal) {
                        userCouponVo.setIsInValid(false);
                    } else {
                        userCouponVo.setIsInValid(true);
                    }
                }
            }
            switch (loadDataType) {
                case LOAD_NEW_DATA:
                    couponInfoVos.addAll(0, apiResult);
                    // Prepending shifts the existing entries, so the selected index moves by the
                    // page size. For example, 3 selected plus 10 new coupons gives 13, keeping the
                    // same coupon selected.
                    if (selectPosi != -1) {
                        selectPosi += apiResult.size();
                    }
                    break;
                case LOAD_OLD_DATA:
                    couponInfoVos.addAll(apiResult);
                    break;
                default:
                    // Any other load type is a full reload, so the old selection is dropped along
                    // with the list.
                    couponInfoVos.clear();
                    selectPosi = -1;
                    couponInfoVos.addAll(apiResult);
                    break;
            }
        }
    }
}
