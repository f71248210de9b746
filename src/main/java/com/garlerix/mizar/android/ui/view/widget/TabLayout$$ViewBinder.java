/*
 * Copies color and integer resource values into a TabLayout's package-visible fields when
 * ButterKnife binds it. The values come from the Resources of the finder's context, so binding has
 * to run before TabLayout.init reads these fields.
 */
package com.garlerix.mizar.android.ui.view.widget;

import android.content.Context;
import android.content.res.Resources;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;

public class TabLayout$$ViewBinder<T extends TabLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.mainColor = res.getColor(R.color.main);
    target.blackColor = res.getColor(R.color.black);
    target.whiteColor = res.getColor(R.color.white);
    target.dividerColor = res.getColor(R.color.col_background_f6f7f8);
    target.tabUnderlineHeight = res.getInteger(R.integer.tab_underline_height);
    target.tabMarginBottom = res.getInteger(R.integer.tab_margin_height);
    target.tabDividerPadding = res.getInteger(R.integer.tab_divider_padding);
  }

  /**
   * Nothing is cleared because bind assigns only primitive resource values, never view references.
   */
  @Override public void unbind(T target) {
  }
}
