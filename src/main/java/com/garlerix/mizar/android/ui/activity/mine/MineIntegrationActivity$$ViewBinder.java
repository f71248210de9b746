/*
 * Fills the three view fields and the empty-list string of a MineIntegrationActivity, then clears
 * the view fields again in unbind. ButterKnife.bind(this) in the activity reaches bind, so the
 * layout must be set first. Every view lookup is required, so a layout lacking any of the three
 * ids fails at bind time instead of leaving a field null.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class MineIntegrationActivity$$ViewBinder<T extends MineIntegrationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tvFreezeIntegralCount, "field 'tvFreezeIntegralCount'");
    target.tvFreezeIntegralCount = finder.castView(view, R.id.tvFreezeIntegralCount, "field 'tvFreezeIntegralCount'");
    view = finder.findRequiredView(source, R.id.tvLastIntegralCount, "field 'tvLastIntegralCount'");
    target.tvLastIntegralCount = finder.castView(view, R.id.tvLastIntegralCount, "field 'tvLastIntegralCount'");
    // The string is read from the resources of the source's context rather than from the view
    // tree, and unbind leaves it set because it holds no view.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.strMineIntegrationEmpty = res.getString(R.string.str_mine_integration_empty);
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.tvFreezeIntegralCount = null;
    target.tvLastIntegralCount = null;
  }
}
