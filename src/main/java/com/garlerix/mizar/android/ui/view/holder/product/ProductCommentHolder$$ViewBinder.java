/*
 * Connects seven views of a ProductCommentHolder to its layout by id, casting each to the widget
 * type of its field. The user icon and the user name each get their own debouncing click listener.
 * Both listeners call the holder's single userClick method, so a tap on either reports the same
 * user. unbind sets all seven fields back to null.
 */
package com.garlerix.mizar.android.ui.view.holder.product;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.AtTextView;
import com.garlerix.mizar.android.ui.view.widget.RatingBar;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRoundImageView;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class ProductCommentHolder$$ViewBinder<T extends ProductCommentHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description also names userClick because this view gets a listener as well; ButterKnife
    // uses this text in its error when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.ivUserIcon, "field 'ivUserIcon' and method 'userClick'");
    target.ivUserIcon = (XbRoundImageView) finder.castView(view, R.id.ivUserIcon, "field 'ivUserIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.userClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName' and method 'userClick'");
    target.tvUserName = (XbTextView) finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    // A separate listener instance for the name view. Each one drops rapid repeat taps on its own
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.userClick(p0);
      }
    });
    // The remaining five views are plain field bindings with no listeners.
    view = finder.findRequiredView(source, R.id.rbProductHot, "field 'rbProductHot'");
    target.rbProductHot = (RatingBar) finder.castView(view, R.id.rbProductHot, "field 'rbProductHot'");
    view = finder.findRequiredView(source, R.id.tvSource, "field 'tvSource'");
    target.tvSource = (XbTextView) finder.castView(view, R.id.tvSource, "field 'tvSource'");
    view = finder.findRequiredView(source, R.id.rlUserInfo, "field 'rlUserInfo'");
    target.rlUserInfo = (XbRelativeLayout) finder.castView(view, R.id.rlUserInfo, "field 'rlUserInfo'");
    view = finder.findRequiredView(source, R.id.tvCommentContent, "field 'tvCommentContent'");
    target.tvCommentContent = (AtTextView) finder.castView(view, R.id.tvCommentContent, "field 'tvCommentContent'");
    view = finder.findRequiredView(source, R.id.llItemView, "field 'llItemView'");
    target.llItemView = (XbLinearLayout) finder.castView(view, R.id.llItemView, "field 'llItemView'");
  }

  /**
   * Clears the same seven fields that bind set.
   */
  @Override public void unbind(T target) {
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.rbProductHot = null;
    target.tvSource = null;
    target.rlUserInfo = null;
    target.tvCommentContent = null;
    target.llItemView = null;
  }
}
