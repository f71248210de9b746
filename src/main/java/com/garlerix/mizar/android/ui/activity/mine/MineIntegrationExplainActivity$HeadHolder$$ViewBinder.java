/*
 * Binds the five views of the explain screen's list header into a HeadHolder. The source is the
 * header view inflated separately, not an activity. Every lookup is required, so the header layout
 * must contain all five ids, and castView casts each view to the holder's declared type,
 * XbTextView or XbRelativeLayout. unbind nulls all five fields, and HeadHolder.initParams and
 * initData dereference them, so those methods can only run between bind and unbind.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class MineIntegrationExplainActivity$HeadHolder$$ViewBinder<T extends MineIntegrationExplainActivity.HeadHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvEventTip, "field 'tvEventTip'");
    target.tvEventTip = finder.castView(view, R.id.tvEventTip, "field 'tvEventTip'");
    view = finder.findRequiredView(source, R.id.rlIntegrationContent, "field 'rlIntegrationContent'");
    target.rlIntegrationContent = finder.castView(view, R.id.rlIntegrationContent, "field 'rlIntegrationContent'");
    view = finder.findRequiredView(source, R.id.tvEventName, "field 'tvEventName'");
    target.tvEventName = finder.castView(view, R.id.tvEventName, "field 'tvEventName'");
    view = finder.findRequiredView(source, R.id.tvSingleAccess, "field 'tvSingleAccess'");
    target.tvSingleAccess = finder.castView(view, R.id.tvSingleAccess, "field 'tvSingleAccess'");
    view = finder.findRequiredView(source, R.id.tvSingleCap, "field 'tvSingleCap'");
    target.tvSingleCap = finder.castView(view, R.id.tvSingleCap, "field 'tvSingleCap'");
  }

  @Override public void unbind(T target) {
    target.tvEventTip = null;
    target.rlIntegrationContent = null;
    target.tvEventName = null;
    target.tvSingleAccess = null;
    target.tvSingleCap = null;
  }
}
