/*
 * Wires an OrderDetailHead to the views under a given root object. bind looks up each required
 * view by resource id, casts it to the field's declared type and stores it on the target. It also
 * attaches a debounced click listener to the logistics row that forwards to the target's handler,
 * and loads one string resource. unbind sets the view fields back to null. bind must run before
 * the target touches any of these fields. A layout that lacks any listed id makes bind throw
 * rather than leave a field null.
 */
package com.garlerix.mizar.android.ui.view.holder.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;

/**
 * The type parameter lets one binder serve OrderDetailHead and any subclass. Fields are assigned
 * directly from this class, so they must stay non-private and this class must stay in the same
 * package.
 */
public class OrderDetailHead$$ViewBinder<T extends OrderDetailHead> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. The listener below must be attached to the
        // logistics view before the next lookup reassigns view.
        View view;
        // findRequiredView throws when the id is absent under source, putting the quoted
        // description in the message. castView throws when the found view is not of the field's
        // type, for example if iclOrderStatusInfo were not an XbRelativeLayout in the layout.
        view = finder.findRequiredView(source, R.id.iclOrderStatusInfo, "field 'iclOrderStatusInfo'");
        target.iclOrderStatusInfo = finder.castView(view, R.id.iclOrderStatusInfo, "field 'iclOrderStatusInfo'");
        view = finder.findRequiredView(source, R.id.viewDivierOrderStatus, "field 'viewDivierOrderStatus'");
        target.viewDivierOrderStatus = finder.castView(view, R.id.viewDivierOrderStatus, "field 'viewDivierOrderStatus'");
        view = finder.findRequiredView(source, R.id.tvOrderPayTip, "field 'tvOrderPayTip'");
        target.tvOrderPayTip = finder.castView(view, R.id.tvOrderPayTip, "field 'tvOrderPayTip'");
        view = finder.findRequiredView(source, R.id.tvOrderStatusTip, "field 'tvOrderStatusTip'");
        target.tvOrderStatusTip = finder.castView(view, R.id.tvOrderStatusTip, "field 'tvOrderStatusTip'");
        view = finder.findRequiredView(source, R.id.tvOrderState, "field 'tvOrderState'");
        target.tvOrderState = finder.castView(view, R.id.tvOrderState, "field 'tvOrderState'");
        view = finder.findRequiredView(source, R.id.rlOrderStatus, "field 'rlOrderStatus'");
        target.rlOrderStatus = finder.castView(view, R.id.rlOrderStatus, "field 'rlOrderStatus'");
        view = finder.findRequiredView(source, R.id.tvOrderNumberTip, "field 'tvOrderNumberTip'");
        target.tvOrderNumberTip = finder.castView(view, R.id.tvOrderNumberTip, "field 'tvOrderNumberTip'");
        view = finder.findRequiredView(source, R.id.tvOrderNumber, "field 'tvOrderNumber'");
        target.tvOrderNumber = finder.castView(view, R.id.tvOrderNumber, "field 'tvOrderNumber'");
        view = finder.findRequiredView(source, R.id.rlOrderNumber, "field 'rlOrderNumber'");
        target.rlOrderNumber = finder.castView(view, R.id.rlOrderNumber, "field 'rlOrderNumber'");
        view = finder.findRequiredView(source, R.id.tvOrderTimeTip, "field 'tvOrderTimeTip'");
        target.tvOrderTimeTip = finder.castView(view, R.id.tvOrderTimeTip, "field 'tvOrderTimeTip'");
        view = finder.findRequiredView(source, R.id.tvOrderTime, "field 'tvOrderTime'");
        target.tvOrderTime = finder.castView(view, R.id.tvOrderTime, "field 'tvOrderTime'");
        view = finder.findRequiredView(source, R.id.rlOrderTime, "field 'rlOrderTime'");
        target.rlOrderTime = finder.castView(view, R.id.rlOrderTime, "field 'rlOrderTime'");
        view = finder.findRequiredView(source, R.id.iclOrderRefundInfo, "field 'iclOrderRefundInfo'");
        target.iclOrderRefundInfo = finder.castView(view, R.id.iclOrderRefundInfo, "field 'iclOrderRefundInfo'");
        view = finder.findRequiredView(source, R.id.viewDivierOrderRefund, "field 'viewDivierOrderRefund'");
        target.viewDivierOrderRefund = finder.castView(view, R.id.viewDivierOrderRefund, "field 'viewDivierOrderRefund'");
        view = finder.findRequiredView(source, R.id.tvRefundTip, "field 'tvRefundTip'");
        target.tvRefundTip = finder.castView(view, R.id.tvRefundTip, "field 'tvRefundTip'");
        view = finder.findRequiredView(source, R.id.tvRefundReason, "field 'tvRefundReason'");
        target.tvRefundReason = finder.castView(view, R.id.tvRefundReason, "field 'tvRefundReason'");
        view = finder.findRequiredView(source, R.id.rlRefundStatus, "field 'rlRefundStatus'");
        target.rlRefundStatus = finder.castView(view, R.id.rlRefundStatus, "field 'rlRefundStatus'");
        view = finder.findRequiredView(source, R.id.tvRefundPriceTip, "field 'tvRefundPriceTip'");
        target.tvRefundPriceTip = finder.castView(view, R.id.tvRefundPriceTip, "field 'tvRefundPriceTip'");
        view = finder.findRequiredView(source, R.id.tvRefundPrice, "field 'tvRefundPrice'");
        target.tvRefundPrice = finder.castView(view, R.id.tvRefundPrice, "field 'tvRefundPrice'");
        view = finder.findRequiredView(source, R.id.rlRefundPrice, "field 'rlRefundPrice'");
        target.rlRefundPrice = finder.castView(view, R.id.rlRefundPrice, "field 'rlRefundPrice'");
        view = finder.findRequiredView(source, R.id.tvRefundWaitTip, "field 'tvRefundWaitTip'");
        target.tvRefundWaitTip = finder.castView(view, R.id.tvRefundWaitTip, "field 'tvRefundWaitTip'");
        view = finder.findRequiredView(source, R.id.tvRefundTime, "field 'tvRefundTime'");
        target.tvRefundTime = finder.castView(view, R.id.tvRefundTime, "field 'tvRefundTime'");
        // The description names both the field and the click method because this single view backs
        // both bindings, so one missing id reports both.
        view = finder.findRequiredView(source, R.id.iclLogisticsInfo, "field 'iclLogisticsInfo' and method 'iclLogisticsInfoClick'");
        target.iclLogisticsInfo = finder.castView(view, R.id.iclLogisticsInfo, "field 'iclLogisticsInfo'");
        // The anonymous listener captures target, which is why the parameter is final. The
        // debounced listener drops further clicks until the main thread runs the re-enable it
        // posts, so a rapid double tap reaches iclLogisticsInfoClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iclLogisticsInfoClick(p0);
            }
        });
        // The remaining lookups bind the logistics and consignee views without listeners; only
        // iclLogisticsInfo reacts to clicks.
        view = finder.findRequiredView(source, R.id.viewDivierLogistics, "field 'viewDivierLogistics'");
        target.viewDivierLogistics = finder.castView(view, R.id.viewDivierLogistics, "field 'viewDivierLogistics'");
        view = finder.findRequiredView(source, R.id.tvLogisticsName, "field 'tvLogisticsName'");
        target.tvLogisticsName = finder.castView(view, R.id.tvLogisticsName, "field 'tvLogisticsName'");
        view = finder.findRequiredView(source, R.id.tvLogisticsNumber, "field 'tvLogisticsNumber'");
        target.tvLogisticsNumber = finder.castView(view, R.id.tvLogisticsNumber, "field 'tvLogisticsNumber'");
        view = finder.findRequiredView(source, R.id.tvLogisticsTime, "field 'tvLogisticsTime'");
        target.tvLogisticsTime = finder.castView(view, R.id.tvLogisticsTime, "field 'tvLogisticsTime'");
        view = finder.findRequiredView(source, R.id.tvLogisticsTrack, "field 'tvLogisticsTrack'");
        target.tvLogisticsTrack = finder.castView(view, R.id.tvLogisticsTrack, "field 'tvLogisticsTrack'");
        view = finder.findRequiredView(source, R.id.tvConsignee, "field 'tvConsignee'");
        target.tvConsignee = finder.castView(view, R.id.tvConsignee, "field 'tvConsignee'");
        view = finder.findRequiredView(source, R.id.tvConsigneePhoneNum, "field 'tvConsigneePhoneNum'");
        target.tvConsigneePhoneNum = finder.castView(view, R.id.tvConsigneePhoneNum, "field 'tvConsigneePhoneNum'");
        view = finder.findRequiredView(source, R.id.tvIdCardNum, "field 'tvIdCardNum'");
        target.tvIdCardNum = finder.castView(view, R.id.tvIdCardNum, "field 'tvIdCardNum'");
        view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.tvDescAddress, "field 'tvDescAddress'");
        target.tvDescAddress = finder.castView(view, R.id.tvDescAddress, "field 'tvDescAddress'");
        // ivRightArrow is bound like the other views, and OrderDetailHead hides it straight after
        // construction.
        view = finder.findRequiredView(source, R.id.ivRightArrow, "field 'ivRightArrow'");
        target.ivRightArrow = finder.castView(view, R.id.ivRightArrow, "field 'ivRightArrow'");
        // This is the only value bound here that is not a view. It is read through the Context of
        // source, and OrderDetailHead appends it to the express name when it fills the logistics
        // row.
        target.strLogisticsNumberTip = finder.getContext(source).getResources().getString(R.string.str_logistics_number_tip);
    }

    /**
     * unbind clears each view field that bind set, so the target stops holding the view tree.
     * strLogisticsNumberTip keeps its value because it is a plain string.
     */
    @Override
    public void unbind(T target) {
        target.iclOrderStatusInfo = null;
        target.viewDivierOrderStatus = null;
        target.tvOrderPayTip = null;
        target.tvOrderStatusTip = null;
        target.tvOrderState = null;
        target.rlOrderStatus = null;
        target.tvOrderNumberTip = null;
        target.tvOrderNumber = null;
        target.rlOrderNumber = null;
        target.tvOrderTimeTip = null;
        target.tvOrderTime = null;
        target.rlOrderTime = null;
        target.iclOrderRefundInfo = null;
        target.viewDivierOrderRefund = null;
        target.tvRefundTip = null;
        target.tvRefundReason = null;
        target.rlRefundStatus = null;
        target.tvRefundPriceTip = null;
        target.tvRefundPrice = null;
        target.rlRefundPrice = null;
        target.tvRefundWaitTip = null;
        target.tvRefundTime = null;
        target.iclLogisticsInfo = null;
        target.viewDivierLogistics = null;
        target.tvLogisticsName = null;
        target.tvLogisticsNumber = null;
        target.tvLogisticsTime = null;
        target.tvLogisticsTrack = null;
        target.tvConsignee = null;
        target.tvConsigneePhoneNum = null;
        target.tvIdCardNum = null;
        target.tvAddress = null;
        target.tvDescAddress = null;
        target.ivRightArrow = null;
    }
}
