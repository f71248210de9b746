/*
 * Fills the header of an order detail screen from an OrderInfoVo. initData stores the order, and
 * showOrderStatus uses its numeric status code to choose which sections are visible: the pay tip,
 * refund details, logistics details and consignee details. It then writes the order number, status
 * text and creation time. Every helper reads the shared data field and the bound view fields, so
 * binding must be complete before initView runs. The logistics click handler reads the same data
 * field and reports its express code through the Event callback.
 */
package com.garlerix.mizar.android.ui.view.holder.order;

import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.OnClick;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.holder.BaseHolderEvent;
import com.garlerix.mizar.android.ui.view.holder.BaseViewEventHolder;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.android.ui.view.widget.XbView;
import com.garlerix.mizar.logic.apimodels.order.OrderInfoVo;
import com.garlerix.mizar.logic.apimodels.order.OrderShipModel;
import com.garlerix.mizar.utils.tools.DateUtils;

/**
 * The type arguments tie this holder to OrderInfoVo items and to the Event callback below, which
 * is what getEvent is expected to return.
 */
public class OrderDetailHead extends BaseViewEventHolder<OrderInfoVo, OrderDetailHead.Event> {

    @Bind(R.id.iclOrderStatusInfo)
    XbRelativeLayout iclOrderStatusInfo;            // 订单状态提示栏

    @Bind(R.id.viewDivierOrderStatus)
    XbView viewDivierOrderStatus;

    @Bind(R.id.tvOrderPayTip)
    XbTextView tvOrderPayTip;

    @Bind(R.id.tvOrderStatusTip)
    XbTextView tvOrderStatusTip;

    @Bind(R.id.tvOrderState)
    XbTextView tvOrderState;

    @Bind(R.id.rlOrderStatus)
    XbRelativeLayout rlOrderStatus;                 // 订单信息

    @Bind(R.id.tvOrderNumberTip)
    XbTextView tvOrderNumberTip;

    @Bind(R.id.tvOrderNumber)
    XbTextView tvOrderNumber;

    @Bind(R.id.rlOrderNumber)
    XbRelativeLayout rlOrderNumber;

    @Bind(R.id.tvOrderTimeTip)
    XbTextView tvOrderTimeTip;

    @Bind(R.id.tvOrderTime)
    XbTextView tvOrderTime;

    @Bind(R.id.rlOrderTime)
    XbRelativeLayout rlOrderTime;

    @Bind(R.id.iclOrderRefundInfo)
    XbRelativeLayout iclOrderRefundInfo;

    @Bind(R.id.viewDivierOrderRefund)
    XbView viewDivierOrderRefund;

    @Bind(R.id.tvRefundTip)
    XbTextView tvRefundTip;

    @Bind(R.id.tvRefundReason)
    XbTextView tvRefundReason;

    @Bind(R.id.rlRefundStatus)
    XbRelativeLayout rlRefundStatus;

    @Bind(R.id.tvRefundPriceTip)
    XbTextView tvRefundPriceTip;

    @Bind(R.id.tvRefundPrice)
    XbTextView tvRefundPrice;

    @Bind(R.id.rlRefundPrice)
    XbRelativeLayout rlRefundPrice;

    @Bind(R.id.tvRefundWaitTip)
    XbTextView tvRefundWaitTip;

    @Bind(R.id.tvRefundTime)
    XbTextView tvRefundTime;

    @Bind(R.id.iclLogisticsInfo)
    XbRelativeLayout iclLogisticsInfo;

    @Bind(R.id.viewDivierLogistics)
    XbView viewDivierLogistics;

    @Bind(R.id.tvLogisticsName)
    XbTextView tvLogisticsName;

    @Bind(R.id.tvLogisticsNumber)
    XbTextView tvLogisticsNumber;

    @Bind(R.id.tvLogisticsTime)
    XbTextView tvLogisticsTime;

    @Bind(R.id.tvLogisticsTrack)
    XbTextView tvLogisticsTrack;

    @Bind(R.id.tvConsignee)
    XbTextView tvConsignee;

    @Bind(R.id.tvConsigneePhoneNum)
    XbTextView tvConsigneePhoneNum;

    @Bind(R.id.tvIdCardNum)
    XbTextView tvIdCardNum;

    @Bind(R.id.tvAddress)
    XbTextView tvAddress;

    @Bind(R.id.tvDescAddress)
    XbTextView tvDescAddress;

    @Bind(R.id.ivRightArrow)
    XbImageView ivRightArrow;

    /**
     * Appended after the express name in showLogisStatus; as a resource string it is not cleared
     * by unbind.
     */
    @BindString(R.string.str_logistics_number_tip)
    String strLogisticsNumberTip;

