/*
 * Wires the head holder's views to its fields and click methods. bind looks up each view by id in
 * source, casts it to the field's type and stores it on the target. For the four rl containers it
 * also installs a click listener that forwards to the target method of the same name. unbind
 * clears every field that bind set, so bind must run before the fields are used, and unbind only
 * once the holder no longer touches its views.
 */
package com.garlerix.mizar.android.ui.view.holder.community;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;

/**
 * The type bound T lets the same binder serve MainFragmentHeadHolder and its subclasses, writing
 * straight into their package-visible fields from within the same package.
 */
public class MainFragmentHeadHolder$$ViewBinder<T extends MainFragmentHeadHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so every one of these views must exist in the holder's layout.
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    // castView converts to the declared field type, here ConvenientBanner; a layout view of
    // another class fails here with the same field description rather than later at first use.
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.ivConsultingDietitians, "field 'ivConsultingDietitians'");
    target.ivConsultingDietitians = finder.castView(view, R.id.ivConsultingDietitians, "field 'ivConsultingDietitians'");
    view = finder.findRequiredView(source, R.id.tvConsultingDietitians, "field 'tvConsultingDietitians'");
    target.tvConsultingDietitians = finder.castView(view, R.id.tvConsultingDietitians, "field 'tvConsultingDietitians'");
    // The description names both the field and the method because a missing container would break
    // both the assignment and the click wiring that follows.
    view = finder.findRequiredView(source, R.id.rlConsultingDietitians, "field 'rlConsultingDietitians' and method 'rlConsultingDietitians'");
    target.rlConsultingDietitians = finder.castView(view, R.id.rlConsultingDietitians, "field 'rlConsultingDietitians'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the first one, so a rapid double tap reaches rlConsultingDietitians only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // p0 is the clicked view, passed through unchanged; the listener adds no other data.
        target.rlConsultingDietitians(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivEverybodySaying, "field 'ivEverybodySaying'");
    target.ivEverybodySaying = finder.castView(view, R.id.ivEverybodySaying, "field 'ivEverybodySaying'");
    view = finder.findRequiredView(source, R.id.tvEverybodySaying, "field 'tvEverybodySaying'");
    target.tvEverybodySaying = finder.castView(view, R.id.tvEverybodySaying, "field 'tvEverybodySaying'");
    view = finder.findRequiredView(source, R.id.rlEverybodySaying, "field 'rlEverybodySaying' and method 'rlEverybodySaying'");
    target.rlEverybodySaying = finder.castView(view, R.id.rlEverybodySaying, "field 'rlEverybodySaying'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rlEverybodySaying(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivLimitedTimeDiscount, "field 'ivLimitedTimeDiscount'");
    target.ivLimitedTimeDiscount = finder.castView(view, R.id.ivLimitedTimeDiscount, "field 'ivLimitedTimeDiscount'");
    view = finder.findRequiredView(source, R.id.tvLimitedTimeDiscount, "field 'tvLimitedTimeDiscount'");
    target.tvLimitedTimeDiscount = finder.castView(view, R.id.tvLimitedTimeDiscount, "field 'tvLimitedTimeDiscount'");
    view = finder.findRequiredView(source, R.id.rlLimitedTimeDiscount, "field 'rlLimitedTimeDiscount' and method 'rlLimitedTimeDiscount'");
    target.rlLimitedTimeDiscount = finder.castView(view, R.id.rlLimitedTimeDiscount, "field 'rlLimitedTimeDiscount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rlLimitedTimeDiscount(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivShopCart, "field 'ivShopCart'");
    target.ivShopCart = finder.castView(view, R.id.ivShopCart, "field 'ivShopCart'");
    view = finder.findRequiredView(source, R.id.tvShopCart, "field 'tvShopCart'");
    target.tvShopCart = finder.castView(view, R.id.tvShopCart, "field 'tvShopCart'");
    view = finder.findRequiredView(source, R.id.rlShopCart, "field 'rlShopCart' and method 'rlShopCart'");
    target.rlShopCart = finder.castView(view, R.id.rlShopCart, "field 'rlShopCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rlShopCart(p0);
      }
    });
    // llActivitys and the tip text get no listeners; among these views, only the four rl
    // containers react to clicks.
    view = finder.findRequiredView(source, R.id.llActivitys, "field 'llActivitys'");
    target.llActivitys = finder.castView(view, R.id.llActivitys, "field 'llActivitys'");
    view = finder.findRequiredView(source, R.id.tvLimitedTimeDiscountTip, "field 'tvLimitedTimeDiscountTip'");
    target.tvLimitedTimeDiscountTip = finder.castView(view, R.id.tvLimitedTimeDiscountTip, "field 'tvLimitedTimeDiscountTip'");
  }

  /**
   * Drops the holder's references to the bound views, in the same set that bind filled, so none of
   * them is left pointing at an old layout.
   */
  @Override public void unbind(T target) {
    target.convenientBanner = null;
    target.ivConsultingDietitians = null;
    target.tvConsultingDietitians = null;
    target.rlConsultingDietitians = null;
    target.ivEverybodySaying = null;
    target.tvEverybodySaying = null;
    target.rlEverybodySaying = null;
    target.ivLimitedTimeDiscount = null;
    target.tvLimitedTimeDiscount = null;
    target.rlLimitedTimeDiscount = null;
    target.ivShopCart = null;
    target.tvShopCart = null;
    target.rlShopCart = null;
    target.llActivitys = null;
    target.tvLimitedTimeDiscountTip = null;
  }
}
