/*
 * Wires the logistics screen's views and one string into an activity. bind looks up each required
 * view by id, casts it into the matching field, and then reads the empty-list text from the
 * activity's resources. unbind clears the five view fields again.
 */
package com.garlerix.mizar.android.ui.activity.order;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.XbStatusLayout;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class LogisticsInfoActivity$$ViewBinder<T extends LogisticsInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout lacks this id, so each of these ids must
    // exist in the inflated layout.
    view = (View) finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = (View) finder.findRequiredView(source, R.id.tvLogisticsName, "field 'tvLogisticsName'");
    target.tvLogisticsName = finder.castView(view, R.id.tvLogisticsName, "field 'tvLogisticsName'");
    view = (View) finder.findRequiredView(source, R.id.tvLogisticsNumber, "field 'tvLogisticsNumber'");
    target.tvLogisticsNumber = finder.castView(view, R.id.tvLogisticsNumber, "field 'tvLogisticsNumber'");
    view = (View) finder.findRequiredView(source, R.id.tvLogisticsTime, "field 'tvLogisticsTime'");
    target.tvLogisticsTime = finder.castView(view, R.id.tvLogisticsTime, "field 'tvLogisticsTime'");
    view = (View) finder.findRequiredView(source, R.id.slContent, "field 'slContent'");
    target.slContent = finder.castView(view, R.id.slContent, "field 'slContent'");
    // The string is resolved once, at bind time. unbind does not clear it because it holds no view
    // reference.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.strOrderLogisticEmpty = res.getString(R.string.str_order_logistic_empty);
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.tvLogisticsName = null;
    target.tvLogisticsNumber = null;
    target.tvLogisticsTime = null;
    target.slContent = null;
  }
}
