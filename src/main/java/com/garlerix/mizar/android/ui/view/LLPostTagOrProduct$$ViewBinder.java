/*
 * Generated binder that ButterKnife.bind uses to fill LLPostTagOrProduct's three colour fields and
 * its "more" tip string from the resources of the context the finder returns; unbind has nothing
 * to undo.
 */
package com.garlerix.mizar.android.ui.view;

import android.content.Context;
import android.content.res.Resources;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;

public class LLPostTagOrProduct$$ViewBinder<T extends LLPostTagOrProduct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.col262525 = res.getColor(R.color.col_262525);
    target.white = res.getColor(R.color.white);
    target.col595959 = res.getColor(R.color.col_595959);
    target.strMorePointTip = res.getString(R.string.str_more_point_tip);
  }

  @Override
  public void unbind(T target) {
  }
}
