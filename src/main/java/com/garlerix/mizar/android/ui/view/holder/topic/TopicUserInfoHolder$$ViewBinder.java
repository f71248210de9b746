/*
 * Binds the five view fields of TopicUserInfoHolder from source and wires their clicks. The avatar
 * and the user name both route to the same headClick method, each through its own
 * DebouncingOnClickListener. The address, time and row layout get fields only. unbind nulls the
 * same five fields.
 */
package com.garlerix.mizar.android.ui.view.holder.topic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRoundImageView;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class TopicUserInfoHolder$$ViewBinder<T extends com.garlerix.mizar.android.ui.view.holder.topic.TopicUserInfoHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the anonymous listeners can capture it and forward clicks to that holder.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivUserIcon, "field 'ivUserIcon' and method 'headClick'");
    target.ivUserIcon = finder.castView(view, R.id.ivUserIcon, "field 'ivUserIcon'");
    // DebouncingOnClickListener drops repeat taps that arrive before it re-enables itself on the
    // next main-thread pass, so a quick double tap on the avatar reaches headClick once; p0 is the
    // tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.headClick(p0);
      }
    });
    // The name view gets a second listener of the same kind, so a tap on either the avatar or the
    // name calls headClick.
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName' and method 'headClick'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.headClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvUserAddress, "field 'tvUserAddress'");
    target.tvUserAddress = finder.castView(view, R.id.tvUserAddress, "field 'tvUserAddress'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.rlItemVIew, "field 'rlItemVIew'");
    target.rlItemVIew = finder.castView(view, R.id.rlItemVIew, "field 'rlItemVIew'");
  }

  @Override public void unbind(T target) {
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvUserAddress = null;
    target.tvTime = null;
    target.rlItemVIew = null;
  }
}
