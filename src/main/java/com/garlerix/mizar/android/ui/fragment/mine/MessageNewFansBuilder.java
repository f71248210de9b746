/*
 * Shows the new-fans message list as a pull-to-refresh fragment. The constructor builds an adapter
 * over the fans model's list and builds a fragment with this object as its UpDownPullable. The
 * model is registered with the builder under "FANS_REFRESH_CHANGE". The fragment calls back into
 * loadingData, downPullRefresh and upPullLoadMore, and each of these asks the controller for a
 * page. Tapping a row opens that user's detail screen, and the follow toggle in a row calls the
 * controller to follow or unfollow.
 */
package com.garlerix.mizar.android.ui.fragment.mine;

import android.app.Activity;
import android.os.Bundle;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.community.UserDetailInfoActivity;
import com.garlerix.mizar.android.ui.adapter.mine.MineFollowAndFansAdapter;
import com.garlerix.mizar.android.ui.fragment.DividerItemDecorationSettings;
import com.garlerix.mizar.android.ui.fragment.LayoutManagerType;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.controllers.mine.MineFansController;
import com.garlerix.mizar.logic.uimodels.PagerModel;
import com.garlerix.mizar.logic.uimodels.mine.MineFansModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.tools.NetUtils;

public class MessageNewFansBuilder implements UpDownPullable {

	private MineFansModel model = new MineFansModel();
	/**
	 * The controller is built on this same model instance, the one whose fans list feeds the
	 * adapter and the paging offset.
	 */
	private MineFansController controller = new MineFansController(model);
	public UpDownPullableRecylerViewFragment result;
	private Activity activity;
	/**
	 * These callbacks read activity only when a row is tapped, and by then the constructor has set
	 * it; field initializers run before the constructor body.
	 */
	MineFollowAndFansAdapter.MineFollowAndFansAdapterEvent mineFollowAndFansAdapterEvent = new MineFollowAndFansAdapter.MineFollowAndFansAdapterEvent() {

		@Override
		public void onItemClick(UserProfileVo itemData, int position) {
			UmengEventUtils.sendUmengClickEvent(R.string.MineMessage_fansCellClick);
			Bundle bundle = new Bundle();
			// The detail screen gets the tapped user's id in the bundle under the key "userId".
			bundle.putInt("userId", itemData.getId());
			Common.JumpActivity(activity, UserDetailInfoActivity.class, bundle);
		}

		@Override
		public void btnIsFollowClick(int position, int userId, boolean isChecked) {
			UmengEventUtils.sendUmengClickEvent(R.string.MineMessage_fansCellConcernBtn);

			// When isChecked is false the row's userId is followed; when it is true the follow is
			// cancelled.
			if (!isChecked) {
				controller.follow(userId);
			} else {
				controller.cancelFollow(userId);
			}

		}
	};

	public MessageNewFansBuilder(Activity activit) {
		this.activity = activit;
		MineFollowAndFansAdapter mineFansAdapter = new MineFollowAndFansAdapter(activity, model.getMineFansList(), mineFollowAndFansAdapterEvent);
		DividerItemDecorationSettings itemDecorationSettings = new DividerItemDecorationSettings();
		itemDecorationSettings.setDividerHeight(20);
		itemDecorationSettings.setDividerColor(R.color.background_color);
		result = new UpDownPullableRecylerViewFragmentBuilder()//
				.setLayoutManagerType(LayoutManagerType.LINEAR_LAYOUT_MANAGER)//
				.setPullMode(PullMode.ALL_PULL)//
				.setEventDispatcher(model, "FANS_REFRESH_CHANGE")//
				.setRecyclerViewAdapter(mineFansAdapter)//
				.setUpDownPullable(this)//
				.build();
	}

	@Override
	public void loadingData() {
		// With no connection no request is made, and the fragment shows its error state instead of
		// loading.
		if (NetUtils.isConnected(result.getFragContext())) {
			result.showLoading();
			downPullRefresh();
		} else {
			result.showError();
		}
	}

	@Override
	public void downPullRefresh() {
		// 下拉刷新或者重新加载
		controller.getMineFansData(0, PagerModel.getDefault());
	}

	@Override
	public void upPullLoadMore() {
		// 请求更多或加载更多
		int hasCount = model.getMineFansList().size();
		// The paging offset is the number of fans already held: with 20 loaded, start is 20. The
		// refresh path, by contrast, passes the default pager unchanged.
		controller.getMineFansData(0, PagerModel.getDefault().setIsLoadMore(true).setStart(hasCount));
	}

	public UpDownPullableRecylerViewFragment getResult() {
		return result;
	}
}
