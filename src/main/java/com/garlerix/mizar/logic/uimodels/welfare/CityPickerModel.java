/*
 * Serves province, city and county lists for a three-level location picker. Callers store the
 * province list and two code-keyed maps through the three setters. setCounyResult must run before
 * any getter because it creates the PickerData helper every getter uses; without it they throw
 * NullPointerException. Lookups by code read the maps directly, while lookups by position index
 * the list the helper produced most recently. So getCityList(int) depends on an earlier
 * getProvinceList, and getCountyList(int) depends on an earlier city lookup.
 */
package com.garlerix.mizar.logic.uimodels.welfare;

import com.garlerix.mizar.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityPickerModel {
    /**
     * 数据
     */
    private PickerData citycodeUtil;
    /**
     * Saved selection indexes, -1 until a caller sets one; the class only stores and returns them.
     */
    private int tempProvincePosi = -1;
    private int temCityPosi = -1;
    private int tempConnyPosi = -1;
    // 记录传回来的值
    private ArrayList<Cityinfo> provinceList = new ArrayList<>();
    /**
     * Province code to its cities, looked up with the code from Cityinfo.getCityCode.
     */
    private HashMap<String, List<Cityinfo>> cityMap = new HashMap<>();
    /**
     * City code to its counties, read by both getCountyList overloads.
     */
    private HashMap<String, List<Cityinfo>> counyMap = new HashMap<>();

    public void setProvinceResult(ArrayList<Cityinfo> result) {
        Logger.d("setProvinceResult");
        this.provinceList = result;
    }

    public void setCityResult(HashMap<String, List<Cityinfo>> result) {
        Logger.d("setCityResult");
        this.cityMap = result;
    }

    public void setCounyResult(HashMap<String, List<Cityinfo>> result) {
        Logger.d("setCounyResult");
        this.counyMap = result;
        // Creating the helper here makes this the setter that must precede any getter; calling it
        // again drops the helper's cached lists.
        citycodeUtil = new PickerData();
    }

    /**
     * Copies provinceList into the helper's own list, which getCityList(int) later indexes.
     */
    public ArrayList<Cityinfo> getProvinceList() {
        return citycodeUtil.getProvince(provinceList);
    }

    public ArrayList<Cityinfo> getCityList(String provinceCode) {
        return citycodeUtil.getCity(cityMap, provinceCode);
    }

    /**
     * Indexes the provinces cached by the last getProvinceList call. With three cached provinces,
     * position 2 uses the third one's code, while position 3 returns null.
     */
    public ArrayList<Cityinfo> getCityList(int posi) {
        ArrayList<Cityinfo> cityinfos = citycodeUtil.getProvince();
        if (cityinfos != null && cityinfos.size() > posi) {
            String provinceCode = cityinfos.get(posi).getCityCode();
            return citycodeUtil.getCity(cityMap, provinceCode);
        } else {
            return null;
        }
    }

    public ArrayList<Cityinfo> getCountyList(String citycode) {
        return citycodeUtil.getCouny(counyMap, citycode);
    }

    /**
     * Same pattern one level down: indexes the cities cached by the most recent getCityList call
     * of either overload.
     */
    public ArrayList<Cityinfo> getCountyList(int postion) {
        ArrayList<Cityinfo> cityinfos = citycodeUtil.getCity();
        if (cityinfos != null && cityinfos.size() > postion) {
            String cityCode = cityinfos.get(postion).getCityCode();
            return citycodeUtil.getCouny(counyMap, cityCode);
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
     * Keeps one reusable list per level. Each lookup clears and refills that list and returns it,
     * so a list handed out earlier changes under the caller on the next lookup at the same level.
     */
    public class PickerData {
        private ArrayList<Cityinfo> provinceList = new ArrayList<>();//省数据
        private ArrayList<Cityinfo> cityList = new ArrayList<>();//城市数据
        private ArrayList<Cityinfo> counyList = new ArrayList<>();//县数据

        /**
         * Copies element by element after clearing, so the cached list does not share storage with
         * the caller's argument.
         */
        public ArrayList<Cityinfo> getProvince(List<Cityinfo> province) {
            if (provinceList.size() > 0) provinceList.clear();
            for (int i = 0; i < province.size(); i++) {
                provinceList.add(province.get(i));
            }
            return provinceList;
        }

        public ArrayList<Cityinfo> getProvince() {
            return this.provinceList;
        }

        public ArrayList<Cityinfo> getCity(HashMap<String, List<Cityinfo>> cityHashMap, String provicecode) {
            if (cityList.size() > 0) cityList.clear();
            // A code absent from the map yields the cleared, empty list rather than null.
            List<Cityinfo> list = cityHashMap.get(provicecode);
            if (list != null) {
                for (int i = 0; i < list.size(); i++)
                    cityList.add(list.get(i));
            }
            return cityList;
        }

        public ArrayList<Cityinfo> getCity() {
            return this.cityList;
        }

        /**
         * Reads the county map under a city code, with the same clear-and-refill rule as getCity.
         */
        public ArrayList<Cityinfo> getCouny(HashMap<String, List<Cityinfo>> cityHashMap, String citycode) {
            if (counyList.size() > 0) counyList.clear();
            List<Cityinfo> list = cityHashMap.get(citycode);
            if (list != null) {
                for (int i = 0; i < list.size(); i++)
                    counyList.add(list.get(i));
            }
            return counyList;
        }
    }
}
