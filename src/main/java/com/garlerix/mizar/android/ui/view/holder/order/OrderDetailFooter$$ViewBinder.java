/*
 * Connects an OrderDetailFooter to its layout. bind stores ten required views in the footer's
 * fields, attaches debounced click listeners to seven views, and loads six strings from the
 * source's resources. Several views share one handler: rlContactCustomerService,
 * btnContactCustomerService and btnPayContactCustomerService all call
 * rlContactCustomerServiceClick, while btnPay and btnToPay both call btnPayClick. unbind nulls the
 * ten view fields only, leaving the listeners on their views and the strings on the footer.
 */
package com.garlerix.mizar.android.ui.view.holder.order;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;

public class OrderDetailFooter$$ViewBinder<T extends OrderDetailFooter> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so the layout must contain every id used here; a missing
   * one throws, and the quoted description names the field or method that needed it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvProductAllPrice, "field 'tvProductAllPrice'");
    target.tvProductAllPrice = finder.castView(view, R.id.tvProductAllPrice, "field 'tvProductAllPrice'");
    view = finder.findRequiredView(source, R.id.tvFreight, "field 'tvFreight'");
    target.tvFreight = finder.castView(view, R.id.tvFreight, "field 'tvFreight'");
    view = finder.findRequiredView(source, R.id.tvProductWeightTip, "field 'tvProductWeightTip'");
    target.tvProductWeightTip = finder.castView(view, R.id.tvProductWeightTip, "field 'tvProductWeightTip'");
    view = finder.findRequiredView(source, R.id.tvCouponPrice, "field 'tvCouponPrice'");
    target.tvCouponPrice = finder.castView(view, R.id.tvCouponPrice, "field 'tvCouponPrice'");
    view = finder.findRequiredView(source, R.id.tvOrderAllPrice, "field 'tvOrderAllPrice'");
    target.tvOrderAllPrice = finder.castView(view, R.id.tvOrderAllPrice, "field 'tvOrderAllPrice'");
    view = finder.findRequiredView(source, R.id.rlContactCustomerService, "field 'rlContactCustomerService' and method 'rlContactCustomerServiceClick'");
    target.rlContactCustomerService = finder.castView(view, R.id.rlContactCustomerService, "field 'rlContactCustomerService'");
    // Each DebouncingOnClickListener ignores clicks until a re-enable task it posts to the view
    // has run, so a quick double tap reaches the footer once; target is final so these listeners
    // can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.rlContactCustomerServiceClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llPay, "field 'llPay'");
    target.llPay = finder.castView(view, R.id.llPay, "field 'llPay'");
    view = finder.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'btnPayClick'");
    target.btnPay = finder.castView(view, R.id.btnPay, "field 'btnPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.btnPayClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llBottomMenu, "field 'llBottomMenu'");
    target.llBottomMenu = finder.castView(view, R.id.llBottomMenu, "field 'llBottomMenu'");
    view = finder.findRequiredView(source, R.id.tvMoneyToPay, "field 'tvMoneyToPay'");
    target.tvMoneyToPay = finder.castView(view, R.id.tvMoneyToPay, "field 'tvMoneyToPay'");
    // btnToPay is looked up only to receive a listener and is not kept in a field; the same holds
    // for the other views bound below.
    view = finder.findRequiredView(source, R.id.btnToPay, "method 'btnPayClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.btnPayClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnContactCustomerService, "method 'rlContactCustomerServiceClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.rlContactCustomerServiceClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnPayContactCustomerService, "method 'rlContactCustomerServiceClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.rlContactCustomerServiceClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlTariff, "method 'rlTariffClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.rlTariffClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnCancel, "method 'onCancelOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // onCancelOrder takes no View, so the click's view argument is dropped here.
        target.onCancelOrder();
      }
    });
    // The six strings are read once per bind from the resources of source's context.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.strProductWeight = res.getString(R.string.str_product_weight);
    target.strLeftBracket = res.getString(R.string.str_left_bracket);
    target.strRightBracket = res.getString(R.string.str_right_bracket);
    target.strReduction = res.getString(R.string.str_reduction);
    target.strPrice = res.getString(R.string.str_price);
    target.strWeight = res.getString(R.string.str_weight);
  }

  /**
   * Only view fields are cleared; the click listeners set in bind still hold target, so a view
   * that outlives unbind can still call into the footer.
   */
  @Override public void unbind(T target) {
    target.tvProductAllPrice = null;
    target.tvFreight = null;
    target.tvProductWeightTip = null;
    target.tvCouponPrice = null;
    target.tvOrderAllPrice = null;
    target.rlContactCustomerService = null;
    target.llPay = null;
    target.btnPay = null;
    target.llBottomMenu = null;
    target.tvMoneyToPay = null;
  }
}
