/*
 * Shows a form for entering or editing a shipping address, with optional front and back ID card
 * photos, and returns the outcome to the calling screen. initView inflates and binds the layout.
 * initData registers the save and delete event listeners and fills the form from an intent extra
 * or from restored state. The title bar's right action validates the form with checkInput, then
 * passes getInput and the photo paths to the controller. Photos come from the camera, written to a
 * file in external storage, or from the gallery, and onActivityResult maps four request codes to
 * the front or back slot.
 */
package com.garlerix.mizar.android.ui.activity.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.platform.utils.android.ToastTool;
import com.base.view.view.alertview.AlertViewBuilder;
import com.base.view.view.alertview.AlertViewClickListener;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.BaseActivity;
import com.garlerix.mizar.android.ui.view.XbLoading;
import com.garlerix.mizar.android.ui.view.welfare.CityPickerView;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.android.ui.view.widget.XbEdittext;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.ship.ReceivorAddressInfo;
import com.garlerix.mizar.logic.controllers.order.ReceiptInfoController;
import com.garlerix.mizar.logic.uimodels.order.IReceiptInfoModel;
import com.garlerix.mizar.utils.FileUtils;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.interfaces.TitleBarAllClickEvent;
import com.garlerix.mizar.utils.interfaces.TitleBarViewStubClick;
import com.garlerix.mizar.utils.tools.DateUtils;
import com.garlerix.mizar.utils.tools.ImageUtils;
import com.garlerix.mizar.utils.tools.KeyBoardUtils;

import java.io.File;
import java.io.Serializable;

/**
 * des:收货地址填写界面
 */
