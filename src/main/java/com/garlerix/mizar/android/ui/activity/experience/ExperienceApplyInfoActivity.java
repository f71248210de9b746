/*
 * Shows a form for applying to try a product, and shows the status of an application already made.
 * initData reads the intent extras and does one of two things: it opens a blank or prefilled edit
 * form, or it asks the controller for the saved application. The controller and these listeners
 * share one ExperienceApplyInfoModel. Results land in that model, which fires named events, and
 * the listeners in addListener redraw the screen from the application's status code. The main
 * button's action comes from model.getBtnClickEvent(), and the back key moves from the edit form
 * to the status view before leaving with a result code.
 */
package com.garlerix.mizar.android.ui.activity.experience;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.platform.utils.android.ToastTool;
import com.base.view.view.alertview.AlertView;
import com.base.view.view.alertview.AlertViewBuilder;
import com.base.view.view.alertview.AlertViewClickListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.BaseGarlerixActivity;
import com.garlerix.mizar.android.ui.activity.MainActivity;
import com.garlerix.mizar.android.ui.activity.topic.PublishActivity;
import com.garlerix.mizar.android.ui.view.ActivityStatusLayout;
import com.garlerix.mizar.android.ui.view.CommonButton;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.android.ui.view.GarlerixEdittext;
import com.garlerix.mizar.android.ui.view.GarlerixLoading;
import com.garlerix.mizar.android.ui.view.GarlerixTextView;
import com.garlerix.mizar.android.ui.view.welfare.CityPickerView;
import com.garlerix.mizar.android.ui.view.welfare.PickerScrollerView;
import com.garlerix.mizar.logic.apimodels.groupon.ApplyInfoVo;
import com.garlerix.mizar.logic.apimodels.groupon.GrouponApplyVo;
import com.garlerix.mizar.logic.apimodels.groupon.GrouponExpressVo;
import com.garlerix.mizar.logic.apimodels.groupon.GrouponInfoVo;
import com.garlerix.mizar.logic.apimodels.groupon.GrouponShipVo;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.controllers.experience.ExperienceApplyInfoController;
import com.garlerix.mizar.logic.uimodels.common.ViewParamsModel;
import com.garlerix.mizar.logic.uimodels.welfare.Cityinfo;
import com.garlerix.mizar.logic.uimodels.experience.ExperienceApplyInfoModel;
import com.garlerix.mizar.logic.uimodels.mine.ActStatusModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.ParamsTransUtils;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.dispatcher.events.Event;
import com.garlerix.mizar.utils.dispatcher.events.EventListener;
import com.garlerix.mizar.utils.interfaces.TitleBarAllClickEvent;
import com.garlerix.mizar.utils.tools.DateUtils;
import com.garlerix.mizar.utils.tools.KeyBoardUtils;
import com.garlerix.mizar.utils.tools.NetUtils;

import java.io.IOException;

/**
 * 活动申请信息展示页面
 */
