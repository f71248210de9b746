/*
 * Finds each view of a TitleBar's inflated layout, casts it into the matching field, attaches
 * click handlers for the back, right and type areas, and loads the main color. Every id goes
 * through findRequiredView, so each one must exist under the source view or binding throws an
 * exception naming the field. unbind reverses only the view assignments.
 */
package com.garlerix.mizar.android.ui.view.widget;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;

public class TitleBar$$ViewBinder<T extends TitleBar> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'rlBackOnClick'");
    target.rlBack = finder.castView(view, R.id.rlBack, "field 'rlBack'");
    // The debouncing listener drops clicks that arrive in quick succession and forwards the rest
    // to rlBackOnClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rlBackOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitleName, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tvTitleName, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.ivRight, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.rlRight, "field 'rlRight' and method 'rlRightOnClick'");
    target.rlRight = finder.castView(view, R.id.rlRight, "field 'rlRight'");
    // Clicks on the right area go to rlRightOnClick in the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rlRightOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.ivType, "field 'ivType'");
    target.ivType = finder.castView(view, R.id.ivType, "field 'ivType'");
    view = finder.findRequiredView(source, R.id.rlType, "field 'rlType' and method 'rlTypeClick'");
    target.rlType = finder.castView(view, R.id.rlType, "field 'rlType'");
    // Clicks on the type area go to rlTypeClick in the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rlTypeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlTitleBar, "field 'rlTitleBar'");
    target.rlTitleBar = finder.castView(view, R.id.rlTitleBar, "field 'rlTitleBar'");
    // The color is resolved through the source's own context, so it comes from the same Resources
    // as the inflated views.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.mainColor = res.getColor(R.color.main);
  }

  /**
   * Only the view fields are nulled. The click listeners stay attached to the views, and mainColor
   * keeps its value.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.rlBack = null;
    target.tvTitleName = null;
    target.tvRight = null;
    target.ivRight = null;
    target.rlRight = null;
    target.tvType = null;
    target.ivType = null;
    target.rlType = null;
    target.rlTitleBar = null;
  }
}
