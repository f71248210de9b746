/*
 * Connects the five view fields of XbCommonCell to the views with matching ids inside a given
 * source, and releases them again on unbind. bind runs when XbCommonCell's attribute constructor
 * calls ButterKnife.bind right after inflating its layout, and unbind drops the same five
 * references.
 */
package com.garlerix.mizar.android.ui.view.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;

public class XbCommonCell$$ViewBinder<T extends XbCommonCell> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so every id
    // bound here must exist in the inflated cell layout; castView likewise fails if the found view
    // is not of the field's type.
    view = finder.findRequiredView(source, R.id.ivType, "field 'ivType'");
    target.ivType = finder.castView(view, R.id.ivType, "field 'ivType'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.ivRight, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tvTypeValue, "field 'tvTypeValue'");
    target.tvTypeValue = finder.castView(view, R.id.tvTypeValue, "field 'tvTypeValue'");
    view = finder.findRequiredView(source, R.id.rlCommonInfoCell, "field 'rlCommonInfoCell'");
    target.rlCommonInfoCell = finder.castView(view, R.id.rlCommonInfoCell, "field 'rlCommonInfoCell'");
  }

  @Override public void unbind(T target) {
    target.ivType = null;
    target.tvType = null;
    target.ivRight = null;
    target.tvTypeValue = null;
    target.rlCommonInfoCell = null;
  }
}
