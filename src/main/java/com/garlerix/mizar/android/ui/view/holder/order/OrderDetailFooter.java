/*
 * Fills the footer of an order detail screen from an OrderInfoVo and routes its buttons to a
 * host-supplied Event. initData caches the order, position and status, chooses which bottom panels
 * show from the status code, then writes the product total, freight, order total, discount and
 * weight. The click handlers read that cached state: btnPayClick acts by the cached status, and
 * the customer-service click sends the cached order's id and group key. initData must therefore
 * have received a non-null order before the pay or customer-service click is handled.
 */
package com.garlerix.mizar.android.ui.view.holder.order;

import android.view.View;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.OnClick;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.holder.BaseHolderEvent;
import com.garlerix.mizar.android.ui.view.holder.BaseViewEventHolder;
import com.garlerix.mizar.android.ui.view.widget.XbButton;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.order.OrderInfoVo;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;

import java.math.BigDecimal;
import java.util.ArrayList;

public class OrderDetailFooter extends BaseViewEventHolder<OrderInfoVo, OrderDetailFooter.Event> {

    @Bind(R.id.tvProductAllPrice)
    XbTextView tvProductAllPrice;
    @Bind(R.id.tvFreight)
    XbTextView tvFreight;
    @Bind(R.id.tvProductWeightTip)
    XbTextView tvProductWeightTip;
    @Bind(R.id.tvCouponPrice)
    XbTextView tvCouponPrice;
    @Bind(R.id.tvOrderAllPrice)
    XbTextView tvOrderAllPrice;
    @Bind(R.id.rlContactCustomerService)
    XbRelativeLayout rlContactCustomerService;
    @Bind(R.id.llPay)
    XbLinearLayout llPay;
    @Bind(R.id.btnPay)
    XbButton btnPay;
    @Bind(R.id.llBottomMenu)
    XbLinearLayout llBottomMenu;
    @Bind(R.id.tvMoneyToPay)
    XbTextView tvMoneyToPay;
    @BindString(R.string.str_product_weight)
    String strProductWeight;
    @BindString(R.string.str_left_bracket)
    String strLeftBracket;
    @BindString(R.string.str_right_bracket)
    String strRightBracket;
    @BindString(R.string.str_reduction)
    String strReduction;
    @BindString(R.string.str_price)
    String strPrice;
    @BindString(R.string.str_weight)
    String strWeight;
    private int pos;
    private OrderInfoVo adapterItemVo;
    /**
     * Status code of the last non-null order; it stays 0 until one arrives, and btnPayClick does
     * nothing for 0.
     */
    private int status;

    public OrderDetailFooter(View itemView, Event event) {
        super(itemView, event);
    }

    @Override
    public void initData(OrderInfoVo data, int pos) {
        // Item and position are stored even when data is null, so a null order clears the cached
        // item while status keeps its old value.
        this.adapterItemVo = data;
        this.pos = pos;

        if (data != null) {
            this.status = data.getStatus();
            // Status codes 0 to 8 and 10 each choose a layout; 9 and any other code match no case
            // and leave the panels as the previous binding set them.
            switch (status) {
                case 1:
                    initWaitPay();
                    break;
                case 0:
                    initInTreatment();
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
                case 2:
                    initToBePurchased();
                    break;

                case 3:
                    initToBeStorage();
                    break;
                case 4:
                    inittoBeShipped();
                    break;
                // Status 10 shares the layout of status 4.
                case 10:
                    inittoBeShipped();
                    break;
            }
            //商品总价
            String productAllPrice = strPrice + data.getPtotal();
            // trim removes any leading or trailing whitespace that the prefix or the total brings
            // in.
            tvProductAllPrice.setText(productAllPrice.trim());
            //运费
            BigDecimal freight = data.getWebsiteFee().add(data.getFee());
            // Freight is the BigDecimal sum of the site fee and the other fee, so 5.00 plus 12.50
            // gives 17.50, shown after strPrice.
            String freightStr = strPrice + freight;
            tvFreight.setText(freightStr.trim());
            //订单总价
            String orderAllPrice = strPrice + data.getAmount();
            // Unlike the neighbouring texts, this one is not trimmed.
            tvOrderAllPrice.setText(orderAllPrice);
            BigDecimal couponAmout = data.getFavourable();
            // Only a positive favourable amount shows a reduction; zero or a negative value shows
            // the fixed literal instead. doubleValue serves only this sign test, and the text
            // itself uses the BigDecimal.
            if (couponAmout.doubleValue() > 0) {
                //优惠券
                String strCouponPrice = strReduction + strPrice + couponAmout;
                tvCouponPrice.setText(strCouponPrice.trim());
            } else {
                tvCouponPrice.setText("未使用优惠券");
            }
            //商品重量
            String strWeightTip = strLeftBracket + strProductWeight + data.getWeight() + strWeight + strRightBracket;
            // The weight sits between strProductWeight and strWeight, all inside the bracket
            // strings.
            tvProductWeightTip.setText(strWeightTip.trim());
        }

    }

