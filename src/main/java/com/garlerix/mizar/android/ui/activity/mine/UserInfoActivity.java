/*
 * Shows the user's profile and lets the user change it. The nickname, age and phone rows open a
 * separate update screen, sex and city are chosen in an in-page overlay, and the avatar is
 * replaced by a camera or gallery image cropped to 240 by 240. Every profile copy, whether from
 * the launching intent or from controller events, passes through showUserInfo, which stores it on
 * the controller and fills the rows. Edits go to UserInfoController, which answers with events
 * sent to this activity's receiver id. The listeners for those events refresh the rows and
 * broadcast a global refresh notice.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.platform.utils.android.ToastTool;
import com.base.view.view.alertview.AlertViewBuilder;
import com.base.view.view.alertview.AlertViewClickListener;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.BaseActivity;
import com.garlerix.mizar.android.ui.fragment.common.ImagePreviewFragment;
import com.garlerix.mizar.android.ui.view.XbLoading;
import com.garlerix.mizar.android.ui.view.mine.PickerSingleView;
import com.garlerix.mizar.android.ui.view.photoview.PhotoView;
import com.garlerix.mizar.android.ui.view.welfare.UpdateUserCityView;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.controllers.mine.UserInfoController;
import com.garlerix.mizar.logic.imodel.mine.IUserInfoModel;
import com.garlerix.mizar.logic.uimodels.common.SexModel;
import com.garlerix.mizar.logic.uimodels.mine.UserInfoModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.ImageDispose;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.DataEvent;
import com.garlerix.mizar.utils.dispatcher.events.DataEventListener;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.exception.ObjectNullException;
import com.garlerix.mizar.utils.interfaces.TitleBarBackClickEvent;
import com.garlerix.mizar.utils.tools.ImageUtils;
import com.garlerix.mizar.utils.tools.NetUtils;

import java.io.File;

/**
 * Registers itself with titleBar as the back-click handler, and onKeyDownBack sends the hardware
 * back key to the same backOnclick.
 */
