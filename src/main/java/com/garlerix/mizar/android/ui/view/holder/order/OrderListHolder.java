/*
 * Shows one order as a list row. initData stores the order and its position, then styles the row
 * from the numeric status code. It fills in the status label and pay amount, and rebuilds the
 * product area with at most three product rows made by OrderListProductHolder. Each private init*
 * method sets the pay tip's visibility, the action button and the status text color for one
 * status. The four click handlers forward the stored order, and the position where needed, to the
 * adapter's Event when one is present.
 */
package com.garlerix.mizar.android.ui.view.holder.order;

import android.content.Context;
import android.view.View;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.OnClick;

import com.base.platform.android.application.BaseApplication;
import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.order.OrderListAdapter;
import com.garlerix.mizar.android.ui.view.holder.BaseViewEventHolder;
import com.garlerix.mizar.android.ui.view.widget.XbButton;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.android.ui.view.widget.XbView;
import com.garlerix.mizar.logic.apimodels.order.OrderDetailModel;
import com.garlerix.mizar.logic.apimodels.order.OrderInfoVo;
import com.garlerix.mizar.logic.apimodels.order.OrderPayVo;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.Logger;

import java.math.BigDecimal;
import java.util.List;

/**
 * Holder-订单项
 */
public class OrderListHolder extends BaseViewEventHolder<OrderInfoVo, OrderListAdapter.Event> {

    /**
     * These fields are package-visible so the binder can assign them; the colors are filled in the
     * same bind pass as the views.
     */
    @Bind(R.id.rlItemView)
    XbRelativeLayout     rlItemView;
    @Bind(R.id.rlOrderStatus)
    XbRelativeLayout     rlOrderStatus;
    @Bind(R.id.viewDivierOrderStatus)
    XbView               viewDivierOrderStatus;
    @Bind(R.id.tvOrderPayTip)
    XbTextView           tvOrderPayTip;
    @Bind(R.id.viewSearchAllTipDivider)
    XbView               viewSearchAllTipDivider;
    @Bind(R.id.rlOrderPrice)
    XbRelativeLayout     rlOrderPrice;
    @Bind(R.id.tvOrderStatus)
    XbTextView           tvOrderStatus;
    @Bind(R.id.llProductInfo)
    XbLinearLayout       llProductInfo;
    @Bind(R.id.tvOrderPriceTip)
    XbTextView           tvOrderPriceTip;
    @Bind(R.id.tvOrderPrice)
    XbTextView           tvOrderPrice;
    @Bind(R.id.btnPay)
    XbButton             btnPay;
    @Bind(R.id.rlOrderPayTip)
    XbRelativeLayout     rlOrderPayTip;
    @Bind(R.id.tvSearchAllProduct)
    XbTextView           tvSearchAllProduct;
    @Bind(R.id.ivDelete)
    XbImageView          ivDelete;
    @BindColor(R.color.col_content_gray)
    int                  colContentGray;
    @BindColor(R.color.main)
    int                  colMain;
    /**
     * The list position from the last initData call; it is handed back in item and delete events.
     */
    private int          position;
    /**
     * The order most recently bound. Click handlers read it at tap time, so a recycled row always
     * reports its current order.
     */
    private OrderInfoVo adapterItemVo;

    /**
     * initView uses btnPay, so the fields must already be bound when the super constructor
     * returns. The row is passed to LayoutParamsUtils.init before that sizing happens.
     */
    public OrderListHolder(View itemView, OrderListAdapter.Event event) {
        super(itemView, event);
        LayoutParamsUtils.init(itemView);
        initView();
    }

    public void initView() {
        // 140.0 is given on the template scale. templateTransSize2Current converts it for the
        // current screen before it becomes the button's minimum width.
        btnPay.setMinWidth(LayoutParamsUtils.templateTransSize2Current(140.0));
    }

