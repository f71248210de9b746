/*
 * Wires AddressManageActivity to its layout: bind finds the required title bar and stores it in
 * the activity, then attaches a debouncing listener to the add-address view so taps reach
 * addNewAddress and rapid repeat taps are dropped. unbind clears only the stored field; the click
 * listener stays on the view.
 */
package com.garlerix.mizar.android.ui.activity.session;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;

// Generated code from Butter Knife. Do not modify!
public class AddressManageActivity$$ViewBinder<T extends AddressManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_add_address, "method 'addNewAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addNewAddress(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
  }
}
