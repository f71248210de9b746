/*
 * Settings screen that shows the cache size and app version, lets the user log in or out, and
 * opens the account, about, contact and feedback screens. initView inflates and binds the layout.
 * initData relies on those bound fields, so it must run afterwards. initData registers a listener
 * for the LOAD_FILE_FORMAT_SIZE_RESULT event, asks the controller to load the cache size, and
 * stores on the controller the UserProfileVo passed in the intent. When the event arrives it fills
 * tvCacheSize, and rlClearCacheOnClick reads that text to decide whether anything can be cleared.
 * Logging out goes through the controller, the login flag, and a global LoginStatusEvent, and then
 * closes the screen.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.platform.utils.android.ToastTool;
import com.base.view.view.alertview.AlertViewBuilder;
import com.base.view.view.alertview.AlertViewClickListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.BaseActivity;
import com.garlerix.mizar.android.ui.view.XbLoading;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.android.ui.view.widget.XbButton;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.controllers.mine.MineSettingController;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.UserInfoUtils;
import com.garlerix.mizar.utils.VersionUtils;
import com.garlerix.mizar.utils.dispatcher.events.DataEvent;
import com.garlerix.mizar.utils.dispatcher.events.DataEventListener;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.custom.LoginStatusEvent;
import com.garlerix.mizar.utils.exception.ObjectNullException;
import com.garlerix.mizar.utils.interfaces.TitleBarBackClickEvent;

/**
 * The generic argument lets getController() return MineSettingController without casts.
 * TitleBarBackClickEvent routes the title bar's back button to backOnclick.
 */
