/*
 * Binds GarlerixTagSearchView's annotated fields, click methods and strings in ButterKnife's
 * binder form. bind looks up each view id in source and casts it into the target's field. It hooks
 * the back and achieved views to the target's click methods and loads three strings from source's
 * resources. unbind clears only the five view fields and leaves the strings.
 */
package com.garlerix.mizar.android.ui.view.search;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;

public class GarlerixTagSearchView$$ViewBinder<T extends GarlerixTagSearchView>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this field and method when the id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.ivSearchBack, "field 'ivSearchBack' and method"
        + " 'searchBackOnClick'");
    target.ivSearchBack = finder.castView(view, R.id.ivSearchBack, "field 'ivSearchBack'");
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a burst of
    // taps does not run the handler repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.searchBackOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlSearch, "field 'rlSearch'");
    target.rlSearch = finder.castView(view, R.id.rlSearch, "field 'rlSearch'");
    view = finder.findRequiredView(source, R.id.ivSearch, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.ivSearch, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tvAchieved, "field 'achievedBtn' and method"
        + " 'achievedBtnOnClick'");
    target.achievedBtn = finder.castView(view, R.id.tvAchieved, "field 'achievedBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.achievedBtnOnClick(v);
      }
    });
    // Strings are read from the source's own context, so they follow its resource configuration.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.strSearch = res.getString(R.string.str_search);
    target.strCancel = res.getString(R.string.str_cancel);
    target.strComplete = res.getString(R.string.str_complete);
  }

  @Override public void unbind(T target) {
    target.ivSearchBack = null;
    target.rlSearch = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.achievedBtn = null;
  }
}
