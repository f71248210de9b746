/*
 * Connects MoreTagFunctionActivity's three @Bind fields to their layout views on bind: the title
 * bar, the status layout with id actStatusLayout and the pinned-header list. Each is looked up as
 * a required view and cast to the field's type. unbind sets all three back to null so the activity
 * stops holding them.
 */
package com.garlerix.mizar.android.ui.activity.topic;

import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.XbStatusLayout;
import com.garlerix.mizar.android.ui.view.search.PinnedHeaderListView;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;

public class MoreTagFunctionActivity$$ViewBinder<T extends MoreTagFunctionActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.actStatusLayout, "field 'statusLayout'");
    target.statusLayout = finder.castView(view, R.id.actStatusLayout, "field 'statusLayout'");
    view = finder.findRequiredView(source, R.id.lvPinnedHeader, "field 'lvPinnedHeader'");
    target.lvPinnedHeader = finder.castView(view, R.id.lvPinnedHeader, "field 'lvPinnedHeader'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.statusLayout = null;
    target.lvPinnedHeader = null;
  }
}
