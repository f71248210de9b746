/*
 * Carries four blocks of display text: about, contact, disclaimer and tariff policy. Each is a
 * string stored and returned unchanged, and each is null until set.
 */
package com.garlerix.mizar.logic.apimodels.order;

import java.io.Serializable;

public class TeamInfoVo implements Serializable {
    private String aboutUs;

    private String contacUs;

    private String disclaimer;

    /**
     * tariffPolicy is plain text and is not linked to the tariff amount on OrderChangeInfoVo.
     */
    private String tariffPolicy;

    public String getAboutUs() {
        return aboutUs;
    }

    public void setAboutUs(String aboutUs) {
        this.aboutUs = aboutUs;
    }

    public String getContacUs() {
        return contacUs;
    }

    public void setContacUs(String contacUs) {
        this.contacUs = contacUs;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public String getTariffPolicy() {
        return tariffPolicy;
    }

    public void setTariffPolicy(String tariffPolicy) {
        this.tariffPolicy = tariffPolicy;
    }
}
