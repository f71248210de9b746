/*
 * Keeps tracking data for one shipment: the express code, the latest logistics object, and that
 * object's detail entries copied into a list made once in the constructor. setLogisticses is the
 * only way to load the logistics object and the details. getLogisticsDetailVos passes the stored
 * list through Common.getListableData for the screen.
 */
package com.garlerix.mizar.logic.uimodels.order;

import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.order.LogisticsDetailVo;
import com.garlerix.mizar.logic.apimodels.order.LogisticsVo;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.utils.Common;

import java.util.ArrayList;

public class LogisticsInfoModel extends BaseUIModel implements ILogisticsInfoModel{
    private String expressCode;
    private LogisticsVo logisticsVo;
    private ArrayList<LogisticsDetailVo> logisticsDetails;

    public LogisticsInfoModel() {
        logisticsDetails = new ArrayList<>();
    }

    /********************************** getter setter ****************************************/
    /**
     * 得到快递code号码
     *
     * @return ExpressCode
     */
    @Override
    public String getExpressCode() {
        return expressCode;
    }

    public void setExpressCode(String expressCode) {
        this.expressCode = expressCode;
    }

    public void setLogisticses(LogisticsVo logisticsVo) {
        // A null argument changes nothing. A non-null one always becomes the current logisticsVo,
        // but its detail list replaces the stored entries only when it is non-empty. With an empty
        // or null detail list, the entries from the earlier call remain while getLogisticsVo
        // returns the new object.
        if (logisticsVo != null) {
            ArrayList<LogisticsDetailVo> tempDatas =
                    logisticsVo.getLogisticsDetails();
            if (!ListUtil.isEmpty(tempDatas)) {
                logisticsDetails.clear();
                logisticsDetails.addAll(tempDatas);
            }
            this.logisticsVo = logisticsVo;
        }
    }

    /**
     * 得到快递详执的vo对象
     *
     * @return LogisticsVo
     */
    @Override
    public LogisticsVo getLogisticsVo() {
        return logisticsVo;
    }

    /**
     * 得到快递详执列表
     *
     * @return Listable<LogisticsDetailVo>
     */
    @Override
    public Listable<LogisticsDetailVo> getLogisticsDetailVos() {
        return Common.getListableData(logisticsDetails);
    }
}
