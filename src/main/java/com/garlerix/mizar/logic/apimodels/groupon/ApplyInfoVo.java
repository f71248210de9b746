/*
 * Serializable holder that bundles four groupon-related record objects. Each part has a plain
 * getter and setter and stays null until it is set.
 */
package com.garlerix.mizar.logic.apimodels.groupon;

import java.io.Serializable;

/**
 * description：包含团购、申请、运送及快递信息
 */
public class ApplyInfoVo implements Serializable {

    /**
     * Java serialization of this object succeeds only if the type of every non-null field is also
     * serializable. Nothing here checks that or links the four parts to each other.
     */
    private GrouponInfoVo grouponInfo;
    private GrouponApplyVo grouponApply;
    private GrouponShipVo grouponShip;
    private GrouponExpressVo grouponExpress;

    public GrouponShipVo getGrouponShip() {
        return grouponShip;
    }

    public void setGrouponShip(GrouponShipVo grouponShip) {
        this.grouponShip = grouponShip;
    }

    public GrouponApplyVo getGrouponApply() {
        return grouponApply;
    }

    public void setGrouponApply(GrouponApplyVo grouponApply) {
        this.grouponApply = grouponApply;
    }

    public GrouponExpressVo getGrouponExpress() {
        return grouponExpress;
    }

    public void setGrouponExpress(GrouponExpressVo grouponExpress) {
        this.grouponExpress = grouponExpress;
    }

    public GrouponInfoVo getGrouponInfo() {
        return grouponInfo;
    }

    public void setGrouponInfo(GrouponInfoVo grouponInfo) {
        this.grouponInfo = grouponInfo;
    }
}
