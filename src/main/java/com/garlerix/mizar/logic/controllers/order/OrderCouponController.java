/*
 * Loads the user's coupons page by page into the model while an order is created. loadingCoupons
 * starts a fresh load and loadOldCoupons asks for the next page. Both go through getOrderLists,
 * which picks the endpoint from the source value and fires ORDER_COUPON_CHANGE once the model
 * holds the answer. setSource and setpTotal should be called first, since both requests read them
 * from the model.
 */
package com.garlerix.mizar.logic.controllers.order;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.order.UserCouponVo;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.uimodels.PagerModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;
import com.garlerix.mizar.logic.uimodels.order.IOrderCouponModel;
import com.garlerix.mizar.logic.uimodels.order.OrderCouponModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.List;
import java.util.Map;

/**
 * @描述: 创建订单抵扣券
 *    1. 我的优惠券、确认使用优惠券
 */
public class OrderCouponController extends BaseController<OrderCouponModel, IOrderCouponModel> {

    public OrderCouponController(String receiverIDCard) {
        super(receiverIDCard);
    }

    /**
     * 设置是否拥有优惠券
     * @param hasCoupon
     */
    public void setHasCoupon(boolean hasCoupon) {
        getModel().setHasCoupon(hasCoupon);
    }

    /**
     * 设置获取列表的请求
     */
    public void setSource(int source) {
        // Source 1 selects the effective-coupon request, which also sends the order total; any
        // other value selects the plain list.
        getModel().setSource(source);
    }

    /**
     * 设置订单总价
     * @param total
     */
    public void setpTotal(double total) {
        getModel().setpTotal(total);
    }

    /**
     * 获取最新的优惠券列表
     */
    public void loadingCoupons() {
        OrderCouponModel model = getModel();
        // A fresh load keeps the default pager's start and only marks the request as LOADING_DATA.
        getOrderLists(PagerModel.getDefault().setType(LoadDataType.LOADING_DATA), model.getpTotal(), model.getSource());
    }

    /**
     * 获取已有数据后面的数据
     */
    public boolean loadOldCoupons() {
        OrderCouponModel model = getModel();
        Listable<UserCouponVo> user = model.getCouponModels();

        int size = user.size();

        // With nothing loaded yet there is no page to continue from, so no request is sent and
        // false tells the caller so.
        if (size <= 0) {
            return false;
        }

        // The next page starts at the count already held: with 20 coupons loaded, start is 20.
        getOrderLists(PagerModel.getDefault().setStart(size).setType(LoadDataType.LOAD_OLD_DATA), model.getpTotal(), model.getSource());
        return true;
    }

    /**
     * 多类型获取列表
     * @param pagerModel 分页信息
     */
    private void getOrderLists(final PagerModel pagerModel, double pTotal, int source) {

        switch (source) {
            // Only this branch sends pTotal. It is rendered by String.valueOf of a double, so a
            // total of 100 goes out as 100.0 and 99.5 as 99.5.
            case 1:
                // 有效的优惠券
                Map<String, String> paramValid = new MapBuilder<String, String>()
                        .add("start", String.valueOf(pagerModel.getStart()))
                        .add("pTotal", String.valueOf(pTotal))
                        .add("type", String.valueOf(pagerModel.getType().getCode()))
                        .getMap();
                String signValid = ControllersUtils.formatParamString(paramValid);

                ApiFactory.COUPON_API.effective(paramValid, signValid)
                        .enqueue(new BaseCallback<ApiModel<List<UserCouponVo>>>() {
                            @Override
                            public void onSuccess(ApiModel<List<UserCouponVo>> body, String msg) {
                                // 可用优惠券
                                getModel().setUserCouponVos(body.get(), pagerModel.getType());
                                dispatchEvent(new NoticeEvent("ORDER_COUPON_CHANGE"));
                            }
                        });
                break;
            // Every source other than 1, including 0 or negatives, lands here and sends only start
            // and type.
            default:
                // 所有的优惠券
                Map<String, String> param = new MapBuilder<String, String>()
                        .add("start", String.valueOf(pagerModel.getStart()))
                        .add("type", String.valueOf(pagerModel.getType().getCode()))
                        .getMap();
                String sign = ControllersUtils.formatParamString(param);

                ApiFactory.COUPON_API.list(param, sign)
                        .enqueue(new BaseCallback<ApiModel<List<UserCouponVo>>>() {
                            @Override
                            public void onSuccess(ApiModel<List<UserCouponVo>> body, String msg) {
                                // Both branches hand the model the same pager type whose code was
                                // sent and fire the same event, so listeners need not know which
                                // request ran.
                                getModel().setUserCouponVos(body.get(), pagerModel.getType());
                                dispatchEvent(new NoticeEvent("ORDER_COUPON_CHANGE"));
                            }
                        });
                break;
        }
    }
}
