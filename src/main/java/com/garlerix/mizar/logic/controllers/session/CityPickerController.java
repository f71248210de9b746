/*
 * Reads area.json from the app assets and parses it with fastjson into a province list and city
 * and county maps. It stores all three in CityPickerModel, then calls
 * PickerChangeInterface.pickerChange so the picker can refresh. All of this runs synchronously on
 * the caller's thread.
 */
package com.garlerix.mizar.logic.controllers.session;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garlerix.mizar.logic.uimodels.welfare.CityPickerModel;
import com.garlerix.mizar.logic.uimodels.welfare.Cityinfo;
import com.garlerix.mizar.utils.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityPickerController {

    private CityPickerModel model;
    private PickerChangeInterface pickerChangeInterface;

    public CityPickerController(CityPickerModel model, PickerChangeInterface pickerChangeInterface) {
        this.model = model;
        this.pickerChangeInterface = pickerChangeInterface;
    }

    public void getCityPickerData(Context context){
        // The file is read once, but each parser call parses the whole string again, three parses
        // in total.
        String areaStr = FileUtils.readAssets(context,"area.json");
        model.setProvinceResult(getJSONParserProvince(areaStr,"province"));
        // City and county are JSON objects whose keys each map to an array of names, so both use
        // the map parser, while province is a plain array.
        model.setCityResult(getJSONParserCounty(areaStr,"city"));
        model.setCounyResult(getJSONParserCounty(areaStr,"county"));
        // The listener is called only after all three results are set on the model.
        pickerChangeInterface.pickerChange();
    }

    /**
     * The element must be a JSON array. The string form of each entry becomes both the name and
     * the code, so the two fields are always equal.
     */
    private static ArrayList<Cityinfo> getJSONParserProvince(String JSONString,String element) {
        ArrayList<Cityinfo> list = new ArrayList<>();
        JSONObject jsonObject = JSON.parseObject(JSONString);
        JSONArray result = jsonObject.getJSONArray(element);
        for (int i = 0; i < result.size(); i++) {
            Cityinfo cityinfo = new Cityinfo();
            cityinfo.setCityName(result.get(i).toString());
            cityinfo.setCityCode(result.get(i).toString());
            list.add(cityinfo);
        }
        return list;
    }

    private static HashMap<String, List<Cityinfo>> getJSONParserCounty(String JSONString,String element) {
        // The result is a HashMap, so the key order from the file is not kept, but each key's list
        // keeps the array order.
        HashMap<String, List<Cityinfo>> hashMap = new HashMap<>();
        JSONObject jsonObject1 = JSON.parseObject(JSONString);
        JSONObject object = jsonObject1.getJSONObject(element);
        for (String key : object.keySet()) {
            JSONArray value = object.getJSONArray(key);
            List<Cityinfo> list = new ArrayList<>();
            for (int i = 0; i < value.size(); i++) {
                Cityinfo cityinfo = new Cityinfo();
                cityinfo.setCityName(value.get(i).toString());
                cityinfo.setCityCode(value.get(i).toString());
                list.add(cityinfo);
            }
            // Each key keeps its own list, built the same way as the province entries, with name
            // and code from the same string.
            hashMap.put(key, list);
        }
        return hashMap;
    }

    public interface PickerChangeInterface{
        void pickerChange();

    }
}
