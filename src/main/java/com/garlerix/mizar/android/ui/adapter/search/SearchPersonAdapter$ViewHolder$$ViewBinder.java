/*
 * Wires a SearchPersonAdapter.ViewHolder to its row layout. bind looks up each required child view
 * by id in the source view, casts it to the field's declared type and stores it on the target. It
 * then attaches a debounced click handler that forwards to onItemClick and loads the two
 * follow-label strings from the source's resources. unbind clears the view fields so the holder
 * stops referencing them, but the two strings stay set.
 */
package com.garlerix.mizar.android.ui.adapter.search;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.garlerix.mizar.R;

public class SearchPersonAdapter$ViewHolder$$ViewBinder<T extends SearchPersonAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // every view field is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.divide_view, "field 'dividerView'");
    target.dividerView = view;
    view = finder.findRequiredView(source, R.id.rlGarlerix, "field 'rlGarlerix' and method 'onItemClick'");
    target.rlGarlerix = (LinearLayout) finder.castView(view, R.id.rlGarlerix, "field 'rlGarlerix'");
    // The debouncing listener ignores clicks that follow too closely on a previous one, so a
    // double tap calls onItemClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list_cell_recommend_icon, "field 'imageView'");
    target.imageView = (CircularImageView) finder.castView(view, R.id.list_cell_recommend_icon, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.list_cell_recommend_name, "field 'nameText'");
    target.nameText = (TextView) finder.castView(view, R.id.list_cell_recommend_name, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.noteCount, "field 'noteCount'");
    target.noteCount = (TextView) finder.castView(view, R.id.noteCount, "field 'noteCount'");
    view = finder.findRequiredView(source, R.id.note, "field 'note'");
    target.note = (TextView) finder.castView(view, R.id.note, "field 'note'");
    view = finder.findRequiredView(source, R.id.fansCount, "field 'fansCount'");
    target.fansCount = (TextView) finder.castView(view, R.id.fansCount, "field 'fansCount'");
    view = finder.findRequiredView(source, R.id.fans, "field 'fans'");
    target.fans = (TextView) finder.castView(view, R.id.fans, "field 'fans'");
    view = finder.findRequiredView(source, R.id.list_cell_recommend_focus, "field 'focusBtn'");
    target.focusBtn = (RelativeLayout) finder.castView(view, R.id.list_cell_recommend_focus, "field 'focusBtn'");
    // The strings come from the context of the source view, so they follow that context's locale
    // and configuration.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.strFollow = res.getString(R.string.str_add_follow);
    target.strAlreadyFollow = res.getString(R.string.str_already_follow);
  }

  @Override public void unbind(T target) {
    target.dividerView = null;
    target.rlGarlerix = null;
    target.imageView = null;
    target.nameText = null;
    target.noteCount = null;
    target.note = null;
    target.fansCount = null;
    target.fans = null;
    target.focusBtn = null;
  }
}
