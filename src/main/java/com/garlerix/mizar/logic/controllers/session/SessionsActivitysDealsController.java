/*
 * Loads the group-buy deals of one session page by page, with the session id held in the model and
 * set through setSessionId beforehand. A first load requests offset 0 and tags the page
 * LOADING_DATA. Each further load uses the number of deals already held as the offset and tags it
 * LOAD_OLD_DATA. Both paths store the page in the model with its type and raise
 * SESSIONS_ACTIVITYS_LIST, the same notice name the session list controller uses.
 */
package com.garlerix.mizar.logic.controllers.session;

import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.order.GrouponDealVo;
import com.garlerix.mizar.logic.apiutils.SessionApiUtils;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.imodel.session.ISessionsActivitysGrouponDealsModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;
import com.garlerix.mizar.logic.uimodels.welfare.SessionsActivitysGrouponDealsModel;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.List;

public class SessionsActivitysDealsController extends BaseController<SessionsActivitysGrouponDealsModel, ISessionsActivitysGrouponDealsModel> {
    public SessionsActivitysDealsController(String receiverIDCard) {
        super(receiverIDCard);
    }

    public void loadingDatas() {
        SessionsActivitysGrouponDealsModel model = getModel();
        // The session id is read and passed by value when the request starts, so a later
        // setSessionId does not change a request already in flight.
        SessionApiUtils.getDealsBySession(model.getSessionId(), 0, new BaseCallback<ApiModel<List<GrouponDealVo>>>() {
            @Override
            public void onSuccess(ApiModel<List<GrouponDealVo>> response, String msg) {
                getModel().setGrouponDealVos(response.get(), LoadDataType.LOADING_DATA);
                dispatchEvent(new NoticeEvent("SESSIONS_ACTIVITYS_LIST"));
            }
        });
    }

    public void loadOldDatas() {
        SessionsActivitysGrouponDealsModel model = getModel();
        // With 15 deals held, the next page is requested from offset 15. size() is called
        // directly, so the list must exist before this is called.
        int hasCount = model.getGrouponDealVos().size();
        SessionApiUtils.getDealsBySession(model.getSessionId(), hasCount, new BaseCallback<ApiModel<List<GrouponDealVo>>>() {
            @Override
            public void onSuccess(ApiModel<List<GrouponDealVo>> response, String msg) {
                // The LOAD_OLD_DATA tag lets the model tell this page apart from a first load when
                // storing it.
                getModel().setGrouponDealVos(response.get(), LoadDataType.LOAD_OLD_DATA);
                dispatchEvent(new NoticeEvent("SESSIONS_ACTIVITYS_LIST"));
            }
        });
    }

    public void setSessionId(int sessionId) {
        getModel().setSessionId(sessionId);
    }

}
