/*
 * Runs a phone-number login screen and three social logins through a shared UserInfoController.
 * Phone login takes two steps: textTime validates the number, requests an auth code and starts a
 * countdown whose broadcasts drive the code button's label and color, then btnSubmit validates
 * both fields and calls loginByTelephone. The social buttons go through UmengThridLoginUtils,
 * whose success callback calls loginByOpenId. The UserInfoModel_LOGIN_STATUS_CHANGE listener saves
 * the login result, dispatches a global LoginStatusEvent and closes the screen. initData uses
 * views bound in initView, and it registers the receiver and SMS observer that onDestroy removes.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.platform.android.application.BaseApplication;
import com.base.platform.utils.android.ToastTool;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.BaseActivity;
import com.garlerix.mizar.android.ui.view.XbLoading;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.android.ui.view.widget.XbButton;
import com.garlerix.mizar.android.ui.view.widget.XbEdittext;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.account.LoginResultVo;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.controllers.mine.UserInfoController;
import com.garlerix.mizar.logic.uimodels.mine.ThridUserInfoModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.GetCodeTimerUtils;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.SmsReadUtil;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.UmengThridLoginUtils;
import com.garlerix.mizar.utils.UserInfoUtils;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.dispatcher.events.custom.LoginStatusEvent;
import com.garlerix.mizar.utils.interfaces.TitleBarBackClickEvent;

/**
 * 登录界面
 */

public class MineLoginActivity extends BaseActivity<UserInfoController> implements UmengThridLoginUtils.ThridLoginInterface, TitleBarBackClickEvent {

    @Bind(R.id.titleBar)
    TitleBar titleBar;

    @Bind(R.id.rlPhoneInput)
    XbRelativeLayout rlPhoneInput;

    @Bind(R.id.tvAdd86)
    XbTextView tvAdd86;

    @Bind(R.id.editPhone)
    XbEdittext editPhone;

    @Bind(R.id.llDividerGrayLine)
    XbLinearLayout llDividerGrayLine;

    @Bind(R.id.rlPhoneCode)
    XbRelativeLayout rlPhoneCode;

    /**
     * Content observer built with editCode; it is registered on the SMS provider in initData and
     * unregistered in onDestroy.
     */
    private SmsReadUtil smsReadUtil;

    @Bind(R.id.editCode)
    XbEdittext editCode;

    @Bind(R.id.textTime)
    XbTextView textTime;
    /**
     * Prefix of the countdown label, and the whole label once the countdown reaches zero.
     */
    @BindString(R.string.str_reget_code)
    String strRegetCode;

    @Bind(R.id.btnSubmit)
    XbButton btnSubmit;

    @Bind(R.id.tvThridLoginTip)
    XbTextView tvThridLoginTip;

    @Bind(R.id.llThridLogin)
    XbLinearLayout llThridLogin;

    @Bind(R.id.tvWechat)
    XbTextView tvWechat;

    @Bind(R.id.tvQQ)
    XbTextView tvQQ;

    @Bind(R.id.tvSina)
    XbTextView tvSina;

    /**
     * Created in initData from the shared UMShareAPI and used by the three social-login click
     * handlers.
     */
    private UmengThridLoginUtils umengThridLoginUtils;
    /**
     * Static, so all instances share the latest UMShareAPI.get result; onActivityResult forwards
     * results to it.
     */
    static UMShareAPI umShareAPI;
    /**
     * Set on the first timer broadcast, so a broadcast phone number can fill editPhone at most
     * once per activity instance.
     */
    private boolean isGetPhoneNum = false;

    /**
     * mainColor is textTime's background while it is clickable; grayColor is its background while
     * the countdown runs.
     */
    @BindColor(R.color.main)
    int mainColor;
    @BindColor(R.color.col_dcdcdc)
    int grayColor;

    @BindString(R.string.str_get_code_success_tip)
    String getCodeSuccessTipString;

    @BindString(R.string.str_phone_format_error)
    String strPhoneFormatError;

    @BindString(R.string.str_phone_code_format_error)
    String strPhoneCodeFormatError;

    /**
     * strLeftBracket and strRightBracket wrap the remaining seconds in the countdown label.
     */
    @BindString(R.string.str_left_bracket)
    String strLeftBracket;

