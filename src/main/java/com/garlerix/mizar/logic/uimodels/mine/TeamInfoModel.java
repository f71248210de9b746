/*
 * Holds one team record and an int type for the view. Reading the record before it is set throws
 * instead of returning null.
 */
package com.garlerix.mizar.logic.uimodels.mine;

import com.garlerix.mizar.logic.apimodels.common.TeamInfoVo;
import com.garlerix.mizar.logic.imodel.mine.ITeamInfoModel;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.utils.exception.ObjectNullException;

public class TeamInfoModel extends BaseUIModel implements ITeamInfoModel {
    public static final String NOTICE_UI_CHANGE_TEAM_INFO_VO = "NOTICE_UI_CHANGE_TEAM_INFO_VO";

    private TeamInfoVo teamInfoVo;

    /**
     * Stored and returned unchanged; the code places no range on it.
     */
    private int type;

    public void setTeamInfoVo(TeamInfoVo teamInfoVo) {
        this.teamInfoVo = teamInfoVo;
    }

    /**
     * Callers must handle ObjectNullException, which is thrown whenever no record has been set.
     */
    @Override
    public TeamInfoVo getTeamInfoVo() throws ObjectNullException{
        if(teamInfoVo == null){
            throw new ObjectNullException();
        }

        return teamInfoVo;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }
}
