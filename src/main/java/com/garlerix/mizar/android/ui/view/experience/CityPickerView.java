/*
 * Shows three linked scroll pickers for province, city and district, filled from a CityPickerModel
 * that a CityPickerController is asked to load when the view is built. Once the model raises its
 * change event, the pickers get their first lists and then their select listeners. From then on,
 * settling a scroll on a higher level reloads the lists below it, and the model keeps the last
 * settled position of each level, so settling again on the same item only notifies. Callers can
 * preset a selection by names, read the result as one string or as three Cityinfo entries, and
 * register a listener told after each accepted change.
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

public class CityPickerView extends LinearLayout {
    /**
     * Injected from the inflated layout by ViewUtils.inject in the constructor, so all three
     * pickers are null until that call returns.
     */
    @ViewInject(R.id.province) PickerScrollerView provincePicker;
    @ViewInject(R.id.city) PickerScrollerView cityPicker;
    @ViewInject(R.id.couny) PickerScrollerView districtPicker;

    /**
     * Each view creates its own model and controller, so the remembered positions of one
     * CityPickerView are never shared with another.
     */
    CityPickerModel model = new CityPickerModel();
    CityPickerController controller = new CityPickerController(model);

    private OnSelectingListener onSelectingListener;

    /**
     * Inflates the layout into this LinearLayout, injects the pickers and only then requests data,
     * because the event handler reaches into the pickers. The eventListener field is already set
     * here, since field initializers run before the constructor body.
     */
    public CityPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.include_city_picker, this);
        ViewUtils.inject(this, view);
        requestData();
    }

    /**
     * The listener is registered before the load is started, so the change event is caught even if
     * the controller raises it before returning.
     */
    private void requestData() {
        model.addListener("CITY_PICKER_MODEL_CHANGE", eventListener);
        controller.getCityPickerData(this.getContext());
    }

    /**
     * Fills the lists and moves to their defaults first, then attaches the select listeners, so
     * the default moves made in showDefaultData happen before any picker has a listener.
     */
    private EventListener eventListener = new EventListener()
    {
        public void onEvent(Event event)
        {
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
            districtPicker.setOnSelectListener(new PickerScrollerView.OnSelectListener() {

                @Override
                public void endSelect(int id, String text) {
                    showChangeDistrict(id, text);
                }
            });
        }
    };

    /**
     * Starts every level at index 0: the first province, the city list for province index 0 and
     * the county list for index 0.
     */
    private void showDefaultData() {
        provincePicker.setData(model.getProvinceList());
        provincePicker.setDefault(0);
        cityPicker.setData(model.getCityList(0));
        cityPicker.setDefault(0);
        districtPicker.setData(model.getCountyList(0));
        districtPicker.setDefault(0);
    }

    /**
     * Presets the pickers from names rather than indexes. Each level is looked up by name in its
     * own list, and a name that is not found selects index 0. Example: provinces [A, B, C] with
     * province "B" gives position 1, and the city list is then fetched by the name "B". The
     * positions remembered in the model are not changed here.
     */
    public void setSelectData(String province, String city, String area){
        ArrayList<Cityinfo> provinceList = model.getProvinceList();
        provincePicker.setData(provinceList);
        int provPosi = getDefaultSelectPosi(provinceList, province);
        provincePicker.setDefault(provPosi);

        ArrayList<Cityinfo> cityList = model.getCityList(province);
        int cityPosi = getDefaultSelectPosi(cityList, city);
        cityPicker.setData(model.getCityList(province));
        cityPicker.setDefault(cityPosi);

        ArrayList<Cityinfo> areaList = model.getCountyList(city);
        int areaPosi = getDefaultSelectPosi(areaList, area);
        districtPicker.setData(areaList);
        districtPicker.setDefault(areaPosi);
    }

    /**
     * Linear search by exact, case-sensitive name that returns the first match; an empty list or a
     * name with no match, null included, gives 0, so an unknown name falls back to the first
     * entry.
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
     * Handles a settled scroll on the province picker; empty text is ignored. When the position
     * differs from the remembered one, the city list is reloaded for it and both lower pickers go
     * back to their first item. If either lower picker has no selected text, the method returns
     * before remembering the position or notifying, so the next settle on the same province runs
     * the whole check again.
     */
    private void showChangeProvince(int id, String text) {
        if (!TextUtils.isEmpty(text)) {
            if (model.getTempProvincePosi() != id) {
                String selectDay = cityPicker.getSelectedText();
                if (selectDay == null || selectDay.equals("")) {
                    return;
                }
                String selectMonth = districtPicker.getSelectedText();
                if (selectMonth == null || selectMonth.equals("")) {
                    return;
                }
                cityPicker.setData(model.getCityList(id));
                cityPicker.setDefault(0);
                districtPicker.setData(model.getCountyList(0));
                districtPicker.setDefault(0);
                // Keeps the province picker in range: when id is greater than the item count, the
                // last item (count minus one) is selected again.
                int lastDay = provincePicker.getListSize();
                if (id > lastDay) {
                    provincePicker.setDefault(lastDay - 1);
                }
            }
            // Stored even when unchanged, then the listener is told with true; this method never
            // passes false.
            model.setTempProvincePosi(id);

            if (onSelectingListener != null) {
                onSelectingListener.selected(true);
            }
        }
    }

    /**
     * The same flow one level down: a new city position reloads only the district list, and it
     * needs text in both the province and district pickers.
     */
    private void showChangeCity(int id, String text) {
        if (!TextUtils.isEmpty(text)) {
            if (model.getTemCityPosi() != id) {
                String selectDay = provincePicker.getSelectedText();
                if (selectDay == null || selectDay.equals("")) {
                    return;
                }
                String selectMonth = districtPicker.getSelectedText();
                if (selectMonth == null || selectMonth.equals("")) {
                    return;
                }
                districtPicker.setData(model.getCountyList(id));
                districtPicker.setDefault(0);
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
     * The district is the lowest level, so a new position reloads nothing. It only checks that the
     * other two pickers have text, keeps the index in range and then remembers it.
     */
    private void showChangeDistrict(int id, String text) {
        if (!TextUtils.isEmpty(text)) {
            if (model.getTempConnyPoi() != id) {
                String selectDay = provincePicker.getSelectedText();
                if (selectDay == null || selectDay.equals("")) {
                    return;
                }
                String selectMonth = cityPicker.getSelectedText();
                if (selectMonth == null || selectMonth.equals("")) {
                    return;
                }
                int lastDay = districtPicker.getListSize();
                if (id > lastDay) {
                    districtPicker.setDefault(lastDay - 1);
                }
            }

            model.setTempConnyPoi(id);

            if (onSelectingListener != null) {
                onSelectingListener.selected(true);
            }
        }
    }

    /**
     * Joins the three selected texts with no separator, e.g. "A" + "B" + "C" gives "ABC". A picker
     * with no selected item adds an empty string.
     */
    public String getCityString(){
        return provincePicker.getSelectedText() + cityPicker.getSelectedText() + districtPicker.getSelectedText();
    }

    /**
     * Builds three new Cityinfo entries in the order province, city, district. Each holds the
     * picker's selected text as its name and its selected ID as its code, and a picker with
     * nothing selected gives empty strings for both.
     */
    public Cityinfo[] getListCityInfo(){
        Cityinfo[] cityinfos = new Cityinfo[3];

        Cityinfo cityinfoProvince = new Cityinfo();
        cityinfoProvince.setCityName(provincePicker.getSelectedText());
        cityinfoProvince.setCityCode(provincePicker.getSelectedID());
        cityinfos[0] = cityinfoProvince;

        Cityinfo cityinfoCity = new Cityinfo();
        cityinfoCity.setCityName(cityPicker.getSelectedText());
        cityinfoCity.setCityCode(String.valueOf(cityPicker.getSelectedID()));
        cityinfos[1] = cityinfoCity;

        Cityinfo cityinfoCouny = new Cityinfo();
        cityinfoCouny.setCityName(districtPicker.getSelectedText());
        cityinfoCouny.setCityCode(String.valueOf(districtPicker.getSelectedID()));
        cityinfos[2] = cityinfoCouny;

        return cityinfos;
    }

    public void setOnSelectingListener(OnSelectingListener onSelectingListener) {
        this.onSelectingListener = onSelectingListener;
    }

    /**
     * Called after an accepted change on any level; the code here only ever passes true.
     */
    public interface OnSelectingListener {
        void selected(boolean selected);
    }

}
