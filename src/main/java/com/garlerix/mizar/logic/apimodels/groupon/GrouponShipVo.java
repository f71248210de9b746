/*
 * Carries a delivery address for one trial application as flat fields, giving each place both as a
 * name and as a code. Accessors store and return values without checks, so a code and its name can
 * drift apart if only one setter is called. Three int ids tie the address to a trial, an
 * application and a user, and each reads 0 when unset.
 */
package com.garlerix.mizar.logic.apimodels.groupon;

import java.io.Serializable;

/**
 * Where a trial is sent. id is the trial's id (gid), applyId the application's.
 */
public class GrouponShipVo implements Serializable {
    private int id;
    private int applyId;
    /**
     * uid holds a user id as a plain int; nothing here checks it against the application or the
     * trial.
     */
    private int uid;
    private String shipName;
    private int sex;
    /**
     * phone and zip are strings, so leading zeros and separators are kept exactly as given, which
     * an int field would lose.
     */
    private String phone;
    private String zip;
    private String province;
    /**
     * Each code sits next to its name (province, city and area) and is set separately, so changing
     * a name does not change its code.
     */
    private String provinceCode;
    private String city;
    private String cityCode;
    private String area;
    private String areaCode;
    private String shipAddress;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getApplyId() {
        return applyId;
    }

    public void setApplyId(int applyId) {
        this.applyId = applyId;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getShipName() {
        return shipName;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getShipAddress() {
        return shipAddress;
    }

    public void setShipAddress(String shipAddress) {
        this.shipAddress = shipAddress;
    }
}
