/*
 * Sends account requests for the user's profile and login, and publishes their results. Each
 * request method builds a string parameter map and formats the same map with
 * ControllersUtils.formatParamString into the url argument. It then enqueues a Retrofit call, and
 * the shared BaseCallback's onSuccess stores the returned object in the model before dispatching a
 * NoticeEvent named after what changed. The call returns before the response arrives, so listeners
 * should read the model only after the event. The setters at the end change the model directly and
 * send no request.
 */
package com.garlerix.mizar.logic.controllers.mine;

import android.text.TextUtils;

import com.base.platform.utils.java.ListUtil;
import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.account.LoginResultVo;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.imodel.mine.IUserInfoModel;
import com.garlerix.mizar.logic.uimodels.mine.ThridUserInfoModel;
import com.garlerix.mizar.logic.uimodels.mine.UserInfoModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.ImageCompressRequestBody;

/**
 * User info controller
 */
public class UserInfoController extends BaseController<UserInfoModel, IUserInfoModel> {

    public UserInfoController(String receiverIDCardStr) {
        super(receiverIDCardStr);
    }

    /**
     * user profile avater upload
     *
     * @param fileStream bitfile
     * @throws IOException IO exception for request body
     */
    public void userProfileAvaterUpload(byte[] fileStream) throws IOException {
        // The map stays empty, so the url argument is the formatted form of no parameters, and the
        // image travels only in the multipart part.
        Map<String, String> params = new MapBuilder<String, String>().getMap();
        List<MultipartBody.Part> parts = new ArrayList<MultipartBody.Part>();
        // The bytes are sent as given with an image/jpg type and are not compressed, unlike in the
        // path-based overload below.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), fileStream);
        // Both the form field name and the file name are "file".
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "file", requestBody);
        parts.add(part);
        String url = ControllersUtils.formatParamString(params);

