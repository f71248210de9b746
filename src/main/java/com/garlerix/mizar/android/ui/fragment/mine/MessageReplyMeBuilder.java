/*
 * Shows the reply-to-me message list as a pull-to-refresh fragment, wired the same way as the fans
 * builder. A message model, a controller bound to it and an adapter over the model's message list
 * go into a fragment that calls back here to load, refresh and page. The model is registered with
 * the fragment builder under "MESSAGE_REFRESH_CHANGE". Tapping a reply opens the topic it belongs
 * to.
 */
package com.garlerix.mizar.android.ui.fragment.mine;

import android.app.Activity;
import android.os.Bundle;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.topic.TopicDetailActivity;
import com.garlerix.mizar.android.ui.adapter.mine.MessageReplyMineAdapter;
import com.garlerix.mizar.android.ui.fragment.LayoutManagerType;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.logic.apimodels.account.BusinessMessageVo;
import com.garlerix.mizar.logic.controllers.mine.MineMessageController;
import com.garlerix.mizar.logic.uimodels.PagerModel;
import com.garlerix.mizar.logic.uimodels.mine.MineMessageModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.tools.NetUtils;

public class MessageReplyMeBuilder implements UpDownPullable {

	private MineMessageModel model = new MineMessageModel();
	/**
	 * The controller shares this model instance with the adapter's list and the paging offset in
	 * upPullLoadMore.
	 */
	private MineMessageController controller = new MineMessageController(model);
	public UpDownPullableRecylerViewFragment result;
	private Activity activity;

	MessageReplyMineAdapter.MessageReplyMineEvent messageReplyMineEvent = new MessageReplyMineAdapter.MessageReplyMineEvent() {

		@Override
		public void onItemClick(BusinessMessageVo itemData, int position) {
			UmengEventUtils.sendUmengClickEvent(R.string.MineMessage_replyCellClick);
			// The topic id is read from the model's list at position, not from itemData, so
			// position must index getMineMessageList(). A position outside that list throws
			// IndexOutOfBoundsException.
			BusinessMessageVo messageVo = model.getMineMessageList().get(position);
			int topicID = messageVo.getTopicId();
			Bundle bundle = new Bundle();
			// TopicDetailActivity receives the id under the key "topicId".
			bundle.putInt("topicId", topicID);
			Common.JumpActivity(activity, TopicDetailActivity.class, bundle);
		}

		@Override
		public void onItemLongClick(final BusinessMessageVo itemData, final int position) {
		}
	};

	public MessageReplyMeBuilder(Activity activit) {
		this.activity = activit;
		MessageReplyMineAdapter messageReplyMineAdapter = new MessageReplyMineAdapter(activity, model.getMineMessageList(), messageReplyMineEvent);
		result = new UpDownPullableRecylerViewFragmentBuilder()//
				.setLayoutManagerType(LayoutManagerType.LINEAR_LAYOUT_MANAGER)//
				.setPullMode(PullMode.ALL_PULL)//
				.setEventDispatcher(model, "MESSAGE_REFRESH_CHANGE")//
				.setRecyclerViewAdapter(messageReplyMineAdapter)//
				.setUpDownPullable(this)//
				.build();
	}

	@Override
	public void loadingData() {

		// A loading view and a first-page request happen only with a connection; otherwise the
		// fragment switches to its error view.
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
		controller.getUserMessage(PagerModel.getDefault());

	}

	@Override
	public void upPullLoadMore() {
		// 请求更多或加载更多
		int hasCount = model.getMineMessageList().size();
		// The start offset equals the count already loaded, so 15 messages give start 15. The
		// load-more flag is set here, while downPullRefresh sends the plain default pager.
		controller.getUserMessage(PagerModel.getDefault().setStart(hasCount).setIsLoadMore(true));
	}

	public UpDownPullableRecylerViewFragment getResult() {
		return result;
	}

}
