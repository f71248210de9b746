/*
 * Read-only view of shipment tracking for a screen: the express code, the whole logistics object,
 * and its detail entries as a Listable for list display. LogisticsInfoModel implements it.
 */
package com.garlerix.mizar.logic.uimodels.order;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.order.LogisticsDetailVo;
import com.garlerix.mizar.logic.apimodels.order.LogisticsVo;

public interface ILogisticsInfoModel {
    /**
     * 得到快递code号码
     * @return ExpressCode
     */
    String getExpressCode();

    /**
     * 得到快递详执的vo对象
     * @return LogisticsVo
     */
    public LogisticsVo getLogisticsVo();

    /**
     * 得到快递详执列表
     * @return Listable<LogisticsDetailVo>
     */
    Listable<LogisticsDetailVo> getLogisticsDetailVos();
}