    @Override
    public void initData(OrderInfoVo adapterItemVo, int pos) {
        if (null != adapterItemVo) {
            this.adapterItemVo = adapterItemVo;
            this.position = pos;
            //0进行中；1未付款；2待采购；3待仓储；4待发货；5已发货；6已签收；7已关闭；8已退款9作废；10已邮局发货
            int payStatus = adapterItemVo.getStatus();
            // The delete icon is shown only when isDeleted is true, and explicitly hidden
            // otherwise, so a recycled row cannot keep a stale icon.
            if (adapterItemVo.isDeleted()) {
                ivDelete.setVisibility(View.VISIBLE);
            } else {
                ivDelete.setVisibility(View.GONE);
            }
            // Codes 0 to 10 each map to one init* method, following the mapping in the comment
            // above. For example, code 1 runs initWaitPay, which shows the pay tip and a pay
            // button and colors the status with colMain. Any other code falls to default, which
            // changes neither the tip, the button nor the color.
            switch (payStatus) {
                case 0:
                    initInTreatment();
                    break;
                case 1:
                    initWaitPay();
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
                case 5:
                    initShipped();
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
                case 9:
                    initOrderInvalid();
                    break;
                case 10:
                    inittoBeOfficialShipped();
                    break;
                default:
                    break;
            }
            OrderPayVo orderPay = adapterItemVo.getOrderPay();
            // The label text comes from getStatusDesc, separate from the code that chose the
            // styling above.
            tvOrderStatus.setText(adapterItemVo.getStatusDesc());
            BigDecimal payAmount = orderPay.getPayAmount();
            // String.valueOf prints the BigDecimal's toString, which keeps its scale; for example,
            // 12.50 is shown as 12.50, not 12.5.
            tvOrderPrice.setText(String.valueOf(payAmount));
            Context context = BaseApplication.getInstance();
            // Rows are recycled, so product views from the previous order are removed first;
            // without this, products would pile up across bindings.
            llProductInfo.removeAllViews();
            // reset state left over from a previously bound order
            tvSearchAllProduct.setVisibility(View.GONE);
            viewSearchAllTipDivider.setVisibility(View.GONE);
            List<OrderDetailModel> orderDetailModels = adapterItemVo
                    .getOrderDetails();
            if (!ListUtil.isEmpty(orderDetailModels)) {
                int productSize = orderDetailModels.size();
                // A list of three or more is cut to three rows and shows the see-all link and its
                // divider. With 5 products, 3 rows are drawn and the link is shown. With exactly
                // 3, all 3 are drawn and the link still shows. With 2, 2 rows are drawn and the
                // link stays hidden.
                if (productSize >= 3) {
                    productSize = 3;
                    tvSearchAllProduct.setVisibility(View.VISIBLE);
                    viewSearchAllTipDivider.setVisibility(View.VISIBLE);
                }
                Logger.d("OrderDetailActModel size = " + productSize);
                for (int posi = 0; posi < productSize; posi++) {
                    // Each product row is inflated from the application context with no parent,
                    // then appended in list order.
                    View productView = View.inflate(context,
                            R.layout.include_order_list_product_item, null);
                    // The one-argument constructor is used, so these nested rows get no click
                    // listener of their own.
                    OrderListProductHolder productHolder = new OrderListProductHolder(
                            productView);
                    productHolder.initData(orderDetailModels.get(posi), posi);
                    llProductInfo.addView(productView);
                }
            }
        }
    }

    /**
     * This is the only status that shows the pay tip.
     */
    private void initWaitPay() {
        tvOrderPayTip.setVisibility(View.VISIBLE);
        btnPay.setVisibility(View.VISIBLE);
        btnPay.setText(R.string.str_order_pay);
        tvOrderStatus.setTextColor(colMain);
    }

    private void initInTreatment() {
        tvOrderPayTip.setVisibility(View.GONE);
        btnPay.setVisibility(View.GONE);
        tvOrderStatus.setTextColor(colMain);
    }

