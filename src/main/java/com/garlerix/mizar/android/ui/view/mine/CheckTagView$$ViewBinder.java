/*
 * Fills the tag view's three fields from its inflated layout by id, casting each to its widget
 * type; unbind nulls the same three fields. CheckTagView calls ButterKnife.bind right after
 * inflating, so the fields are set before initParams or setChecked use them.
 */
package com.garlerix.mizar.android.ui.view.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class CheckTagView$$ViewBinder<T extends CheckTagView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, naming the field from the quoted text.
    view = finder.findRequiredView(source, R.id.rlCheckTag, "field 'rlCheckTag'");
    target.rlCheckTag = (XbRelativeLayout) finder.castView(view, R.id.rlCheckTag, "field 'rlCheckTag'");
    view = finder.findRequiredView(source, R.id.ivCheckTagSelect, "field 'ivCheckTagSelect'");
    target.ivCheckTagSelect = (XbImageView) finder.castView(view, R.id.ivCheckTagSelect, "field 'ivCheckTagSelect'");
    view = finder.findRequiredView(source, R.id.tvCheckTag, "field 'tvCheckTag'");
    target.tvCheckTag = (XbTextView) finder.castView(view, R.id.tvCheckTag, "field 'tvCheckTag'");
  }

  @Override public void unbind(T target) {
    target.rlCheckTag = null;
    target.ivCheckTagSelect = null;
    target.tvCheckTag = null;
  }
}
