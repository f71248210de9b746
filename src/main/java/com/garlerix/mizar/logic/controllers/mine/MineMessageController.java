/*
 * Loads two kinds of paged messages for the current account: business messages through
 * getUserMessage and system notices through loadingDatas and loadOldDatas. Each request sends a
 * parameter map with a token computed from it, and on success stores the list with the pager's
 * type in the shared model, then fires a separate notice event per kind so the view knows which
 * list changed. System notices page by both an offset and the id of the last notice held, and
 * loadOldDatas reports whether it sent a request.
 */
package com.garlerix.mizar.logic.controllers.mine;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.account.BusinessMessageVo;
import com.garlerix.mizar.logic.apimodels.account.SystemMessageInfoVo;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.imodel.mine.IMineMessageModel;
import com.garlerix.mizar.logic.uimodels.PagerModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;
import com.garlerix.mizar.logic.uimodels.mine.MineMessageModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.List;
import java.util.Map;

public class MineMessageController extends BaseController<MineMessageModel,IMineMessageModel>{

    public MineMessageController(String receiverIDCard) {
        super(receiverIDCard);
    }

    /**
     * Alternative to the receiver-id constructor that hands a ready model to the base class.
     */
    public MineMessageController(MineMessageModel model) {
        super(model);
    }

    /**
     * The replies, mentions and likes of the user's comments and topics (business messages), by
     * start and size; the pager's type tells a first page from a further one.
     */
    public void getUserMessage(final PagerModel pagerModel) {
        // Only start and size are sent, both taken from the caller's pager.
        Map<String,String> paramMap = new MapBuilder<String, String>()
                .add("start", String.valueOf(pagerModel.getStart()))
                .add("size", String.valueOf(pagerModel.getSize()))
                .getMap();
        String token = ControllersUtils.formatParamString(paramMap);
        ApiFactory.ACCOUNT_API.getUserMessage(paramMap,token).enqueue(new BaseCallback<ApiModel<List<BusinessMessageVo>>>() {
            @Override
            public void onSuccess(ApiModel<List<BusinessMessageVo>> response, String successMsg) {
                getModel().setMineMessageResult(response.get(),pagerModel.getType());
                dispatchEvent(new NoticeEvent("MESSAGE_REFRESH_CHANGE"));
            }
        });
    }

    public void loadingDatas() {
        getSystemNoticeData(PagerModel.getDefault());
    }

    public boolean loadOldDatas() {
        boolean canLoad = false;
        Listable<SystemMessageInfoVo> vos = getModel().getSystemNoticeList();
        int count = vos.size();
        // With an empty list no request is made and false is returned, so the caller learns that
        // nothing was requested.
        if (count > 0){
            // The last held notice's id becomes the domainId anchor: with 20 notices whose last id
            // is 87, the request asks for start 20 and domainId 87.
            int domainId = vos.get(count - 1).getId();
            getSystemNoticeData(PagerModel.getDefault().setStart(count).setDomainId(domainId).setType(LoadDataType.LOAD_OLD_DATA));
            canLoad = true;
        }
        return canLoad;
    }

    private void getSystemNoticeData(final PagerModel pagerModel) {
        Map<String,String> paramMap = new MapBuilder<String, String>()
                .add("domainId",String.valueOf(pagerModel.getDomainId()))
                .add("start", String.valueOf(pagerModel.getStart()))
                .add("type",String.valueOf(pagerModel.getType().getCode()))
                .add("size", String.valueOf(pagerModel.getSize()))
                .getMap();
        String token = ControllersUtils.formatParamString(paramMap);
        ApiFactory.ACCOUNT_API.getSystemMessage(paramMap,token).enqueue(new BaseCallback<ApiModel<List<SystemMessageInfoVo>>>() {
            @Override
            public void onSuccess(ApiModel<List<SystemMessageInfoVo>> response, String successMsg) {
                getModel().setSystemNoticeResult(response.get(),pagerModel.getType());
                dispatchEvent(new NoticeEvent("SYSTEM_MESSAGE_CHANGE"));
            }
        });
    }
}
