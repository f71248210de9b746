/*
 * Shows tags as checkable chips in a flow layout during the profile-completion flow, and lets the
 * user fetch a different recommended set or submit the checked tags and move on. initView injects
 * the views, registers the model listener and sets up the widgets. initData then loads the list
 * passed under "tagInfoVos" into the model and builds one CheckTagView per tag. Both buttons check
 * connectivity first, then gather the checked chips into selectTagIds by child index. After a
 * switch request, the model fires REC_TAGS_OR_USERS_VO_CHANGE, and its listener hides the loading
 * indicator and rebuilds the chips from the new list.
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
import com.garlerix.mizar.android.ui.view.ActivityStatusLayout;
import com.garlerix.mizar.android.ui.view.CommonButton;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.android.ui.view.GarleRixImageView;
import com.garlerix.mizar.android.ui.view.GarleRixRelativeLayout;
import com.garlerix.mizar.android.ui.view.GarleRixScrollView;
import com.garlerix.mizar.android.ui.view.GarlerixLoading;
import com.garlerix.mizar.android.ui.view.GarlerixTextView;
import com.garlerix.mizar.android.ui.view.mine.CheckTagView;
import com.garlerix.mizar.android.ui.view.mine.FlowLayout;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.controllers.mine.UserPerfectInfoController;
import com.garlerix.mizar.logic.uimodels.mine.UserPerfectInfoModel;
import com.garlerix.mizar.utils.dispatcher.events.Event;
import com.garlerix.mizar.utils.dispatcher.events.EventListener;
import com.garlerix.mizar.utils.tools.NetUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class UserPerfectFollowTagFragment extends BaseFragment {

    @ViewInject(R.id.titleBar)
    TitleBar titleBar;

    @ViewInject(R.id.activityStatusLayout)
    ActivityStatusLayout activityStatusLayout;

    @ViewInject(R.id.scrollView)
    GarleRixScrollView scrollView;

    @ViewInject(R.id.flowLayout)
    FlowLayout flowLayout;

    @ViewInject(R.id.btnSwitch)
    CommonButton btnSwitch;

    @ViewInject(R.id.btnNext)
    CommonButton btnNext;

    @ViewInject(R.id.rlJumpToNext)
    private GarleRixRelativeLayout rlJumpToNext;

    @ViewInject(R.id.tvJumpToNext)
    GarlerixTextView tvJumpToNext;

    @ViewInject(R.id.ivJumpToNextRight)
    GarleRixImageView ivJumpToNextRight;

    /**
     * The controller is built over this same model instance, which is how results of its requests
     * reach the listener registered in addListener.
     */
    private UserPerfectInfoModel model = new UserPerfectInfoModel();
    private UserPerfectInfoController controller = new UserPerfectInfoController(model);
    /**
     * Holds the ids gathered from checked chips. Nothing here clears it, so ids added on an
     * earlier click stay in the list across later clicks.
     */
    private List<Integer> selectTagIds = new LinkedList<>();

    @ResInject(id = R.string.str_network_not_connected,type = ResType.String)
    private String strNetworkNotConnected;


    @Override public View initView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.fragment_user_perfect_tag, null);
        // Fills every @ViewInject field and the @ResInject string and binds the @OnClick methods;
        // initViewParams below dereferences those fields, so it must run after this.
        ViewUtils.inject(this, rootView);

        addListener();
        initViewParams();
        return rootView;
    }

    private void initViewParams() {
        titleBar.setTitleBarClickEvent(null);
        activityStatusLayout.initParams();
        scrollView.initParams();
        flowLayout.initParams();
        btnSwitch.initParams();
        btnNext.initParams();
        rlJumpToNext.initParams();
        tvJumpToNext.initParams();
        ivJumpToNextRight.initParams();
    }

    @SuppressWarnings("unchecked")
    @Override public void initData() throws IOException {
        // Unchecked cast of the Serializable argument. getArguments() must be non-null here, and a
        // missing key leaves the model's existing tag list in place.
        ArrayList<TagInfoVo> tagInfoVos = (ArrayList<TagInfoVo>)getArguments().getSerializable(
                "tagInfoVos");
        if (tagInfoVos != null) {
            model.setTagInfoVos(tagInfoVos);
        }
        initFollowTag();
    }

    private void initFollowTag() {
        // Clearing the layout and its children before rebuilding keeps chip index i matched to
        // element i of the model list, which collectSelectTag relies on.
        flowLayout.reset();
        flowLayout.removeAllViews();
        ArrayList<TagInfoVo> tagInfoVos = model.getTagInfoVos();
        // Adds one chip per tag in list order, pre-checked when the tag is already followed.
        for (TagInfoVo tagInfoVo : tagInfoVos) {
            CheckTagView tagBtn = new CheckTagView(getFragContext());
            tagBtn.initParams(tagInfoVo.getTagName());
            tagBtn.setChecked(tagInfoVo.isFollowed());
            flowLayout.addView(tagBtn);
        }

    }

    @OnClick(R.id.btnSwitch)
    public void btnSwitchOnClick(View v) {
        if (!NetUtils.isConnected(getFragContext())){
            ToastTool.show(strNetworkNotConnected);
            return;
        }
        GarlerixLoading.show(getFragActivity());
        // The selection is read before the switch request can replace the model's tag list, while
        // chip positions still match the current list.
        collectSelectTag();
        controller.switchRectags();
    }

    @OnClick(R.id.rlJumpToNext)
    public void rlJumpToNextOnClick(View v) {
        jump2FollowUsersFragment();
    }

    @OnClick(R.id.btnNext)
    public void btnNextOnClick(View v){
        if (!NetUtils.isConnected(getFragContext())){
            ToastTool.show(strNetworkNotConnected);
            return;
        }
        collectSelectTag();
        GarlerixLoading.show(getFragActivity());
        // An empty selection skips the submit call, but the screen still moves on. With three
        // chips and only the second checked, just that tag's id is sent.
        if (selectTagIds.size()>0) {
            controller.submitFollowTags(selectTagIds);
        }
        // Navigation runs right after the request is started, without waiting for its result.
        jump2FollowUsersFragment();
    }

    private void jump2FollowUsersFragment(){
        // The next step is shown only when the host is a UserPerfectInfoActivity; under any other
        // host this does nothing.
        if (getActivity() instanceof UserPerfectInfoActivity){
            UserPerfectInfoActivity activity = (UserPerfectInfoActivity) getActivity();
            activity.showUserPerfectFollowUsersFragment();
        }
    }

    private void collectSelectTag() {
        int tagNum = flowLayout.getChildCount();
        if (tagNum > 0) {
            for (int position = 0; position < tagNum; position++) {
                View view = flowLayout.getChildAt(position);
                if (view instanceof CheckTagView) {
                    CheckTagView tagBtn = (CheckTagView) view;
                    if (tagBtn.isChecked()) {
                        // Looks up the tag by position: the child at index i is taken as the tag
                        // at index i of the model list, so the layout must hold only the chips
                        // added by initFollowTag.
                        Integer userId = model.getTagInfoVos().get(position).getId();
                        // Keeps each id once, even when the same chip is still checked on a later
                        // click.
                        if (!selectTagIds.contains(userId)) {
                            selectTagIds.add(userId);
                        }
                    }
                }
            }
        }
    }

    /**
     * 添加事件监听
     */
    private void addListener() {
        model.addListener("REC_TAGS_OR_USERS_VO_CHANGE", new EventListener() {
            @Override public void onEvent(Event event) {
                // Dismisses the loading indicator shown by btnSwitchOnClick before redrawing chips
                // for the new tag list.
                GarlerixLoading.dismiss();
                initFollowTag();
            }
        });
    }
}