public class ReceiptInfoActivity extends BaseActivity<ReceiptInfoController> implements TitleBarAllClickEvent, TitleBarViewStubClick {
    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.etReceiver)
    XbEdittext etReceiver;//收货人姓名
    @Bind(R.id.ivNameCheck)
    XbImageView ivNameCheck;//检查姓名
    @Bind(R.id.etPhoneNum)
    XbEdittext etPhoneNum;//联系电话
    @Bind(R.id.etIdNum)
    XbEdittext etIdNum;//身份证号
    @Bind(R.id.tvAddress)
    XbTextView tvAddress;//选择地址
    @Bind(R.id.etDetailedAddress)
    XbEdittext etDetailedAddress;//详细地址
    @Bind(R.id.ivIdCardFront)
    ImageView ivIdCardFront;//添加正面身份证
    @Bind(R.id.ivIdCardBack)
    ImageView ivIdCardBack;//添加反面身份证
    @Bind(R.id.pickerCity)
    CityPickerView pickerCity;//城市选择控件
    @Bind(R.id.llCityChooseExternal)
    View llCityChooseExternal;
    @Bind(R.id.ivDeleteBackPic)
    XbImageView ivRotateBack;//删除反面身份照
    @Bind(R.id.ivDeleteFrontPic)
    XbImageView ivRotateFront;
    /**
     * hasFrontSide and hasBackSide track whether each card slot holds a picture. setAddressData,
     * setIdCardImages and onActivityResult set them, and the delete handlers clear them.
     * checkInput reads them only when photos are required.
     */
    private boolean hasFrontSide = false;
    private boolean hasBackSide = false;
    private boolean hasSaveAddress = false;//判断是否已保存过收货地址
    /**
     * Zero means no existing address was loaded, so typeClick ignores it. getInput sends whatever
     * value is here.
     */
    private int id = 0;//地址id

    /**
     * This is set only when onCreateRestoreInstanceState receives a bundle. initData uses it to
     * choose between the intent extra and the restored fields, so it only has meaning if that
     * method ran before initData.
     */
    private boolean savedInstanceState;
    /**
     * The four request codes tell onActivityResult both the source (camera or gallery) and the
     * card side of each returned result.
     */
    private static final int PHOTO_REQUEST_GALLERY_FRONT = 1;//从相册中选择-正面
    private static final int PHOTO_REQUEST_GALLERY_BACK = 2;// 从相册中选择-反面
    private static final int PHOTO_REQUEST_CAMERA_FRONT = 3;// 照相-正面
    private static final int PHOTO_REQUEST_CAMERA_BACK = 4;// 照相-反面
    private boolean isNeedCardPhoto;//是否需要上传身份证图片
    /**
     * These are passed as the width, height and rotation arguments of every loadScaledRotatedImage
     * call, so all card previews use the same values.
     */
    private static final int ID_CARD_WIDTH = 240;
    private static final int ID_CARD_HEIGHT = 135;
    private static final int ID_CARD_ROTATE_DEGREE = -90;
    /**
     * takePhoto sets this before launching the camera, and it is saved in the bundle. The camera
     * cases of onActivityResult read only this field, not the returned intent, so it must survive
     * a recreation while the camera is open.
     */
    private String tempSavePicturePath;//没有进行处理的原始图片文件地址
    private String idCardFrontPhotoPath;//正面图片文件地址
    private String idCardBackPhotoPath;//反面图片文件地址
    /**
     * This holds the address for onSaveInstanceState to persist. initData assigns it only when the
     * address came from the intent.
     */
    private ReceivorAddressInfo addressInfo;
    @Override
    public void onCreateRestoreInstanceState(Bundle savedInstanceState) {
        // A non-null bundle marks a recreation. The paths and address read here are applied later
        // by initData and onRestoreInstanceState.
        if (savedInstanceState != null) {
            this.savedInstanceState = true;
            Serializable o = savedInstanceState.getSerializable("addressInfo");
            // The instanceof check also skips a null or differently typed value, leaving
            // addressInfo unchanged.
            if (o instanceof ReceivorAddressInfo) {
                addressInfo = (ReceivorAddressInfo) o;
            }
            tempSavePicturePath = savedInstanceState.getString("tempSavePicturePath");
            idCardBackPhotoPath = savedInstanceState.getString("idCardBackPhotoPath");
            idCardFrontPhotoPath = savedInstanceState.getString("idCardFrontPhotoPath");

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("tempSavePicturePath", tempSavePicturePath);
        outState.putString("idCardBackPhotoPath", idCardBackPhotoPath);
        outState.putString("idCardFrontPhotoPath", idCardFrontPhotoPath);
        outState.putSerializable("addressInfo", addressInfo);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Redraws the card previews from the restored paths after the base class has restored view
        // state.
        setIdCardImages(idCardFrontPhotoPath, idCardBackPhotoPath);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_receipt_info);
        // Binding must come before any use of the annotated fields below.
        ButterKnife.bind(this);
        LayoutParamsUtils.init(this);
        titleBar.setTitleBarClickEvent(this);
        titleBar.setTitleBarViewStubClick(this);
        // Selections are reported through cityPickerSelectListen, which copies the picker's text
        // into tvAddress.
        pickerCity.setOnSelectingListener(cityPickerSelectListen);

        etReceiver.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The name-check icon is visible while the receiver name is empty and hides once
                // any text is typed. For example, deleting the last character brings the icon
                // back.
                String ss = s.toString();
                if (TextUtils.isEmpty(ss)) {
                    ivNameCheck.setVisibility(View.VISIBLE);
                }else{
                    ivNameCheck.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 添加监听，具体告知界面，内容或者数据变化后的逻辑处理过程
     */
    private void addListener() {
        // The model is captured once, and both listeners read the address it holds when the event
        // fires.
        final IReceiptInfoModel model = getController().getIModel();
        //保存地址成功的监听
        EventDispatcherUtils.addListener(getReceiverIDCard(), "ReceiptInfoModel_EVENT_ADDRESS_INFO_CHANGE", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                ToastTool.show("提交成功");
                // On a successful save, the intent that started this activity is reused as the
                // result. It is tagged with action save, unlike the delete result, and carries the
                // model's address when there is one.
                Intent intent = getIntent();
                intent.setAction("save");
                ReceivorAddressInfo addressInfo = model.getAddressInfo();
                if (addressInfo != null)
                    intent.putExtra("receivoraddressinfo", addressInfo);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        //删除地址成功的监听
        EventDispatcherUtils.addListener(getReceiverIDCard(), "EVENT_TYPE_DELETE_ADDRESS", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                ToastTool.show("删除成功");
                // The delete result reuses the same intent without setting an action. Like the
                // save result, it returns RESULT_OK and finishes the activity.
                Intent intent = getIntent();
                ReceivorAddressInfo addressInfo = model.getAddressInfo();
                if (addressInfo != null)
                    intent.putExtra("receivoraddressinfo", addressInfo);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * 省市区选择回调着监听
     */
    private CityPickerView.OnSelectingListener cityPickerSelectListen = new CityPickerView.OnSelectingListener() {
        @Override
        public void selected(boolean selected) {
            // The selected argument is ignored, so tvAddress follows every picker change even
            // while the overlay is still open.
            tvAddress.setText(pickerCity.getCityString());
        }
    };

    /**
     * 省市区选择界面点击监听
     */
    @OnClick(R.id.tvAddress)
    public void onClickAddress() {
        // The soft keyboard is closed before the overlay is shown. isShowCitySelector then lets
        // onKeyDownBack close the overlay instead of handling back normally.
        KeyBoardUtils.closeKeybord(this);
        llCityChooseExternal.setVisibility(View.VISIBLE);
        isShowCitySelector = true;
    }

    @Override
    protected void initData(boolean isRestored) {
        // The isRestored argument is not read here; the savedInstanceState flag decides which path
        // runs.
        addListener();
        Intent intent = getIntent();
        // This defaults to false, in which case checkInput skips the photo requirement.
        isNeedCardPhoto = intent.getBooleanExtra("isNeedCardPhoto", false);
        ReceivorAddressInfo addressInfo = null;
        // On a fresh start, an address extra of the right type marks the form as editing a saved
        // address and supplies the id that typeClick uses for deletion.
        if (!savedInstanceState) {
            Serializable serializableExtra = intent.getSerializableExtra("addressInfo");
            if (serializableExtra != null) {
                if (serializableExtra instanceof ReceivorAddressInfo) {
                    hasSaveAddress = true;
                    addressInfo = (ReceivorAddressInfo) serializableExtra;
                    id = addressInfo.getId();
                }
            }
        } else {
            // On recreation, the restored address sets the flag and id. The form fields are not
            // refilled through setAddressData because the local addressInfo stays null on this
            // path. The photo previews are redrawn from the restored paths.
            if (this.addressInfo != null) {
                hasSaveAddress = true;
                id = this.addressInfo.getId();
            }
            setIdCardImages(idCardFrontPhotoPath, idCardBackPhotoPath);
        }
        // Only a fresh start with an address extra reaches setAddressData. Without any saved
        // address, the title bar's type icon is hidden.
        if (addressInfo != null) {
            setAddressData(addressInfo);
            this.addressInfo = addressInfo;
        } else if (!hasSaveAddress) {
            titleBar.setTypeIvVisable(false);
        }
    }


    /**
     * This is true while the city overlay is showing. onClickAddress sets it and onRlBackground
     * clears it.
     */
    private boolean isShowCitySelector;

    /**
     * 监听点击背景取消城市选择
     */
    @OnClick({R.id.llCityChooseExternal, R.id.finish})
    public void onRlBackground() {
        // INVISIBLE is used rather than GONE, so the overlay keeps its layout space. The picker's
        // current text is copied into tvAddress again when the overlay closes.
        llCityChooseExternal.setVisibility(View.INVISIBLE);
        tvAddress.setText(pickerCity.getCityString());
        isShowCitySelector = false;
    }

    @Override
    public boolean onKeyDownBack() {
        // Returning true consumes the back key so that it only closes the overlay. Returning false
        // leaves the key to the caller.
        if (isShowCitySelector) {
            onRlBackground();
            return true;
        }
        return false;
    }

    /**
     * 设置身份证图片
     */
    private void setIdCardImages(String idCardFrontPhotoPath, String idCardBackPhotoPath) {
        // An empty or null path restores the placeholder drawable. A present path loads the file,
        // marks that side as filled and shows its delete button. The side flags are only ever set
        // to true in this method.
        if (!TextUtils.isEmpty(idCardFrontPhotoPath)) {
            ImageUtils.loadScaledRotatedImage(ivIdCardFront, idCardFrontPhotoPath, ID_CARD_WIDTH, ID_CARD_HEIGHT, ID_CARD_ROTATE_DEGREE, true);
            hasFrontSide = true;
            ivRotateFront.setVisibility(View.VISIBLE);
        } else {
            ivIdCardFront.setImageResource(R.drawable.ic_idcard_defaut);
        }
        if (!TextUtils.isEmpty(idCardBackPhotoPath)) {
            ImageUtils.loadScaledRotatedImage(ivIdCardBack, idCardBackPhotoPath, ID_CARD_WIDTH, ID_CARD_HEIGHT, ID_CARD_ROTATE_DEGREE, true);
            hasBackSide = true;
            ivRotateBack.setVisibility(View.VISIBLE);
        } else {
            ivIdCardBack.setImageResource(R.drawable.ic_idcard_defaut);
        }
    }


    /**
     * 填充数据
     * @param addressInfo 用户的收货信息
     */
    private void setAddressData(ReceivorAddressInfo addressInfo) {
        if (addressInfo != null) {
            // Fields are filled directly from the address. The region text joins province, city
            // and area with tabs, so A, B and C show as A\tB\tC.
            etReceiver.setText(addressInfo.getShipname());
            etPhoneNum.setText(addressInfo.getTel());
            etIdNum.setText(addressInfo.getIdCardNo());
            tvAddress.setText(addressInfo.getProvince() + "\t" + addressInfo.getCity() + "\t" + addressInfo.getArea());
            pickerCity.setSelectData(addressInfo.getProvince(), addressInfo.getCity(), addressInfo.getArea());
            etDetailedAddress.setText(addressInfo.getShipaddress());
            String cardFrontSide = addressInfo.getCardUpSide();
            String cardBackSide = addressInfo.getCardDownSide();

            // A side counts as present only if its stored value is non-empty. These loads pass
            // false as the last argument, whereas the loads of locally picked files pass true.
            hasFrontSide = !TextUtils.isEmpty(cardFrontSide);

            ivRotateFront.setVisibility(hasFrontSide ? View.VISIBLE : View.GONE);
            ImageUtils.loadScaledRotatedImage(ivIdCardFront, cardFrontSide, ID_CARD_WIDTH, ID_CARD_HEIGHT, ID_CARD_ROTATE_DEGREE, false);
            hasBackSide = !TextUtils.isEmpty(cardBackSide);
            ivRotateBack.setVisibility(hasBackSide ? View.VISIBLE : View.GONE);
            ImageUtils.loadScaledRotatedImage(ivIdCardBack, cardBackSide, ID_CARD_WIDTH, ID_CARD_HEIGHT, ID_CARD_ROTATE_DEGREE, false);

            // The picker is set again only when all three parts are non-empty. The unconditional
            // call above has already run with whatever values were present.
            if (!TextUtils.isEmpty(addressInfo.getProvince()) &&
                    !TextUtils.isEmpty(addressInfo.getCity()) &&
                    !TextUtils.isEmpty(addressInfo.getArea())) {
                pickerCity.setSelectData(addressInfo.getProvince(), addressInfo.getCity(), addressInfo.getArea());
            }
            Logger.d("cardFrontSide = " + cardFrontSide);
            Logger.d("cardBackSide = " + cardBackSide);

        }
    }

    /**
     * 点击提交按钮后的逻辑处理，条件验证等
     */
    @Override
    public void rightOnclick() {
        // The loading indicator is shown and the controller takes over. The screen closes only
        // when the save event handled in addListener arrives.
        CheckResult result = checkInput();
        if (result.isOk) {
            XbLoading.show();
            // hasSaveAddress tells the controller whether this address was loaded from an existing
            // one. The photo paths are passed alongside the ones getInput already stores.
            getController().submitAddress(getInput(), idCardFrontPhotoPath, idCardBackPhotoPath, hasSaveAddress);
        } else {
            ToastTool.show(result.error);
        }

    }

    @Override
    public void backOnclick() {
        finish();
    }

    /**
     * 选择照片
     */
    @OnClick(R.id.ivIdCardFront)
    public void onIdCardFront() {
        getPhoto(chooseUpPhotoOnItemClickListener);
    }

    @OnClick(R.id.ivIdCardBack)
    public void onIdCardBack() {
        getPhoto(chooseDownPhotoOnItemClickListener);
    }

    /**
     * 删除身份证背面照片
     */
    @OnClick(R.id.ivDeleteBackPic)
    public void ivDeleteBackPic() {
        // Only files inside the app's camera folder are deleted from disk, and gallery picks are
        // just forgotten. The check has to run before the path is set to null.
        if (!TextUtils.isEmpty(idCardBackPhotoPath) && isCameraPhoto(idCardBackPhotoPath)) {
            FileUtils.deleteFile(idCardBackPhotoPath);
        }
        hasBackSide = false;
        idCardBackPhotoPath = null;
        ivIdCardBack.setImageResource(R.drawable.ic_idcard_defaut);
        ivRotateBack.setVisibility(View.GONE);
    }

    /**
     * 删除身份证正面照片
     */
    @OnClick(R.id.ivDeleteFrontPic)
    public void ivDeleteFrontPic() {
        if (!TextUtils.isEmpty(idCardFrontPhotoPath) && isCameraPhoto(idCardFrontPhotoPath)) {
            FileUtils.deleteFile(idCardFrontPhotoPath);
        }
        hasFrontSide = false;
        idCardFrontPhotoPath = null;
        ivIdCardFront.setImageResource(R.drawable.ic_idcard_defaut);
        ivRotateFront.setVisibility(View.GONE);
    }

    /**
     * This matches paths built by takePhoto from the same directory plus a separator, so a sibling
     * folder whose name merely begins with camera does not match.
     */
    private static boolean isCameraPhoto(String path) {
        return path.startsWith(Environment.getExternalStorageDirectory() + "/garlerix/camera" + File.separator);
    }

    /**
     * 提交时的输入验证
     */
    private CheckResult checkInput() {
        // Every check runs, and each failure overwrites error, so the message shown is the last
        // failing check in order. For example, a bad phone number together with an empty detailed
        // address reports only the detailed-address message.
        CheckResult result = new CheckResult();
        if (!etPhoneNum.isValid()) {
            result.isOk = false;
            result.error = "手机号格式错误";
        }
        if (!etReceiver.isValid()) {
            result.isOk = false;
            result.error = "请填写用户名";
        }
        if (!etIdNum.isValid()) {
            result.isOk = false;
            result.error = "身份证号格式错误";
        }
        // The region is checked through tvAddress's text, which the picker or setAddressData
        // fills.
        if (TextUtils.isEmpty(tvAddress.getText().toString())) {
            result.isOk = false;
            result.error = "请选择省市区";
        }
        if (!etDetailedAddress.isValid()) {
            result.isOk = false;
            result.error = "请填详细地址";
        }
        // Photos are required only when the caller asked for them, and then both sides must be
        // present.
        if (isNeedCardPhoto) {
            if (!hasBackSide || !hasFrontSide) {
                result.isOk = false;
                result.error = "请添加身份证正反面照片";
            }
        }
        return result;
    }

    /**
     * A result starts as ok with no error, and checkInput can only move it to failed.
     */
    static class CheckResult {
        public boolean isOk = true;
        public String error;
    }

    @Override
    public void typeClick() {//删除地址
        // An id of zero means no saved address was loaded, so there is nothing to delete. On
        // success, the delete event arrives later through addListener.
        if (id != 0) {
            getController().deleteAddress(id);
        }
    }
    /**
     * 获取EditText中的字符构造成addressInfo对象
     */
    private ReceivorAddressInfo getInput() {
        // Region parts come from the picker rather than from tvAddress. The photo paths are the
        // local ones, which stay null for any side not picked or restored in this session, even if
        // the loaded address had pictures.
        ReceivorAddressInfo addressInfo = new ReceivorAddressInfo();
        addressInfo.setId(id);
        addressInfo.setArea(pickerCity.getArea());
        addressInfo.setCardDownSide(idCardBackPhotoPath);
        addressInfo.setCardUpSide(idCardFrontPhotoPath);
        addressInfo.setCity(pickerCity.getCity());
        addressInfo.setIdCardNo(etIdNum.getText().toString());
        addressInfo.setProvince(pickerCity.getProvince());
        addressInfo.setShipname(etReceiver.getText().toString());
        addressInfo.setShipaddress(etDetailedAddress.getText().toString());
        addressInfo.setTel(etPhoneNum.getText().toString());
        return addressInfo;
    }

    /**
     * 获取照片
     */
    private void getPhoto(AlertViewClickListener chhosePhotoOnItemClickListener) {

        // Option order matters: both option listeners treat position 0 as the camera and position
        // 1 as the gallery.
        final String[] rePhotoStr = new String[]{"拍照", "相册"};
        final AlertViewBuilder dialogBuilderData = new AlertViewBuilder();
        dialogBuilderData.setIsCancelable(true)
                .setOptionListStr(rePhotoStr)
                .setStyle(AlertViewBuilder.Style.ActionSheet)
                .setDialogOnClickListener(chhosePhotoOnItemClickListener)
                .builder(this);
    }

    /**
     * 从已有的图片中取照片
     */
    private void choosePhoto(int requestCode) {
        // ACTION_PICK with an image type lets the user choose an existing image. The request code
        // carries the card side through to onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);
    }

    /**
     * 拍照并获取图片
     * @param requestCode 照片回调所用的请求码
     */
    private void takePhoto(int requestCode) {
        File outputImage;
        // The folder is created when missing. The file name comes from DateUtils, and an existing
        // file with that name is deleted so the camera writes a fresh one.
        String dirPath = Environment.getExternalStorageDirectory() + "/garlerix/camera";
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        tempSavePicturePath = dirPath + File.separator + DateUtils.getStringFileDate() + ".jpg";
        Logger.d("temp path:" + tempSavePicturePath);
        outputImage = new File(tempSavePicturePath);
        if (outputImage.exists()) {
            outputImage.delete();
        }
        Logger.d("this = " + this);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes its image to this file URI, so the camera cases in onActivityResult
        // use tempSavePicturePath instead of the returned intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputImage));
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so the slot keeps its previous picture.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_REQUEST_GALLERY_FRONT://从gallery中选择照片
                    // Gallery results are resolved from the returned URI to a file path. An empty
                    // result shows a retry toast and changes nothing.
                    String imagePath = ImageUtils.getImagePathFromUri(this, data.getData());
                    if (!TextUtils.isEmpty(imagePath)) {
                        idCardFrontPhotoPath = imagePath;
                        ImageUtils.loadScaledRotatedImage(ivIdCardFront, idCardFrontPhotoPath, ID_CARD_WIDTH, ID_CARD_HEIGHT, ID_CARD_ROTATE_DEGREE, true);
                        ivRotateFront.setVisibility(View.VISIBLE);
                        hasFrontSide = true;
                    } else {
                        ToastTool.show("选择文件失败，请重试");
                    }
                    break;
                case PHOTO_REQUEST_CAMERA_FRONT:
                    Logger.d("imageTempPath = " + tempSavePicturePath);
                    // The camera path comes from tempSavePicturePath, which survives recreation
                    // through the bundle.
                    if (!TextUtils.isEmpty(tempSavePicturePath)) {
                        ImageUtils.loadScaledRotatedImage(ivIdCardFront, tempSavePicturePath, ID_CARD_WIDTH, ID_CARD_HEIGHT, ID_CARD_ROTATE_DEGREE, true);
                        ivRotateFront.setVisibility(View.VISIBLE);
                        hasFrontSide = true;
                        idCardFrontPhotoPath = tempSavePicturePath;
                    } else {
                        ToastTool.show("选择文件失败，请重试");
                    }
                    break;

                case PHOTO_REQUEST_GALLERY_BACK:
                    String imageTempPath = ImageUtils.getImagePathFromUri(this, data.getData());
                    Logger.d("imageTempPath = " + imageTempPath);
                    if (!TextUtils.isEmpty(imageTempPath)) {
                        idCardBackPhotoPath = imageTempPath;
                        ImageUtils.loadScaledRotatedImage(ivIdCardBack, idCardBackPhotoPath, ID_CARD_WIDTH, ID_CARD_HEIGHT, ID_CARD_ROTATE_DEGREE, true);
                        ivRotateBack.setVisibility(View.VISIBLE);
                        hasBackSide = true;
                    } else {
                        ToastTool.show("选择文件失败，请重试");
                    }
                    break;
                case PHOTO_REQUEST_CAMERA_BACK:
                    Logger.d("imageTempPath = " + tempSavePicturePath);
                    if (!TextUtils.isEmpty(tempSavePicturePath)) {
                        ImageUtils.loadScaledRotatedImage(ivIdCardBack, tempSavePicturePath, ID_CARD_WIDTH, ID_CARD_HEIGHT, ID_CARD_ROTATE_DEGREE, true);
                        ivRotateBack.setVisibility(View.VISIBLE);
                        hasBackSide = true;
                        idCardBackPhotoPath = tempSavePicturePath;
                    } else {
                        ToastTool.show("选择文件失败，请重试");
                    }
                    break;
                default:

            }
        }
    }

    /**
     * Position 2 and any other position fall through without starting anything.
     */
    private AlertViewClickListener chooseUpPhotoOnItemClickListener = new AlertViewClickListener() {

        @Override
        public void onOptionItemClick(Object tag, int optionPosition) {
            switch (optionPosition) {
                case 0:
                    takePhoto(PHOTO_REQUEST_CAMERA_FRONT);
                    break;
                case 1:
                    choosePhoto(PHOTO_REQUEST_GALLERY_FRONT);
                    break;
                case 2:
                    break;
            }

        }
    };
    /**
     * This uses the same mapping as the front listener, but with the back-side request codes.
     */
    private AlertViewClickListener chooseDownPhotoOnItemClickListener = new AlertViewClickListener() {
        @Override
        public void onOptionItemClick(Object tag, int optionPosition) {
            switch (optionPosition) {
                case 0:
                    takePhoto(PHOTO_REQUEST_CAMERA_BACK);
                    break;
                case 1:
                    choosePhoto(PHOTO_REQUEST_GALLERY_BACK);
                    break;
                case 2:
                    break;
            }
        }
    };


}
