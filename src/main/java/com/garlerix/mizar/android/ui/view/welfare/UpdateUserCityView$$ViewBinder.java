/*
 * Binds the province and city PickerScrollerView fields of an UpdateUserCityView from the inflated
 * layout in bind, failing if either id is absent, and clears both fields in unbind.
 */
package com.garlerix.mizar.android.ui.view.welfare;

import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;

public class UpdateUserCityView$$ViewBinder<T extends UpdateUserCityView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.province, "field 'provincePicker'");
    target.provincePicker = finder.castView(view, R.id.province, "field 'provincePicker'");
    view = finder.findRequiredView(source, R.id.city, "field 'cityPicker'");
    target.cityPicker = finder.castView(view, R.id.city, "field 'cityPicker'");
  }

  @Override public void unbind(T target) {
    target.provincePicker = null;
    target.cityPicker = null;
  }
}
