/*
 * ButterKnife binder for ProductsMiddleAdapter.ViewHolder. It fills the three view fields and
 * routes clicks on rlAllView to the holder's rlAllViewClick method. unbind clears the fields
 * again.
 */
package com.garlerix.mizar.android.ui.adapter.product;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class ProductsMiddleAdapter$ViewHolder$$ViewBinder<T extends ProductsMiddleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // rlAllView is looked up once and serves both as the bound field and as the view that gets the
    // click listener.
    view = finder.findRequiredView(source, R.id.rlAllView, "field 'rlAllView' and method 'rlAllViewClick'");
    target.rlAllView = finder.castView(view, R.id.rlAllView, "field 'rlAllView'");
    // DebouncingOnClickListener drops a click that arrives while the previous one is still pending
    // in the same frame, so a double tap triggers rlAllViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rlAllViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivProductsHot, "field 'ivProductsHot'");
    target.ivProductsHot = finder.castView(view, R.id.ivProductsHot, "field 'ivProductsHot'");
    view = finder.findRequiredView(source, R.id.tvProductsHotFore, "field 'tvProductsHotFore'");
    target.tvProductsHotFore = finder.castView(view, R.id.tvProductsHotFore, "field 'tvProductsHotFore'");
  }

  /**
   * Only the fields are cleared; the click listener stays set on the view.
   */
  @Override public void unbind(T target) {
    target.rlAllView = null;
    target.ivProductsHot = null;
    target.tvProductsHotFore = null;
  }
}
