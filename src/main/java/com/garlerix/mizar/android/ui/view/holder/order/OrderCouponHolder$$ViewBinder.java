/*
 * Connects an OrderCouponHolder to its layout. bind looks up each required view by id in source,
 * casts it to the field's type and stores it in the holder, routes rlItemView's clicks to the
 * holder's onItemClick, and then fills two drawables and five strings from the source's resources.
 * unbind clears only the eleven view fields, so the drawables and strings stay on the holder.
 */
package com.garlerix.mizar.android.ui.view.holder.order;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;

public class OrderCouponHolder$$ViewBinder<T extends OrderCouponHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is missing from source, and the quoted description names the
   * field so the error shows which binding failed; castView likewise fails when the view is not of
   * the field's declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivSelectTip, "field 'ivSelectTip'");
    target.ivSelectTip = finder.castView(view, R.id.ivSelectTip, "field 'ivSelectTip'");
    view = finder.findRequiredView(source, R.id.tvCouponPrice, "field 'tvCouponPrice'");
    target.tvCouponPrice = finder.castView(view, R.id.tvCouponPrice, "field 'tvCouponPrice'");
    view = finder.findRequiredView(source, R.id.tvCouponType, "field 'tvCouponType'");
    target.tvCouponType = finder.castView(view, R.id.tvCouponType, "field 'tvCouponType'");
    view = finder.findRequiredView(source, R.id.tvCouponLimit, "field 'tvCouponLimit'");
    target.tvCouponLimit = finder.castView(view, R.id.tvCouponLimit, "field 'tvCouponLimit'");
    view = finder.findRequiredView(source, R.id.rlCouponTop, "field 'rlCouponTop'");
    target.rlCouponTop = finder.castView(view, R.id.rlCouponTop, "field 'rlCouponTop'");
    view = finder.findRequiredView(source, R.id.tvCouponUseTime, "field 'tvCouponUseTime'");
    target.tvCouponUseTime = finder.castView(view, R.id.tvCouponUseTime, "field 'tvCouponUseTime'");
    view = finder.findRequiredView(source, R.id.tvCouponEffectiveTime, "field 'tvCouponEffectiveTime'");
    target.tvCouponEffectiveTime = finder.castView(view, R.id.tvCouponEffectiveTime, "field 'tvCouponEffectiveTime'");
    view = finder.findRequiredView(source, R.id.tvCouponUseRange, "field 'tvCouponUseRange'");
    target.tvCouponUseRange = finder.castView(view, R.id.tvCouponUseRange, "field 'tvCouponUseRange'");
    view = finder.findRequiredView(source, R.id.tvCouponDescribe, "field 'tvCouponDescribe'");
    target.tvCouponDescribe = finder.castView(view, R.id.tvCouponDescribe, "field 'tvCouponDescribe'");
    view = finder.findRequiredView(source, R.id.rlCouponBottom, "field 'rlCouponBottom'");
    target.rlCouponBottom = finder.castView(view, R.id.rlCouponBottom, "field 'rlCouponBottom'");
    // The description names both the field and the click method because this one view serves both,
    // so a missing rlItemView reports both uses at once.
    view = finder.findRequiredView(source, R.id.rlItemView, "field 'rlItemView' and method 'onItemClick'");
    target.rlItemView = finder.castView(view, R.id.rlItemView, "field 'rlItemView'");
    // DebouncingOnClickListener ignores further clicks until a re-enable task it posts to the view
    // has run, so a quick double tap reaches onItemClick once; target is final so this listener
    // can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onItemClick(p0);
      }
    });
    // Resources come from the context of source, so the drawables and strings reflect that
    // context's configuration at bind time and are not read again afterwards.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.bgCouponItemInvalid = res.getDrawable(R.drawable.bg_coupon_item_invalid);
    target.bgCouponItem = res.getDrawable(R.drawable.bg_coupon_item);
    target.strTo = res.getString(R.string.str_to);
    target.strEffective = res.getString(R.string.str_effective);
    target.strLeftBracket = res.getString(R.string.str_left_bracket);
    target.strRightBracket = res.getString(R.string.str_right_bracket);
    target.strPrice = res.getString(R.string.str_price);
  }

  /**
   * bind must run again before initData is used, because initData writes to these views.
   */
  @Override public void unbind(T target) {
    target.ivSelectTip = null;
    target.tvCouponPrice = null;
    target.tvCouponType = null;
    target.tvCouponLimit = null;
    target.rlCouponTop = null;
    target.tvCouponUseTime = null;
    target.tvCouponEffectiveTime = null;
    target.tvCouponUseRange = null;
    target.tvCouponDescribe = null;
    target.rlCouponBottom = null;
    target.rlItemView = null;
  }
}