    /**
     * Completed orders reuse btnPay with a share label. btnPayClick passes the status code along,
     * which is what tells this action apart from paying or confirming receipt.
     */
    private void initCompleted() {
        tvOrderPayTip.setVisibility(View.GONE);
        btnPay.setVisibility(View.VISIBLE);
        btnPay.setText(R.string.str_order_share_get_free_shipping);
        tvOrderStatus.setTextColor(colMain);
    }

    /**
     * Closed, refunded and invalid orders, codes 7, 8 and 9, are the only ones shown in
     * colContentGray, and none of them shows the button.
     */
    private void initColsed() {
        tvOrderPayTip.setVisibility(View.GONE);
        btnPay.setVisibility(View.GONE);
        tvOrderStatus.setTextColor(colContentGray);
    }

    private void initRefunded() {
        tvOrderPayTip.setVisibility(View.GONE);
        btnPay.setVisibility(View.GONE);
        tvOrderStatus.setTextColor(colContentGray);
    }

    /**
     * Shipped orders reuse btnPay as a confirm-receipt button.
     */
    private void initShipped() {
        tvOrderPayTip.setVisibility(View.GONE);
        btnPay.setVisibility(View.VISIBLE);
        btnPay.setText(R.string.str_order_confirm_receipt);
        tvOrderStatus.setTextColor(colMain);
    }

    /**
     * Codes 0, 2, 3, 4 and 10 share one look: no tip, no button, status in colMain.
     */
    private void initToBePurchased() {
        tvOrderPayTip.setVisibility(View.GONE);
        btnPay.setVisibility(View.GONE);
        tvOrderStatus.setTextColor(colMain);
    }

    private void initToBeStorage() {
        tvOrderPayTip.setVisibility(View.GONE);
        btnPay.setVisibility(View.GONE);
        tvOrderStatus.setTextColor(colMain);
    }

    private void inittoBeShipped() {
        tvOrderPayTip.setVisibility(View.GONE);
        btnPay.setVisibility(View.GONE);
        tvOrderStatus.setTextColor(colMain);
    }

    private void initOrderInvalid() {
        tvOrderStatus.setTextColor(colContentGray);
        tvOrderPayTip.setVisibility(View.GONE);
        btnPay.setVisibility(View.GONE);
    }

    private void inittoBeOfficialShipped() {
        tvOrderPayTip.setVisibility(View.GONE);
        btnPay.setVisibility(View.GONE);
        tvOrderStatus.setTextColor(colMain);
    }

    /**
     * Taps are dropped silently when no Event was given to the holder.
     */
    @OnClick(R.id.rlItemView)
    public void onItemClick(View view) {
        OrderListAdapter.Event event = getEvent();
        if (null != event) {
            event.onItemClick(adapterItemVo, position);
        }
    }

    /**
     * The event receives the status, the id and the product infos taken from the stored order,
     * rather than the whole order object.
     */
    @OnClick(R.id.btnPay)
    public void btnPayClick(View view) {
        OrderListAdapter.Event event = getEvent();
        OrderInfoVo orderModel = this.adapterItemVo;
        if (null != event) {
            event.payClick(orderModel.getStatus(), orderModel.getId(), orderModel.getProductInfos());
        }
    }

    /**
     * Reached only when the link is visible, which happens for orders with three or more products.
     */
    @OnClick(R.id.tvSearchAllProduct)
    public void tvSearchAllProductClick(View view) {
        OrderListAdapter.Event event = getEvent();
        if (null != event) {
            event.searchALlClick(adapterItemVo);
        }
    }

    /**
     * Passes the position along with the order, so the receiver knows which row the delete came
     * from.
     */
    @OnClick(R.id.ivDelete)
    public void ivDeleteClick(View view) {
        OrderListAdapter.Event event = getEvent();
        if (null != event) {
            event.deleteClick(adapterItemVo, position);
        }
    }
}
