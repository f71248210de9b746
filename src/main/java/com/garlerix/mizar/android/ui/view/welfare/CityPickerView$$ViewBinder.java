/*
 * Fills CityPickerView's three picker fields from the inflated layout by id, using the couny id
 * for the district column, and nulls them on unbind.
 */
package com.garlerix.mizar.android.ui.view.welfare;

import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;

public class CityPickerView$$ViewBinder<T extends com.garlerix.mizar.android.ui.view.welfare.CityPickerView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup throws if its id is missing from source, so all three pickers must exist in
        // the layout.
        view = finder.findRequiredView(source, R.id.province, "field 'provincePicker'");
        target.provincePicker = finder.castView(view, R.id.province, "field 'provincePicker'");
        view = finder.findRequiredView(source, R.id.city, "field 'cityPicker'");
        target.cityPicker = finder.castView(view, R.id.city, "field 'cityPicker'");
        view = finder.findRequiredView(source, R.id.couny, "field 'districtPicker'");
        target.districtPicker = finder.castView(view, R.id.couny, "field 'districtPicker'");
    }

    @Override public void unbind(T target) {
        target.provincePicker = null;
        target.cityPicker = null;
        target.districtPicker = null;
    }
}
