/*
 * Holds three strings for a shop (code, country and name) with plain accessors and no checks. Each
 * stays null until set, so a caller showing the name must handle null.
 */
package com.garlerix.mizar.logic.apimodels.order;

import java.io.Serializable;

/**
 * The shop a cart group is bought from, and its country.
 */
public class WebsiteVo implements Serializable {
    private String code;
    private String country;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
