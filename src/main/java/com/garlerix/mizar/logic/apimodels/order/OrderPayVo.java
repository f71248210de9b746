/*
 * Holds a single payment amount, which is read back rounded HALF_UP to whole units, with null read
 * as Common.ZERO.
 */
package com.garlerix.mizar.logic.apimodels.order;

import com.garlerix.mizar.utils.Common;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderPayVo implements Serializable {

    private BigDecimal payAmount;

    public BigDecimal getPayAmount() {
        return payAmount!=null? payAmount.setScale(0, BigDecimal.ROUND_HALF_UP):Common.ZERO;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }
}
