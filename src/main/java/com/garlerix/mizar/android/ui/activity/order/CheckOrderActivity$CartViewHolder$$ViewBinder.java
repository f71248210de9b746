/*
 * Connects a CheckOrderActivity.CartViewHolder to one inflated cart block. Each required view id
 * is found in source and cast into the holder's field, and debounced click listeners route taps to
 * the holder's two handlers. Three views (ivHintDescTariff, ivShowDescTariff and tvShowDescTariff)
 * call onShowOrHintFeeDesc. Two views (tvTariffValue and ivDoubt) call onTariff. unbind clears the
 * eleven view fields that bind sets.
 */
package com.garlerix.mizar.android.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class CheckOrderActivity$CartViewHolder$$ViewBinder<T extends CheckOrderActivity.CartViewHolder>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivCountryFlag, "field 'ivCountryFlag'");
    target.ivCountryFlag = finder.castView(view, R.id.ivCountryFlag, "field 'ivCountryFlag'");
    view = finder.findRequiredView(source, R.id.tvOriginCountry, "field 'tvOriginCountry'");
    target.tvOriginCountry = finder.castView(view, R.id.tvOriginCountry, "field 'tvOriginCountry'");
    view = finder.findRequiredView(source, R.id.llProducts, "field 'llProducts'");
    target.llProducts = finder.castView(view, R.id.llProducts, "field 'llProducts'");
    view = finder.findRequiredView(source, R.id.llConponContent, "field 'llConponContent'");
    target.llConponContent = finder.castView(view, R.id.llConponContent, "field 'llConponContent'");
    view = finder.findRequiredView(source, R.id.tvTariffMoney, "field 'tvTariffMoney'");
    target.tvTariffMoney = finder.castView(view, R.id.tvTariffMoney, "field 'tvTariffMoney'");
    // The description names both the field and the method, so an error for a missing id mentions
    // both uses of the view.
    view = finder.findRequiredView(source, R.id.ivHintDescTariff, "field 'ivHintDescTariff' and method 'onShowOrHintFeeDesc'");
    target.ivHintDescTariff = finder.castView(view, R.id.ivHintDescTariff, "field 'ivHintDescTariff'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // This listener sits on the view that was just cast into ivHintDescTariff. Debouncing keeps
      // a fast double tap from opening and then immediately closing the fee description.
      @Override public void doClick(
        View clickedView) {
        target.onShowOrHintFeeDesc();
      }
    });
    view = finder.findRequiredView(source, R.id.ivShowDescTariff, "field 'ivShowDescTariff' and method 'onShowOrHintFeeDesc'");
    target.ivShowDescTariff = finder.castView(view, R.id.ivShowDescTariff, "field 'ivShowDescTariff'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView) {
        target.onShowOrHintFeeDesc();
      }
    });
    view = finder.findRequiredView(source, R.id.tvFeeDesc, "field 'tvFeeDesc'");
    target.tvFeeDesc = finder.castView(view, R.id.tvFeeDesc, "field 'tvFeeDesc'");
    view = finder.findRequiredView(source, R.id.tvTariffValue, "field 'tvTariffValue' and method 'onTariff'");
    target.tvTariffValue = finder.castView(view, R.id.tvTariffValue, "field 'tvTariffValue'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView) {
        target.onTariff();
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitleMoney, "field 'tvTitleMoney'");
    target.tvTitleMoney = finder.castView(view, R.id.tvTitleMoney, "field 'tvTitleMoney'");
    view = finder.findRequiredView(source, R.id.tvEndProductCount, "field 'tvEndProductCount'");
    target.tvEndProductCount = finder.castView(view, R.id.tvEndProductCount, "field 'tvEndProductCount'");
    // tvShowDescTariff only has the toggle handler and no field, so it has no entry in unbind.
    view = finder.findRequiredView(source, R.id.tvShowDescTariff, "method 'onShowOrHintFeeDesc'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView) {
        target.onShowOrHintFeeDesc();
      }
    });
    // ivDoubt likewise has no field. It only opens the tariff terms through onTariff, the same
    // handler as tvTariffValue.
    view = finder.findRequiredView(source, R.id.ivDoubt, "method 'onTariff'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView) {
        target.onTariff();
      }
    });
  }

  /**
   * Nulls the eleven view fields in the order bind assigned them.
   */
  @Override public void unbind(T target) {
    target.ivCountryFlag = null;
    target.tvOriginCountry = null;
    target.llProducts = null;
    target.llConponContent = null;
    target.tvTariffMoney = null;
    target.ivHintDescTariff = null;
    target.ivShowDescTariff = null;
    target.tvFeeDesc = null;
    target.tvTariffValue = null;
    target.tvTitleMoney = null;
    target.tvEndProductCount = null;
  }
}
