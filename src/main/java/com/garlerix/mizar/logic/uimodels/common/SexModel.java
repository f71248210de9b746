/*
 * Maps integer sex codes to enum constants, each holding its code and a display label;
 * getSexType(int) converts a raw code, and each constant's fields can be changed through its
 * setters.
 */
package com.garlerix.mizar.logic.uimodels.common;

/**
 * @Description :性别模型
 */
public enum SexModel {
    SEX_MALE(0, "男"),
    SEX_FEMALE(1, "女"),
    SEX_NOSET(-1, "未知");


    private int sexType;
    private String sexStr;

    SexModel(int code, String name) {
        this.sexType = code;
        this.sexStr = name;
    }

    /**
     * Only 0 and 1 map to specific constants; any other value, such as -1 or 7, falls to
     * SEX_NOSET.
     */
    public static SexModel getSexType(int sex) {
        SexModel sexType;
        switch (sex) {
            case 0:
                sexType = SEX_MALE;
                break;
            case 1:
                sexType = SEX_FEMALE;
                break;
            default:
                sexType = SEX_NOSET;
                break;
        }
        return sexType;
    }

    public int getSexType() {
        return sexType;
    }

    public void setSexType(int sexType) {
        this.sexType = sexType;
    }

    public String getSexStr() {
        return sexStr;
    }

    public void setSexStr(String sexStr) {
        this.sexStr = sexStr;
    }
}
