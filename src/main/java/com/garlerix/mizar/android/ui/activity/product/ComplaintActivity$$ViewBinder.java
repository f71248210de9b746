/*
 * Binds a ComplaintActivity's title bar and report button, attaches the button's click handler and
 * fills its string fields from resources. Both view lookups fail if the id is missing from the
 * layout. The strings are read through the context found for the same source.
 */
package com.garlerix.mizar.android.ui.activity.product;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.android.ui.view.widget.XbButton;

public class ComplaintActivity$$ViewBinder<T extends ComplaintActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.btnReport, "field 'btnReport' and method 'btnReportOnClick'");
    target.btnReport = finder.castView(view, R.id.btnReport, "field 'btnReport'");
    // The debouncing listener drops clicks that arrive in quick succession and forwards the rest
    // to btnReportOnClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.btnReportOnClick(p0);
        }
      });
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.strSure = res.getString(R.string.str_sure);
    target.strComplaintTip = res.getString(R.string.str_complaint_tip);
    target.strTitleTipValue = res.getString(R.string.str_title_tip);
    target.strComplaintNoSelectTip = res.getString(R.string.str_complaint_no_select_tip);
    target.strReport = res.getString(R.string.str_report);
    target.comment = res.getString(R.string.comment);
    target.topic = res.getString(R.string.topic);
    target.strNetworkNotConnected = res.getString(R.string.str_network_invalid_tip);
  }

  /**
   * Only the two views are cleared; the string fields keep their values after unbinding.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.btnReport = null;
  }
}
