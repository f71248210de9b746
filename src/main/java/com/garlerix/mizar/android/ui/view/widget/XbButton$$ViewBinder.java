/*
 * Resolves three color resources from the source's context into XbButton fields. unbind has
 * nothing to clear, since only int values are set.
 */
package com.garlerix.mizar.android.ui.view.widget;

import android.content.Context;
import android.content.res.Resources;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;

public class XbButton$$ViewBinder<T extends XbButton> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.whiteColor = res.getColor(R.color.white);
    target.colMain = res.getColor(R.color.main);
    target.colorBtnDisable = res.getColor(R.color.col_dcdcdc);
  }

  @Override public void unbind(T target) {
  }
}