    /**
     * llBottomMenu is shown and llPay hidden; rlContactCustomerService keeps whatever
     * visibility it already had.
     */
    private void initWaitPay() {
        llBottomMenu.setVisibility(View.VISIBLE);
        llPay.setVisibility(View.GONE);
        // The amount is shown bare, without the strPrice prefix that tvOrderAllPrice uses.
        BigDecimal moneyToPay = adapterItemVo.getAmount();

        tvMoneyToPay.setText(moneyToPay + "");
    }

    /**
     * Statuses 0, 2, 3, 4, 7, 8 and 10 all end with the same layout: bottom menu and pay row
     * hidden, contact row shown.
     */
    private void initInTreatment() {
        llBottomMenu.setVisibility(View.GONE);
        rlContactCustomerService.setVisibility(View.VISIBLE);
        llPay.setVisibility(View.GONE);
    }

    /**
     * Status 6 shows the pay row with the share text, and btnPayClick then sends the order's
     * products as a topic event.
     */
    private void initCompleted() {
        llBottomMenu.setVisibility(View.GONE);
        llPay.setVisibility(View.VISIBLE);
        rlContactCustomerService.setVisibility(View.GONE);
        btnPay.setText(R.string.str_order_share_get_free_shipping);
    }

    private void initColsed() {
        llBottomMenu.setVisibility(View.GONE);
        rlContactCustomerService.setVisibility(View.VISIBLE);
        llPay.setVisibility(View.GONE);
    }

    private void initRefunded() {
        llBottomMenu.setVisibility(View.GONE);

        rlContactCustomerService.setVisibility(View.VISIBLE);
        llPay.setVisibility(View.GONE);
    }

    /**
     * Status 5 labels the pay row's button as confirm receipt, and btnPayClick then raises
     * confirmReceiptEvent.
     */
    private void initShipped() {
        llBottomMenu.setVisibility(View.GONE);
        llPay.setVisibility(View.VISIBLE);
        rlContactCustomerService.setVisibility(View.GONE);
        btnPay.setText(R.string.str_order_confirm_receipt);
    }

    private void initToBePurchased() {
        llBottomMenu.setVisibility(View.GONE);

        rlContactCustomerService.setVisibility(View.VISIBLE);
        llPay.setVisibility(View.GONE);
    }

    private void initToBeStorage() {
        llBottomMenu.setVisibility(View.GONE);

        rlContactCustomerService.setVisibility(View.VISIBLE);
        llPay.setVisibility(View.GONE);
    }

    private void inittoBeShipped() {
        llBottomMenu.setVisibility(View.GONE);

        rlContactCustomerService.setVisibility(View.VISIBLE);
        llPay.setVisibility(View.GONE);
    }

    /**
     * Only statuses 6, 5 and 1 raise an event; the other listed codes and any unlisted one ignore
     * the tap. Both btnPay and btnToPay arrive here, so the action depends on the cached status,
     * not on which button was pressed.
     */
    @OnClick({R.id.btnPay, R.id.btnToPay})
    public void btnPayClick(View view) {
        Event eventHandler = getEvent();
        if (eventHandler != null) {
            switch (status) {
                case 7:
                    break;
                case 6:
                    eventHandler.sendTopicEvent(adapterItemVo.getProductInfos());
                    break;
                case 0:
                    break;
                case 10:
                    break;
                case 8:
                    break;
                case 5:
                    eventHandler.confirmReceiptEvent();
                    break;
                case 2:
                    break;
                case 4:
                    break;
                case 3:
                    break;
                case 1:
                    eventHandler.payClick();
                    break;
            }
        }
    }

    /**
     * All three contact views arrive here, and the handler reads the cached order's id and group
     * key, so initData must have received a non-null order.
     */
    @OnClick({R.id.rlContactCustomerService, R.id.btnContactCustomerService, R.id.btnPayContactCustomerService})
    public void rlContactCustomerServiceClick(View view) {
        Event eventHandler = getEvent();
        if (eventHandler != null) {
            eventHandler.contactCustomerServiceEvent(adapterItemVo.getId(), adapterItemVo.getMeChatGroupKey());
        }
    }

    /**
     * Forwards only when an event handler is present and needs no order data.
     */
    @OnClick(R.id.rlTariff)
    public void rlTariffClick(View v) {
        Event eventHandler = getEvent();
        if (eventHandler != null) {
            eventHandler.tariffEvent();
        }
    }

    /**
     * Like the tariff click, this forwards only when a handler is present and reads no order data.
     */
    @OnClick(R.id.btnCancel)
    public void onCancelOrder() {
        Event eventHandler = getEvent();
        if (eventHandler != null) {
            eventHandler.cancel();
        }
    }

    /**
     * Callbacks supplied by the screen that hosts this footer; each click handler above calls at
     * most one of them per tap.
     */
    public interface Event extends BaseHolderEvent {
        void confirmReceiptEvent();

        void contactCustomerServiceEvent(int id, String meChatGroupKey);

        void sendTopicEvent(ArrayList<ProductInfoVo> productInfos);

        void payClick();

        void tariffEvent();

        void cancel();


    }

}
