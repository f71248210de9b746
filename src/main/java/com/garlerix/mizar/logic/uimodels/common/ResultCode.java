package com.garlerix.mizar.logic.uimodels.common;

/**
 * 错误码管理类
 */
public class ResultCode {
    /**
     * 该订单已经无效, 无法继续后面的操作
     */
    public static final int ORDER_INVALID = 5000013;

    /**
     * 该订单已经失效，重新显示列表
     */
    public static final int ORDER_STATUS_INVALID = 5000014;
}