    /**
     * The last order passed to initData, and null until then. Helpers read this field rather than
     * taking the order as a parameter.
     */
    private OrderInfoVo data;

    /**
     * initView must come after super because it dereferences ivRightArrow, which is set only once
     * binding has run.
     */
    public OrderDetailHead(View itemView, Event event) {
        super(itemView, event);
        initView();
    }

    /**
     * The arrow is hidden once here, and no other code shown makes it visible again.
     */
    public void initView() {
        ivRightArrow.setVisibility(View.GONE);
    }

    /**
     * pos is ignored. A null order leaves every view as the previous bind left it, because
     * showOrderStatus does nothing for null.
     */
    @Override
    public void initData(OrderInfoVo data, int pos) {
        this.data = data;
        showOrderStatus();
    }

    /**
     * 根据订单状态码显示不同的信息(status)
     */
    private void showOrderStatus() {
        if (null != data) {
            int status = data.getStatus();
            // Cases only toggle visibility and fill sections. A code outside 0 to 10 matches no
            // case, so visibility stays as the previous bind left it while the text below is still
            // updated. Example: status 8 shows refund, logistics and consignee, and status 0 is
            // the only code that makes tvOrderPayTip visible.
            switch (status) {
                case 1:
                    initWaitPay();
                    break;
                case 6:
                    initCompleted();
                    break;
                case 7:
                    initColsed();
                    break;
                case 8:
                    initRefunded();
                    break;
                case 5:
                    initShipped();
                    break;
                case 2://待采购
                    initToBePurchased();
                    break;
                case 3://待入库
                    initToBeStorage();
                    break;
                case 4://待发货
                    inittoBeShipped();
                    break;
                case 9://订单无效
                    initOrderInvalid();
                    break;
                case 10://代发货
                    inittoBeOfficialShipped();
                    break;
                case 0:
                    initInTreatment();
                    break;
            }
            // These lines run for every status after the section toggles, so the number, status
            // description and creation time always follow the current order.
            String orderNumber = data.getOutTradeNo();
            tvOrderNumber.setText(orderNumber);
            tvOrderState.setText(data.getStatusDesc());
            // Creation time including minutes; the refund row formats the same timestamp as a date
            // only.
            String orderTime = DateUtils.convert2yyyy_MM_dd_HH_mm(data.getCreateTime());
            tvOrderTime.setText(orderTime);
        }
    }

    /**
     * 待支付
     */
    private void initWaitPay() {
        // Tip に関する表示を変更する
        tvOrderPayTip.setVisibility(View.GONE);
        // 退款信息を表示しない
        hideRefundStatus();
        //物流信息
        hideLogisStatus();
        //收货人信息
        showConsignee();
    }


    /**
     * Status 0 matches the wait-for-payment branch except that the pay tip is shown.
     */
    private void initInTreatment(){
        tvOrderPayTip.setVisibility(View.VISIBLE);
        hideRefundStatus();
        hideLogisStatus();
        showConsignee();
    }

    /**
     * 已完成
     */
    private void initCompleted() {
        // Tip に関する表示を変更する
        tvOrderPayTip.setVisibility(View.GONE);
        // 退款信息を表示しない
        hideRefundStatus();
        // 物流信息を表示
        showLogisStatus();
        //收货人信息
        showConsignee();
    }

    /**
     * 取消订单
     */
    private void initColsed() {
        // Status 7 keeps only the consignee details and hides the pay tip, refund and logistics
        // sections.
        tvOrderPayTip.setVisibility(View.GONE);
        hideRefundStatus();
        hideLogisStatus();
        showConsignee();
    }

    /**
     * 已退款
     */
    private void initRefunded() {
        // Tip に関する表示を変更する
        tvOrderPayTip.setVisibility(View.GONE);
        // 退款信息を表示
        showRefundStatus();
        // 物流信息を表示
        showLogisStatus();
        //收货人信息
        showConsignee();
    }

    /**
     * 已发货
     */
    private void initShipped() {
        // Tip に関する表示を変更する
        tvOrderPayTip.setVisibility(View.GONE);
        // 退款信息を表示しない
        hideRefundStatus();
        // 物流信息を表示
        showLogisStatus();
        //收货人信息
        showConsignee();
    }

    /**
     * Statuses 2, 3, 4, 9 and 10 each call a helper with this same body: pay tip, refund and
     * logistics hidden, consignee shown.
     */
    private void initToBePurchased() {
        tvOrderPayTip.setVisibility(View.GONE);
        hideRefundStatus();
        hideLogisStatus();
        showConsignee();
    }

    private void initToBeStorage() {
        tvOrderPayTip.setVisibility(View.GONE);
        hideRefundStatus();
        hideLogisStatus();
        showConsignee();
    }

