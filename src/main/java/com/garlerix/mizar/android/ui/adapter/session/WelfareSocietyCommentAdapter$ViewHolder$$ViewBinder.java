/*
 * Connects the five widget fields of WelfareSocietyCommentAdapter.ViewHolder to views in a row by
 * their ids, and clears them again on unbind.
 */
package com.garlerix.mizar.android.ui.adapter.session;

import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;

public class WelfareSocietyCommentAdapter$ViewHolder$$ViewBinder<T extends WelfareSocietyCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found with findRequiredView and then cast to the field's type; the quoted text
   * names the field in the error ButterKnife raises if the view is absent or cannot be cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivUserIcon, "field 'ivUserIcon'");
    target.ivUserIcon = finder.castView(view, R.id.ivUserIcon, "field 'ivUserIcon'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.rlCommentInfo, "field 'rlCommentInfo'");
    target.rlCommentInfo = finder.castView(view, R.id.rlCommentInfo, "field 'rlCommentInfo'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.rlCommentInfo = null;
  }
}
