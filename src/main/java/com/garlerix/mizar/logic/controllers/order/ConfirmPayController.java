package com.garlerix.mizar.logic.controllers.order;

/**
 * @描述: 确认支付
 */
public class ConfirmPayController {
}
