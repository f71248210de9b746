/*
 * Fetches team information with an empty parameter map and empty token, stores the reply in the
 * model and fires a notice event for the view to redraw. The second constructor hands a ready
 * model to the base class instead of a receiver id.
 */
package com.garlerix.mizar.logic.controllers.mine;

import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.common.TeamInfoVo;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.imodel.mine.ITeamInfoModel;
import com.garlerix.mizar.logic.uimodels.mine.TeamInfoModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.HashMap;

public class TeamInfoController extends BaseController<TeamInfoModel,ITeamInfoModel> {
    public TeamInfoController(String receiverIDCard) {
        super(receiverIDCard);
    }

    public TeamInfoController(TeamInfoModel model) {
        super(model);
    }

    public void getTeamInfo() {
        ApiFactory.COMMON_API.getTeamInfo(new HashMap<String, String>(),"").enqueue(new BaseCallback<ApiModel<TeamInfoVo>>() {
            @Override
            public void onSuccess(ApiModel<TeamInfoVo> response, String successMsg) {
                getModel().setTeamInfoVo(response.get());
                // The notice carries only its name; listeners read the new team info from the
                // model.
                dispatchEvent(new NoticeEvent("NOTICE_UI_CHANGE_TEAM_INFO_VO"));
            }
        });
    }
}
