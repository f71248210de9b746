/*
 * Shows the profile-completion form for avatar, nickname, sex and age, and submits it. initData
 * copies any UserProfileVo passed in the arguments into the model and renders it. The sex rows
 * update the model and the check marks. The finish button validates the two text fields and hands
 * sex, age and nickname to the controller while a loading dialog is up. That dialog is dismissed
 * when the model fires "REC_TAGS_OR_USERS_VO_CHANGE", and the listener then passes the model's tag
 * list to the hosting UserPerfectInfoActivity.
 */
package com.garlerix.mizar.android.ui.fragment.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.platform.utils.android.ToastTool;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.mine.UserPerfectInfoActivity;
import com.garlerix.mizar.android.ui.fragment.BaseFragment;
import com.garlerix.mizar.android.ui.view.CommonButton;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.android.ui.view.GarleRixImageView;
import com.garlerix.mizar.android.ui.view.GarleRixRelativeLayout;
import com.garlerix.mizar.android.ui.view.GarleRixRoundImageView;
import com.garlerix.mizar.android.ui.view.GarlerixEdittext;
import com.garlerix.mizar.android.ui.view.GarlerixLoading;
import com.garlerix.mizar.android.ui.view.GarlerixTextView;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.controllers.mine.UserPerfectInfoController;
import com.garlerix.mizar.logic.uimodels.common.SexModel;
import com.garlerix.mizar.logic.uimodels.mine.UserPerfectInfoModel;
import com.garlerix.mizar.utils.dispatcher.events.Event;
import com.garlerix.mizar.utils.dispatcher.events.EventListener;
import com.garlerix.mizar.utils.tools.ImageUtils;
import com.garlerix.mizar.utils.tools.NetUtils;

import java.io.IOException;

/**
 * <p/>
 * 完善资料页
 */
public class UserPerfectDataFragment extends BaseFragment {

  @ViewInject(R.id.titleBar)
  private TitleBar titleBar;
  @ViewInject(R.id.imageUserHead)
  private GarleRixRoundImageView imageUserHead;
  @ViewInject(R.id.rlNickname)
  private GarleRixRelativeLayout rlNickname;
  @ViewInject(R.id.tvNicknameTip)
  private GarlerixTextView tvNicknameTip;
  @ViewInject(R.id.ivNameRight)
  private GarleRixImageView ivNameRight;
  @ViewInject(R.id.etNickname)
  private GarlerixEdittext etNickname;
  @ViewInject(R.id.rlSex)
  private GarleRixRelativeLayout rlSex;
  @ViewInject(R.id.rlSexMale)
  private GarleRixRelativeLayout rlSexMale;
  @ViewInject(R.id.tvSexMale)
  private GarlerixTextView tvSexMale;
  @ViewInject(R.id.ivSexMaleSelect)
  private GarleRixImageView ivSexMaleSelect;
  @ViewInject(R.id.rlSexFemale)
  private GarleRixRelativeLayout rlSexFemale;
  @ViewInject(R.id.tvSexFemale)
  private GarlerixTextView tvSexFemale;
  @ViewInject(R.id.ivSexFemaleSelect)
  private GarleRixImageView ivSexFemaleSelect;
  @ViewInject(R.id.rlAge)
  private GarleRixRelativeLayout rlAge;
  @ViewInject(R.id.tvAgeTip)
  private GarlerixTextView tvAgeTip;
  @ViewInject(R.id.ivAgeRight)
  private GarleRixImageView ivAgeRight;
  @ViewInject(R.id.etAge)
  private GarlerixEdittext etAge;
  @ViewInject(R.id.btnNext)
  private CommonButton btnNext;
  @ResInject(id = R.string.str_network_not_connected, type = ResType.String)
  private String strNetworkNotConnected;

  /**
   * The controller below shares this model; the listener in addListener is registered on it and
   * reads getTagInfoVos from it.
   */
  private UserPerfectInfoModel model = new UserPerfectInfoModel();

  private UserPerfectInfoController controller = new UserPerfectInfoController(model);

