/*
 * Connects a SessionsActivitysFragment to its view. bind finds the required title bar by id in the
 * source and casts it into the target's field, then fills the two list strings from the source
 * context's resources. unbind nulls only the title bar, so the strings stay set.
 */
package com.garlerix.mizar.android.ui.fragment.session;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;

public class SessionsActivitysFragment$$ViewBinder<T extends SessionsActivitysFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.strWorthBuying = res.getString(R.string.str_worth_buying);
    target.strWorthBuyingEmpty = res.getString(R.string.str_worth_buying_empty);
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
  }
}
