/*
 * Holds the two settings the web screen reads through IWebModel. The getters implement that
 * interface, while the setters live only on this class, so only code holding the concrete model
 * can change them.
 */
package com.garlerix.mizar.logic.uimodels.common;

import com.garlerix.mizar.logic.imodel.common.IWebModel;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;

/**
 * The address the web screen shows, and whether it is shown transparent.
 */
public class WebModel extends BaseUIModel implements IWebModel {
    private String url;
    private boolean showTransparent;

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public boolean isShowTransparent() {
        return showTransparent;
    }

    public void setShowTransparent(boolean showTransparent) {
        this.showTransparent = showTransparent;
    }
}
