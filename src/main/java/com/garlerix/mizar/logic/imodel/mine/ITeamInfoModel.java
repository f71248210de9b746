/*
 * Team info plus a mutable integer type for a screen.
 */
package com.garlerix.mizar.logic.imodel.mine;

import com.garlerix.mizar.logic.apimodels.common.TeamInfoVo;
import com.garlerix.mizar.utils.exception.ObjectNullException;

public interface ITeamInfoModel {

    /**
     * A checked ObjectNullException is declared, so every caller must catch it or declare it.
     */
    TeamInfoVo getTeamInfoVo() throws ObjectNullException;

    int getType();

    void setType(int type);

}