  @Override
  public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_user_perfect_data, null);
    // Injection must come first: it fills the @ViewInject fields and the @ResInject string and
    // binds the @OnClick methods. Without it, initViewParams would reach null views.
    ViewUtils.inject(this, rootView);
    addListener();
    initViewParams();
    return rootView;
  }

  // 初始化所有页面组件 参数
  private void initViewParams() {
    titleBar.setTitleBarClickEvent(null);
    imageUserHead.initParams();
    rlNickname.initParams();
    tvNicknameTip.initParams();
    ivNameRight.initParams();
    etNickname.initParams();
    rlSex.initParams();
    rlSexMale.initParams();
    tvSexMale.initParams();
    ivSexMaleSelect.initParams();
    rlSexFemale.initParams();
    tvSexFemale.initParams();
    ivSexFemaleSelect.initParams();
    rlAge.initParams();
    tvAgeTip.initParams();
    ivAgeRight.initParams();
    etAge.initParams();
    btnNext.initParams();
  }

  @Override
  public void initData() throws IOException {
    // The arguments must hold a serializable UserProfileVo under "userProfileVo". When that entry
    // is absent, the model keeps its own defaults and showUserInfo renders those.
    UserProfileVo userProfileVo = (UserProfileVo) getArguments().getSerializable("userProfileVo");
    if (userProfileVo != null) {
      model.setAge(userProfileVo.getAge());
      model.setSex(userProfileVo.getSex());
      model.setNickName(userProfileVo.getNickName());
      model.setHeadUrl(userProfileVo.getAvatar());
      showUserInfo();
    }

    showUserInfo();
  }

  // 男性
  @OnClick(R.id.rlSexMale)
  public void rlSexMaleOnClick(View v) {
    // Writes the male type to the model, which btnNextOnClick later submits, and keeps exactly one
    // check mark visible.
    model.setSex(SexModel.SEX_MALE.getSexType());
    ivSexMaleSelect.setVisibility(View.VISIBLE);
    ivSexFemaleSelect.setVisibility(View.GONE);

  }

  // 女性
  @OnClick(R.id.rlSexFemale)
  public void rlSexFemaleOnClick(View v) {
    // Mirrors the male handler: writes the female type to the model and shows only the female
    // mark.
    model.setSex(SexModel.SEX_FEMALE.getSexType());
    ivSexMaleSelect.setVisibility(View.GONE);
    ivSexFemaleSelect.setVisibility(View.VISIBLE);

  }

  // 完成
  @OnClick(R.id.btnNext)
  public void btnNextOnClick(View v) {
    // Offline taps only show the network toast; no validation or request runs.
    if (!NetUtils.isConnected(getFragContext())) {
      ToastTool.show(strNetworkNotConnected);
    } else {
      if (checkVaild()) {
        int sex = model.getSex();
        // Age and nickname are taken from the edit fields as typed, not from the model, while sex
        // is taken from the model.
        String age = etAge.getInputContext();
        String nickName = etNickname.getInputContext();

        // The loading dialog stays up until the event listener registered in addListener dismisses
        // it.
        GarlerixLoading.show(getFragActivity());
        controller.perfectUserInfo(sex, age, nickName);
      }
    }
  }

  // 判断是否为有效的数据
  private boolean checkVaild() {
    boolean valid = false;
    // Nickname is checked before age, so when both fields are invalid only the nickname toast
    // appears.
    if (!etNickname.isValid()) {
      ToastTool.show("请输入正确的昵称~");
    } else if (!etAge.isValid()) {
      ToastTool.show("请输入正确的年龄~");
    } else {
      valid = true;
    }
    return valid;
  }

  private void addListener(){
    model.addListener("REC_TAGS_OR_USERS_VO_CHANGE", new EventListener() {
      @Override
      public void onEvent(Event event) {
        GarlerixLoading.dismiss();
        // The tag step is opened only when the host is UserPerfectInfoActivity. Under any other
        // host, the event just closes the loading dialog.
        if(getActivity() instanceof UserPerfectInfoActivity){
          UserPerfectInfoActivity activity = (UserPerfectInfoActivity) UserPerfectDataFragment.this
                  .getActivity();
          activity.showUserPerfectFollowTagsFragment(model.getTagInfoVos());

        }
      }
    });
  }

  // 初始化用户信息
  private void showUserInfo() {
    ImageUtils.loadImage(imageUserHead, model.getHeadUrl());
    etNickname.setText(model.getNickName());
    int length = model.getNickName().length();
    if (length > 0) {
      // The cursor is moved to the end of a non-empty nickname; an empty nickname leaves the
      // cursor alone.
      etNickname.setSelection(length);
    }
    // Age is shown as its number text, so 0 becomes "0".
    etAge.setText(String.valueOf(model.getAge()));
    // Sex 0 shows the male mark and 1 the female mark. Any other value, for example 2, also shows
    // the male mark, but the model's sex is left as it was.
    switch (model.getSex()) {
      case 0:// 男
        ivSexMaleSelect.setVisibility(View.VISIBLE);
        ivSexFemaleSelect.setVisibility(View.GONE);
        break;
      case 1:// 女
        ivSexMaleSelect.setVisibility(View.GONE);
        ivSexFemaleSelect.setVisibility(View.VISIBLE);
        break;
      default:
        ivSexMaleSelect.setVisibility(View.VISIBLE);
        ivSexFemaleSelect.setVisibility(View.GONE);
        break;
    }
  }

}
