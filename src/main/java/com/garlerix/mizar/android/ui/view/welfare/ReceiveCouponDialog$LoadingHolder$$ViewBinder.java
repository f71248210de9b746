/*
 * Wires a ReceiveCouponDialog.LoadingHolder to its dialog layout. bind looks up the close view,
 * the image view and the click view, and stores them in the holder's fields. It also routes clicks
 * on the close and click views to the holder's handler methods, and unbind clears the three fields
 * again.
 */
package com.garlerix.mizar.android.ui.view.welfare;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;

public class ReceiveCouponDialog$LoadingHolder$$ViewBinder<T extends ReceiveCouponDialog.LoadingHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.xbViewClose, "field 'xbViewClose' and method 'xbViewCloseClick'");
    target.xbViewClose = finder.castView(view, R.id.xbViewClose, "field 'xbViewClose'");
    // The debouncing listener drops repeat clicks that arrive in quick succession before calling
    // the holder's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.xbViewCloseClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivNewWelfare, "field 'ivNewWelfare'");
    target.ivNewWelfare = finder.castView(view, R.id.ivNewWelfare, "field 'ivNewWelfare'");
    view = finder.findRequiredView(source, R.id.xbViewClick, "field 'xbViewClick' and method 'xbViewClickClick'");
    target.xbViewClick = finder.castView(view, R.id.xbViewClick, "field 'xbViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.xbViewClickClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.xbViewClose = null;
    target.ivNewWelfare = null;
    target.xbViewClick = null;
  }
}