    @BindString(R.string.str_right_bracket)
    String strRightBracket;

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind looks up every bound id in it, and
        // titleBar is only non-null after bind, so the title-bar hookup comes last.
        setContentView(R.layout.activity_mine_login);
        ButterKnife.bind(this);
        LayoutParamsUtils.init(this);
        titleBar.setTitleBarClickEvent(this);
    }

    @Override
    protected void initData(boolean isRestored) {
        // Clears both inputs, then subscribes to the controller model's events before the social
        // API, SMS observer and timer receiver are set up.
        setEditShow();
        initListener();
        umShareAPI = UMShareAPI.get(BaseApplication.getInstance());
        umengThridLoginUtils = new UmengThridLoginUtils(umShareAPI);
        smsReadUtil = new SmsReadUtil(this, new Handler(), editCode);
        // Receives the SURPLUS_TIME_RECEIVER broadcasts that update the countdown label.
        registerBoradcastReceiver();
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsReadUtil);
    }

    private void initListener() {
        // Both listeners are added under the same id returned by getReceiverIDCard.
        String receiverIDCard = getReceiverIDCard();
        EventDispatcherUtils.addListener(receiverIDCard, "UserInfoModel_LOGIN_STATUS_CHANGE", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                XbLoading.dismiss();
                // The login result is read from the controller's model, not from the event, and
                // then handled by dealWithLoginResult.
                LoginResultVo loginResultVo = getController().getIModel().getLoginResultVo();
                dealWithLoginResult(loginResultVo);
            }
        });

        EventDispatcherUtils.addListener(receiverIDCard, "UserInfoModel_AUTH_CODE_CHANGE", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                // Only hides the loader and shows the success tip; the countdown already started
                // when the request was sent.
                XbLoading.dismiss();
                ToastTool.show(getCodeSuccessTipString);
            }
        });
    }

    private void dealWithLoginResult(LoginResultVo loginResultVo) {
        // Saves the result first, then dispatches the login event carrying the profile, then
        // closes the screen.
        UserProfileVo userProfileVo = loginResultVo.getUserInfo();
        UserInfoUtils.saveUserData(loginResultVo);
        EventDispatcherUtils.dispatchGlobalEvent(new LoginStatusEvent(true, userProfileVo));
        finish();
    }

    /**
     * 清空编辑框的内容
     */
    private void setEditShow() {
        // Null text empties each field.
        editPhone.setText(null);
        editCode.setText(null);
    }

    /**
     * 登录按钮
     */
    @OnClick(R.id.btnSubmit)
    public void btnSubmit(View view) {
        phoneLogin();
    }

    /**
     * 微信登录按钮
     */
    @OnClick(R.id.tvWechat)
    public void tvWechat(View view) {
        // The loader stays up until onLoginFail, onLoginCancel or the login-status listener
        // dismisses it.
        XbLoading.show();
        umengThridLoginUtils.login(getActivity(), SHARE_MEDIA.WEIXIN, this);
    }

    /**
     * 微博登录按钮
     */
    @OnClick(R.id.tvSina)
    public void tvSina(View view) {
        XbLoading.show();
        umengThridLoginUtils.login(getActivity(), SHARE_MEDIA.SINA, this);
    }

    /**
     * QQ登录按钮
     */
    @OnClick(R.id.tvQQ)
    public void tvQQ(View view) {
        XbLoading.show();
        umengThridLoginUtils.login(getActivity(), SHARE_MEDIA.QQ, this);
    }

    /**
     * 获取验证码按钮
     */
    @OnClick(R.id.textTime)
    public void textTime(View view) {
        // An invalid number stops here after a toast, so no tracking event, code request or
        // countdown happens.
        if (validPhoneInput()) {
            UmengEventUtils.sendUmengClickEvent(R.string.Login_Nextclick);
            getPhoneCode();
        }
    }

    /**
     * 点击获取验证码按钮，开始计时，并且请求验证码接口
     */
    private void getPhoneCode() {
        final String telePhone = editPhone.getText().toString().trim();
        // The country code is fixed, and the number sent is editPhone's trimmed text.
        final String countryCode = "86";
        getController().getAuthCode(telePhone, countryCode);
        // The countdown starts right after the request is sent, without waiting for the
        // UserInfoModel_AUTH_CODE_CHANGE event.
        startTimer();
    }

    /**
     * 验证码登录
     */
    private void phoneLogin() {
        // validateLoginInput toasts the first field that fails; only when both pass is the loader
        // shown and loginByTelephone called.
        if (validateLoginInput()) {
            String telePhone = editPhone.getText().toString().trim();
            String authCode = editCode.getText().toString().trim();
            XbLoading.show();
            getController().loginByTelephone(telePhone, authCode);
        }
    }

    /**
     * 验证手机号码
     */
    private boolean validPhoneInput() {
        boolean result = true;
        if (!editPhone.isValid()) {
            ToastTool.show(strPhoneFormatError);
            result = false;
        }

        return result;
    }


    /**
     * 验证手机号和验证码
     **/
    private boolean validateLoginInput() {
        // Starts false and becomes true only when the phone check passes and editCode is valid;
        // with a bad phone number, only the phone error is shown and the code is never checked.
        boolean result = false;
        if (validPhoneInput()) {
            if (!editCode.isValid()) {
                ToastTool.show(strPhoneCodeFormatError);
            } else {
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean onKeyDownBack() {
        // Sends back presses through backOnclick so they are tracked like the title-bar back
        // button, then returns true.
        backOnclick();
        return true;
    }

    /**
     * 开始计时
     */
    private void startTimer() {
        // Each call builds a new GetCodeTimerUtils for the current number; this screen sees
        // countdown progress only through the SURPLUS_TIME_RECEIVER broadcast.
        GetCodeTimerUtils codeTimerUtils = new GetCodeTimerUtils();
        String telePhone = editPhone.getText().toString().trim();
        codeTimerUtils.startTimer(telePhone);
    }

    /**
     * 注册计时的广播接收者
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("SURPLUS_TIME_RECEIVER");
        //注册广播
        registerReceiver(timerReceiver, myIntentFilter);
    }

    /**
     * Handles each countdown tick: the first one may fill in editPhone, and every tick sets
     * textTime from surplusTime.
     */
    private BroadcastReceiver timerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs once per instance: the broadcast number replaces editPhone's text only when it
            // is non-empty and differs from it, and the cursor then moves to its end.
            if (!isGetPhoneNum) {
                isGetPhoneNum = true;
                String phoneNumber = intent.getExtras().getString("phoneNumber");
                String editPhoneStr = editPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(phoneNumber) && !phoneNumber.equals(editPhoneStr)) {
                    editPhone.setText(phoneNumber);
                    editPhone.setSelection(phoneNumber.length());
                }
            }
            // Example: surplusTime 42 shows strRegetCode, strLeftBracket, 42 and strRightBracket
            // on gray with clicks off; 0, or a missing extra (getInt defaults to 0), restores the
            // plain label, main color and clicks.
            int surplusTime = intent.getExtras().getInt("surplusTime");
            if (surplusTime > 0) {
                textTime.setClickable(false);
                String surolusTimeStr = strRegetCode + strLeftBracket + surplusTime + strRightBracket;
                textTime.setText(surolusTimeStr);
                textTime.setBackgroundColor(grayColor);
            } else {
                textTime.setClickable(true);
                textTime.setText(strRegetCode);
                textTime.setBackgroundColor(mainColor);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the shared UMShareAPI, which handles the social login
        // flows started by the click handlers.
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ContentResolver contentResolver = getContentResolver();
        // The null check covers only the observer; the timer receiver is unregistered in every
        // case, matching its registration in initData.
        if (contentResolver != null) {
            contentResolver.unregisterContentObserver(smsReadUtil);
        }
        unregisterReceiver(timerReceiver);
    }

    /**
     * 友盟第三方登录成功的回调
     */
    @Override
    public void onLoginComplete(SHARE_MEDIA platform, ThridUserInfoModel thridUserInfoModel) {
        Logger.d("loginByOpenId");
        // The loader shown by the click stays visible here; the login-status listener dismisses
        // it.
        getController().loginByOpenId(thridUserInfoModel);
    }

    /**
     * 友盟第三方登录失败的回调
     */
    @Override
    public void onLoginFail(SHARE_MEDIA platform, String error) {
        // Failure and cancel both hide the loader and show, as a toast, the text the login helper
        // passed in.
        XbLoading.dismiss();
        ToastTool.show(error);
    }

    /**
     * 友盟第三方登录取消的回调
     */
    @Override
    public void onLoginCancel(SHARE_MEDIA platform, String resultCode) {
        XbLoading.dismiss();
        ToastTool.show(resultCode);
    }

    @Override
    public void backOnclick() {
        // Records the back click before closing; onKeyDownBack also comes here.
        UmengEventUtils.sendUmengClickEvent(R.string.Login_Backclick);
        finish();
    }

    /**
     * 启动当前Activity
     *
     * @param activity
     * @param isfinish
     */
    public static void startUp(Activity activity, boolean isfinish) {
        // Passes the caller, this class and isfinish to Common.JumpActivity.
        Common.JumpActivity(activity, MineLoginActivity.class, isfinish);
    }
}
