/*
 * Connects a CheckOrderActivity to the views of its layout through ButterKnife. bind looks up each
 * required view id in source and casts it into the matching activity field. It then attaches
 * debounced click listeners that forward taps to the activity's handler methods. Last, it reads
 * the price-symbol string from the source's resources. unbind nulls the same view fields. bind has
 * to run before any of these fields or handlers are used.
 */
package com.garlerix.mizar.android.ui.activity.order;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.XbStatusLayout;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

/**
 * The type parameter lets one binder serve CheckOrderActivity and its subclasses. It writes
 * directly to the activity's package-private fields because it lives in the same package.
 */
public class CheckOrderActivity$$ViewBinder<T extends CheckOrderActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup in turn. The quoted description names the field or
    // method, and ButterKnife uses it in the error it raises when a required id is not found in
    // source.
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    // castView checks that the view has the field's declared type and reports a mismatch with the
    // same description.
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.ivConsigneeTip, "field 'ivConsigneeTip'");
    target.ivConsigneeTip = finder.castView(view, R.id.ivConsigneeTip, "field 'ivConsigneeTip'");
    view = finder.findRequiredView(source, R.id.tvIdCardNum, "field 'tvIdCardNum'");
    target.tvIdCardNum = finder.castView(view, R.id.tvIdCardNum, "field 'tvIdCardNum'");
    view = finder.findRequiredView(source, R.id.tvConsignee, "field 'tvConsignee'");
    target.tvConsignee = finder.castView(view, R.id.tvConsignee, "field 'tvConsignee'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvDescAddress, "field 'tvDescAddress'");
    target.tvDescAddress = finder.castView(view, R.id.tvDescAddress, "field 'tvDescAddress'");
    view = finder.findRequiredView(source, R.id.ivConsigneePhoneNumTip, "field 'ivConsigneePhoneNumTip'");
    target.ivConsigneePhoneNumTip = finder.castView(view, R.id.ivConsigneePhoneNumTip, "field 'ivConsigneePhoneNumTip'");
    view = finder.findRequiredView(source, R.id.tvConsigneePhoneNum, "field 'tvConsigneePhoneNum'");
    target.tvConsigneePhoneNum = finder.castView(view, R.id.tvConsigneePhoneNum, "field 'tvConsigneePhoneNum'");
    view = finder.findRequiredView(source, R.id.ivAddressMark, "field 'ivAddressMark'");
    target.ivAddressMark = finder.castView(view, R.id.ivAddressMark, "field 'ivAddressMark'");
    view = finder.findRequiredView(source, R.id.tvAddAddress, "field 'tvAddAddress'");
    target.tvAddAddress = finder.castView(view, R.id.tvAddAddress, "field 'tvAddAddress'");
    view = finder.findRequiredView(source, R.id.llCarts, "field 'llCarts'");
    target.llCarts = finder.castView(view, R.id.llCarts, "field 'llCarts'");
    view = finder.findRequiredView(source, R.id.actStatusLayout, "field 'actStatusLayout'");
    target.actStatusLayout = finder.castView(view, R.id.actStatusLayout, "field 'actStatusLayout'");
    // rlUpLoadPhoto is declared as a plain View, so it is stored without a cast and also receives
    // a click handler.
    view = finder.findRequiredView(source, R.id.rlUpLoadPhoto, "field 'rlUpLoadPhoto' and method 'onUpLoadIdCardPhoto'");
    target.rlUpLoadPhoto = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener ignores a click that arrives right after another one, so a quick
      // double tap calls the handler only once.
      @Override public void doClick(
        View clickedView) {
        target.onUpLoadIdCardPhoto();
      }
    });
    view = finder.findRequiredView(source, R.id.tvReduction, "field 'tvReduction'");
    target.tvReduction = finder.castView(view, R.id.tvReduction, "field 'tvReduction'");
    view = finder.findRequiredView(source, R.id.tvTotalPriceValue, "field 'tvTotalPriceValue'");
    target.tvTotalPriceValue = finder.castView(view, R.id.tvTotalPriceValue, "field 'tvTotalPriceValue'");
    view = finder.findRequiredView(source, R.id.tvTotalFeeValue, "field 'tvTotalFeeValue'");
    target.tvTotalFeeValue = finder.castView(view, R.id.tvTotalFeeValue, "field 'tvTotalFeeValue'");
    view = finder.findRequiredView(source, R.id.tvTariffMoneyValue, "field 'tvTariffMoneyValue'");
    target.tvTariffMoneyValue = finder.castView(view, R.id.tvTariffMoneyValue, "field 'tvTariffMoneyValue'");
    view = finder.findRequiredView(source, R.id.tvConponMoneyValue, "field 'tvConponMoneyValue'");
    target.tvConponMoneyValue = finder.castView(view, R.id.tvConponMoneyValue, "field 'tvConponMoneyValue'");
    view = finder.findRequiredView(source, R.id.tvMoneyToPay, "field 'tvMoneyToPay'");
    target.tvMoneyToPay = finder.castView(view, R.id.tvMoneyToPay, "field 'tvMoneyToPay'");
    // rlAddressInfo only gets a click handler and no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.rlAddressInfo, "method 'onAddressClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView) {
        target.onAddressClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rlCoupon, "method 'onCoupon'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView) {
        target.onCoupon();
      }
    });
    view = finder.findRequiredView(source, R.id.btnToPay, "method 'onPay'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView) {
        target.onPay();
      }
    });
    // tvStatement2 and tvStatement1 both call the same onStatement handler.
    view = finder.findRequiredView(source, R.id.tvStatement2, "method 'onStatement'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView) {
        target.onStatement();
      }
    });
    view = finder.findRequiredView(source, R.id.tvStatement1, "method 'onStatement'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView) {
        target.onStatement();
      }
    });
    // strPrice is a string, not a view. It is read from the context that the finder derives from
    // source, and unbind leaves it set.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.strPrice = res.getString(R.string.str_price);
  }

  /**
   * Clears every view field that bind assigned. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.ivConsigneeTip = null;
    target.tvIdCardNum = null;
    target.tvConsignee = null;
    target.tvAddress = null;
    target.tvDescAddress = null;
    target.ivConsigneePhoneNumTip = null;
    target.tvConsigneePhoneNum = null;
    target.ivAddressMark = null;
    target.tvAddAddress = null;
    target.llCarts = null;
    target.actStatusLayout = null;
    target.rlUpLoadPhoto = null;
    target.tvReduction = null;
    target.tvTotalPriceValue = null;
    target.tvTotalFeeValue = null;
    target.tvTariffMoneyValue = null;
    target.tvConponMoneyValue = null;
    target.tvMoneyToPay = null;
  }
}
