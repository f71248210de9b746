/*
 * Bundles the options for a platform modal loading dialog: a timeout defaulting to 10 * 1000, tip
 * text that starts as null, and a flag, on by default, for starting the countdown.
 */
package com.garlerix.mizar.logic.uimodels.common;

/**
 * Description: 平台模态对话框参数配置 统一封装  到时候显示时候都可以使用该类
 */

public class XbLoadingModel {

    private long timeOut = 10 * 1000;//超时时间
    private String loadTipStr;//加载提示文字
    private boolean isStartTimer = true;//是否开倒计时

    public static XbLoadingModel getDefault() {
        return new XbLoadingModel();
    }

    public long getTimeOut() {
        return timeOut;
    }

    /**
     * Each setter returns this, so options chain, e.g.
     * getDefault().setTimeOut(5000).setStartTimer(false).
     */
    public XbLoadingModel setTimeOut(long timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    public String getLoadTipStr() {
        return loadTipStr;
    }

    public XbLoadingModel setLoadTipStr(String loadTipStr) {
        this.loadTipStr = loadTipStr;
        return this;
    }

    public boolean isStartTimer() {
        return isStartTimer;
    }

    public XbLoadingModel setStartTimer(boolean showTip) {
        isStartTimer = showTip;
        return this;
    }
}
