/*
 * Hosts SessionsActivitysDealDetailFragment for one deal and exposes sharing through the parent's
 * shareUMWebPage. start checks the deal id and puts it in the launch extras, and initFragment
 * hands those extras to the fragment as its arguments, so the fragment receives dealId.
 */
package com.garlerix.mizar.android.ui.activity.session;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.base.platform.utils.android.ToastTool;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.UmengShareActivity;
import com.garlerix.mizar.android.ui.fragment.session.SessionsActivitysDealDetailFragment;
import com.garlerix.mizar.utils.Common;

/**
 * 描述: 文化活动详情
 */
public class SessionsActivitysDealDetailActivity extends UmengShareActivity{

	@Override
	protected void initView() {
		setContentView(R.layout.activity_session_activitys_deal_detail);

	}

	@Override
	protected void initData(boolean isRestored) {

		initFragment();
	}

	private void initFragment() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		Fragment fragment = new SessionsActivitysDealDetailFragment();
		// If the activity was started without extras, the fragment gets null arguments.
		Bundle extras = getIntent().getExtras();
		fragment.setArguments(extras);
		fragmentTransaction.replace(R.id.flWelfareSocietyDetail, fragment).commitAllowingStateLoss();
	}

	@Override
	public boolean onKeyDownBack() {
		// Returns false without finishing, unlike the comment and address screens, which finish
		// and return true.
		return false;
	}

	/**
	 * Shares the deal page by passing SHARE_DEALS_DTAIL and the deal id to the parent class.
	 */
	public void share(int dealId) {
		shareUMWebPage(SHARE_DEALS_DTAIL, dealId);
	}

	public static void start(Activity activity, int dealId, boolean needFinish) {
		if (dealId <= 0) {
			ToastTool.show(R.string.data_error);
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putInt("dealId", dealId);
		Common.JumpActivity(activity, SessionsActivitysDealDetailActivity.class, bundle, needFinish);
	}
}
