/*
 * Hosts a profile-completion flow in one container, switching between a data step, a tag-follow
 * step and a person-follow step by replacing the fragment in R.id.fragmentContent. The data step
 * is shown first and receives the intent's extras. The other steps are entered through the public
 * show methods. Back leads to MainActivity instead of the previous step. A COMPLAINT_RESULT event
 * from the model hides the loading view and closes the screen.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.BaseGarlerixActivity;
import com.garlerix.mizar.android.ui.activity.MainActivity;
import com.garlerix.mizar.android.ui.fragment.mine.UserPerfectDataFragment;
import com.garlerix.mizar.android.ui.fragment.mine.UserPerfectFollowPersonFragment;
import com.garlerix.mizar.android.ui.fragment.mine.UserPerfectFollowTagFragment;
import com.garlerix.mizar.android.ui.view.widget.XbFrameLayout;
import com.garlerix.mizar.android.ui.view.GarlerixLoading;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.controllers.mine.UserPerfectInfoController;
import com.garlerix.mizar.logic.uimodels.mine.UserPerfectInfoModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.dispatcher.events.Event;
import com.garlerix.mizar.utils.dispatcher.events.EventListener;

import java.io.IOException;
import java.util.ArrayList;

public class UserPerfectInfoActivity extends BaseGarlerixActivity {


    @ViewInject(R.id.fragmentContent)
    private XbFrameLayout fragmentContent;

    @ResInject(id = R.string.str_network_not_connected, type = ResType.String)
    private String strNetworkNotConnected;

    /**
     * Holds the most recently shown step; each show method overwrites it.
     */
    private Fragment fragment;

    private UserPerfectInfoModel model = new UserPerfectInfoModel();
    private UserPerfectInfoController controller = new UserPerfectInfoController(model);


    /**
     * Set in initView before the first step is shown; the show methods depend on initView having
     * run.
     */
    private FragmentManager fragmentManager;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_user_perfect_info);
        ViewUtils.inject(activity);

        fragmentManager = getSupportFragmentManager();

        showUserPerfectDataFragment();

    }

    @Override
    protected void initData() throws IOException {
        addListener();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and opens MainActivity with FragmentType 0. The replace commits below
        // add nothing to the back stack, so steps are never popped one by one.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Bundle bundle = new Bundle();
            bundle.putInt("FragmentType", 0);
            Common.JumpActivity(activity, MainActivity.class, bundle, true);
            return true;
        }
        // Only back is consumed here; other keys keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    public void showUserPerfectFollowTagsFragment(ArrayList<TagInfoVo> tagInfoVos) {
        Logger.d("showUserPerfectFollowFragment");

        fragment = new UserPerfectFollowTagFragment();
        Bundle bundle = new Bundle();
        // The chosen tags travel as a Serializable ArrayList under the key tagInfoVos.
        bundle.putSerializable("tagInfoVos", tagInfoVos);
        fragment.setArguments(bundle);
        fragmentManager.beginTransaction().replace(R.id.fragmentContent, fragment).commit();
    }

    public void showUserPerfectFollowUsersFragment() {
        Logger.d("showUserPerfectFollowFragment");

        fragment = new UserPerfectFollowPersonFragment();
        // This step is created without arguments.
        fragmentManager.beginTransaction().replace(R.id.fragmentContent, fragment).commit();
    }

    public void showUserPerfectDataFragment() {
        Logger.d("showUserPerfectDataFragment");


        fragment = new UserPerfectDataFragment();
        // The intent extras are passed on as they are; if the intent carried none, the fragment's
        // arguments are null.
        Bundle bundle = getIntent().getExtras();
        fragment.setArguments(bundle);
        fragmentManager.beginTransaction().replace(R.id.fragmentContent, fragment).commit();
    }

    private void addListener() {
        // On COMPLAINT_RESULT the loading view is dismissed and then the activity finishes;
        // nothing is read from the event.
        model.addListener("COMPLAINT_RESULT", new EventListener() {
            @Override
            public void onEvent(Event event) {
                GarlerixLoading.dismiss();
                UserPerfectInfoActivity.this.finish();
            }
        });
    }

}
