/*
 * Binds the views of IntengrationExplainAdapter.ViewHolder. bind finds each of the four ids in the
 * source view, casts it to the holder's field type and stores it, and unbind clears the same four
 * fields. Every id goes through findRequiredView, so if the layout lacks one of them, bind fails
 * at once instead of leaving a null field.
 */
package com.garlerix.mizar.android.ui.adapter.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;

public class IntengrationExplainAdapter$ViewHolder$$ViewBinder<T extends IntengrationExplainAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlAll, "field 'rlAll'");
    target.rlAll = finder.castView(view, R.id.rlAll, "field 'rlAll'");
    view = finder.findRequiredView(source, R.id.tvEventName, "field 'tvEventName'");
    target.tvEventName = finder.castView(view, R.id.tvEventName, "field 'tvEventName'");
    view = finder.findRequiredView(source, R.id.tvSingleAccess, "field 'tvSingleAccess'");
    target.tvSingleAccess = finder.castView(view, R.id.tvSingleAccess, "field 'tvSingleAccess'");
    view = finder.findRequiredView(source, R.id.tvSingleCap, "field 'tvSingleCap'");
    target.tvSingleCap = finder.castView(view, R.id.tvSingleCap, "field 'tvSingleCap'");
  }

  /**
   * Only view references are cleared here; the holder itself and its other state are left alone.
   */
  @Override public void unbind(T target) {
    target.rlAll = null;
    target.tvEventName = null;
    target.tvSingleAccess = null;
    target.tvSingleCap = null;
  }
}
