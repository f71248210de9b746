/*
 * Fetches a user's profile, that user's topics and that user's product posts from the server,
 * stores each reply in the UserDetailInfoModel and then announces it with a named notice event; it
 * also follows or unfollows a user. Each request first passes isConnectedNetwork, builds a
 * parameter map, signs it with ControllersUtils.formatParamString and enqueues an asynchronous
 * call whose success handler writes into the model before dispatching. The topic and product
 * loaders read the user id from the model, so setUserId must come first. Pages of older items
 * start at the count already held in the model. Follow changes go out as a global event carrying
 * the stored profile, and globalFollowPersonEvent takes a profile back in when it matches the user
 * shown.
 */
package com.garlerix.mizar.logic.controllers.community;

import com.base.platform.utils.android.ToastTool;
import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.XbLoading;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.imodel.community.IUserDetailInfoModel;
import com.garlerix.mizar.logic.uimodels.PagerModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;
import com.garlerix.mizar.logic.uimodels.community.UserDetailInfoModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.dispatcher.events.DataEvent;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;
import com.garlerix.mizar.utils.tools.NetUtils;

import java.util.List;
import java.util.Map;

/**
 * 用户资料相关的 Controller
 */
public class UserDetailInfoController extends BaseController<UserDetailInfoModel, IUserDetailInfoModel> {

    public UserDetailInfoController(String receiverIDCard) {
        super(receiverIDCard);
    }

    /**
     * The id is kept in the model, where both loading pairs and globalFollowPersonEvent read it
     * back, so set it before any of them.
     */
    public void setUserId(int userId) {
        getModel().setUserId(userId);
    }

    public void loadingUserExperienceData() {
        // A first page uses PagerModel.getDefault as it stands, without changing its start or
        // type.
        getUserExperData(getModel().getUserId(), PagerModel.getDefault());
    }

    public void loadOldUserExper() {
        // The number of topics already held becomes the next start offset: with 20 held, the
        // request asks from start 20, and LOAD_OLD_DATA marks the reply as an older page.
        int hasCount = getModel().getTopicIndexInfoVoListable().size();
        PagerModel pagerModel = PagerModel.getDefault().setStart(hasCount)
                                          .setType(LoadDataType.LOAD_OLD_DATA);
        getUserExperData(getModel().getUserId(), pagerModel);
    }

    private void getUserExperData(final int userId, final PagerModel pagerModel) {
        // Offline, isConnectedNetwork has already shown a toast; nothing is sent and no event
        // follows.
        if (isConnectedNetwork()) {
            Map<String, String> map = new MapBuilder<String, String>()
                    .add("userId", String.valueOf(userId))
                    .add("start", String.valueOf(pagerModel.getStart()))
                    .getMap();
            // The sign is computed over this exact map, so any new parameter must be added to the
            // map before this line.
            String sign = ControllersUtils.formatParamString(map);
            ApiFactory.TOPIC_API.user(map, sign).enqueue(
                    new BaseCallback<ApiModel<List<TopicIndexInfoVo>>>() {
                        @Override
                        public void onSuccess(ApiModel<List<TopicIndexInfoVo>> response,
                                              String errorMessage) {
                            // The pager's load type travels with the list; how the model merges
                            // the reply depends on that type.
                            getModel().setUserTopicInfoVoList(response.get(), pagerModel.getType());
                            // The event fires only after the model holds the new list, so a
                            // listener that reads the model sees the reply.
                            UserDetailInfoController.this.dispatchEvent(new NoticeEvent(
                                    "GET_EXPERIENCE_CHANGED"));
                        }
                    });
        }
    }

    /**
     * The id comes from the argument, not the model, and it is not stored; globalFollowPersonEvent
     * still compares against the id from setUserId.
     */
    public void getUserInfo(int userId) {
        if (isConnectedNetwork()) {
            Map<String, String> map = new MapBuilder<String, String>()
                    .add("userId", String.valueOf(userId)).getMap();
            String sign = ControllersUtils.formatParamString(map);
            ApiFactory.USER_API.getUserInfo(map, sign).enqueue(
                    new BaseCallback<ApiModel<UserProfileVo>>() {

                        @Override
                        public void onSuccess(ApiModel<UserProfileVo> response, String errorMessage) {
                            // Follow and cancelFollow later send this stored profile in their
                            // global event.
                            getModel().setUserProfileVo(response.get());
                            UserDetailInfoController.this.dispatchEvent(new NoticeEvent(
                                    "GET_USERINFO_CHANGED"));
                        }
                    });
        }
    }

