/*
 * Holds one shipping recipient: a numeric id, a name, a phone, a street address, the province,
 * city and district with their codes, an identity document number and two document-side strings.
 * Every string field starts as an empty string, so a new instance reads back "" rather than null
 * until a setter stores something, null included. getIdCardNumToShow derives a masked form of the
 * document number for display. toString lists every string field but leaves out id.
 */
package com.garlerix.mizar.logic.apimodels.ship;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * @Description:用户收货信息
 * @ClassName ReceivorAddressInfo
 */
public class ReceivorAddressInfo implements Serializable {

    /**
     * Defaults to 0 when never set, and a caller cannot tell that apart from an explicit 0.
     */
    private int id;
    /**
     * 证件号
     */
    private String idCardNo = "";
    /**
     * 姓名
     */
    private String shipname = "";
    /**
     * 详细地址
     */
    private String shipaddress = "";
    /**
     * 省编号
     */
    private String provinceCode = "";
    /**
     * 省
     */
    private String province = "";
    /**
     * 城市编号
     */
    private String cityCode = "";
    /**
     * 城市
     */
    private String city = "";
    /**
     * 区县编号
     */
    private String areaCode = "";
    /**
     * 区县
     */
    private String area = "";

    /**
     * 电话
     */
    private String tel = "";
    /**
     * 证件反面
     */
    private String cardDownSide = "";
    /**
     * 证件正面
     */
    private String cardUpSide = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Setters store the argument as given, so passing null replaces the empty-string default and
     * later getters return null.
     */
    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setShipname(String shipname) {
        this.shipname = shipname;
    }

    public void setShipaddress(String shipaddress) {
        this.shipaddress = shipaddress;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setCardDownSide(String cardDownSide) {
        this.cardDownSide = cardDownSide;
    }

    public void setCardUpSide(String cardUpSide) {
        this.cardUpSide = cardUpSide;
    }

    public String getIdCardNo() {

        return idCardNo;
    }

    /**
     * Keeps the first four and last four characters of idCardNo and puts exactly ten asterisks
     * between them whatever the real length, so the result does not reveal the length; for example
     * "A1B2C3D4E5" gives "A1B2**********D4E5". With four to seven characters the two kept ends
     * overlap, so "ABCDE" gives "ABCD**********BCDE". A non-empty value shorter than four
     * characters makes substring throw StringIndexOutOfBoundsException.
     */
    public String getIdCardNumToShow() {
        // 证件号
        String shipNum = "";
        // android.text.TextUtils.isEmpty is true for both null and "", and in either case the
        // method returns "" without masking.
        if (!TextUtils.isEmpty(idCardNo)) {
            // 获取证件号的长度
            int shipNumLength = idCardNo.length();
            // 保留前四位和后四位，中间用星号遮挡
            shipNum = idCardNo.substring(0, 4) + "**********" +
                    idCardNo.substring(shipNumLength - 4, shipNumLength);
        }
        return shipNum;
    }

    public String getShipname() {
        return shipname;
    }

    public String getShipaddress() {
        return shipaddress;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCity() {
        return city;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getArea() {
        return area;
    }

    public String getTel() {
        return tel;
    }

    public String getCardDownSide() {
        return cardDownSide;
    }

    public String getCardUpSide() {
        return cardUpSide;
    }

    @Override
    public String toString() {
        return "ReceivorAddressInfo{" +
                "idCardNo='" + idCardNo + '\'' +
                ", shipname='" + shipname + '\'' +
                ", shipaddress='" + shipaddress + '\'' +
                ", provinceCode='" + provinceCode + '\'' +
                ", province='" + province + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", city='" + city + '\'' +
                ", areaCode='" + areaCode + '\'' +
                ", area='" + area + '\'' +
                ", tel='" + tel + '\'' +
                ", cardDownSide='" + cardDownSide + '\'' +
                ", cardUpSide='" + cardUpSide + '\'' +
                '}';
    }
}
