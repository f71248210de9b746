/*
 * Connects the top-tag grid holder to its cell layout: bind finds the icon, tag name and container
 * views by id and stores each, cast, into the holder field of the same name; unbind sets all three
 * back to null.
 */
package com.garlerix.mizar.android.ui.adapter.product;

import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class ElementHotTagsTopAdapter$ViewHolder$$ViewBinder<T extends ElementHotTagsTopAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a cell layout missing one of these ids fails here rather than
    // later.
    view = finder.findRequiredView(source, R.id.ivUserIcon, "field 'ivUserIcon'");
    target.ivUserIcon = finder.castView(view, R.id.ivUserIcon, "field 'ivUserIcon'");
    view = finder.findRequiredView(source, R.id.tvTagName, "field 'tvTagName'");
    target.tvTagName = finder.castView(view, R.id.tvTagName, "field 'tvTagName'");
    view = finder.findRequiredView(source, R.id.rlProductLibTopTag, "field 'rlProductLibTopTag'");
    target.rlProductLibTopTag = finder.castView(view, R.id.rlProductLibTopTag, "field 'rlProductLibTopTag'");
  }

  @Override public void unbind(T target) {
    target.ivUserIcon = null;
    target.tvTagName = null;
    target.rlProductLibTopTag = null;
  }
}
