package com.garlerix.mizar.logic.uimodels.welfare;

import java.io.Serializable;

/**
 * One entry of a picker: a name and its code. Besides places it also holds the sex choices.
 */
public class Cityinfo implements Serializable {
    private String cityName;
    private String cityCode;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