public class ExperienceApplyInfoActivity extends BaseGarlerixActivity
		implements TitleBarAllClickEvent {

	/**
	 * Filled by ViewUtils.inject(this) in initView, so these strings are null until initView has
	 * run.
	 */
	@ResInject(id = R.string.str_apply, type = ResType.String)
	String strApply;
	@ResInject(id = R.string.str_edit, type = ResType.String)
	String strEdit;
	@ResInject(id = R.string.str_cancel, type = ResType.String)
	String strCancel;
	@ResInject(id = R.string.str_sure, type = ResType.String)
	String strSure;
	@ResInject(id = R.string.str_search_apply, type = ResType.String)
	String strSearchApply;
	@ResInject(id = R.string.str_freeze_integral, type = ResType.String)
	String strFreezeIntegral;
	@ResInject(id = R.string.str_check_wait, type = ResType.String)
	String strCheckWait;
	@ResInject(id = R.string.str_write_exper_get_integral, type = ResType.String)
	String strWriteExperGetIntegral;
	@ResInject(id = R.string.str_check_pass_wait_send, type = ResType.String)
	String strCheckPassWaitSend;
	@ResInject(id = R.string.str_deduction_integral, type = ResType.String)
	String strDeductionIntegral;
	@ResInject(id = R.string.str_already_experience, type = ResType.String)
	String strAlreadyExperience;
	@ResInject(id = R.string.str_check_pass_already_send, type = ResType.String)
	String strCheckPassAlreadySend;
	@ResInject(id = R.string.str_check_nopass, type = ResType.String)
	String strCheckNopass;
	@ResInject(id = R.string.str_to, type = ResType.String)
	String strTo;
	@ResInject(id = R.string.str_male, type = ResType.String)
	String strMale;
	@ResInject(id = R.string.str_female, type = ResType.String)
	String strFemale;

	/**
	 * These are the two halves of the apply confirmation text; showApplyTipDialog puts the
	 * required score between them.
	 */
	@ResInject(id = R.string.str_apply_pruduct_tip_left, type = ResType.String)
	String strApplyPruductTipLeft;
	@ResInject(id = R.string.str_apply_pruduct_tip_right, type = ResType.String)
	String strApplyPruductTipRight;
	@ResInject(id = R.string.str_submit_apply, type = ResType.String)
	String strSubmitApply;

	/**
	 * 状态控制view
	 */
	@ViewInject(R.id.actStatusLayout)
	private ActivityStatusLayout statusLayout;

	/**
	 * The controller below gets this same instance, so the data it loads or submits is read back
	 * from here by the listeners added in addListener.
	 */
	private ExperienceApplyInfoModel model = new ExperienceApplyInfoModel();
	private ExperienceApplyInfoController controller = new ExperienceApplyInfoController(model);

	/**
	 * 发送请求状态
	 */
	private ActStatusModel actStatusModel = new ActStatusModel();

	/**
	 * 城市、性别选择view
	 */
	@ViewInject(R.id.pickerCity)
	private CityPickerView pickerCity;
	/**
	 * Its options come from model.getSexInfoList() in showViewPickerSex, and its selected ID
	 * becomes the sex code sent in collectApplyData.
	 */
	@ViewInject(R.id.pickerSex)
	private PickerScrollerView pickerSex;

	/**
	 * 页头，申请活动、申请状态View
	 */
	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;

	/**
	 * Holds the editable form; it is visible only in the edit view and hidden while the read-only
	 * summary is shown.
	 */
	@ViewInject(R.id.lineUserInfo)
	private LinearLayout lineUserInfo;

	/**
	 * 姓名、性别、手机号、邮编、地址输入控件
	 */
	@ViewInject(R.id.textNameInput)
	private GarlerixEdittext textNameInput;
	@ViewInject(R.id.textSex)
	private GarlerixTextView textSex;
	@ViewInject(R.id.editPhoneInput)
	private GarlerixEdittext editPhoneInput;
	@ViewInject(R.id.editZipCode)
	private GarlerixEdittext editZipCode;
	/**
	 * Holds the province, city and area text, set by the city picker listener or by
	 * setApplyUserInfo; validateInput only requires that it is not empty.
	 */
	@ViewInject(R.id.textAddressInput)
	private GarlerixTextView textAddressInput;
	@ViewInject(R.id.editAddressDetail)
	private GarlerixEdittext editAddressDetail;

	/**
	 * Used only by the apply confirmation dialog, which has the single option strSure, so position
	 * is ignored and any click submits the form built by collectApplyData.
	 */
	private AlertViewClickListener dialogClickListener = new AlertViewClickListener() {
		@Override
		public void onOptionItemClick(Object tag, int position) {
			UmengEventUtils.sendUmengClickEvent(R.string.Apply_applyBtnClick);
			controller.submitExperienceApplyInfo(collectApplyData());
		}
	};

	/**
	 * 已申请的收件人信息
	 */
	@ViewInject(R.id.tvAlreadyApplyUserName)
	GarlerixTextView tvAlreadyApplyUserName;
	@ViewInject(R.id.tvAlreadyApplyUserAddress)
	GarlerixTextView tvAlreadyApplyUserAddress;
	@ViewInject(R.id.tvAlreadyApplyUserPhoneNum)
	GarlerixTextView tvAlreadyApplyUserPhoneNum;

	/**
	 * 申请页头信息
	 */
	@ViewInject(R.id.textCheckApplyTime)
	private TextView textCheckApplyTime;
	@ViewInject(R.id.textPointStatus)
	private TextView textPointStatus;
	@ViewInject(R.id.textCheckPoint)
	private TextView textCheckPoint;
	@ViewInject(R.id.textCheckState)
	private TextView textCheckState;
	/**
	 * Both logistics texts are filled only in showViewCheckPass, from the application's
	 * GrouponExpressVo.
	 */
	@ViewInject(R.id.textLoginticsNum)
	private TextView textLoginticsNum;
	@ViewInject(R.id.textLoginticsType)
	private TextView textLoginticsType;
	/**
	 * 物流信息
	 */
	@ViewInject(R.id.rlLogisticsStatus)
	private RelativeLayout rlLogisticsStatus;

	/**
	 * 审核描述部分
	 */
	@ViewInject(R.id.llAuditDescription)
	private LinearLayout llAuditDescription;

	/**
	 * 地区、性别选择层布局
	 */
	@ViewInject(R.id.rlCityChooseExternal)
	private RelativeLayout rlCityChooseExternal;
	/**
	 * Tapping this row opens the shared overlay with the city picker; see rlayoutAreaOnclick.
	 */
	@ViewInject(R.id.rlayoutArea)
	private RelativeLayout rlayoutArea;
	@ViewInject(R.id.ivAreaRight)
	private ImageView ivAreaRight;
	@ViewInject(R.id.rlSex)
	private RelativeLayout rlSex;
	@ViewInject(R.id.ivSexRight)
	private ImageView ivSexRight;
	@ViewInject(R.id.llPhoneInput)
	private LinearLayout llPhoneInput;
	@ViewInject(R.id.llZipCode)
	private LinearLayout llZipCode;
	@ViewInject(R.id.llAddressDetail)
	private LinearLayout llAddressDetail;

	/**
	 * 提交申请、写体验按钮
	 */
	@ViewInject(R.id.btnApply)
	private CommonButton btnApply;
	/**
	 * 查询物流按钮
	 */
	@ViewInject(R.id.btnSearchLogistics)
	private CommonButton btnSearchLogistics;

	/**
	 * The read-only summary of the recipient already submitted; showAlreadyApplyUserInfo fills it
	 * and showEditStatusView hides it.
	 */
	@ViewInject(R.id.rlAlreadyApplyUserInfo)
	RelativeLayout rlAlreadyApplyUserInfo;

	/**
	 * setContentView must come before ViewUtils.inject, because injection finds the annotated
	 * views and strings in the inflated layout; every later line here uses the injected fields.
	 */
	@Override
	protected void initView() {
		setContentView(R.layout.activity_experience_apply_info);
		ViewUtils.inject(this);
		// The picker overlay starts hidden and opens only when the area row or sex row is tapped.
		rlCityChooseExternal.setVisibility(View.INVISIBLE);
		titleBar.setTitleBarClickEvent(this);
		initViewParams();
		showViewPickerSex();
		addListener();
		// Sets the retry handler that the loading or error view in statusLayout calls.
		initStatusModel();
	}

	@Override
	protected void initData() throws IOException {
		// Missing keys take Bundle defaults: gid and needScore become 0 and isApply becomes false,
		// so an extras bundle without isApply opens the edit form.
		Bundle pageData = getIntent().getExtras();
		if (pageData != null) {
			int gid = pageData.getInt("gid");
			int needScore = pageData.getInt("needScore");
			boolean isApply = pageData.getBoolean("isApply");
			// Null if absent; it is kept only to forward to PublishActivity in
			// jumpWriteExperienceActivity.
			ProductInfoVo productInfoVo = (ProductInfoVo) pageData.getSerializable("productInfoVo");
			model.setProductInfoVo(productInfoVo);
			Logger.d("isApply = " + isApply);
			model.setGid(gid);
			model.setNeedScore(needScore);
			// With no application yet, the form is shown at once. Otherwise the saved application
			// is fetched and the form stays hidden until the status view is drawn.
			if (!isApply) {
				showEditStatusView();
			} else {
				requestData();
				lineUserInfo.setVisibility(View.GONE);
			}
		}
		// Set whether or not extras exist, so the area text follows the city picker in every case.
		pickerCity.setOnSelectingListener(cityPickerSelectListen);
	}

	/**
	 * Sizes the rows as fractions of the screen height. For example, a 1920px screen gives
	 * item_height (int)(1920*0.063)=120, a detail bottom margin of (int)(1920*0.040)/2=38, and a
	 * button height of (int)(1920*0.068)=130.
	 */
	private void initViewParams() {
		int screenHeight = Common.getScreenHeight(activity);
		Common.getScreenWidth(activity);

		ViewParamsModel ivRightParams = new ViewParamsModel();
		// One params object is applied to both arrow icons, ivSexRight and ivAreaRight.
		ivRightParams.setRightMarginPx(20).setWidthPx(10).setHeightPx(20);

		int item_height = (int) (screenHeight * 0.063);
		int paddingleft = ParamsTransUtils.templateTransWidthCurrent(context, 20);
		int paddingTop = ParamsTransUtils.templateTransHeightCurrent(context, 20);
		// 姓名输入
		ParamsTransUtils.genLayoutParams(textNameInput,
				new ViewParamsModel().setHeightPx(item_height).setPaddingLeftPx(paddingleft));
		// 性别选择
		ParamsTransUtils.genLayoutParams(rlSex,
				new ViewParamsModel().setHeightPx(item_height));

		ParamsTransUtils.genLayoutParams(ivSexRight, ivRightParams);
		ParamsTransUtils.genLayoutParams(textSex,
				new ViewParamsModel().setPaddingLeftPx(paddingleft));
		ParamsTransUtils.genLayoutParams(textNameInput,
				new ViewParamsModel().setHeightPx(item_height).setPaddingLeftPx(paddingleft));
		ParamsTransUtils.genLayoutParams(llPhoneInput,
				new ViewParamsModel().setHeightPx(item_height));
		ParamsTransUtils.genLayoutParams(editPhoneInput,
				new ViewParamsModel().setPaddingLeftPx(paddingleft));
		// 邮编输入
		ParamsTransUtils.genLayoutParams(llZipCode,
				new ViewParamsModel().setHeightPx(item_height));
		ParamsTransUtils.genLayoutParams(editZipCode,
				new ViewParamsModel().setPaddingLeftPx(paddingleft));
		// 地区选择
		ParamsTransUtils.genLayoutParams(rlayoutArea,
				new ViewParamsModel().setHeightPx(item_height));

		ParamsTransUtils.genLayoutParams(ivAreaRight, ivRightParams);
		ParamsTransUtils.genLayoutParams(textAddressInput,
				new ViewParamsModel().setPaddingLeftPx(paddingleft));

		// 详细地址
		int desc_item_height = (int) (screenHeight * 0.040);
		ParamsTransUtils
				.genLayoutParams(editAddressDetail, new ViewParamsModel().setBottomMarginPx(desc_item_height / 2)
						.setPaddingLeftPx(paddingleft).setPaddingTopPx(paddingTop));
		// 按钮高度
		int btnHeight = (int) (screenHeight * 0.068);
		//提交申请
		ParamsTransUtils.genLayoutParams(btnApply,
				new ViewParamsModel().setHeightPx(btnHeight));

		int paddingLeft = ParamsTransUtils.templateTransWidthCurrent(context, 20);
		int paddingPy = ParamsTransUtils.templateTransWidthCurrent(context, 20);
		ParamsTransUtils.genLayoutParams(llAuditDescription,
				new ViewParamsModel().setPaddingBottomPx(paddingPy).setPaddingTopPx(paddingPy)
						.setPaddingLeftPx(paddingLeft));

		
		// The values below are sizes in a 490x870 template and are passed with those template
		// dimensions to LayoutParamsUtils.genTemplateLayoutParams for conversion.
		ViewParamsModel viewParamsModel = new ViewParamsModel();
		int template_height = 870;
		int template_width = 490;
		
		int llAuditDescription_height = 69;
		int llAuditDescription_paddingLeft = 13;
		int llAuditDescription_marginTB = 11;

		viewParamsModel.setHeightPx(llAuditDescription_height);
		viewParamsModel.setTopMarginPx(llAuditDescription_marginTB);
		viewParamsModel.setBottomMarginPx(llAuditDescription_marginTB);
		viewParamsModel.setPaddingLeftPx(llAuditDescription_paddingLeft);
		viewParamsModel.setTemplateHeight(template_height);
		viewParamsModel.setTemplateWidth(template_width);
		LayoutParamsUtils.genTemplateLayoutParams(context, rlLogisticsStatus, viewParamsModel);

		int btnSearchLogistics_height = 36;
		ViewParamsModel btnSearchLogisticsParams = new ViewParamsModel();
		btnSearchLogisticsParams.setHeightPx(btnSearchLogistics_height);
		btnSearchLogisticsParams.setTemplateHeight(template_height);
		btnSearchLogisticsParams.setTemplateWidth(template_width);
		btnSearchLogisticsParams.setRightMarginPx(llAuditDescription_paddingLeft);
		
		LayoutParamsUtils.genTemplateLayoutParams(context, btnSearchLogistics,btnSearchLogisticsParams);
			
		// The same params object is reused. The right padding is added only after
		// rlLogisticsStatus has been laid out, so rlAlreadyApplyUserInfo gets the same height and
		// margins plus right padding, and rlLogisticsStatus does not get the padding.
		viewParamsModel.setPaddingRightPx(llAuditDescription_paddingLeft);
		LayoutParamsUtils.genTemplateLayoutParams(context, rlAlreadyApplyUserInfo, viewParamsModel);
	}

	/**
	 * Used for the first load and as the retry action. The answer arrives through the
	 * EXPERIENCE_SEARCH_APPLY_INFO_CHANGED listener, which replaces the loading view with the
	 * content.
	 */
	private void requestData() {
		if (checkCanRequest()) {
			this.statusLayout.showLoading(actStatusModel);
			int gid = model.getGid();
			controller.serachUserApplyInfo(gid);
		}
	}

	private void initStatusModel() {
		// Clicking the status layout's error or loading view calls requestData again, which checks
		// the network again.
		actStatusModel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestData();
			}
		});
	}

	/**
	 * When offline it shows the error view, whose click handler from initStatusModel retries; it
	 * returns false so no request is sent.
	 */
	private boolean checkCanRequest() {
		boolean result = false;
		if (NetUtils.isConnected(context)) {
			result = true;
		} else {
			this.statusLayout.showError(actStatusModel);
		}
		return result;
	}
	/**
	 * Opens PublishActivity in experience mode with the product received in the extras, which may
	 * be null.
	 */
	private void jumpWriteExperienceActivity() {
		UmengEventUtils.sendUmengClickEvent(R.string.InspectApply_writeExperienceBtnClicked);
		ProductInfoVo productInfoVo = model.getProductInfoVo();
		Bundle bundle = new Bundle();
		bundle.putSerializable("productInfoVo", productInfoVo);
		bundle.putSerializable("type",
				PublishActivity.PublishType.PUBLISH_EXPERIENCE);
		Common.JumpActivity(activity, PublishActivity.class, bundle);
	}

	/**
	 * Each listener dismisses the global loading dialog first, then acts only when the model holds
	 * an ApplyInfoVo; with none, statusLayout is left as it was.
	 */
	private void addListener() {
		model.addListener("EXPERIENCE_EDIT_INFO_RESULT",
				new EventListener() {
					@Override
					public void onEvent(Event event) {
						GarlerixLoading.dismiss();
						ApplyInfoVo applyInfoVo = model.getApplyInfoVo();
						if (applyInfoVo != null) {
							statusLayout.showContent(actStatusModel);
							// EDITED makes backOnclick return result code -1 instead of the 0 used
							// for NO_OPT.
							model.setUserOptStatus(ExperienceApplyInfoModel.UserOptStatus.EDITED);
							checkStatusView(applyInfoVo);
							showAlreadyApplyUserInfo(applyInfoVo.getGrouponShip());
						}
					}
				});
		model.addListener("EXPERIENCE_SUBMIT_APPLY_RESULT",
				new EventListener() {
					@Override
					public void onEvent(Event event) {
						GarlerixLoading.dismiss();
						ApplyInfoVo applyInfoVo = model.getApplyInfoVo();
						if (applyInfoVo != null) {
							statusLayout.showContent(actStatusModel);
							// This log line calls getGrouponInfo().isApply(), so a response
							// without GrouponInfo would throw here.
							Logger.d("isApply = " + applyInfoVo.getGrouponInfo().isApply());

							// After a successful application, the app moves to MainActivity with
							// FragmentType 2 instead of showing a status view here.
							Bundle bundle = new Bundle();
							bundle.putInt("FragmentType", 2);
							Common.JumpActivity(activity, MainActivity.class, bundle, true);
						}
					}
				});
		// Fills the summary first, then picks the status layout from the application's status
		// code.
		model.addListener(
				"EXPERIENCE_SEARCH_APPLY_INFO_CHANGED",
				new EventListener() {
					@Override
					public void onEvent(Event event) {
						GarlerixLoading.dismiss();
						ApplyInfoVo applyInfoVo = model.getApplyInfoVo();
						if (applyInfoVo != null) {
							statusLayout.showContent(actStatusModel);
							Logger.d("isApply = " + applyInfoVo.getGrouponInfo().isApply());
							showAlreadyApplyUserInfo(applyInfoVo.getGrouponShip());
							checkStatusView(applyInfoVo);
						}
					}
				});
	}

	/**
	 * Returns null when the model's gid is -1; both callers pass the result straight to the
	 * controller. Otherwise every form field is trimmed and copied into a new GrouponShipVo.
	 */
	private GrouponShipVo collectApplyData() {
		GrouponShipVo shipVo = null;
		int pid = model.getGid();
		if (-1 == pid) {
			Logger.w("-1 == pid");
		} else {
			shipVo = new GrouponShipVo();
			// The sex code is the picker's selected ID, not the text shown in textSex.
			int sex = Integer.valueOf(pickerSex.getSelectedID());
			Logger.d(" sex = " + sex);
			shipVo.setSex(sex);
			Cityinfo[] cityinfos = pickerCity.getListCityInfo();
			shipVo.setShipName(textNameInput.getText().toString().trim());
			shipVo.setShipAddress(editAddressDetail.getText().toString().trim());
			// Region names and codes are set only when the picker reports exactly three levels, in
			// province, city, area order; otherwise they stay unset on shipVo.
			if (cityinfos != null && 3 == cityinfos.length) {
				shipVo.setProvinceCode(cityinfos[0].getCityCode());
				shipVo.setProvince(cityinfos[0].getCityName());
				shipVo.setCityCode(cityinfos[1].getCityCode());
				shipVo.setCity(cityinfos[1].getCityName());
				shipVo.setAreaCode(cityinfos[2].getCityCode());
				shipVo.setArea(cityinfos[2].getCityName());
			}

			shipVo.setPhone(editPhoneInput.getText().toString().trim());
			shipVo.setZip(editZipCode.getText().toString().trim());
			// The id sent is the gid from the extras, which is the same value held in pid above.
			shipVo.setId(model.getGid());

			// applyId is sent only when an earlier application was loaded, so an edit carries it
			// and a first application leaves it unset.
			ApplyInfoVo applyInfoVo = model.getApplyInfoVo();
			GrouponApplyVo grouponApplyVo = applyInfoVo != null ? applyInfoVo.getGrouponApply() : null;
			if (grouponApplyVo != null) {
				int applyId = grouponApplyVo.getId();
				shipVo.setApplyId(applyId);
			}
		}
		return shipVo;
	}

	/**
	 * Tapping outside the picker closes the keyboard and the overlay without changing the chosen
	 * values.
	 */
	@OnClick(R.id.rlCityChooseExternal)
	public void rlCityChooseExternalOnClick(View view) {
		closeKeybord();
		rlCityChooseExternal.setVisibility(View.INVISIBLE);
	}

	/**
	 * The gid is forwarded to the logistics screen; -1 means no gid, and then the tap is only
	 * logged.
	 */
	@OnClick(R.id.btnSearchLogistics)
	public void btnSearchLogisticsOnclick(View view) {
		UmengEventUtils.sendUmengClickEvent(R.string.InspectApply_checkLogisticsBtnClick);
		int gid = model.getGid();
		if (-1 != gid) {
			Bundle bundle = new Bundle();
			bundle.putInt("gid", gid);
			Common.JumpActivity(activity, LogisticsDetailInfoActivity.class, bundle);
		} else {
			Logger.w("-1 != gid");
		}
	}

	/**
	 * The area and sex rows share one overlay; each shows its own picker and hides the other.
	 */
	@OnClick(R.id.rlayoutArea)
	public void rlayoutAreaOnclick(View view) {
		closeKeybord();
		rlCityChooseExternal.setVisibility(View.VISIBLE);
		pickerSex.setVisibility(View.GONE);
		pickerCity.setVisibility(View.VISIBLE);
	}

	@OnClick(R.id.rlSex)
	public void rlSexOnClick(View view) {
		closeKeybord();
		rlCityChooseExternal.setVisibility(View.VISIBLE);
		pickerCity.setVisibility(View.GONE);
		pickerSex.setVisibility(View.VISIBLE);
	}

	/**
	 * The action comes from model.getBtnClickEvent(), not from the button text. An edit is
	 * validated, sent with a loading dialog and answered through EXPERIENCE_EDIT_INFO_RESULT; a
	 * new application is validated and then confirmed in a dialog.
	 */
	@OnClick(R.id.btnApply)
	public void btnApplyOnClick(View view) {
		switch (model.getBtnClickEvent()) {
			case WRITE_EXPERIENCE:
				jumpWriteExperienceActivity();
				break;
			case EDIT_APPLY:
				if (validateInput()) {
					GarlerixLoading.show(activity);
					UmengEventUtils.sendUmengClickEvent(R.string.Edit_submitApplyBtnClick);
					controller.editExperienceApplyInfo(collectApplyData());
				}
				break;
			default: // 默认为申请试用
				if (this.validateInput()) {
					showApplyTipDialog();
				}
		}
	}

	/**
	 * For example, with needScore 50 the message reads strApplyPruductTipLeft + "50" +
	 * strApplyPruductTipRight; choosing strSure runs dialogClickListener.
	 */
	private void showApplyTipDialog() {
		int needScore = model.getNeedScore();
		String tipMsg = strApplyPruductTipLeft + needScore
				+ strApplyPruductTipRight;
		new AlertViewBuilder().setMsg(tipMsg)
				.setOptionListStr(new String[]{strSure})
				.setDialogOnClickListener(dialogClickListener).builder(activity);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// super always runs first; its return value is kept for keys other than back.
		boolean iscontinue = super.onKeyDown(keyCode, event);
		// Back is handled in order. An open AlertView is dismissed first. Otherwise an open picker
		// overlay is closed. Otherwise backOnclick runs and false is returned. In the first two
		// cases true is returned.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			iscontinue = true;
			Logger.d("down key back!");
			if (!AlertView.disMissDialog()) {
				// 地址选择子页面显示的时候返回关闭之
				if (rlCityChooseExternal.getVisibility() == View.VISIBLE) {
					closeKeybord();
					rlCityChooseExternal.setVisibility(View.INVISIBLE);
				} else {
					backOnclick();
					iscontinue = false;
				}
			}
		}
		return iscontinue;
	}

	/**
	 * 申请信息校验
	 */
	private boolean validateInput() {
		boolean result = false;
		String addressStr = textAddressInput.getText().toString().trim();
		String sexStr = textSex.getText().toString().trim();
		if (!textNameInput.isValid()) {
			ToastTool.show("用户名格式错误!");
		} else if (TextUtils.isEmpty(sexStr)) {
			ToastTool.show("性别输入不能为空!");
		} else if (!editPhoneInput.isValid()) {
			ToastTool.show("手机号格式错误!");
		} else if (!editZipCode.isValid()) {
			ToastTool.show("邮编格式错误!");
		} else if (TextUtils.isEmpty(addressStr)) {
			ToastTool.show("地址不能为空!");
		} else if (!editAddressDetail.isValid()) {
			ToastTool.show("地址详情格式错误!");
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * Status codes: 0 and 1 use the waiting layout (strCheckWait or strCheckPassWaitSend), 2 and 3
	 * use the passed layout with logistics (strCheckPassAlreadySend or strAlreadyExperience), and
	 * -1 uses the rejected layout. Any other code leaves the screen unchanged, and
	 * getGrouponApply() must be non-null.
	 */
	private void checkStatusView(ApplyInfoVo applyInfoVo) {
		GrouponApplyVo grouponApplyVo = applyInfoVo.getGrouponApply();
		switch (grouponApplyVo.getStatus()) {
			case 0:
				showViewCheckWait(applyInfoVo, true);
				break;
			case 1:
				showViewCheckWait(applyInfoVo, false);
				break;
			case 2:
				showViewCheckPass(applyInfoVo, true);
				break;
			case 3:
				showViewCheckPass(applyInfoVo, false);
				break;
			case -1:
				showViewCheckNopass(applyInfoVo);
				break;
			default:
				break;
		}
	}

	/**
	 * Used for a first application and when rightOnclick starts an edit. It hides every status
	 * section, prefills the form from the model when data exists, and hides the title bar's right
	 * button so an edit cannot be started twice.
	 */
	private void showEditStatusView() {
		titleBar.setTitleName(strEdit);
		rlLogisticsStatus.setVisibility(View.GONE);
		llAuditDescription.setVisibility(View.GONE);
		rlAlreadyApplyUserInfo.setVisibility(View.GONE);
		lineUserInfo.setVisibility(View.VISIBLE);

		setApplyUserInfo();
		btnApply.setVisibility(View.VISIBLE);
		btnApply.setText(strSubmitApply);
		Logger.d("btnApply = " + btnApply.getText());
		titleBar.setShowRight(false);
	}

	/**
	 * "编辑"状态用户填写申请试用信息
	 */
	private void setApplyUserInfo() {
		ApplyInfoVo applyInfoVo = model.getApplyInfoVo();
		if (applyInfoVo != null) {
			GrouponShipVo grouponShipVo = applyInfoVo.getGrouponShip();
			if (grouponShipVo != null) {
				if (Common.FEMAIL == grouponShipVo.getSex()) {
					textSex.setText(strFemale);
				} else {
					textSex.setText(strMale);
				}
				String shipName = grouponShipVo.getShipName();
				String zipCode = grouponShipVo.getZip();
				String shipAddress = grouponShipVo.getShipAddress();
				String phone = grouponShipVo.getPhone();
				// The region text is province, city and area joined with no separator; by string
				// concatenation a null part would appear as the text null.
				String shipDetailAddress = grouponShipVo.getProvince() + grouponShipVo.getCity() +
						grouponShipVo.getArea();

				textNameInput.setText(shipName);
				// Puts the cursor after the name, which requires shipName to be non-null.
				textNameInput.setSelection(shipName.length());
				editZipCode.setText(zipCode);
				editAddressDetail.setText(shipAddress);
				textAddressInput.setText(shipDetailAddress);
				editPhoneInput.setText(phone);
			}
		}
	}

	/**
	 * Covers status 0 (isWaitCheck true) and status 1. It is the only status layout that shows the
	 * title bar's right button, so edits can start only from these two states, and the main button
	 * is hidden.
	 */
	private void showViewCheckWait(ApplyInfoVo applyInfoVo,
						   boolean isWaitCheck) {
		GrouponApplyVo grouponApplyVo = applyInfoVo.getGrouponApply();
		GrouponInfoVo grouponInfoVo = applyInfoVo.getGrouponInfo();
		String shortTimeStr = DateUtils.convertShortString(grouponApplyVo.getCreateTime());
		titleBar.setTitleName(strSearchApply);
		textCheckApplyTime.setText(shortTimeStr);
		llAuditDescription.setVisibility(View.VISIBLE);
		rlLogisticsStatus.setVisibility(View.GONE);
		if (isWaitCheck) {
			textPointStatus.setText(strFreezeIntegral);
			textCheckState.setText(strCheckWait);
		} else {
			textPointStatus.setText(strDeductionIntegral);
			textCheckState.setText(strCheckPassWaitSend);
		}
		textCheckPoint.setText(String.valueOf(grouponInfoVo.getNeedScore()));
		textPointStatus.setVisibility(View.VISIBLE);
		textCheckPoint.setVisibility(View.VISIBLE);
		btnApply.setVisibility(View.GONE);
		btnApply.setDisableStatus(false);
		titleBar.setShowRight(true);
	}

	/**
	 * Covers status 2 (isAlreadySend true) and status 3. It needs a non-null GrouponExpressVo;
	 * String.valueOf turns its null fields into the text null. The main button is shown with the
	 * write-experience text.
	 */
	private void showViewCheckPass(ApplyInfoVo applyInfoVo,
						   boolean isAlreadySend) {
		GrouponApplyVo grouponApplyVo = applyInfoVo.getGrouponApply();
		GrouponInfoVo grouponInfoVo = applyInfoVo.getGrouponInfo();
		GrouponExpressVo grouponExpressVo = applyInfoVo.getGrouponExpress();
		String shortTimeStr = DateUtils.convertShortString(grouponApplyVo.getCreateTime());
		titleBar.setTitleName(strSearchApply);
		textCheckApplyTime.setText(shortTimeStr);
		llAuditDescription.setVisibility(View.VISIBLE);
		if (isAlreadySend) {
			textCheckState.setText(strCheckPassAlreadySend);
		} else {
			textCheckState.setText(strAlreadyExperience);
		}
		textPointStatus.setText(strDeductionIntegral);
		textCheckPoint.setText(String.valueOf(grouponInfoVo.getNeedScore()));
		textPointStatus.setVisibility(View.VISIBLE);
		textCheckPoint.setVisibility(View.VISIBLE);
		rlLogisticsStatus.setVisibility(View.VISIBLE);
		textLoginticsNum.setText(String.valueOf(grouponExpressVo.getExpressNo()));
		textLoginticsType.setText(String.valueOf(grouponExpressVo.getExpressCompanyName()));

		btnApply.setVisibility(View.VISIBLE);
		btnApply.setText(strWriteExperGetIntegral);
		btnApply.setDisableStatus(false);
		titleBar.setShowRight(false);
	}

	/**
	 * For a rejected application the points and logistics rows are hidden, and there is neither a
	 * main button nor an edit button.
	 */
	private void showViewCheckNopass(ApplyInfoVo applyInfoVo) {
		GrouponApplyVo grouponApplyVo = applyInfoVo.getGrouponApply();
		String applyTime = DateUtils.convertShortString(grouponApplyVo.getCreateTime());

		titleBar.setTitleName(strSearchApply);
		textCheckApplyTime.setText(applyTime);
		llAuditDescription.setVisibility(View.VISIBLE);
		rlLogisticsStatus.setVisibility(View.GONE);
		textCheckState.setText(strCheckNopass);
		textPointStatus.setVisibility(View.GONE);
		textCheckPoint.setVisibility(View.GONE);

		btnApply.setVisibility(View.GONE);
		btnApply.setDisableStatus(false);
		titleBar.setShowRight(false);
	}

	/**
	 * Requires non-null shipping info. It also moves the city picker wheels to the saved region,
	 * so an edit started later opens on that region.
	 */
	private void showAlreadyApplyUserInfo(GrouponShipVo grouponShipVo) {
		rlAlreadyApplyUserInfo.setVisibility(View.VISIBLE);
		lineUserInfo.setVisibility(View.GONE);
		// 填写的收件人信息
		String userName = grouponShipVo.getShipName();
		String phoneNum = grouponShipVo.getPhone();
		String province = grouponShipVo.getProvince();
		String city = grouponShipVo.getCity();
		String area = grouponShipVo.getArea();
		String detialAddress = grouponShipVo.getShipAddress();
		// The region parts and the detail address are joined with no separator for the single
		// address line.
		String userDetailAddress = province + city + area + detialAddress;
		// 设置省市区wheel选中
		pickerCity.setSelectData(province, city, area);

		// 收件人
		tvAlreadyApplyUserName.setText(String.valueOf(userName));
		// 收件地址
		tvAlreadyApplyUserAddress.setText(userDetailAddress);
		// 手机号码
		tvAlreadyApplyUserPhoneNum.setText(String.valueOf(phoneNum));
	}

	/**
	 * Copies the picker's current region text into textAddressInput on every selection change; the
	 * selected flag is not read.
	 */
	private CityPickerView.OnSelectingListener cityPickerSelectListen = new CityPickerView.OnSelectingListener() {
		@Override
		public void selected(boolean selected) {
			Logger.d("cityInfo" + pickerCity.getCityString());
			textAddressInput.setText(pickerCity.getCityString());
		}
	};

	/**
	 * Options come from model.getSexInfoList() and start at index 0. endSelect uses the id as an
	 * index into that list and shows the entry's getCityName() text, ignoring empty text or a
	 * negative id.
	 */
	private void showViewPickerSex() {
		pickerSex.setData(model.getSexInfoList());
		pickerSex.setDefault(0);
		pickerSex.setOnSelectListener(new PickerScrollerView.OnSelectListener() {
			@Override
			public void endSelect(int id, String text) {
				Logger.d("position-->" + id + "text----->" + text);
				if (!TextUtils.isEmpty(text) && id >= 0) {
					Cityinfo sexInfo = model.getSexInfoList().get(id);
					String sexText = sexInfo.getCityName();
					textSex.setText(sexText);
				}
			}
		});
	}

	/**
	 * Calls KeyBoardUtils.closeKeybord for each of the four editable fields before an overlay
	 * opens or closes.
	 */
	private void closeKeybord() {
		KeyBoardUtils.closeKeybord(textNameInput);
		KeyBoardUtils.closeKeybord(editPhoneInput);
		KeyBoardUtils.closeKeybord(editAddressDetail);
		KeyBoardUtils.closeKeybord(editZipCode);
	}

	/**
	 * Reached only from the waiting layouts, where the right button is shown. EDITIND lets
	 * backOnclick cancel the edit and return to the status view.
	 */
	@Override
	public void rightOnclick() {
		UmengEventUtils.sendUmengClickEvent(R.string.InspectApply_editBtnClick);
		model.setUserOptStatus(ExperienceApplyInfoModel.UserOptStatus.EDITIND);
		showEditStatusView();
	}

	public void titleOnclick() {
	}

	/**
	 * While editing, back redraws the summary and status from the model's existing ApplyInfoVo
	 * without a network call, which requires that data to be non-null. Otherwise NO_OPT gives
	 * result code 0, and EDITED or any other state gives -1.
	 */
	@Override
	public void backOnclick() {
		if (ExperienceApplyInfoModel.UserOptStatus.EDITIND == model.getUserOptStatus()) {
			model.setUserOptStatus(ExperienceApplyInfoModel.UserOptStatus.NO_OPT);
			showAlreadyApplyUserInfo(model.getApplyInfoVo().getGrouponShip());
			checkStatusView(model.getApplyInfoVo());
		} else {
			int resultCode = -1;
			switch (model.getUserOptStatus()) {
				case NO_OPT:
					resultCode = 0;
					break;
				case EDITED:
					break;
				case EDITIND:
					break;
			}
			Common.backActivityResult(activity, resultCode, null, true);
		}
	}
}
