/*
 * Shows a province picker and a city picker that stay linked. A CityPickerController fills a
 * CityPickerModel, and through its change callback the view loads the default lists and installs
 * the selection listeners. Choosing a new province swaps in that province's cities and resets the
 * city to the first entry. Each accepted selection is recorded in the model and reported to an
 * optional OnSelectingListener; setSelectData positions both pickers by name, and getCityString
 * reads the chosen city.
 */
package com.garlerix.mizar.android.ui.view.welfare;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.logic.controllers.session.CityPickerController;
import com.garlerix.mizar.logic.uimodels.welfare.CityPickerModel;
import com.garlerix.mizar.logic.uimodels.welfare.Cityinfo;

import java.util.ArrayList;

public class UpdateUserCityView extends LinearLayout {

    private OnSelectingListener onSelectingListener;

    private CityPickerModel model = new CityPickerModel();


    public UpdateUserCityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View inflate = LayoutInflater.from(context).inflate(R.layout.include_update_user_city, this);
        // Binding must come right after inflation, since the callback below uses both pickers.
        ButterKnife.bind(this, inflate);

        CityPickerController.PickerChangeInterface pickerChangeInterface = new CityPickerController.PickerChangeInterface() {
            // Listeners are attached only once the controller reports data, so no selection
            // reaches showChangeProvince or showChangeCity before the lists exist.
            @Override
            public void pickerChange() {
                showDefaultData();
                provincePicker.setOnSelectListener(new PickerScrollerView.OnSelectListener() {
                    @Override
                    public void endSelect(int id, String text) {
                        showChangeProvince(id, text);
                    }
                });

                cityPicker.setOnSelectListener(new PickerScrollerView.OnSelectListener() {
                    @Override
                    public void endSelect(int id, String text) {
                        showChangeCity(id, text);
                    }
                });
            }
        };
        CityPickerController cityPickerController = new CityPickerController(model, pickerChangeInterface);
        cityPickerController.getCityPickerData(getContext());
    }

    @Bind(R.id.province)
    PickerScrollerView provincePicker;
    @Bind(R.id.city)
    PickerScrollerView cityPicker;

    private void showDefaultData() {
        provincePicker.setData(model.getProvinceList());
        provincePicker.setDefault(0);
        // The city list shown first belongs to province index 0, matching the province default.
        cityPicker.setData(model.getCityList(0));
        cityPicker.setDefault(0);
    }

    public void setSelectData(String province, String city) {
        ArrayList<Cityinfo> provinceList = model.getProvinceList();
        provincePicker.setData(provinceList);
        // A name that matches no entry selects position 0. The city position is then searched in
        // the list for the named province.
        int provPosi = getDefaultSelectPosi(provinceList, province);
        provincePicker.setDefault(provPosi);

        ArrayList<Cityinfo> cityList = model.getCityList(province);
        int cityPosi = getDefaultSelectPosi(cityList, city);
        cityPicker.setData(model.getCityList(province));
        cityPicker.setDefault(cityPosi);
    }

    private int getDefaultSelectPosi(ArrayList<Cityinfo> cityinfoArrayList, String province){
        // Linear search by exact, case-sensitive match on getCityName, where the first match wins;
        // an empty list or a null name gives 0.
        for (int i = 0; i < cityinfoArrayList.size(); i++) {
            Cityinfo cityinfo = cityinfoArrayList.get(i);
            if (cityinfo.getCityName().equals(province)) {
                return i;
            }
        }
        return 0;
    }

    /******************************* 选择地区 *******************************/

    private void showChangeProvince(int id, String text) {
        // Empty text from the picker is ignored, without updating the model or notifying the
        // listener.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // Only a change of province replaces the city list. The city picker must already show a
        // selection, otherwise the method returns without recording the new position.
        if (model.getTempProvincePosi() != id) {
            String selectday = cityPicker.getSelectedText();
            if (TextUtils.isEmpty(selectday)) {
                return;
            }
            cityPicker.setData(model.getCityList(id));
            cityPicker.setDefault(0);
            int lastDay = provincePicker.getListSize();
            if (id > lastDay) {
                provincePicker.setDefault(lastDay - 1);
            }
        }
        // The stored position is what the next call compares against to detect a province change.
        model.setTempProvincePosi(id);
        if (onSelectingListener != null) {
            onSelectingListener.selected(true);
        }
    }

    private void showChangeCity(int id, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // A city change leaves the province picker alone. It only requires the province picker to
        // show a selection before the new position is recorded.
        if (model.getTemCityPosi() != id) {
            String selectday = provincePicker.getSelectedText();
            if (TextUtils.isEmpty(selectday)) {
                return;
            }
            int lastDay = cityPicker.getListSize();
            if (id > lastDay) {
                cityPicker.setDefault(lastDay - 1);
            }
        }
        model.setTemCityPosi(id);
        if (onSelectingListener != null) {
            onSelectingListener.selected(true);
        }
    }

    public String getCityString() {
        // Returns an empty string when the city picker has no selected item.
        return cityPicker.getSelectedText();
    }

    public void setOnSelectingListener(OnSelectingListener onSelectingListener) {
        this.onSelectingListener = onSelectingListener;
    }

    public interface OnSelectingListener {
        public void selected(boolean selected);
    }
}
