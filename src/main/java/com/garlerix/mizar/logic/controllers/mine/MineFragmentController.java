/*
 * Holds and refreshes the signed-in account's profile for the mine screen and triggers
 * redemption-code activation. getAccountInfo requests the profile with an empty parameter map and
 * empty token, stores it in the model and fires a notice so the view redraws; setUserProfileVo and
 * clearData let callers set or reset the same model state directly. setGlobalShopCardCountChange
 * edits the cart size on the stored profile object in place and fires no event.
 */
package com.garlerix.mizar.logic.controllers.mine;

import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.apiutils.CouponApiUtils;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.imodel.mine.IMineFragmentModel;
import com.garlerix.mizar.logic.uimodels.mine.MineFragmentModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.HashMap;

public class MineFragmentController extends BaseController<MineFragmentModel,IMineFragmentModel>{

    public MineFragmentController(String receiverIDCard) {
        super(receiverIDCard);
    }

    public void getAccountInfo() {
        ApiFactory.ACCOUNT_API.userProfileGet(new HashMap<String,String>(),"").enqueue(new BaseCallback<ApiModel<UserProfileVo>>() {
            @Override
            public void onSuccess(ApiModel<UserProfileVo> response, String successMsg) {
                getModel().setUserProfileVo(response.get());
                dispatchEvent(new NoticeEvent("MINE_FRAGMENT_USERINFO_CHANGED"));
            }
        });
    }

    public void setUserProfileVo(UserProfileVo vo) {
        getModel().setUserProfileVo(vo);
    }

    public void clearData() {
        getModel().clearData();
    }

    public void setGlobalShopCardCountChange(int count) {
        UserProfileVo vo = getModel().getUserProfileVo();
        // With no profile stored yet, the new count is dropped.
        if (vo != null) {
            vo.setCartSize(count);
        }
    }

    /**
     * 兑换码激活
     */
    public void activreCode() {
        // The reply's Boolean is not checked; a success is announced app-wide through the static
        // global dispatcher rather than through this controller's own receiver.
        CouponApiUtils.activreCode(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> response, String successMsg) {
                EventDispatcherUtils.dispatchGlobalEvent(new NoticeEvent("GET_COUPON_ACTIVRE_CODE"));
            }
        });
    }
}
