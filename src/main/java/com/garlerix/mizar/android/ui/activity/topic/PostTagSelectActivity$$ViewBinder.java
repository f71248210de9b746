/*
 * Binds the tag-selection screen's search bar, content area, selected-tag strip and hint list to
 * the activity's fields, and reads two colours from resources. Each view lookup is required, so a
 * layout that lacks one of these ids fails inside bind with the quoted field name in the message.
 * unbind later releases the views.
 */
package com.garlerix.mizar.android.ui.activity.topic;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;

public class PostTagSelectActivity$$ViewBinder<T extends com.garlerix.mizar.android.ui.activity.topic.PostTagSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view goes through findRequiredView and then castView; the quoted string only names the
    // target field for the error text.
    view = finder.findRequiredView(source, R.id.xbSearchView, "field 'tagSearchView'");
    target.tagSearchView = finder.castView(view, R.id.xbSearchView, "field 'tagSearchView'");
    view = finder.findRequiredView(source, R.id.rlContent, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.rlContent, "field 'rlContent'");
    view = finder.findRequiredView(source, R.id.tagContainerLayout, "field 'tagContainerLayout'");
    target.tagContainerLayout = finder.castView(view, R.id.tagContainerLayout, "field 'tagContainerLayout'");
    view = finder.findRequiredView(source, R.id.rvSearchHint, "field 'rvSearchHint'");
    target.rvSearchHint = finder.castView(view, R.id.rvSearchHint, "field 'rvSearchHint'");
    // The colours are resolved through the context taken from the same source the views came from,
    // once per bind.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.colf5f8f9 = res.getColor(R.color.col_f5f8f9);
    target.white = res.getColor(R.color.white);
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are set to null; the two colour ints keep their values.
    target.tagSearchView = null;
    target.rlContent = null;
    target.tagContainerLayout = null;
    target.rvSearchHint = null;
  }
}
