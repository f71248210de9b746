/*
 * Shows one coupon in a coupon list and reports taps on it. The constructor prepares layout
 * scaling and decides from type whether the selection indicator shows. initData then writes the
 * coupon's background, selection icon, validity dates, amount, name, spending threshold and scope
 * into the bound views, and caches the item and position. onItemClick hands that cached pair to
 * the adapter's Event, so a click expects initData to have stored a non-null item first.
 */
package com.garlerix.mizar.android.ui.view.holder.order;

import android.graphics.drawable.Drawable;
import android.view.View;

import butterknife.Bind;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.OnClick;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.order.OrderCouponAdapter;
import com.garlerix.mizar.android.ui.view.holder.BaseViewEventHolder;
import com.garlerix.mizar.android.ui.view.mine.CouponCollapsibleTextView;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.order.UserCouponVo;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.tools.DateUtils;

public class OrderCouponHolder extends BaseViewEventHolder<UserCouponVo, OrderCouponAdapter.Event> {

    @Bind(R.id.ivSelectTip)
    XbImageView ivSelectTip;
    @Bind(R.id.tvCouponPrice)
    XbTextView tvCouponPrice;
    @Bind(R.id.tvCouponType)
    XbTextView tvCouponType;
    @Bind(R.id.tvCouponLimit)
    XbTextView tvCouponLimit;
    @Bind(R.id.rlCouponTop)
    XbRelativeLayout rlCouponTop;
    @Bind(R.id.tvCouponUseTime)
    XbTextView tvCouponUseTime;
    @Bind(R.id.tvCouponEffectiveTime)
    XbTextView tvCouponEffectiveTime;
    @Bind(R.id.tvCouponUseRange)
    XbTextView tvCouponUseRange;
    @Bind(R.id.tvCouponDescribe)
    CouponCollapsibleTextView tvCouponDescribe;
    @Bind(R.id.rlCouponBottom)
    XbRelativeLayout rlCouponBottom;
    @Bind(R.id.rlItemView)
    XbRelativeLayout rlItemView;
    @BindDrawable(R.drawable.bg_coupon_item_invalid)
    Drawable bgCouponItemInvalid;
    @BindDrawable(R.drawable.bg_coupon_item)
    Drawable bgCouponItem;
    @BindString(R.string.str_to)
    String strTo;
    @BindString(R.string.str_effective)
    String strEffective;
    @BindString(R.string.str_left_bracket)
    String strLeftBracket;
    @BindString(R.string.str_right_bracket)
    String strRightBracket;
    @BindString(R.string.str_price)
    String strPrice;
    /**
     * Fixed at construction; 0 hides ivSelectTip, any other value shows it.
     */
    private int type;
    private int position;
    /**
     * Set only by initData when it receives a non-null item; onItemClick reads it together with
     * position.
     */
    private UserCouponVo adapterItemVo;


    /**
     * type is assigned before initView because initView switches on it, and
     * LayoutParamsUtils.init(itemView) runs ahead of the size conversion that initView performs.
     */
    public OrderCouponHolder(View itemView, OrderCouponAdapter.Event event, int type) {
        super(itemView, event);
        LayoutParamsUtils.init(itemView);
        this.type = type;
        initView();
    }

    public void initView() {
        // The minimum width is whatever LayoutParamsUtils.templateTransSize2Current returns for
        // 200.0, after the init(itemView) call made in the constructor.
        rlItemView.setMinimumWidth(LayoutParamsUtils.templateTransSize2Current(200.0));
        // type 0 hides the selection indicator
        switch (type) {
            case 0:
                ivSelectTip.setVisibility(View.GONE);
                break;

            default:
                ivSelectTip.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void initData(UserCouponVo adapterItemVo, int position) {
        // A null item changes nothing, so a reused row keeps the previous coupon's text and the
        // cached item and position stay as they were.
        if (adapterItemVo != null) {
            this.adapterItemVo = adapterItemVo;
            this.position = position;
            // The same isInValid flag also makes onItemClick ignore taps on this row.
            rlCouponTop.setBackgroundDrawable(adapterItemVo.isInValid() ? bgCouponItemInvalid : bgCouponItem);
            if (adapterItemVo.isSelect()) {
                ivSelectTip.setImageResource(R.drawable.ic_coupon_select);
            } else {
                ivSelectTip.setImageResource(R.drawable.ic_coupon_normal);
            }
            // 有效期
            String time = DateUtils.convert2yyyy_MM_dd(adapterItemVo.getEffictiveTime()) + strTo + DateUtils.convert2yyyy_MM_dd(adapterItemVo.getExpiredTime()) + strEffective;
            // The text reads start date, strTo, end date, strEffective, with both dates formatted
            // by DateUtils.convert2yyyy_MM_dd.
            tvCouponEffectiveTime.setText(time);

            String price = strPrice + adapterItemVo.getCredit();
            tvCouponPrice.setText(price);
            tvCouponType.setText(adapterItemVo.getCouponName());
            // The threshold from getLimitOfTotalProductPrice sits between two fixed literals, and
            // the whole text is wrapped in the bracket strings.
            String limit = strLeftBracket + "满" + adapterItemVo.getLimitOfTotalProductPrice() + "元可用" + strRightBracket;
            tvCouponLimit.setText(limit);
            // Appending an empty string turns getCouponScope's value into text for setDesc.
            tvCouponDescribe.setDesc(adapterItemVo.getCouponScope() + "");
        }
    }


    @OnClick(R.id.rlItemView)
    public void onItemClick(View v) {
        OrderCouponAdapter.Event eventHandler = getEvent();
        // Invalid coupons are not reported, and a missing event handler makes the tap do nothing.
        if (eventHandler != null && !adapterItemVo.isInValid()) {
            eventHandler.onItemClick(adapterItemVo, position);
        }
    }
}
