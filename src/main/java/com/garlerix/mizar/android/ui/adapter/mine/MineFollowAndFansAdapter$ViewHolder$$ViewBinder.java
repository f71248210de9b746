/*
 * Connects MineFollowAndFansAdapter.ViewHolder to its row layout. bind finds seven required views
 * by id, casts and stores them, and attaches listeners on the row and the follow button that
 * forward to the holder's handler methods. It also reads the add-follow and already-follow strings
 * into the holder. unbind nulls the seven view fields but leaves the two strings, which hold no
 * view.
 */
package com.garlerix.mizar.android.ui.adapter.mine;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;

public class MineFollowAndFansAdapter$ViewHolder$$ViewBinder<T extends MineFollowAndFansAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlItemView, "field 'rlItemView', method 'rlItemViewClick', and method 'rlItemViewLongClick'");
    target.rlItemView = finder.castView(view, R.id.rlItemView, "field 'rlItemView'");
    // The debouncing listener drops rapid repeat taps, so a double tap does not call
    // rlItemViewClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
         @Override public void doClick(View p0) {
           target.rlItemViewClick(p0);
         }
       });
    // The long-press result comes from the holder's method. When it returns true, the press is
    // consumed and releasing the finger does not also fire the click.
    view.setOnLongClickListener(
      new View.OnLongClickListener() {
         @Override public boolean onLongClick(View p0) {
           return target.rlItemViewLongClick(p0);
         }
       });
    view = finder.findRequiredView(source, R.id.ivUserHead, "field 'ivUserHead'");
    target.ivUserHead = finder.castView(view, R.id.ivUserHead, "field 'ivUserHead'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvNotesNum, "field 'tvNotesNum'");
    target.tvNotesNum = finder.castView(view, R.id.tvNotesNum, "field 'tvNotesNum'");
    view = finder.findRequiredView(source, R.id.tvFansNum, "field 'tvFansNum'");
    target.tvFansNum = finder.castView(view, R.id.tvFansNum, "field 'tvFansNum'");
    // The follow button gets its own debounced listener, separate from the row's.
    view = finder.findRequiredView(source, R.id.btnFollow, "field 'btnFollow' and method 'btnFollowClick'");
    target.btnFollow = finder.castView(view, R.id.btnFollow, "field 'btnFollow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
         @Override public void doClick(View p0) {
           target.btnFollowClick(p0);
         }
       });
    // The strings come from the source view's context, so they match the resources in effect when
    // the holder is bound.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.strAddFollow = res.getString(R.string.str_add_follow);
    target.alreadyFollowString = res.getString(R.string.str_already_follow);
  }

  @Override public void unbind(T target) {
    target.rlItemView = null;
    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvAddress = null;
    target.tvNotesNum = null;
    target.tvFansNum = null;
    target.btnFollow = null;
  }
}