    private void inittoBeShipped() {
        tvOrderPayTip.setVisibility(View.GONE);
        hideRefundStatus();
        hideLogisStatus();
        showConsignee();
    }

    private void initOrderInvalid() {
        tvOrderPayTip.setVisibility(View.GONE);
        hideRefundStatus();
        hideLogisStatus();
        showConsignee();
    }

    private void inittoBeOfficialShipped() {
        tvOrderPayTip.setVisibility(View.GONE);
        hideRefundStatus();
        hideLogisStatus();
        showConsignee();
    }

    /**
     * 显示退款详情信息
     */
    private void showRefundStatus() {
        // This null check repeats the caller's guard. Text is filled before the section and its
        // divider are made visible.
        if (null != data) {
            String refundReason = data.getRefundReason();
            // Uses the order's creation time, formatted as a date only, for the refund time row.
            String orderTime = DateUtils.convert2yyyy_MM_dd(data.getCreateTime());
            tvRefundReason.setText(refundReason);
            tvRefundTime.setText(orderTime);
            iclOrderRefundInfo.setVisibility(View.VISIBLE);
            viewDivierOrderRefund.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏退款详情信息
     */
    private void hideRefundStatus() {
        // The section and its divider are hidden together so no stray separator remains. The text
        // inside is left as it was.
        iclOrderRefundInfo.setVisibility(View.GONE);
        viewDivierOrderRefund.setVisibility(View.GONE);
    }

    /**
     * 显示物流信息
     */
    private void showLogisStatus() {
        if (data != null) {
            // String concatenation turns a null express name into the text null. This string is
            // therefore non-empty whenever the tip resource is, and the check below is then
            // decided by expressCode alone.
            String logisticsNameStr = data.getExpressName() + strLogisticsNumberTip;
            String expressCode = data.getExpressCode();
            // Example: a shipped order whose express code is null or empty hides the whole
            // logistics section through the else branch.
            if (!TextUtils.isEmpty(logisticsNameStr) &&
                    !TextUtils.isEmpty(expressCode)) {
                // The logistics time comes from the order's modification time, formatted as a date
                // only.
                String modifiedTime = DateUtils.convert2yyyy_MM_dd(data.getModifiedTime());
                tvLogisticsName.setText(logisticsNameStr);
                tvLogisticsNumber.setText(expressCode);
                tvLogisticsTime.setText(modifiedTime);
                iclLogisticsInfo.setVisibility(View.VISIBLE);
                viewDivierLogistics.setVisibility(View.VISIBLE);
            } else {
                hideLogisStatus();
            }
        } else {
            hideLogisStatus();
        }
    }


    /**
     * 隐藏物流信息
     */
    private void hideLogisStatus() {
        // Called directly by most status helpers, and by showLogisStatus when there is no order or
        // express code to show.
        iclLogisticsInfo.setVisibility(View.GONE);
        viewDivierLogistics.setVisibility(View.GONE);
    }

    /**
     * 数据填充
     */
    private void showConsignee() {
        // This reads data without a null check, and every caller runs inside the null guard in
        // showOrderStatus. When there is no ship address, the consignee fields are cleared.
        OrderShipModel orderShipModel = data.getShipAddress();
        if (orderShipModel != null) {
            tvConsignee.setText(orderShipModel.getShipname());
            tvIdCardNum.setText(orderShipModel.getIdCardNumToShow());
            // Province, city and area are joined with single spaces, so parts P, C and A give "P C
            // A". A null part appears as the text null.
            String address = orderShipModel.getProvince() + " "
                    + orderShipModel.getCity() + " " + orderShipModel.getArea();
            tvDescAddress.setText(orderShipModel.getShipaddress());
            tvAddress.setText(address);
            tvConsigneePhoneNum.setText(orderShipModel.getTel());
        } else {
            tvConsignee.setText("");
            tvIdCardNum.setText("");
            tvDescAddress.setText("");
            tvAddress.setText("");
            tvConsigneePhoneNum.setText("");
        }
    }


    /**
     * The ViewBinder attaches a debounced listener that calls this method. The logistics row is
     * visible only when the express code is non-empty, so a click normally reports a non-empty
     * code.
     */
    @OnClick(R.id.iclLogisticsInfo)
    public void iclLogisticsInfoClick(View v) {
        Event event = getEvent();
        // Both checks are needed: no callback may have been supplied, and a click before initData
        // has no order to read.
        if (null != event && null != data) {
            event.iclLogisticsInfoClick(data.getExpressCode());
        }
    }


    /**
     * Callback supplied through the constructor; it receives the express code of the order whose
     * logistics row was tapped.
     */
    public interface Event extends BaseHolderEvent {
        void iclLogisticsInfoClick(String expressNo);
    }

}
