/*
 * Binds the head holder's annotated fields to views in the inflated item layout and wires its
 * product clicks. bind finds each id in source, casts the view to the field's declared type and
 * stores it on the target. Two views, the product item row and the brief description, get
 * debounced listeners that both call productClick. unbind only clears the fields, so bind must run
 * before the holder reads any of them.
 */
package com.garlerix.mizar.android.ui.view.holder.welfare;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;

/**
 * The bound on T lets one binder serve WelfareSocietyDetailPayHeadHolder or any subclass, since
 * each field written here is declared on that holder.
 */
public class WelfareSocietyDetailPayHeadHolder$$ViewBinder<T extends WelfareSocietyDetailPayHeadHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and always holds the latest view found, so each
    // setOnClickListener call must follow its own lookup directly.
    View view;
    // findRequiredView fails with an error quoting this description when the id is absent from
    // source, so a layout lacking any of these ids stops binding here rather than leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.ivProductBig, "field 'ivProductBig'");
    // castView casts to the field's type, here XbImageView, and reports the same description if
    // the layout holds a view of another class.
    target.ivProductBig = finder.castView(view, R.id.ivProductBig, "field 'ivProductBig'");
    view = finder.findRequiredView(source, R.id.ivCountry, "field 'ivCountry'");
    target.ivCountry = finder.castView(view, R.id.ivCountry, "field 'ivCountry'");
    view = finder.findRequiredView(source, R.id.tvSource, "field 'tvSource'");
    target.tvSource = finder.castView(view, R.id.tvSource, "field 'tvSource'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvWelfareProductName, "field 'tvWelfareProductName'");
    target.tvWelfareProductName = finder.castView(view, R.id.tvWelfareProductName, "field 'tvWelfareProductName'");
    view = finder.findRequiredView(source, R.id.tvProductPrice, "field 'tvProductPrice'");
    target.tvProductPrice = finder.castView(view, R.id.tvProductPrice, "field 'tvProductPrice'");
    view = finder.findRequiredView(source, R.id.rlProductPrice, "field 'rlProductPrice'");
    target.rlProductPrice = finder.castView(view, R.id.rlProductPrice, "field 'rlProductPrice'");
    view = finder.findRequiredView(source, R.id.tvPreferentStrength, "field 'tvPreferentStrength'");
    target.tvPreferentStrength = finder.castView(view, R.id.tvPreferentStrength, "field 'tvPreferentStrength'");
    view = finder.findRequiredView(source, R.id.tvProductLink, "field 'tvProductLink'");
    target.tvProductLink = finder.castView(view, R.id.tvProductLink, "field 'tvProductLink'");
    view = finder.findRequiredView(source, R.id.rlPreferentStrength, "field 'rlPreferentStrength'");
    target.rlPreferentStrength = finder.castView(view, R.id.rlPreferentStrength, "field 'rlPreferentStrength'");
    view = finder.findRequiredView(source, R.id.tvPreferentStrengthExplain, "field 'tvPreferentStrengthExplain'");
    target.tvPreferentStrengthExplain = finder.castView(view, R.id.tvPreferentStrengthExplain, "field 'tvPreferentStrengthExplain'");
    view = finder.findRequiredView(source, R.id.tvProductDetailTip, "field 'tvProductDetailTip'");
    target.tvProductDetailTip = finder.castView(view, R.id.tvProductDetailTip, "field 'tvProductDetailTip'");
    // The description names both the field and productClick because this one view feeds a field
    // and a click binding.
    view = finder.findRequiredView(source, R.id.iclProductItem, "field 'iclProductItem' and method 'productClick'");
    target.iclProductItem = finder.castView(view, R.id.iclProductItem, "field 'iclProductItem'");
    // DebouncingOnClickListener drops a click that arrives too soon after the last one, so a quick
    // double tap reaches productClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.productClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivProduct, "field 'ivProduct'");
    target.ivProduct = finder.castView(view, R.id.ivProduct, "field 'ivProduct'");
    view = finder.findRequiredView(source, R.id.tvProductName, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tvProductName, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tvRecommendDesc, "field 'tvRecommendDesc'");
    target.tvRecommendDesc = finder.castView(view, R.id.tvRecommendDesc, "field 'tvRecommendDesc'");
    view = finder.findRequiredView(source, R.id.rlProductInfo, "field 'rlProductInfo'");
    target.rlProductInfo = finder.castView(view, R.id.rlProductInfo, "field 'rlProductInfo'");
    view = finder.findRequiredView(source, R.id.tvProductBriefDesc, "field 'tvProductBriefDesc' and method 'productClick'");
    target.tvProductBriefDesc = finder.castView(view, R.id.tvProductBriefDesc, "field 'tvProductBriefDesc'");
    // A separate listener sends taps on the brief description to the same productClick, so the row
    // and this text act as one target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.productClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views and still reach
   * target through its final capture.
   */
  @Override
  public void unbind(T target) {
    target.ivProductBig = null;
    target.ivCountry = null;
    target.tvSource = null;
    target.tvTime = null;
    target.tvWelfareProductName = null;
    target.tvProductPrice = null;
    target.rlProductPrice = null;
    target.tvPreferentStrength = null;
    target.tvProductLink = null;
    target.rlPreferentStrength = null;
    target.tvPreferentStrengthExplain = null;
    target.tvProductDetailTip = null;
    target.iclProductItem = null;
    target.ivProduct = null;
    target.tvProductName = null;
    target.tvRecommendDesc = null;
    target.rlProductInfo = null;
    target.tvProductBriefDesc = null;
  }
}
