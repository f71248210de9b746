package com.garlerix.mizar.logic.uimodels.order;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.order.UserCouponVo;

/**
 * The selected position uses -1 for "none", and setSelectPosi toggles it. Test against -1, not 0.
 */
public interface IOrderCouponModel {
    /**
     * 得到优惠券列表
     * @return List<OrderCoupon>
     */
    Listable<UserCouponVo> getCouponModels();

    /**
     * 设置选中小券的position，再次选择同一position时取消选中（变为-1）
     * @param position 被选择的小券
     */
    void setSelectPosi(int position);

    /**
     * 被选中的小券的posi
     * @return posi
     */
    int getSelectPosi();

    /**
     * 订单支付
     * @return pTotal
     */
    double getpTotal();

    /**
     * 获取来源信息
     * @return s
     */
    int getSource();

    /**
     * 判断是否存在可用优惠券，若存在则返回true，否则返回false
     * @return 是否存在可用优惠券
     */
    boolean isHasCoupon();
}
