/*
 * Binds the seven view fields of SessionsActivitysGrouponDealsHolder from source and attaches one
 * debounced click listener, on rlItemView, that forwards to rlItemViewClick. rlItemView is looked
 * up only for that listener and gets no field, so unbind nulls just the seven fields.
 */
package com.garlerix.mizar.android.ui.view.holder.welfare;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class SessionsActivitysGrouponDealsHolder$$ViewBinder<T extends com.garlerix.mizar.android.ui.view.holder.welfare.SessionsActivitysGrouponDealsHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the listener below can capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call stops binding with the quoted description if its id is missing,
    // so the layout must hold all eight ids.
    view = finder.findRequiredView(source, R.id.ivExperProductPic, "field 'ivExperProductPic'");
    target.ivExperProductPic = finder.castView(view, R.id.ivExperProductPic, "field 'ivExperProductPic'");
    view = finder.findRequiredView(source, R.id.tvExperProductBelowTime, "field 'tvExperProductBelowTime'");
    target.tvExperProductBelowTime = finder.castView(view, R.id.tvExperProductBelowTime, "field 'tvExperProductBelowTime'");
    view = finder.findRequiredView(source, R.id.ivCountry, "field 'ivCountry'");
    target.ivCountry = finder.castView(view, R.id.ivCountry, "field 'ivCountry'");
    view = finder.findRequiredView(source, R.id.tvSource, "field 'tvSource'");
    target.tvSource = finder.castView(view, R.id.tvSource, "field 'tvSource'");
    view = finder.findRequiredView(source, R.id.tvWelfareProductName, "field 'tvWelfareProductName'");
    target.tvWelfareProductName = finder.castView(view, R.id.tvWelfareProductName, "field 'tvWelfareProductName'");
    view = finder.findRequiredView(source, R.id.tvProductPrice, "field 'tvProductPrice'");
    target.tvProductPrice = finder.castView(view, R.id.tvProductPrice, "field 'tvProductPrice'");
    view = finder.findRequiredView(source, R.id.rlProductInfo, "field 'rlProductInfo'");
    target.rlProductInfo = finder.castView(view, R.id.rlProductInfo, "field 'rlProductInfo'");
    // The description names only the method, because no field receives this view.
    view = finder.findRequiredView(source, R.id.rlItemView, "method 'rlItemViewClick'");
    // The debouncing listener drops taps that come before it re-enables itself, so a quick double
    // tap on the row raises a single rlItemViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rlItemViewClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the listener set on rlItemView in bind is not removed.
   */
  @Override public void unbind(T target) {
    target.ivExperProductPic = null;
    target.tvExperProductBelowTime = null;
    target.ivCountry = null;
    target.tvSource = null;
    target.tvWelfareProductName = null;
    target.tvProductPrice = null;
    target.rlProductInfo = null;
  }
}
