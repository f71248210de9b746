/*
 * A two-level form of the city picker with province and city scroll pickers, fed from a
 * CityPickerModel that a CityPickerController is asked to load at construction. After the model's
 * change event, the pickers get their first lists and then their select listeners. Settling on a
 * new province reloads the city list, and the model remembers each level's last settled position.
 * Callers can preset names, read only the chosen city name, and register a listener told after
 * each accepted change.
 */
package com.garlerix.mizar.android.ui.view.experience;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.garlerix.mizar.R;
import com.garlerix.mizar.logic.controllers.experience.CityPickerController;
import com.garlerix.mizar.logic.uimodels.experience.CityPickerModel;
import com.garlerix.mizar.logic.uimodels.experience.Cityinfo;
import com.garlerix.mizar.utils.dispatcher.events.Event;
import com.garlerix.mizar.utils.dispatcher.events.EventListener;

import java.util.ArrayList;

public class UpdateUserCityView extends LinearLayout {
    @ViewInject(R.id.province) PickerScrollerView provincePicker;
    @ViewInject(R.id.city) PickerScrollerView cityPicker;

    /**
     * Each view has its own model and controller, so remembered positions are not shared between
     * views.
     */
    CityPickerModel model = new CityPickerModel();
    CityPickerController controller = new CityPickerController(model);

    private OnSelectingListener onSelectingListener;

    /**
     * The layout is inflated and the pickers injected before the data request, because the event
     * handler uses the pickers. Field initializers have already set eventListener by this point.
     */
    public UpdateUserCityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.include_update_user_city, this);
        ViewUtils.inject(this, view);
        requestData();
    }

    private void requestData() {
        // Registered before loading starts, so the change event is caught even if it is raised
        // before getCityPickerData returns.
        model.addListener("CITY_PICKER_MODEL_CHANGE", eventListener);
        controller.getCityPickerData(this.getContext());
    }

    private EventListener eventListener = new EventListener()
    {
        public void onEvent(Event event)
        {
            // Defaults are set before listeners are attached, so those first moves reach no
            // listener.
            showDefaultData();
            provincePicker.setOnSelectListener(new PickerScrollerView.OnSelectListener() {

                @Override
                public void endSelect(int id, String text) {
                    showChangeProvince(id, text);
                }
            });
            cityPicker.setOnSelectListener(new PickerScrollerView.OnSelectListener()
            {

                @Override
                public void endSelect(int id, String text)
                {
                    showChangeCity(id, text);
                }
            });
        }
    };

    /**
     * Both levels start at index 0: the first province and the city list for province index 0.
     */
    private void showDefaultData() {
        provincePicker.setData(model.getProvinceList());
        provincePicker.setDefault(0);
        cityPicker.setData(model.getCityList(0));
        cityPicker.setDefault(0);
    }

    /**
     * Selects by name; a name with no match falls back to index 0. Example: provinces [A, B] with
     * "B" gives 1, then the cities are fetched by the name "B" and searched for city. The model's
     * remembered positions are not changed.
     */
    public void setSelectData(String province, String city){
        ArrayList<Cityinfo> provinceList = model.getProvinceList();
        provincePicker.setData(provinceList);
        int provPosi = getDefaultSelectPosi(provinceList, province);
        provincePicker.setDefault(provPosi);

        ArrayList<Cityinfo> cityList = model.getCityList(province);
        int cityPosi = getDefaultSelectPosi(cityList, city);
        cityPicker.setData(model.getCityList(province));
        cityPicker.setDefault(cityPosi);
    }

    /**
     * Exact, case-sensitive linear search that returns the first match's index, or 0 for an empty
     * list or no match.
     */
    private int getDefaultSelectPosi(ArrayList<Cityinfo> cityinfoArrayList, String province){
        int pos = 0;
        for (int i = 0; i < cityinfoArrayList.size(); i++){
            Cityinfo cityinfo = cityinfoArrayList.get(i);
            if (cityinfo.getCityName().equals(province)){
                pos = i;
                break;
            }
        }
        return pos;
    }

    /**
     * Empty text is ignored. A new province position reloads the city list and resets it to the
     * first item, but only if the city picker has text; otherwise it returns without remembering
     * or notifying. TextUtils.isEmpty covers both null and "".
     */
    private void showChangeProvince(int id, String text) {
        if (!TextUtils.isEmpty(text)) {
            if (model.getTempProvincePosi() != id) {
                String selectDay = cityPicker.getSelectedText();
                if (TextUtils.isEmpty(selectDay)) {
                    return;
                }
                cityPicker.setData(model.getCityList(id));
                cityPicker.setDefault(0);
                // When id is greater than the province count, the last province is selected again.
                int lastDay = provincePicker.getListSize();
                if (id > lastDay) {
                    provincePicker.setDefault(lastDay - 1);
                }
            }
            model.setTempProvincePosi(id);

            if (onSelectingListener != null) {
                onSelectingListener.selected(true);
            }
        }
    }

    /**
     * The city is the lowest level here, so a new position reloads nothing. It needs province
     * text, keeps the index in range, remembers it and notifies with true.
     */
    private void showChangeCity(int id, String text) {
        if (!TextUtils.isEmpty(text)) {
            if (model.getTemCityPosi() != id) {
                String selectDay = provincePicker.getSelectedText();
                if (TextUtils.isEmpty(selectDay)) {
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
    }

    /**
     * Returns only the selected city text, or "" when none is selected; the province is not
     * included.
     */
    public String getCityString(){
        return cityPicker.getSelectedText();
    }

    public void setOnSelectingListener(OnSelectingListener onSelectingListener) {
        this.onSelectingListener = onSelectingListener;
    }

    /**
     * Called after each accepted change; the code here only passes true.
     */
    public interface OnSelectingListener {
        void selected(boolean selected);
    }
}
