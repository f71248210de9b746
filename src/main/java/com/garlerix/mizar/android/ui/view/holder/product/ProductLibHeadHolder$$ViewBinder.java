/*
 * Connects a ProductLibHeadHolder to its header view. bind finds the weekly-hot label, the top tag
 * pager, the dot row, the horizontal hot list, the middle block and the bottom divider, and casts
 * each into the holder's fields. unbind clears all six fields.
 */
package com.garlerix.mizar.android.ui.view.holder.product;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRecyclerView;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.android.ui.view.widget.XbView;
import com.garlerix.mizar.android.ui.view.widget.XbViewPager;

public class ProductLibHeadHolder$$ViewBinder<T extends ProductLibHeadHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws when an id is missing, so every one of these views
    // must exist in the layout.
    view = finder.findRequiredView(source, R.id.tvWeekHot, "field 'tvWeekHot'");
    target.tvWeekHot = finder.castView(view, R.id.tvWeekHot, "field 'tvWeekHot'");
    view = finder.findRequiredView(source, R.id.vpTopTag, "field 'vpTopTag'");
    target.vpTopTag = finder.castView(view, R.id.vpTopTag, "field 'vpTopTag'");
    view = finder.findRequiredView(source, R.id.llPoint, "field 'llPoint'");
    target.llPoint = finder.castView(view, R.id.llPoint, "field 'llPoint'");
    view = finder.findRequiredView(source, R.id.rvHorizontalHotTag, "field 'rvHorizontalHotTag'");
    target.rvHorizontalHotTag = finder.castView(view, R.id.rvHorizontalHotTag, "field 'rvHorizontalHotTag'");
    view = finder.findRequiredView(source, R.id.rlMiddleWeekHotTag, "field 'rlMiddleWeekHotTag'");
    // This target field is a plain RelativeLayout, not one of the Xb widgets used by the other
    // fields.
    target.rlMiddleWeekHotTag = finder.castView(view, R.id.rlMiddleWeekHotTag, "field 'rlMiddleWeekHotTag'");
    view = finder.findRequiredView(source, R.id.vDividerHotTagBottom, "field 'vDividerHotTagBottom'");
    target.vDividerHotTagBottom = finder.castView(view, R.id.vDividerHotTagBottom, "field 'vDividerHotTagBottom'");
  }

  /**
   * Clears each bound field, so the holder keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvWeekHot = null;
    target.vpTopTag = null;
    target.llPoint = null;
    target.rvHorizontalHotTag = null;
    target.rlMiddleWeekHotTag = null;
    target.vDividerHotTagBottom = null;
  }
}
