/*
 * Edits one profile field, either nickname, age or city, or binds a phone number. The "updateType"
 * intent extra picks the mode; initData stores it in the controller together with the profile, and
 * showUpdate sets up the shared editor from that. Text edits are sent from the title bar's right
 * button once checkContentValid passes. When the model signals the update, the activity broadcasts
 * the profile globally and closes. Phone binding requests a code from textTime, which starts a
 * timer whose "SURPLUS_TIME_RECEIVER" broadcasts drive that view's countdown, and sends the phone
 * and code from btnSubmit. The SMS observer and the receiver registered in initData are released
 * in onDestroy.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.platform.utils.android.ToastTool;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.BaseActivity;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.android.ui.view.widget.XbButton;
import com.garlerix.mizar.android.ui.view.widget.XbEdittext;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.controllers.mine.UserInfoController;
import com.garlerix.mizar.logic.uimodels.mine.UserInfoModel;
import com.garlerix.mizar.utils.GetCodeTimerUtils;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.SmsReadUtil;
import com.garlerix.mizar.utils.StringHelper;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.DataEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.interfaces.TitleBarAllClickEvent;
import com.garlerix.mizar.utils.tools.KeyBoardUtils;

public class UserInfoUpdateActivity extends BaseActivity<UserInfoController> implements TitleBarAllClickEvent {

    @Bind(R.id.titleBar)
    TitleBar titleBar;

    @Bind(R.id.llBindPhone)
    LinearLayout llBindPhone;

    @Bind(R.id.llPhoneInput)
    XbLinearLayout llPhoneInput;

    @Bind(R.id.editContent)
    XbEdittext editContent;

    @Bind(R.id.tvAdd86)
    XbTextView tvAdd86;

    @Bind(R.id.editPhone)
    XbEdittext editPhone;

    @Bind(R.id.llDividerGrayLine)
    XbLinearLayout llDividerGrayLine;

    @Bind(R.id.rlPhoneCode)
    XbRelativeLayout rlPhoneCode;

    @Bind(R.id.editCode)
    XbEdittext editCode;

    @Bind(R.id.textTime)
    XbTextView textTime;

    @Bind(R.id.btnSubmit)
    XbButton btnSubmit;

    @BindColor(R.color.main)
    int mainColor;

    @BindColor(R.color.col_dcdcdc)
    int grayColor;

    @BindString(R.string.str_update_city)
    String updateCityString;

    @BindString(R.string.str_update_age)
    String updateAgeString;

    @BindString(R.string.str_update_nickname)
    String updateNickNameString;

    @BindString(R.string.str_bind_phone)
    String updateBindPhoneString;

    @BindString(R.string.str_get_code_success_tip)
    String getCodeSuccessTipString;

    @BindString(R.string.str_reget_code)
    String strRegetCode;

    @BindString(R.string.str_phone_format_error)
    String strPhoneFormatError;

    @BindString(R.string.str_phone_code_format_error)
    String strPhoneCodeFormatError;

    @BindString(R.string.str_left_bracket)
    String strLeftBracket;

    @BindString(R.string.str_right_bracket)
    String strRightBracket;

    @BindString(R.string.str_age_format_error_tip)
    String strAgeFormatErrorTip;

    /**
     * Shows the code countdown on textTime. For example, surplusTime 45 shows strRegetCode,
     * strLeftBracket, 45 and strRightBracket run together, disables the view and turns it gray. A
     * value of 0 or less shows strRegetCode alone, enables the view and uses the main color.
     */
    private BroadcastReceiver timerReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String phoneNumber = intent.getExtras().getString("phoneNumber");
            String editPhoneStr = editPhone.getText().toString().trim();
            int surplusTime = intent.getExtras().getInt("surplusTime");
            // The phone field is overwritten only when the broadcast carries a non-empty number
            // that differs from the field's trimmed text. The cursor is then moved to the end of
            // that number.
            if (!TextUtils.isEmpty(phoneNumber) && !phoneNumber.equals(editPhoneStr)) {
                editPhone.setText(phoneNumber);
                editPhone.setSelection(phoneNumber.length());
            }
            if (surplusTime > 0) {
                textTime.setClickable(false);
                textTime.setText(strRegetCode + strLeftBracket + surplusTime + strRightBracket);
                textTime.setBackgroundColor(grayColor);
            } else {
                textTime.setClickable(true);
                textTime.setText(strRegetCode);
                textTime.setBackgroundColor(mainColor);
            }
        }
    };
    /**
     * This observer is handed editCode and watches the SMS provider from initData until onDestroy.
     */
    private SmsReadUtil smsReadUtil;

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, because binding looks up views in it.
        setContentView(R.layout.activity_user_update_info);

        ButterKnife.bind(this);

        titleBar.setTitleBarClickEvent(this);

        LayoutParamsUtils.init(this);

    }

    @Override
    protected void initData(boolean isRestored) {

        // Registers the model event handlers under this activity's getReceiverIDCard before any
        // request can be made.
        addListener();

        smsReadUtil = new SmsReadUtil(this, new Handler(), editCode);
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsReadUtil);

        registerBoradcastReceiver();

        Intent intent = getIntent();
        UserInfoController controller = getController();
        // When there is no intent, the controller keeps whatever profile and type it already
        // holds, and showUpdate reads those.
        if (intent != null) {
            UserProfileVo userProfileVo = (UserProfileVo) intent.getSerializableExtra("userProfileVo");
            // The default UPDATE_NICKNAME matches no case in showUpdate, so a missing extra opens the
            // nickname editor.
            int updateType = intent.getIntExtra("updateType", UserInfoModel.UPDATE_NICKNAME);
            controller.setUserProfileVo(userProfileVo);
            controller.setUpdateType(updateType);
        }

        // Must follow setUpdateType, because showUpdate reads the type and profile from the
        // controller's model.
        showUpdate();

    }

    private void addListener() {
        String receiverIDCard = getReceiverIDCard();
        // A successful update publishes the model's current profile as a global event and then
        // closes the screen through backOnclick.
        EventDispatcherUtils.addListener(receiverIDCard, "UserInfoModel_UPDATE_USER_INFO_CHANGE", new NoticeEventListener() {

            @Override
            public void onEvent(BaseEvent event) {
                //发送更新全局UserProfileVo
                EventDispatcherUtils.dispatchGlobalEvent(DataEvent.get("UserInfoModel_RESULT_USER_INFO", getController().getIModel().getUserProfileVo()));
                backOnclick();
            }
        });

        // Only shows a toast; the countdown is driven separately by startTimer.
        EventDispatcherUtils.addListener(receiverIDCard, "UserInfoModel_AUTH_CODE_CHANGE", new NoticeEventListener() {

            @Override
            public void onEvent(BaseEvent event) {
                ToastTool.show(getCodeSuccessTipString);
            }
        });
    }

    // Any update type not listed below opens the nickname editor.
    private void showUpdate() {
        UserInfoController controller = getController();
        switch (controller.getIModel().getUpdateType()) {
            case UserInfoModel.UPDATE_AGE: {
                showUpdateAge();
            }
            break;
            case UserInfoModel.UPDATE_CITY: {
                showUpdateCity();
            }
            break;
            case UserInfoModel.UPDATE_PHONE: {
                showUpdatePhone();
            }
            break;
            default:
                showUpdateNickName();
                break;
        }
    }

    /**
     * Nickname mode shows editContent, hides the phone block and fills the field with the current
     * nickname.
     */
    private void showUpdateNickName() {
        UserInfoController controller = getController();
        titleBar.setTitleName(updateNickNameString);
        editContent.setVisibility(View.VISIBLE);
        llBindPhone.setVisibility(View.GONE);

        UserProfileVo userProfileVo = controller.getIModel().getUserProfileVo();
        String nickname = userProfileVo.getNickName();

        editContent.setText(nickname);

        // The limit of 16 is set twice on purpose: setMaxCharacters is the value checkContentValid
        // compares against, and the LengthFilter stops typing past it. The two must stay equal.
        editContent.setMaxCharacters(16);
        editContent.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });

        setEditCursor(editContent);

        KeyBoardUtils.openKeybord(editContent);
    }

    /**
     * Phone mode shows the phone block and clears any old code. It hides the title bar's right
     * button because this mode submits through btnSubmit, not rightOnclick.
     */
    private void showUpdatePhone() {

        UserInfoController controller = getController();
        titleBar.setTitleName(updateBindPhoneString);
        editContent.setVisibility(View.GONE);
        llBindPhone.setVisibility(View.VISIBLE);

        UserProfileVo userProfileVo = controller.getIModel().getUserProfileVo();
        String telePhone = userProfileVo.getTelephone();

        editPhone.setText(telePhone);

        editCode.setText(null);

        titleBar.setShowRight(false);

        setEditCursor(editPhone);

        KeyBoardUtils.openKeybord(editPhone);
    }

    private void showUpdateAge() {
        UserInfoController controller = getController();
        titleBar.setTitleName(updateAgeString);
        editContent.setVisibility(View.VISIBLE);
        llBindPhone.setVisibility(View.GONE);

        UserProfileVo userProfileVo = controller.getIModel().getUserProfileVo();
        String age = String.valueOf(userProfileVo.getAge());

        editContent.setText(age);

        // Numeric input with 3 characters is enough for the largest accepted age, 200.
        editContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        editContent.setMaxCharacters(3);
        editContent.setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });

        setEditCursor(editContent);

        KeyBoardUtils.openKeybord(editContent);
    }

    private void showUpdateCity() {
        UserInfoController controller = getController();
        titleBar.setTitleName(updateCityString);
        editContent.setVisibility(View.VISIBLE);
        llBindPhone.setVisibility(View.GONE);

        UserProfileVo userProfileVo = controller.getIModel().getUserProfileVo();
        String address = userProfileVo.getAddress();

        editContent.setText(address);

        // City names are limited to 10 characters, both as the checked limit and as the input
        // filter.
        editContent.setMaxCharacters(10);
        editContent.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });

        setEditCursor(editContent);

        KeyBoardUtils.openKeybord(editContent);
    }

    /**
     * Puts the cursor at the length of the trimmed text. For example, text "Tom " puts it at 3,
     * before the trailing space. If the trimmed text is empty, the selection is left unchanged.
     */
    private void setEditCursor(final MaterialEditText editText) {
        String content = editText.getText().toString().trim();
        Logger.d("content = " + content);
        int length = content.length();
        if (length > 0) {
            editText.setSelection(length);
        }
    }

    private boolean validPhoneInput() {
        // isValid checks editPhone against the validators attached to that MaterialEditText. On
        // failure a toast is shown.
        if (!editPhone.isValid()) {
            ToastTool.show(strPhoneFormatError);
            return false;
        }
        return true;
    }

    /**
     * The phone is checked first, and the code only when the phone passes, so a failed submit
     * shows at most one toast.
     */
    private boolean validateLoginInput() {
        if (validPhoneInput()) {
            if (!editCode.isValid()) {
                ToastTool.show(strPhoneCodeFormatError);
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    @OnClick(R.id.btnSubmit)
    public void btnSubmitnClick(View v) {

        bindPhone();
    }

    @OnClick(R.id.textTime)
    public void textTimeClick(View v) {
        // A code is requested only for a phone number that passes validation.
        if (validPhoneInput()) {
            getPhoneCode();
        }

    }

    /**
     * Sends the trimmed number with the fixed country code "86", relabels the submit button, shows
     * the code row and starts the countdown timer.
     */
    private void getPhoneCode() {
        UserInfoController controller = getController();
        String telePhone = editPhone.getText().toString().trim();
        String countryCode = "86";
        controller.getAuthCode(telePhone, countryCode);
        btnSubmit.setText(updateBindPhoneString);
        rlPhoneCode.setVisibility(View.VISIBLE);
        startTimer();
    }

    private void bindPhone() {
        // Binding goes ahead only when both the phone and the code pass validation.
        if (validateLoginInput()) {
            UserInfoController controller = getController();
            String telePhone = String.valueOf(editPhone.getText());
            String authCode = String.valueOf(editCode.getText());
            // The controller receives the untrimmed text of both fields and the literal 0.
            controller.bindTelephone(telePhone, authCode, 0);
        }
    }

    @Override
    public boolean onKeyDownBack() {
        // Returning true marks the back key as handled, so it goes through the same
        // keyboard-closing exit as the title bar's back button.
        backOnclick();
        return true;
    }

    // 开始计时器
    private void startTimer() {
        // A new GetCodeTimerUtils is created for each request and keyed by the phone number from
        // getInputContent. Its broadcasts reach timerReceiver.
        GetCodeTimerUtils codeTimerUtils = new GetCodeTimerUtils();
        String phoneNumber = editPhone.getInputContent();
        codeTimerUtils.startTimer(phoneNumber);
    }

    // 注册广播接收器
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        // Only intents with this action are delivered to timerReceiver.
        myIntentFilter.addAction("SURPLUS_TIME_RECEIVER");
        // 注册广播
        registerReceiver(timerReceiver, myIntentFilter);
    }

    @Override
    public void rightOnclick() {
        UserInfoController controller = getController();

        int updateType = controller.getIModel().getUpdateType();
        String inputStr = editContent.getInputContent();
        if (checkContentValid(updateType, inputStr)) {
            controller.updateUserInfo(updateType, String.valueOf(inputStr));
        }
    }

    /**
     * Empty input is rejected silently, with no toast. The length limit is editContent's
     * getMaxCharacters, e.g. 16 for nickname. Only the age type (UPDATE_AGE) gets a range check: it must
     * be 1..200, so "0" or "250" shows strAgeFormatErrorTip.
     */
    private boolean checkContentValid(int updateType, String inputStr) {
        if (TextUtils.isEmpty(inputStr)) {
            return false;
        }

        // For example, in city mode the limit is 10, so an 11-character input shows the fixed
        // length toast.
        int inputLength = inputStr.length();

        if (inputLength > editContent.getMaxCharacters()) {
            ToastTool.show("字符长度超过限制!");
            return false;
        }

        switch (updateType) {
            case UserInfoModel.UPDATE_AGE: {
                // For example, "35" gives 35 and passes the range check.
                int age = StringHelper.convertInt(inputStr);
                if (age <= 0 || age > 200) {
                    ToastTool.show(strAgeFormatErrorTip);
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public void backOnclick() {
        // The keyboard is closed for all three fields, since any of them may hold focus in the
        // current mode.
        KeyBoardUtils.closeKeybord(editCode);
        KeyBoardUtils.closeKeybord(editContent);
        KeyBoardUtils.closeKeybord(editPhone);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SMS observer and the countdown receiver that initData registered.
        getContentResolver().unregisterContentObserver(smsReadUtil);
        unregisterReceiver(timerReceiver);
    }
}
