/*
 * Binds the title bar of a MineIntegrationExplainActivity and clears it on unbind. The lookup is
 * required, so a layout without R.id.titleBar fails at bind time.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;

public class MineIntegrationExplainActivity$$ViewBinder<T extends MineIntegrationExplainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
  }
}
