/*
 * Connects a ProductLibCrowdHolder to its row view. bind finds the two text views, the crowd
 * container, the divider and the item layout and stores them in the holder. It hooks a tap on the
 * item layout to the holder's llItemView method and reads two colors from the source's resources
 * into int fields. unbind clears only the view fields.
 */
package com.garlerix.mizar.android.ui.view.holder.product;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.android.ui.view.widget.XbView;

public class ProductLibCrowdHolder$$ViewBinder<T extends ProductLibCrowdHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCrowdType, "field 'tvCrowdType'");
    target.tvCrowdType = finder.castView(view, R.id.tvCrowdType, "field 'tvCrowdType'");
    view = finder.findRequiredView(source, R.id.tvCrowdArea, "field 'tvCrowdArea'");
    target.tvCrowdArea = finder.castView(view, R.id.tvCrowdArea, "field 'tvCrowdArea'");
    view = finder.findRequiredView(source, R.id.rlCrowd, "field 'rlCrowd'");
    target.rlCrowd = finder.castView(view, R.id.rlCrowd, "field 'rlCrowd'");
    view = finder.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    target.viewDivider = finder.castView(view, R.id.viewDivider, "field 'viewDivider'");
    // The error text names both the field and the click method because this one view serves both.
    view = finder.findRequiredView(source, R.id.llItemView, "field 'llItemView' and method 'llItemView'");
    target.llItemView = finder.castView(view, R.id.llItemView, "field 'llItemView'");
    // ButterKnife's DebouncingOnClickListener ignores further taps that arrive in quick
    // succession, then calls doClick, which forwards the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.llItemView(p0);
      }
    });
    // The colors are resolved once here from the source view's context, so the holder reuses plain
    // ints when it switches row state.
    Resources res = finder.getContext(source).getResources();
    target.colWhite = res.getColor(R.color.white);
    target.colBackground = res.getColor(R.color.col_background_f6f7f8);
  }

  /**
   * colWhite and colBackground are ints, not views, so they are left as they are.
   */
  @Override public void unbind(T target) {
    target.tvCrowdType = null;
    target.tvCrowdArea = null;
    target.rlCrowd = null;
    target.viewDivider = null;
    target.llItemView = null;
  }
}
