/*
 * Loads the session list into the model page by page and raises SESSIONS_ACTIVITYS_LIST after each
 * page arrives. A first load asks from offset 0 and tags the page LOADING_DATA. Each further load
 * uses the number of sessions already held as the offset and tags the page LOAD_OLD_DATA, so the
 * model receives the type along with the data.
 */
package com.garlerix.mizar.logic.controllers.session;

import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.session.SessionInfoVo;
import com.garlerix.mizar.logic.apiutils.SessionApiUtils;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.imodel.session.ISessionsActivitysModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;
import com.garlerix.mizar.logic.uimodels.welfare.SessionsActivitysModel;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.List;

public class SessionsActivitysController extends BaseController<SessionsActivitysModel, ISessionsActivitysModel> {
    public SessionsActivitysController(String receiverIDCard) {
        super(receiverIDCard);
    }

    public void loadingDatas() {
        SessionApiUtils.getSessions(0, new BaseCallback<ApiModel<List<SessionInfoVo>>>() {
            @Override
            public void onSuccess(ApiModel<List<SessionInfoVo>> response, String msg) {
                getModel().setSessionInfoVos(response.get(), LoadDataType.LOADING_DATA);
                dispatchEvent(new NoticeEvent("SESSIONS_ACTIVITYS_LIST"));
            }
        });
    }

    public void loadOldDatas() {
        // The held count is the next offset: with 20 sessions stored, the request starts at 20.
        // size() is called directly, so the model's list must exist before this runs.
        int hasCount = getModel().getSessionInfoVos().size();
        SessionApiUtils.getSessions(hasCount, new BaseCallback<ApiModel<List<SessionInfoVo>>>() {
            @Override
            public void onSuccess(ApiModel<List<SessionInfoVo>> response, String msg) {
                getModel().setSessionInfoVos(response.get(), LoadDataType.LOAD_OLD_DATA);
                dispatchEvent(new NoticeEvent("SESSIONS_ACTIVITYS_LIST"));
            }
        });
    }
}