        Call<ApiModel<UserProfileVo>> call = ApiFactory.ACCOUNT_API.userProfileAvaterUpload(parts, url);
        call.enqueue(new BaseCallback<ApiModel<UserProfileVo>>() {

            @Override
            public void onSuccess(ApiModel<UserProfileVo> result, String errMsg) {
                // The profile returned by the server replaces the model's change result before the
                // event fires, so listeners read the new value.
                getModel().setUserInfoChangeResult(result.get());
                dispatchEvent(new NoticeEvent("UserInfoModel_UPDATE_USER_INFO_CHANGE"));
            }

        });
    }

    /**
     * user profile avater upload
     *
     * @param fileStream image file paths, only the first one is uploaded
     */
    public void userProfileAvaterUpload(List<String> fileStream) {
        // An empty list sends nothing and dispatches no event.
        if(!ListUtil.isEmpty(fileStream)) {
            Map<String, String> params = new MapBuilder<String, String>().getMap();
            List<MultipartBody.Part> parts = new ArrayList<MultipartBody.Part>();
            // Only the first path is read, and ImageCompressRequestBody builds the body from that
            // path, whereas the byte overload sends its bytes untouched.
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", "file",
                    new ImageCompressRequestBody((fileStream.get(0))));
            parts.add(part);
            String url = ControllersUtils.formatParamString(params);
            
            Call<ApiModel<UserProfileVo>> call = ApiFactory.ACCOUNT_API.userProfileAvaterUpload(parts, url);
            call.enqueue(new BaseCallback<ApiModel<UserProfileVo>>() {
                
                @Override
                public void onSuccess(ApiModel<UserProfileVo> result, String errMsg) {
                    getModel().setUserInfoChangeResult(result.get());
                    dispatchEvent(new NoticeEvent("UserInfoModel_UPDATE_USER_INFO_CHANGE"));
                }
                
            });
        }
    }

    /**
     * Sends exactly one profile field: updateType picks the key and content is its value. For
     * example, (UPDATE_CITY, "x") sends {address=x}, and an unrecognised code such as 0 sends
     * {nickName=x}. The map is passed as the request parameters and, formatted, as the url
     * argument.
     */
    public void updateUserInfo(int updateType, String content) {
        Map<String, String> params;

        // Any update type not listed below sends the nickname.
        switch (updateType) {
            case UserInfoModel.UPDATE_AGE:
                params = new MapBuilder<String, String>().add("age", content).getMap();
                break;
            case UserInfoModel.UPDATE_CITY:
                params = new MapBuilder<String, String>().add("address", content).getMap();
                break;
            case UserInfoModel.UPDATE_SEX:
                params = new MapBuilder<String, String>().add("sex", content).getMap();
                break;
            default:
                params = new MapBuilder<String, String>().add("nickName", content).getMap();
                break;
        }
        String url = ControllersUtils.formatParamString(params);
        Call<ApiModel<UserProfileVo>> call = ApiFactory.ACCOUNT_API.userProfileUpdate(params, url);
        call.enqueue(new BaseCallback<ApiModel<UserProfileVo>>() {

            @Override
            public void onSuccess(ApiModel<UserProfileVo> result, String errMsg) {
                // Both uploads, this update and the phone binding all end with this same event, so
                // a listener cannot tell from the event alone which field changed.
                getModel().setUserInfoChangeResult(result.get());
                dispatchEvent(new NoticeEvent("UserInfoModel_UPDATE_USER_INFO_CHANGE"));

            }
        });
    }

    /**
     * user profile bind tele phone
     *
     * @param telePhone phone number
     * @param authCode  auth code
     * @param type      check
     */
    public void bindTelephone(String telePhone, String authCode, int type) {
        // The type is sent as its decimal string without any range check.
        Map<String, String> params = new MapBuilder<String, String>()
                .add("telephone", telePhone).add("authCode", authCode)
                .add("type", String.valueOf(type)).getMap();
        String url = ControllersUtils.formatParamString(params);

        Call<ApiModel<UserProfileVo>> call = ApiFactory.ACCOUNT_API.bindTelephone(params, url);
        call.enqueue(new BaseCallback<ApiModel<UserProfileVo>>() {

            @Override
            public void onSuccess(ApiModel<UserProfileVo> result, String errMsg) {
                getModel().setUserInfoChangeResult(result.get());
                dispatchEvent(new NoticeEvent("UserInfoModel_UPDATE_USER_INFO_CHANGE"));
            }
        });
    }

    /**
     * user take phone login
     *
     * @param telePhone phone number
     * @param authCode  auth code
     */
    public void loginByTelephone(String telePhone, String authCode) {
        // Unlike bindTelephone, the type is fixed to "1" here, so callers cannot choose it.
        Map<String, String> params = new MapBuilder<String, String>()
                .add("telephone", telePhone).add("authCode", authCode)
                .add("type", String.valueOf(1)).getMap();
        String url = ControllersUtils.formatParamString(params);

        Call<ApiModel<LoginResultVo>> call = ApiFactory.ACCOUNT_API.loginByTelephone(params, url);
        call.enqueue(new BaseCallback<ApiModel<LoginResultVo>>() {

            @Override
            public void onSuccess(ApiModel<LoginResultVo> result, String errMsg) {
                // The login result goes into a different model slot from profile changes and is
                // announced with its own login event.
                getModel().setLoginResult(result.get());
                dispatchEvent(new NoticeEvent("UserInfoModel_LOGIN_STATUS_CHANGE"));
            }
        });
    }

    /**
     * Login with a third party account
     *
     * @param thridUserInfoModel 如果没有传递平台，默认为 QQ；token,openid 会把平台作为其默认值，头像给个占位图，昵称：“匿名康小白”
     */
    public void loginByOpenId(ThridUserInfoModel thridUserInfoModel) {
        String token = thridUserInfoModel.getToken();
        String openId = thridUserInfoModel.getOpenId();
        String platform = thridUserInfoModel.getPlatform();
        String avatar = thridUserInfoModel.getAvatar();
        String nickName = thridUserInfoModel.getNickName();

        // The avatar is logged as received, before any default is filled in.
        Logger.d("avatar = " + avatar);

        // The platform must be defaulted first because the token and openId defaults copy it: when
        // platform, token and openId are all empty, all three become "QQ".
        if(TextUtils.isEmpty(platform)){
            platform = "QQ";
        }

        if(TextUtils.isEmpty(token)){
            token = platform;
        }

        if(TextUtils.isEmpty(openId)){
            openId = platform;
        }

        if(TextUtils.isEmpty(avatar)){
            // An empty avatar is replaced with a fixed default image address.
            avatar = "http://cdn.example/avatars/default.jpg";
        }

        if(TextUtils.isEmpty(nickName)){
            // An empty nickname gets a fixed placeholder name.
            nickName = "匿名康小白";
        }

        // After the defaults above, none of the five values sent is null or empty.
        Map<String, String> params = new MapBuilder<String,String>()
                .add("platform",platform)
                .add("nickName", nickName)
                .add("openId", openId)
                .add("token", token)
                .add("avatar",avatar)
                .getMap();
        String url = ControllersUtils.formatParamString(params);

        Call<ApiModel<LoginResultVo>> call = ApiFactory.ACCOUNT_API.loginByOpenId(params, url);
        call.enqueue(new BaseCallback<ApiModel<LoginResultVo>>() {

            @Override
            public void onSuccess(ApiModel<LoginResultVo> result, String errMsg) {
                getModel().setLoginResult(result.get());
                dispatchEvent(new NoticeEvent("UserInfoModel_LOGIN_STATUS_CHANGE"));
            }
        });
    }

    /**
     * Get authorization code to verify device
     *
     * @param telephone   user telephone
     * @param countryCode user country code
     */
    public void getAuthCode(String telephone, String countryCode) {
        Map<String, String> params = new MapBuilder<String, String>()
                .add("telephone", telephone).add("countryCode", countryCode).getMap();
        String url = ControllersUtils.formatParamString(params);

        Call<ApiModel<Boolean>> call = ApiFactory.COMMON_API.getauthcode(params, url);
        call.enqueue(new BaseCallback<ApiModel<Boolean>>() {

            @Override
            public void onSuccess(ApiModel<Boolean> result, String errMsg) {
                // The Boolean in the response is not read and the model is not touched, so only
                // the event reports that the request succeeded.
                dispatchEvent(new NoticeEvent("UserInfoModel_AUTH_CODE_CHANGE"));
            }
        });
    }

    /**
     * set user info
     * @param userProfileVo user profile, ignored when null
     */
    public void setUserProfileVo(UserProfileVo userProfileVo) {
        // A null profile leaves the model's current profile in place rather than clearing it.
        if(userProfileVo != null){
            getModel().setUserProfileVo(userProfileVo);
        }
    }

    /**
     * set edit type
     * @param updateType edit type
     */
    public void setUpdateType(int updateType) {
        // Only records the type on the model; updateUserInfo does not read it, because it takes
        // its type as an argument.
        getModel().setUpdateType(updateType);
    }


}