    public void loadingUserProductData() {
        getUserProductComment(getModel().getUserId(), PagerModel.getDefault());
    }

    public void loadOldUserProduct() {
        // Same offset rule as the topic list, counted on the products held: with 8 products held,
        // start is 8.
        int hasCount = getModel().getProductInfoListable().size();
        PagerModel pagerModel = PagerModel.getDefault().setStart(hasCount)
                                          .setType(LoadDataType.LOAD_OLD_DATA);
        getUserProductComment(getModel().getUserId(), pagerModel);
    }

    /**
     * Mirrors getUserExperData but calls the product API and fires GET_PRODUCT_CHANGED.
     */
    private void getUserProductComment(final int userId, final PagerModel pagerModel) {
        if (isConnectedNetwork()) {
            Map<String, String> map = new MapBuilder<String, String>()
                    .add("userId", String.valueOf(userId))
                    .add("start", String.valueOf(pagerModel.getStart()))
                    .getMap();
            String sign = ControllersUtils.formatParamString(map);
            ApiFactory.PRODUCT_API.getUserProduct(map, sign).enqueue(
                    new BaseCallback<ApiModel<List<ProductInfoVo>>>() {
                        @Override
                        public void onSuccess(ApiModel<List<ProductInfoVo>> response,
                                              String errorMessage) {
                            getModel().setUserProductInfoVoList(response.get(), pagerModel.getType());
                            UserDetailInfoController.this.dispatchEvent(new NoticeEvent(
                                    "GET_PRODUCT_CHANGED"));
                        }
                    });
        }
    }

    /**
     * The id sent is the argument, which need not be the one in the model; the model reference is
     * taken before the call and used when the reply arrives.
     */
    public void follow(int userId) {
        if (isConnectedNetwork()) {
            final UserDetailInfoModel userDetailInfoModel = getModel();
            Map<String, String> params = new MapBuilder<String, String>()
                    .add("userId", String.valueOf(userId)).getMap();
            String sign = ControllersUtils.formatParamString(params);
            ApiFactory.ACCOUNT_API.follow(params, sign).enqueue(new BaseCallback<ApiModel<Boolean>>() {
                @Override
                public void onSuccess(ApiModel<Boolean> response, String errorMessage) {
                    XbLoading.dismiss();
                    // The follow state is recorded before the global event, so receivers of that
                    // event can read the new state from the model.
                    userDetailInfoModel.setFollowResult(true);
                    // The event carries whatever profile the model holds at reply time.
                    dispatchGlobalEvent(DataEvent.get("Global_FOLLOW_PERSON_CHANGE_EVENT", userDetailInfoModel.getUserProfileVo()));
                }
            });
        }
    }

    /**
     * Same flow as follow, calling concelfollow and recording false as the follow result.
     */
    public void cancelFollow(int userID) {
        if (isConnectedNetwork()) {
            final UserDetailInfoModel userDetailInfoModel = getModel();
            Map<String, String> params = new MapBuilder<String, String>()
                    .add("userId", String.valueOf(userID)).getMap();
            String sign = ControllersUtils.formatParamString(params);
            ApiFactory.ACCOUNT_API.concelfollow(params, sign).enqueue(new BaseCallback<ApiModel<Boolean>>() {
                @Override
                public void onSuccess(ApiModel<Boolean> response, String errorMessage) {
                    XbLoading.dismiss();
                    userDetailInfoModel.setFollowResult(false);
                    dispatchGlobalEvent(DataEvent.get("Global_FOLLOW_PERSON_CHANGE_EVENT", userDetailInfoModel.getUserProfileVo()));
                }
            });
        }
    }

    /**
     * Replaces the whole profile held in the model with the one passed in, when it is the user
     * shown.
     */
    public void globalFollowPersonEvent(UserProfileVo userProfileVo) {
        // The argument must not be null, since getId is called on it; a profile whose id differs
        // from the model's user id is ignored.
        if (userProfileVo.getId() == getModel().getUserId()) getModel().setUserProfileVo(userProfileVo);
    }

    /**
     * Returns true when NetUtils reports a connection; otherwise it shows the
     * str_network_invalid_tip toast and returns false, so every network method in this class that
     * checks it becomes a no-op offline.
     */
    public boolean isConnectedNetwork() {
        boolean isConnected = true;
        if (!NetUtils.isConnected()) {
            ToastTool.show(R.string.str_network_invalid_tip);
            isConnected = false;
        }
        return isConnected;
    }
}
