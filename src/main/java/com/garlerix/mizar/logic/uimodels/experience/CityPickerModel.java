/*
 * Holds the province, city and county data for a three-level picker and serves lists filtered by a
 * parent code or by a row position. The three setters store the raw results. setCounyResult also
 * creates the inner PickerData, so every list getter needs it to have run first. PickerData keeps
 * one reusable list per level. The position-based getters read the list that the previous level's
 * lookup last filled, so callers fill provinces, then cities, then counties. The three remembered
 * positions are only stored and returned.
 */
package com.garlerix.mizar.logic.uimodels.experience;

import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityPickerModel extends BaseUIModel {
    public static final String CITY_PICKER_MODEL_CHANGE = "CITY_PICKER_MODEL_CHANGE";
    /**
     * Created only in setCounyResult. Every list getter calls through it.
     */
    private PickerData citycodeUtil;
    /**
     * The three remembered picker positions start at -1. Nothing in this class reads them; it only
     * stores and returns them.
     */
    private int tempProvincePosi = -1;
    private int temCityPosi = -1;
    private int tempConnyPosi = -1;
    private ArrayList<Cityinfo> provinceList = new ArrayList<Cityinfo>();
    /**
     * Each key is a province's city code and each value is that province's cities. counyMap uses
     * the same shape, keyed by a city's code.
     */
    private HashMap<String, List<Cityinfo>> cityMap = new HashMap<>();
    private HashMap<String, List<Cityinfo>> counyMap = new HashMap<>();

    //-----省----市----区县----------------

    public void setProvinceResult(ArrayList<Cityinfo> result) {
        Logger.d("setProvinceResult");
        provinceList = result;
    }

    public void setCityResult(HashMap<String, List<Cityinfo>> result) {
        Logger.d("setCityResult");
        cityMap = result;
    }

    public void setCounyResult(HashMap<String, List<Cityinfo>> result) {
        Logger.d("setCounyResult");
        counyMap = result;
        // Creating PickerData after the last of the three results arrives resets its cached lists.
        // A second call drops whatever earlier lookups filled.
        citycodeUtil = new PickerData();
    }

    public ArrayList<Cityinfo> getProvinceList() {
        // Copies provinceList into PickerData's own province list, which getCityList(int) later
        // reads by position.
        return citycodeUtil.getProvince(provinceList);
    }

    public ArrayList<Cityinfo> getCityList(String cityCode) {
        return citycodeUtil.getCity(cityMap, cityCode);
    }

    /**
     * Position 2 picks the third province from the last getProvinceList result and looks its code
     * up in cityMap. A position at or past the end, or no earlier getProvinceList call, gives
     * null.
     */
    public ArrayList<Cityinfo> getCityList(int position) {
        ArrayList<Cityinfo> cityinfos = citycodeUtil.getProvince();
        if (cityinfos != null && cityinfos.size() > position) {
            return citycodeUtil.getCity(cityMap, cityinfos.get(position).getCityCode());
        } else {
            return null;
        }

    }

    public ArrayList<Cityinfo> getCountyList(String countyCode) {
        return citycodeUtil.getCouny(counyMap, countyCode);
    }

    /**
     * Resolves the position against the city list filled by the most recent getCityList call, then
     * looks that city's code up in counyMap.
     */
    public ArrayList<Cityinfo> getCountyList(int position) {
        ArrayList<Cityinfo> cityinfos = citycodeUtil.getCity();
        if (cityinfos != null && cityinfos.size() > position) {
            return citycodeUtil.getCouny(counyMap, cityinfos.get(position).getCityCode());
        } else {
            return null;
        }

    }

    public int getTempProvincePosi() {
        return tempProvincePosi;
    }

    public void setTempProvincePosi(int tempProvincePosi) {
        this.tempProvincePosi = tempProvincePosi;
    }

    public int getTemCityPosi() {
        return temCityPosi;
    }

    public void setTemCityPosi(int temCityPosi) {
        this.temCityPosi = temCityPosi;
    }

    public int getTempConnyPoi() {
        return tempConnyPosi;
    }

    public void setTempConnyPoi(int tempConnyPoi) {
        this.tempConnyPosi = tempConnyPoi;
    }

    /**
     * Each lookup clears and refills its level's list and returns that same instance. A list a
     * caller keeps therefore changes on the next lookup of that level.
     */
    public class PickerData {
        private ArrayList<Cityinfo> provinceList = new ArrayList<Cityinfo>();
        private ArrayList<Cityinfo> cityList = new ArrayList<Cityinfo>();
        private ArrayList<Cityinfo> counyList = new ArrayList<Cityinfo>();

        public ArrayList<Cityinfo> getProvince(List<Cityinfo> province) {
            if (provinceList.size() > 0) {
                provinceList.clear();
            }
            for (int i = 0; i < province.size(); i++) {
                provinceList.add(province.get(i));
            }
            return provinceList;
        }

        public ArrayList<Cityinfo> getProvince() {
            return provinceList;
        }

        public ArrayList<Cityinfo> getCity(HashMap<String, List<Cityinfo>> cityHashMap, String provicecode) {
            // Cleared first so cities of the previous province do not linger. An unknown code
            // leaves the list empty rather than null.
            if (cityList.size() > 0) {
                cityList.clear();
            }
            List<Cityinfo> city = cityHashMap.get(provicecode);
            if (city != null) {
                for (int i = 0; i < city.size(); i++) {
                    cityList.add(city.get(i));
                }
            }
            return cityList;
        }

        public ArrayList<Cityinfo> getCity() {
            return cityList;
        }

        public ArrayList<Cityinfo> getCouny(HashMap<String, List<Cityinfo>> cityHashMap, String citycode) {
            if (counyList.size() > 0) {
                counyList.clear();
            }
            // Same clear-then-copy pattern as getCity. A missing code returns the emptied
            // counyList.
            List<Cityinfo> couny = cityHashMap.get(citycode);
            if (couny != null) {
                for (int i = 0; i < couny.size(); i++) {
                    counyList.add(couny.get(i));
                }
            }
            return counyList;
        }
    }
}
