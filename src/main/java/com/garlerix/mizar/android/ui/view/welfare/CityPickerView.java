/*
 * A three-column province, city and district picker that fills its columns from a CityPickerModel
 * loaded by CityPickerController. Loading starts in the constructor; only when the controller
 * calls pickerChange are the columns filled and the scroll listeners attached. Each scroll handler
 * reloads the columns to its right when the position changes, records the new position in the
 * model, and notifies the OnSelectingListener. setSelectData preselects by name, and the getters
 * read back the current selection.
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
import com.garlerix.mizar.utils.Logger;

import java.util.ArrayList;

/**
 * 省市区自定义Picker
 */
public class CityPickerView extends LinearLayout {

    @Bind(R.id.province)
    PickerScrollerView provincePicker;
    @Bind(R.id.city)
    PickerScrollerView cityPicker;
    @Bind(R.id.couny)
    PickerScrollerView districtPicker;
    private OnSelectingListener onSelectingListener;

    /**
     * Every call in this class passes true.
     */
    public interface OnSelectingListener {
        void selected(boolean selected);
    }

    public CityPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.include_city_picker, this);
        ButterKnife.bind(this, view);

        // Listeners are attached inside the callback, so scrolling before the data arrives
        // triggers none of the handlers below.
        CityPickerController.PickerChangeInterface pickerChangeInterface = new CityPickerController.PickerChangeInterface() {
            @Override
            public void pickerChange() {
                showDefaultData();

                provincePicker.setOnSelectListener(new PickerScrollerView.OnSelectListener() {
                    @Override
                    public void endSelect(int nowPos, String text) {
                        showChangeProvince(nowPos, text);
                    }
                });

                cityPicker.setOnSelectListener(new PickerScrollerView.OnSelectListener() {
                    @Override
                    public void endSelect(int nowPos, String text) {
                        showChangeCity(nowPos, text);
                    }
                });

                districtPicker.setOnSelectListener(new PickerScrollerView.OnSelectListener() {
                    @Override
                    public void endSelect(int nowPos, String text) {
                        showChangeDistrict(nowPos, text);
                    }
                });
            }
        };
        // model is non-null here although declared further down, because field initializers run
        // before the constructor body.
        CityPickerController cityPickerController = new CityPickerController(model, pickerChangeInterface);
        // 数据加载完成后回调pickerChange
        cityPickerController.getCityPickerData(getContext());
    }

    /**
     * Also the fallback of setSelectData, so it overwrites the province column as well as the two
     * below it.
     */
    private void showDefaultData() {
        // 省市区都显示第一项
        provincePicker.setData(model.getProvinceList());
        provincePicker.setDefault(0);
        cityPicker.setData(model.getCityList(0));
        cityPicker.setDefault(0);
        districtPicker.setData(model.getCountyList(0));
        districtPicker.setDefault(0);
    }

    /**
     * Equals the -1 that getDefaultSelectPosi returns when no name matches.
     */
    private final int errorPosition = -1;// 找不到城市的位置
    private CityPickerModel model = new CityPickerModel();

    public void setSelectData(String provinceString, String cityString, String couString) {
        ArrayList<Cityinfo> tempProvince = model.getProvinceList();
        provincePicker.setData(tempProvince);
        // Each level is searched only when the level above matched, and any miss resets all three
        // columns through showDefaultData. For example, a known province with an unknown city
        // first selects that province, then the defaults replace it.
        int provPosi = getDefaultSelectPosi(tempProvince, provinceString);
        Logger.d("provPosi = " + provPosi);
        if (provPosi == errorPosition) {
            showDefaultData();
        } else {
            provincePicker.setDefault(provPosi);

            ArrayList<Cityinfo> tempCity = model.getCityList(provinceString);
            int cityPosi = getDefaultSelectPosi(tempCity, cityString);
            Logger.d("cityPosi = " + cityPosi);
            if (cityPosi == errorPosition) {
                showDefaultData();
            } else {
                cityPicker.setData(model.getCityList(provinceString));
                cityPicker.setDefault(cityPosi);

                ArrayList<Cityinfo> tempCY = model.getCountyList(cityString);
                int couPosi = getDefaultSelectPosi(tempCY, couString);
                Logger.d("areaPosi = " + couPosi);
                if (couPosi == errorPosition) {
                    showDefaultData();
                } else {
                    districtPicker.setData(tempCY);
                    districtPicker.setDefault(couPosi);
                }
            }
        }
    }

    /**
     * Linear search returning the index of the first entry whose name equals selectName, or -1
     * when none does or the list is empty.
     */
    private int getDefaultSelectPosi(ArrayList<Cityinfo> arrayList, String selectName) {
        int resultPosi = -1;
        for (int i = 0; i < arrayList.size(); i++) {
            Cityinfo tempPro = arrayList.get(i);
            if (tempPro.getCityName().equals(selectName)) {
                resultPosi = i;
                break;
            }
        }
        return resultPosi;
    }

    private void showChangeProvince(int nowPos, String provinceString) {
        if (TextUtils.isEmpty(provinceString)) {
            return;
        }
        // A repeated position skips the reload but still records the position and notifies the
        // listener.
        if (model.getTempProvincePosi() != nowPos) {
            String currntDay = cityPicker.getSelectedText();
            // If either other column has no selected text the method returns before recording
            // nowPos, so the model keeps the previous province position and no notification is
            // sent.
            if (currntDay == null || currntDay.equals("")) {
                return;
            }
            String currentMonth = districtPicker.getSelectedText();
            if (currentMonth == null || currentMonth.equals("")) {
                return;
            }
            cityPicker.setData(model.getCityList(nowPos));
            cityPicker.setDefault(0);
            // The model's city position must follow the column reset; if the city was at 2 and the
            // model kept 2, a later scroll to row 2 would match and skip reloading the districts.
            model.setTemCityPosi(0);
            districtPicker.setData(model.getCountyList(0));
            districtPicker.setDefault(0);

            // If nowPos exceeds the list size the column is moved to its last index, size minus
            // one.
            int lastDay = provincePicker.getListSize();
            if (nowPos > lastDay) {
                provincePicker.setDefault(lastDay - 1);
            }
        }

        model.setTempProvincePosi(nowPos);// 记录当前选择的省份位置
        if (onSelectingListener != null) {
            onSelectingListener.selected(true);
        }
    }

    private void showChangeCity(int nowPos, String cityString) {
        if (TextUtils.isEmpty(cityString)) {
            return;
        }
        if (model.getTemCityPosi() != nowPos) {
            String currentProvice = provincePicker.getSelectedText();
            if (currentProvice == null || currentProvice.equals("")) {
                return;
            }
            String currentCity = districtPicker.getSelectedText();
            if (currentCity == null || currentCity.equals("")) {
                return;
            }
            // Only the district column is reloaded; the model's district position is left
            // unchanged.
            districtPicker.setData(model.getCountyList(nowPos));
            districtPicker.setDefault(0);

            int lastDay = cityPicker.getListSize();
            if (nowPos > lastDay) {
                cityPicker.setDefault(lastDay - 1);
            }
        }
        model.setTemCityPosi(nowPos);// 记录当前选择的市的位置
        if (onSelectingListener != null) {
            onSelectingListener.selected(true);
        }
    }

    private void showChangeDistrict(int nowPos, String districtString) {
        if (TextUtils.isEmpty(districtString)) {
            return;
        }
        // Districts have no column to their right, so a changed position only passes the two
        // guards and the bounds check before being recorded.
        if (model.getTempConnyPoi() != nowPos) {
            String currentProvice = provincePicker.getSelectedText();
            if (currentProvice == null || currentProvice.equals("")) {
                return;
            }
            String currentCity = cityPicker.getSelectedText();
            if (currentCity == null || currentCity.equals("")) {
                return;
            }
            int lastDay = districtPicker.getListSize();
            if (nowPos > lastDay) {
                districtPicker.setDefault(lastDay - 1);
            }
        }
        model.setTempConnyPoi(nowPos);// 记录当前选择的区的位置
        if (onSelectingListener != null) {
            onSelectingListener.selected(true);
        }
    }

    public String getCityString() {
        String cityString;
        // Joins the three texts with no separator; a null text appears as "null" under Java string
        // concatenation.
        cityString = provincePicker.getSelectedText() + cityPicker.getSelectedText() + districtPicker.getSelectedText();
        return cityString;
    }

    public String getProvince() {
        String cityString = provincePicker.getSelectedText();
        return cityString;
    }

    public String getCity() {
        String cityString = cityPicker.getSelectedText();
        return cityString;
    }

    public String getArea() {
        String cityString = districtPicker.getSelectedText();
        return cityString;
    }

    /**
     * 获取省 市 区的cityInfo
     */
    public Cityinfo[] getListCityInfo() {
        // Each call builds three new Cityinfo objects at indices 0, 1 and 2 for province, city and
        // district, pairing each picker's selected id with its selected text.
        Cityinfo[] cityinfoList = new Cityinfo[3];
        Cityinfo cityinfo = new Cityinfo();
        cityinfo.setCityCode(provincePicker.getSelectedID());
        cityinfo.setCityName(provincePicker.getSelectedText());
        cityinfoList[0] = cityinfo;
        cityinfo = new Cityinfo();
        cityinfo.setCityCode(String.valueOf(cityPicker.getSelectedID()));
        cityinfo.setCityName(cityPicker.getSelectedText());
        cityinfoList[1] = cityinfo;
        cityinfo = new Cityinfo();
        cityinfo.setCityCode(String.valueOf(districtPicker.getSelectedID()));
        cityinfo.setCityName(districtPicker.getSelectedText());
        cityinfoList[2] = cityinfo;
        return cityinfoList;
    }

    /**
     * Passing null turns notifications off, since each handler checks for null before calling.
     */
    public void setOnSelectingListener(OnSelectingListener onSelectingListener) {
        this.onSelectingListener = onSelectingListener;
    }

}
