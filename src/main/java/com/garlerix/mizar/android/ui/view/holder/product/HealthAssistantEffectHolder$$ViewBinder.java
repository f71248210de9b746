/*
 * Connects a HealthAssistantEffectHolder to its layout. bind looks up three required views by id,
 * casts each into the matching holder field, and puts a click listener on the item container that
 * calls the holder's rlItemView method. unbind sets the same three fields back to null, so the
 * holder no longer refers to the views.
 */
package com.garlerix.mizar.android.ui.view.holder.product;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class HealthAssistantEffectHolder$$ViewBinder<T extends HealthAssistantEffectHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvEffectName, "field 'tvEffectName'");
    target.tvEffectName = (XbTextView) finder.castView(view, R.id.tvEffectName, "field 'tvEffectName'");
    view = finder.findRequiredView(source, R.id.ivVsrsionRight, "field 'ivVsrsionRight'");
    target.ivVsrsionRight = (XbImageView) finder.castView(view, R.id.ivVsrsionRight, "field 'ivVsrsionRight'");
    // The description names both the field and the click method because this one view is used for
    // both; ButterKnife puts this text in the exception it throws when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.rlItemView, "field 'rlItemView' and method 'rlItemView'");
    target.rlItemView = (XbRelativeLayout) finder.castView(view, R.id.rlItemView, "field 'rlItemView'");
    // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap calls rlItemView
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rlItemView(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvEffectName = null;
    target.ivVsrsionRight = null;
    target.rlItemView = null;
  }
}
