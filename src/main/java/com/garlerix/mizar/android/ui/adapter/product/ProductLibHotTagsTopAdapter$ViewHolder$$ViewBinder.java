/*
 * ButterKnife binder that fills the three @Bind fields of ProductLibHotTagsTopAdapter.ViewHolder
 * from its item view and clears them again in unbind. For each id, findRequiredView locates the
 * view and castView casts it to the field's type.
 */
package com.garlerix.mizar.android.ui.adapter.product;

import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRoundImageView;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class ProductLibHotTagsTopAdapter$ViewHolder$$ViewBinder<T extends ProductLibHotTagsTopAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.ivUserIcon, "field 'ivUserIcon'");
    target.ivUserIcon = finder.castView(view, R.id.ivUserIcon, "field 'ivUserIcon'");
    view = finder.findRequiredView(source, R.id.tvTagName, "field 'tvTagName'");
    target.tvTagName = finder.castView(view, R.id.tvTagName, "field 'tvTagName'");
    view = finder.findRequiredView(source, R.id.rlProductLibTopTag, "field 'rlProductLibTopTag'");
    target.rlProductLibTopTag = finder.castView(view, R.id.rlProductLibTopTag, "field 'rlProductLibTopTag'");
  }

  /**
   * Nulling the fields drops the holder's references to the views. No listeners were set in bind,
   * so nothing else needs undoing.
   */
  @Override public void unbind(T target) {
    target.ivUserIcon = null;
    target.tvTagName = null;
    target.rlProductLibTopTag = null;
  }
}