public class UserInfoActivity extends BaseActivity<UserInfoController> implements TitleBarBackClickEvent {
    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.rlAvator)
    RelativeLayout rlAvator;
    @Bind(R.id.textAvatorTip)
    XbTextView textAvatorTip;
    @Bind(R.id.ivHeadRight)
    XbImageView ivHeadRight;
    /**
     * A PhotoView is used so that imgAvatorOnClick can pass its getInfo value to the preview
     * fragment.
     */
    @Bind(R.id.imgAvator)
    PhotoView imgAvator;
    @Bind(R.id.rlNickname)
    RelativeLayout rlNickname;
    @Bind(R.id.ivNameRight)
    XbImageView ivNameRight;
    @Bind(R.id.tvNickname)
    XbTextView textNickname;
    @Bind(R.id.tvNicknameTip)
    XbTextView textNicknameTip;
    @Bind(R.id.rlUid)
    RelativeLayout rlUid;
    @Bind(R.id.tvUid)
    XbTextView tvUid;
    @Bind(R.id.tvUidTip)
    XbTextView tvUidTip;
    @Bind(R.id.rlAge)
    RelativeLayout rlAge;
    @Bind(R.id.ivAgeRight)
    XbImageView ivAgeRight;
    @Bind(R.id.textAge)
    XbTextView textAge;
    @Bind(R.id.textAgeTip)
    XbTextView textAgeTip;
    @Bind(R.id.rlSex)
    RelativeLayout rlSex;
    @Bind(R.id.ivSexRight)
    XbImageView ivSexRight;
    @Bind(R.id.textSex)
    XbTextView textSex;
    @Bind(R.id.textSexTip)
    XbTextView textSexTip;
    @Bind(R.id.rlCity)
    RelativeLayout rlCity;
    @Bind(R.id.ivCityRight)
    XbImageView ivCityRight;
    @Bind(R.id.tvCity)
    XbTextView textCity;
    @Bind(R.id.tvCityTip)
    XbTextView textCityTip;
    @Bind(R.id.rlUpdateCity)
    RelativeLayout rlUpdateCity;
    /**
     * cityPicker and pickerSex share the rlUpdateCity overlay. rlCityOnClick and rlSexOnClick each
     * show one picker and hide the other, and tvSureOnClick reads cityPicker's visibility to
     * choose what to submit.
     */
    @Bind(R.id.cityPicker)
    UpdateUserCityView cityPicker;
    @Bind(R.id.pickerSex)
    PickerSingleView pickerSex;
    /**
     * Clickable only while the profile has no telephone, as set in showUserInfo.
     */
    @Bind(R.id.rlBingPhone)
    RelativeLayout rlBingPhone;
    @Bind(R.id.ivBindPhoneRight)
    ImageView ivBindPhoneRight;
    @Bind(R.id.tvBingPhone)
    XbTextView textBingPhone;
    @Bind(R.id.tvBindPhoneTip)
    XbTextView tvBindPhoneTip;

    // 拍照相关常量
    private static final int REQUEST_IMAGE = 0x9001;
    /**
     * Request codes for the avatar flow. The camera and gallery results both lead to cut, whose
     * result comes back under PHOTO_REQUEST_CUT.
     */
    public static final int PHOTO_REQUEST_CAMERA = 0x1001;// 拍照
    public static final int PHOTO_REQUEST_GALLERY = 0x1002;// 从相册中选择
    public static final int PHOTO_REQUEST_CUT = 0x1003;// 裁剪结果
    /**
     * takePhoto gives the camera this name in the external storage root, and takePhotoResult
     * reopens the same path, so both rely on this one constant.
     */
    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * Set in takePhotoResult to the camera's output file. cutResult deletes it after handing the
     * cropped avatar to the controller.
     */
    private File tempFile;
    /**
     * Filled by the view binder from string resources; rlavatarOnClick uses them as the
     * action-sheet labels.
     */
    @BindString(R.string.str_tick_photo)
    String takePhoto;
    @BindString(R.string.str_choose_photo)
    String choosePhoto;
    @BindString(R.string.str_bind_phone)
    String strBindPhone;
    @BindString(R.string.str_already_bing)
    String strAlreadyBing;

    /**
     * setContentView must come before ButterKnife.bind, because the binder finds each view by id
     * in the inflated layout and rejects missing ones. titleBar is used only after binding.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        LayoutParamsUtils.init(this);
        titleBar.setTitleBarClickEvent(this);
        addListener();
    }

    /**
     * Reads the profile stored under "userProfileVo", the same key jumpUpdateInfoAct writes. When
     * it is null, showUserInfo is skipped and the controller's profile is not set here.
     */
    @Override
    protected void initData(boolean isRestored) {
        UserProfileVo userProfileVo = (UserProfileVo) getIntent().getExtras().getSerializable("userProfileVo");
        if (userProfileVo != null) {
            showUserInfo(userProfileVo);
        }
    }

    /**
     * The age, nickname and phone rows follow one pattern. With no network a toast is shown and
     * nothing else happens; otherwise the update screen opens with the current profile.
     */
    @OnClick(R.id.rlAge)
    public void rlAgeOnClick(View view) {
        if (checkNetConnect()) {
            // Each row sends its own update type to the update screen.
            jumpUpdateInfoAct(UserInfoModel.UPDATE_AGE);
        }
    }

    @OnClick(R.id.rlNickname)
    public void rlNicknameOnClick(View view) {
        if (checkNetConnect()) {
            jumpUpdateInfoAct(UserInfoModel.UPDATE_NICKNAME);
        }
    }

    /**
     * Receives taps only while no phone number is bound, because showUserInfo makes this row
     * non-clickable once the profile has a telephone.
     */
    @OnClick(R.id.rlBingPhone)
    public void rlBingPhoneOnClick(View view) {
        if (checkNetConnect()) {
            jumpUpdateInfoAct(UserInfoModel.UPDATE_PHONE);
        }
    }

    /**
     * Shows the overlay with the city picker and hides the sex picker. tvSureOnClick later reads
     * this visibility to send UPDATE_CITY.
     */
    @OnClick(R.id.rlCity)
    public void rlCityOnClick(View view) {
        if (checkNetConnect()) {
            rlUpdateCity.setVisibility(View.VISIBLE);
            cityPicker.setVisibility(View.VISIBLE);
            pickerSex.setVisibility(View.GONE);
        }
    }

    /**
     * Seeds the picker with the current profile's sex code before showing it. If the controller
     * holds no profile, the overlay stays as it was.
     */
    @OnClick(R.id.rlSex)
    public void rlSexOnClick(View view) {
        if (checkNetConnect()) {
            UserProfileVo userProfileVo = this.getController().getIModel().getUserProfileVo();
            if (userProfileVo == null) {
                return;
            }
            pickerSex.setShowSexDatas(userProfileVo.getSex());
            rlUpdateCity.setVisibility(View.VISIBLE);
            pickerSex.setVisibility(View.VISIBLE);
            cityPicker.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the overlay without submitting. The pickers keep their own visibility until the next
     * row click sets it again.
     */
    @OnClick(R.id.tvCancel)
    public void tvCancelOnClick(View view) {
        this.rlUpdateCity.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.rlUpdateCity)
    public void rlUpdateCityOnClick(View view) {
        this.rlUpdateCity.setVisibility(View.INVISIBLE);
    }

    /**
     * The visible picker decides the update. If the city picker is visible, its city string is
     * sent as UPDATE_CITY; otherwise the sex picker's selected position is sent as decimal text
     * under UPDATE_SEX, so position 1 goes as "1". The loading indicator shown here is dismissed
     * by the change listener in addListener.
     */
    @OnClick(R.id.tvSure)
    public void tvSureOnClick(View view) {
        UserInfoController controller = this.getController();
        if (cityPicker.getVisibility() == View.VISIBLE) {
            rlUpdateCity.setVisibility(View.INVISIBLE);
            String selectCity = this.cityPicker.getCityString();
            Logger.d("selectCity = " + selectCity);
            controller.updateUserInfo(UserInfoModel.UPDATE_CITY, selectCity);
            XbLoading.show();
        } else {
            this.rlUpdateCity.setVisibility(View.INVISIBLE);
            controller.updateUserInfo(UserInfoModel.UPDATE_SEX, String.valueOf(pickerSex.getSelectPosi()));
            XbLoading.show();
        }
    }

    /**
     * Returns false after showing the invalid-network toast when NetUtils reports no connection.
     * Callers stop on false.
     */
    private boolean checkNetConnect() {
        if (!NetUtils.isConnected()) {
            ToastTool.show(R.string.str_network_invalid_tip);
            return false;
        }
        return true;
    }

    /**
     * Both listeners are registered under this activity's receiver id, so they receive the
     * controller events addressed to this screen.
     */
    private void addListener() {
        final UserInfoController controller = getController();
        String receiverIDCard = getReceiverIDCard();
        // imodel is captured once. The change listener reads the profile from it rather than from
        // the event.
        final IUserInfoModel imodel = controller.getIModel();
        EventDispatcherUtils.addListener(receiverIDCard,
                "UserInfoModel_UPDATE_USER_INFO_CHANGE",
                new NoticeEventListener() {
                    @Override
                    public void onEvent(BaseEvent event) {
                        // Dismisses the indicator shown by tvSureOnClick or cutResult, redraws the
                        // rows from the model, then dispatches GLOBAL_REFRESH_USER_INFO as a
                        // global event.
                        XbLoading.dismiss();
                        showUserInfo(imodel.getUserProfileVo());
                        EventDispatcherUtils.dispatchGlobalEvent(new NoticeEvent("GLOBAL_REFRESH_USER_INFO"));
                    }
                });

        EventDispatcherUtils.addDataListener(
                receiverIDCard, "UserInfoModel_RESULT_USER_INFO",
                new DataEventListener<UserProfileVo>() {
                    @Override
                    public void onEvent(DataEvent<UserProfileVo> event) {
                        // An ObjectNullException from getResultData or showUserInfo is caught and
                        // only printed. In that case the global refresh that follows in the same
                        // try is not dispatched.
                        try {
                            showUserInfo(event.getResultData());
                            EventDispatcherUtils.dispatchGlobalEvent(new NoticeEvent("GLOBAL_REFRESH_USER_INFO"));
                        } catch (ObjectNullException e) {
                            e.printStackTrace();
                        }
                    }
                }
        );

    }

    /**
     * Stores the profile on the controller first, so later clicks read this copy, and then fills
     * each row. Age and id become text through String.valueOf, so an age of 25 shows "25". The sex
     * code goes through SexModel for its label and also sets the picker's selection.
     */
    private void showUserInfo(UserProfileVo userProfileVo) {
        this.getController().setUserProfileVo(userProfileVo);
        textNickname.setText(userProfileVo.getNickName());
        textAge.setText(String.valueOf(userProfileVo.getAge()));
        textSex.setText(SexModel.getSexType(userProfileVo.getSex()).getSexStr());
        tvUid.setText(String.valueOf(userProfileVo.getId()));

        pickerSex.setSelectCode(userProfileVo.getSex());

        // With a telephone, the row shows strAlreadyBing followed by the number and stops taking
        // taps. With a null or empty telephone, it shows strBindPhone and takes taps again, so
        // each call brings the row in line with the latest profile.
        String telePhone = userProfileVo.getTelephone();
        if (!TextUtils.isEmpty(telePhone)) {
            telePhone = strAlreadyBing + telePhone;
            textBingPhone.setText(telePhone);
            rlBingPhone.setClickable(false);
        } else {
            textBingPhone.setText(strBindPhone);
            rlBingPhone.setClickable(true);
        }

        textCity.setText(userProfileVo.getAddress());
        ImageUtils.loadImage(imgAvator, userProfileVo.getAvatar());
    }

    /**
     * Sends the type under "updateType" and the current profile under "userProfileVo" to
     * UserInfoUpdateActivity. Nothing happens while no profile is held.
     */
    private void jumpUpdateInfoAct(int updateType) {
        IUserInfoModel imodel = this.getController().getIModel();
        UserProfileVo userProfileVo = imodel.getUserProfileVo();
        if (userProfileVo != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("updateType", updateType);
            bundle.putSerializable("userProfileVo", imodel.getUserProfileVo());
            Common.JumpActivity(this.getActivity(), UserInfoUpdateActivity.class, bundle);
        }
    }


    /**
     * Shows a cancelable action sheet with the take-photo label at position 0 and the choose-photo
     * label at position 1. The order of rePhotoStr must match the switch in
     * choosePhotoOnItemClickListener.
     */
    @OnClick(R.id.rlAvator)
    public void rlavatarOnClick(View view) {
        if (checkNetConnect()) {
            String[] rePhotoStr = new String[]{takePhoto, choosePhoto};
            AlertViewBuilder alertViewBuilder = new AlertViewBuilder()
                    .setIsCancelable(true)
                    .setOptionListStr(rePhotoStr)
                    .setStyle(AlertViewBuilder.Style.ActionSheet)
                    .setDialogOnClickListener(choosePhotoOnItemClickListener);
            alertViewBuilder.builder(this);
        }
    }

    /**
     * Prefers the large avatar URL and falls back to the regular one; when both are empty, nothing
     * opens. The fragment replaces the whole content area and is added to the back stack, so back
     * returns to this screen.
     */
    @OnClick(R.id.imgAvator)
    public void imgAvatorOnClick(View view) {
        if (checkNetConnect()) {
            Bundle bundle = new Bundle();
            UserInfoController userInfoController = getController();
            UserProfileVo userProfileVo = userInfoController.getIModel().getUserProfileVo();
            if (userProfileVo != null) {
                String imgUrl = userProfileVo.getLargeAvatar();
                if (TextUtils.isEmpty(imgUrl)) {
                    imgUrl = userProfileVo.getAvatar();
                }

                if (!TextUtils.isEmpty(imgUrl)) {
                    bundle.putString("imgUrl", imgUrl);
                    bundle.putParcelable("info", imgAvator.getInfo());
                    getSupportFragmentManager().beginTransaction()
                            .replace(android.R.id.content, ImagePreviewFragment.getInstance(bundle),
                                    "ImageViewPagerPreviewFragment")
                            .addToBackStack(null)
                            .commit();
                }
            }
        }
    }

    /**
     * Maps sheet position 0 to the camera and 1 to the gallery. Any other position is ignored.
     */
    private AlertViewClickListener choosePhotoOnItemClickListener = new AlertViewClickListener() {

        @Override
        public void onOptionItemClick(Object tag, int position) {
            switch (position) {
                case 0:
                    takePhoto();
                    break;
                case 1:
                    choosePhoto();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Only the camera result is checked for RESULT_OK, because that image is read from the file
     * and not from data. Gallery and crop results are passed on whatever the result code, and
     * their handlers depend on data. REQUEST_IMAGE is consumed with no action, and any other code
     * goes to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PHOTO_REQUEST_CAMERA:
                if (resultCode == RESULT_OK) {
                    takePhotoResult();
                }
                break;

            case PHOTO_REQUEST_GALLERY:
                choosePhotoResult(data);
                break;

            case PHOTO_REQUEST_CUT:
                cutResult(data);
                break;

            case REQUEST_IMAGE:

                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Sends the back key to the same backOnclick that the title bar uses, and returns true.
     */
    @Override
    public boolean onKeyDownBack() {
        backOnclick();
        return true;
    }

    /**
     * 选择相片
     */
    private void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    /**
     * 选择相册结果
     *
     * @param data Intent
     */
    private void choosePhotoResult(Intent data) {
        // A null Intent, as happens when the picker returns without a choice, skips cropping.
        if (data != null) {
            Uri uri = data.getData();
            cut(uri);
        }
    }

    /**
     * 照相
     */
    private void takePhoto() {

        // When storage is present, the camera is told to write to PHOTO_FILE_NAME in the external
        // storage root. Without storage, the intent carries no output path.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Common.hasSdcard()) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME)));
        }
        startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
    }

    /**
     * 照相结果
     */
    private void takePhotoResult() {
        // Reopens the path that takePhoto gave the camera and sends it to cut. When no storage is
        // found, only a toast is shown.
        if (Common.hasSdcard()) {
            tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
            cut(Uri.fromFile(tempFile));
        } else {
            ToastTool.show("未找到存储卡，无法存储照片！");
        }
    }

    /**
     * 裁剪
     *
     * @param uri Uri
     */
    private void cut(Uri uri) {
        // Requests a 1:1 crop with 240 by 240 JPEG output. "return-data" asks for the cropped
        // bitmap in the result's "data" extra, which cutResult reads.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1); // 宽高比例 1 : 1
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 240);  // 输出图片大小 240 * 240
        intent.putExtra("outputY", 240);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * 裁剪结果
     *
     * @param data Intent
     */
    private void cutResult(Intent data) {
        // An exception anywhere in this block, for example from a null data Intent, is caught and
        // only printed. If it is thrown before the upload call, no upload starts.
        try {
            Bitmap bitmap = (Bitmap) data.getParcelableExtra("data");
            // The cropped bitmap is turned into bytes and handed to the controller for upload. The
            // indicator shown next is dismissed by the controller's change event.
            byte[] avaterData = ImageDispose.Bitmap2Bytes(bitmap);
            getController().userProfileAvaterUpload(avaterData);
            XbLoading.show();
            // Removes the camera's temporary file once its bytes are no longer needed. A false
            // result is only logged.
            boolean delete = tempFile.delete();
            Logger.d("delete tempFile = " + delete);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used both by the title bar's back click and by onKeyDownBack; it closes this screen.
     */
    @Override
    public void backOnclick() {
        finish();
    }
}
