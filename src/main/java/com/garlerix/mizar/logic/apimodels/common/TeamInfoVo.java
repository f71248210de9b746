package com.garlerix.mizar.logic.apimodels.common;

/**
 * The app's texts (about us, contact us, disclaimer, tariff policy). The fields are those of
 * order.TeamInfoVo, whose contact text is named contacUs; the screens read it as getContactUs.
 */
public class TeamInfoVo extends com.garlerix.mizar.logic.apimodels.order.TeamInfoVo {

    public String getContactUs() {
        return getContacUs();
    }
}
