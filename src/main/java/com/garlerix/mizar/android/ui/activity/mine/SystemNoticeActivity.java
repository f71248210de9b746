/*
 * Hosts the system notice list. initView inflates a layout with a title bar and a content
 * container, and sets the title and back handler. It then puts into flContent a pull-to-refresh
 * recycler fragment built by MessageSysNoticeBuilder for this activity's receiver id. initData is
 * empty, so all setup happens in initView. Back, whether from the key or the title bar, just
 * finishes.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import android.support.v4.app.FragmentManager;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.BaseActivity;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.mine.MessageSysNoticeBuilder;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.interfaces.TitleBarBackClickEvent;

/**
 * 系统通知
 */
public class SystemNoticeActivity extends BaseActivity implements TitleBarBackClickEvent{
	@Bind(R.id.titleBar)
	TitleBar titleBar;

	@BindString(R.string.str_system_notice) String strSystemNotice;

	@Override
	protected void initView(){
		setContentView(R.layout.activity_title_and_rview);
		ButterKnife.bind(this);

		LayoutParamsUtils.init(this);

		titleBar.setTitleBarClickEvent(this);
		// This must follow ButterKnife.bind, because strSystemNotice is only filled in during
		// binding.
		titleBar.setTitleName(strSystemNotice);

		initFragment();

	}

	private void initFragment(){
		FragmentManager fragmentManager = getSupportFragmentManager();
		//替换掉fragment
		UpDownPullableRecylerViewFragment fragment = new MessageSysNoticeBuilder(getActivity(), getReceiverIDCard()).getResult();
		// replace drops any fragment already in flContent, and commitAllowingStateLoss lets the
		// commit go through even after state has been saved.
		fragmentManager.beginTransaction().replace(R.id.flContent, fragment).commitAllowingStateLoss();
	}

	@Override
	protected void initData(boolean isRestored){

	}

	@Override
	public boolean onKeyDownBack(){
		backOnclick();
		return true;
	}

	@Override
	public void backOnclick(){
		finish();
	}
}
