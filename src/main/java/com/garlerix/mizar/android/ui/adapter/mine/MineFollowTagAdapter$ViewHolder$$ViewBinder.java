package com.garlerix.mizar.android.ui.adapter.mine;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;

/**
 * Binds the holder's views, wires the click and long-click handlers, and loads the two labels.
 * findRequiredView throws if the layout lacks an id.
 */
public class MineFollowTagAdapter$ViewHolder$$ViewBinder<T extends MineFollowTagAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlItemView, "field 'rlItemView', method 'rlItemViewClick', and method 'rlItemViewLongClick'");
    target.rlItemView = finder.castView(view, R.id.rlItemView, "field 'rlItemView'");
    // A debounced click: a second tap before the main thread re-enables clicks is dropped.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
         @Override public void doClick(View p0) {
           target.rlItemViewClick(p0);
         }
       });
    // Not debounced. The handler's return value is passed back, so true consumes the long press.
    view.setOnLongClickListener(
      new View.OnLongClickListener() {
         @Override public boolean onLongClick(View p0) {
           return target.rlItemViewLongClick(p0);
         }
       });
    view = finder.findRequiredView(source, R.id.ivTagIcon, "field 'ivTagIcon'");
    target.ivTagIcon = finder.castView(view, R.id.ivTagIcon, "field 'ivTagIcon'");
    view = finder.findRequiredView(source, R.id.tvTagName, "field 'tvTagName'");
    target.tvTagName = finder.castView(view, R.id.tvTagName, "field 'tvTagName'");
    view = finder.findRequiredView(source, R.id.tvTagNum, "field 'tvTagNum'");
    target.tvTagNum = finder.castView(view, R.id.tvTagNum, "field 'tvTagNum'");
    view = finder.findRequiredView(source, R.id.tvResuleUpdate, "field 'tvResuleUpdate'");
    target.tvResuleUpdate = finder.castView(view, R.id.tvResuleUpdate, "field 'tvResuleUpdate'");
    view = finder.findRequiredView(source, R.id.btnFollow, "field 'btnFollow' and method 'btnFollowClick'");
    target.btnFollow = finder.castView(view, R.id.btnFollow, "field 'btnFollow'");
    // Debounced, so a double tap flips the label and calls btnIsFollowClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
         @Override public void doClick(View p0) {
           target.btnFollowClick(p0);
         }
       });
    // The labels are read once from the binding context's resources.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.strAddFollow = res.getString(R.string.str_add_follow);
    target.alreadyFollowString = res.getString(R.string.str_already_follow);
  }

  /**
   * Only view references are cleared. The two label strings stay set.
   */
  @Override public void unbind(T target) {
    target.rlItemView = null;
    target.ivTagIcon = null;
    target.tvTagName = null;
    target.tvTagNum = null;
    target.tvResuleUpdate = null;
    target.btnFollow = null;
  }
}
