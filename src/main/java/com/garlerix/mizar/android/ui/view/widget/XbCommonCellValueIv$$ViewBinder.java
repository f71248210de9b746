/*
 * Connects XbCommonCellValueIv's five view fields to the views with the same ids in a source, and
 * releases them on unbind. It matches the XbCommonCell binder except that the value slot is an
 * image, ivTypeValue, instead of a text view.
 */
package com.garlerix.mizar.android.ui.view.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;

public class XbCommonCellValueIv$$ViewBinder<T extends XbCommonCellValueIv> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivType, "field 'ivType'");
    target.ivType = finder.castView(view, R.id.ivType, "field 'ivType'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.ivRight, "field 'ivRight'");
    // A missing ivTypeValue id, or a view that cannot be cast to XbImageView, fails the bind here
    // before the remaining field is set.
    view = finder.findRequiredView(source, R.id.ivTypeValue, "field 'ivTypeValue'");
    target.ivTypeValue = finder.castView(view, R.id.ivTypeValue, "field 'ivTypeValue'");
    view = finder.findRequiredView(source, R.id.rlCommonInfoCell, "field 'rlCommonInfoCell'");
    target.rlCommonInfoCell = finder.castView(view, R.id.rlCommonInfoCell, "field 'rlCommonInfoCell'");
  }

  @Override public void unbind(T target) {
    target.ivType = null;
    target.tvType = null;
    target.ivRight = null;
    target.ivTypeValue = null;
    target.rlCommonInfoCell = null;
  }
}
