/*
 * Reads the bundled area.json asset and fills the picker model with three region levels, then
 * tells listeners the data changed. The "province" array becomes a flat list. The "city" and
 * "county" objects each become a map from a parent name to its list of children. Each entry uses
 * the same text as both its name and its code. The asset is read and parsed on the calling thread,
 * and the JSON text is parsed three times, once per section.
 */
package com.garlerix.mizar.logic.controllers.experience;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garlerix.mizar.logic.uimodels.experience.CityPickerModel;
import com.garlerix.mizar.logic.uimodels.experience.Cityinfo;
import com.garlerix.mizar.utils.FileUtils;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityPickerController {

    protected CityPickerModel model;

    public CityPickerController(CityPickerModel model) {
        this.model = model;
    }

    public void getCityPickerData(Context context) {
        String json = FileUtils.readAssets(context, "area.json");
        // Each helper takes the raw JSON string and parses it again, so one asset read serves all
        // three sections.
        model.setProvinceResult(CityPickerController.getJSONParserProvince(json, "province"));
        model.setCityResult(CityPickerController.getJSONParserCounty(json, "city"));
        model.setCounyResult(CityPickerController.getJSONParserCounty(json, "county"));
        // The event goes out only after all three setters have run, so a listener that reacts to
        // it finds every level already stored.
        model.dispatchEvent(new BaseEvent("CITY_PICKER_MODEL_CHANGE"));
    }

    /****
     * 获取省对象
     * @param JSONString  省市区的json
     */
    private static ArrayList<Cityinfo> getJSONParserProvince(String JSONString, String arrayName) {
        ArrayList<Cityinfo> provinces = new ArrayList<Cityinfo>();
        // The root must be a JSON object that holds an array under arrayName.
        JSONArray result = JSON.parseObject(JSONString).getJSONArray(arrayName);
        for (int i = 0; i < result.size(); i++) {
            Cityinfo vpr = new Cityinfo();
            vpr.setCityName(result.get(i).toString());
            // Name and code come from the same element text, so an element "A" yields name "A" and
            // code "A".
            vpr.setCityCode(result.get(i).toString());
            provinces.add(vpr);
        }
        return provinces;
    }

    /******
     * cname是json中对象的键名
     */
    private static HashMap<String, List<Cityinfo>> getJSONParserCounty(String JSONString, String cname) {
        HashMap<String, List<Cityinfo>> parserCounty = new HashMap<String, List<Cityinfo>>();
        // The section must be an object whose keys are parent names and whose values are arrays of
        // child names.
        JSONObject result = JSON.parseObject(JSONString).getJSONObject(cname);
        for (String name : result.keySet()) {
            JSONArray city = result.getJSONArray(name);
            List<Cityinfo> Alist = new ArrayList<Cityinfo>();
            for (int j = 0; j < city.size(); j++) {
                Cityinfo vcy = new Cityinfo();
                vcy.setCityName(city.get(j).toString());
                vcy.setCityCode(city.get(j).toString());
                Alist.add(vcy);
            }
            // One fresh list is built per parent key, so a parent with an empty array maps to an
            // empty list rather than being left out.
            parserCounty.put(name, Alist);
        }
        return parserCounty;
    }
}