public class MineSettingActivity extends BaseActivity<MineSettingController>
	implements TitleBarBackClickEvent {

	@Bind(R.id.titleBar)
	TitleBar titleBar;
	@Bind(R.id.lineSetting)
	XbLinearLayout lineSetting;
	@Bind(R.id.rlMineAccounts)
	RelativeLayout rlMineAccounts;
	@Bind(R.id.rlClearCache)
	RelativeLayout rlClearCache;
	@Bind(R.id.tvCacheSize)
	TextView tvCacheSize;
	@Bind(R.id.rlCheckUpdate)
	RelativeLayout rlCheckUpdate;
	@Bind(R.id.tvVsrsion)
	TextView tvVsrsion;
	@Bind(R.id.tvAboutMe)
	TextView tvAboutMe;
	@Bind(R.id.tvContactMe)
	TextView tvContactMe;
	@Bind(R.id.tvFeedback)
	TextView tvFeedback;
	@Bind(R.id.btnExitLogin)
	XbButton btnExitLogin;


	@BindString(R.string.str_clear_cache) String strClearCache;
	@BindString(R.string.str_exit_login_tip) String strExitLoginTip;
	@BindString(R.string.str_title_tip) String strTitleTipValue;
	@BindString(R.string.str_sure) String strSure;
	@BindString(R.string.str_chear_memory_empty_tip) String strChearMemoryEmptyTip;
	@BindString(R.string.str_current_version) String strCurrentVersion;
	@BindString(R.string.str_exit_login) String strExitLogin;
	@BindString(R.string.str_go_login) String strGoLogin;
	@BindString(R.string.str_net_timeout_tip) String strNetTimeoutTip;

	@Override
	protected void initView(){
		// The content view must be set before binding, because bind looks every required id up in
		// it and fails if any is missing.
		setContentView(R.layout.activity_setting);
		ButterKnife.bind(this);
		
		LayoutParamsUtils.init(this);
		
		// Registers this activity so the title bar's back button ends in backOnclick.
		titleBar.setTitleBarClickEvent(this);
	}

	@Override
	protected void initData(boolean isRestored){
		// The listener is added before the load request so the size result has a receiver when the
		// controller reports it.
		addListener();
		MineSettingController controller = getController();
		controller.loadCacheFileFormatSize();
		String versionName = VersionUtils.getVersionName(getContext());
		// Plain concatenation with no separator. For example, a prefix of "Version " and a name of
		// "2.1" show "Version 2.1", so any spacing must come from the resource.
		String versionStr = strCurrentVersion + versionName;
		tvVsrsion.setText(versionStr);

		// The profile is null when the intent carries no such extra; accountsClick later reads it
		// back from the controller's model.
		UserProfileVo userProfileVo = (UserProfileVo) getIntent().getSerializableExtra("userProfileVo");
		controller.setUserProfileVo(userProfileVo);

		// The label is chosen once, from the login state on entry.
		if(!UserInfoUtils.isLogin()){
			btnExitLogin.setText(strGoLogin);
		}else{
			btnExitLogin.setText(strExitLogin);
		}
	}

	/**
	 * 添加监听事件
	 */
	private void addListener(){
		EventDispatcherUtils.addDataListener(getReceiverIDCard(), "LOAD_FILE_FORMAT_SIZE_RESULT",
				new DataEventListener<String>(){
					@Override
					public void onEvent(DataEvent<String> event){
						// When the event holds no data, ObjectNullException is caught and
						// tvCacheSize keeps its previous text.
						try{
							XbLoading.dismiss();
							tvCacheSize.setText(event.getResultData());
						}catch(ObjectNullException e){
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 账户设置
	 * @param view
	 */
	@OnClick(R.id.rlMineAccounts)
	public void accountsClick(View view){
		Activity activity = getActivity();

		// A logged-out user is sent to login; otherwise the profile stored in initData, which may
		// be null, is passed to UserInfoActivity.
		if(!UserInfoUtils.isLogin()){
			Common.JumpActivity(activity, MineLoginActivity.class);
		}else{
			Bundle bundle = new Bundle();

			UserProfileVo userProfileVo = getController().getIModel().getUserProfileVo();
			bundle.putSerializable("userProfileVo", userProfileVo);
			Common.JumpActivity(activity, UserInfoActivity.class, bundle);
		}
	}

	/**
	 * 检查更新
	 * @param view
	 */
	@OnClick(R.id.rlCheckUpdate)
	public void updateClick(View view){
		// The spinner stays up until onUpdateReturned dismisses it, whatever status comes back.
		XbLoading.show();
		// Allows the check on any network, not only Wi-Fi.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		// The listener is held statically by the update agent and keeps a reference to this
		// activity, which is why onDestroy clears it.
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener(){
			@Override
			public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo){
				XbLoading.dismiss();
				switch(updateStatus){
					// new version available
					case 0:
						ToastTool.show(R.string.str_check_new_version_tip);
						UmengUpdateAgent.showUpdateDialog(getContext(), updateInfo);
						break;
					// no new version
					case 1:
						ToastTool.show("没有检测到新版本!");
						break;
					// timeout
					case 3:
						ToastTool.show(strNetTimeoutTip);
						break;
					// Any other status only dismisses the spinner, with no message.
					default:
						break;
				}
			}
		});
		// This starts the check; its result arrives in the listener set above.
		UmengUpdateAgent.forceUpdate(getContext());
	}

	/**
	 * 关于我们
	 * @param view
	 */
	@OnClick(R.id.tvAboutMe)
	public void aboutMeClick(View view){
		Bundle bundle = new Bundle();
		// AboutMeActivity serves several pages, chosen by the type extra: 1 here and 4 in
		// contactMeClick.
		bundle.putInt("type", 1);
		Common.JumpActivity(getActivity(), AboutMeActivity.class, bundle);
	}

	/**
	 * 联系我们
	 * @param view
	 */
	@OnClick(R.id.tvContactMe)
	public void contactMeClick(View view){
		Bundle bundle = new Bundle();
		bundle.putInt("type", 4);
		Common.JumpActivity(getActivity(), AboutMeActivity.class, bundle);
	}

	/**
	 * 意见反馈
	 * @param view
	 */
	@OnClick(R.id.tvFeedback)
	public void feedbackClick(View view){
		// Feedback requires a login; otherwise the user only sees a toast.
		if(UserInfoUtils.isLogin()){
			Common.JumpActivity(getActivity(), FeedBackActivity.class);
		}else{
			ToastTool.show(R.string.str_no_login_tip);
		}
	}

	/**
	 * 登录或退出登录
	 * @param view
	 */
	@OnClick(R.id.btnExitLogin)
	public void loginClick(View view){
		if(!UserInfoUtils.isLogin()){
			Common.JumpActivity(getActivity(), MineLoginActivity.class, true);
		}else{
			showExitTipDialog();
		}
	}

	/**
	 * 退出登录提示
	 */
	private void showExitTipDialog(){
		// The dialog's only option is the confirm string, so any option click logs out; closing
		// the dialog without choosing does nothing.
		new AlertViewBuilder()
				.setTitle(strTitleTipValue)
				.setMsg(strExitLoginTip)

				.setOptionListStr(new String[] { strSure })
				.setDialogOnClickListener(new AlertViewClickListener(){
					@Override
					public void onOptionItemClick(Object tag, int position){

						exitLogin();
					}
				}).builder(this);
	}

	/**
	 * 退出登录
	 */
	private void exitLogin(){
		// The controller logs out first, then the local flag is cleared, so screens receiving the
		// global event already see the logged-out state before this screen closes.
		getController().logout();
		UserInfoUtils.setUserAlreadyLogin(getContext(), false);
		EventDispatcherUtils.dispatchGlobalEvent(new LoginStatusEvent(false));
		finish();
	}

	@OnClick(R.id.rlClearCache)
	public void rlClearCacheOnClick(View view){
		// Only the exact text "0B" after trimming counts as empty. Any other text, including the
		// initial text before the size result arrives, opens the clear sheet.
		if("0B".equals(tvCacheSize.getText().toString().trim())){
			ToastTool.show(strChearMemoryEmptyTip);
		}else{
			// A single-option action sheet that the user can cancel; picking the option asks the
			// controller to clear the cache.
			String[] rePhotoStr = { strClearCache };
			new AlertViewBuilder()
					.setIsCancelable(true)
					.setShowType(AlertViewBuilder.ShowType.VERTICAL)
					.setOptionListStr(rePhotoStr)
					.setStyle(AlertViewBuilder.Style.ActionSheet)
					.setDialogOnClickListener(new AlertViewClickListener(){
						@Override
						public void onOptionItemClick(Object tag, int position){
							getController().clearCacheFile();
						}
					}).builder(this);
		}
	}

	@Override
	public boolean onKeyDownBack(){
		// Returning true consumes the back key, so the back key and the title bar's back button
		// both just finish.
		backOnclick();
		return true;
	}

	@Override
	public void backOnclick(){
		finish();
	}

	@Override
	protected void onDestroy(){
		// Clears the static update listener so the agent no longer refers to this activity after
		// destruction.
		UmengUpdateAgent.setUpdateListener(null);
		super.onDestroy();
	}
}
