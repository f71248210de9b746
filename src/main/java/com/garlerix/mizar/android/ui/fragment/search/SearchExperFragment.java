/*
 * Shows recommended experience topics in a grid below a header of up to eight hot-keyword buttons,
 * inside a list that refreshes only by pulling down. The constructor binds the adapter to the
 * model's topic list, injects and sizes the header views, and builds the list wrapper bound to the
 * model's "seachExperChanged" event. Only after that does it register its own listener on the same
 * event, so the buttons refresh whenever the model changes. Initial load and pull-down both call
 * controller.rectopic(). Keyword taps go to the SearchTagClickEvent callback, and topic taps open
 * the comment or detail screen or toggle support through the controller.
 */
package com.garlerix.mizar.android.ui.fragment.search;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.topic.TopicCommentActivity;
import com.garlerix.mizar.android.ui.activity.topic.TopicDetailActivity;
import com.garlerix.mizar.android.ui.adapter.community.UserExperAdapter;
import com.garlerix.mizar.android.ui.fragment.DividerItemDecorationSettings;
import com.garlerix.mizar.android.ui.fragment.LayoutManagerType;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.controllers.search.SearchExperController;
import com.garlerix.mizar.logic.uimodels.search.SearchExperModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.dispatcher.events.Event;
import com.garlerix.mizar.utils.dispatcher.events.EventListener;
import com.garlerix.mizar.utils.tools.NetUtils;
import com.garlerix.mizar.utils.tools.ScreenCellMeasure;

/**
 * 搜索克斯白经验fragment
 */
public class SearchExperFragment implements UpDownPullable {
	/**
	 * 热门搜索列表
	 */
	Button[] btnList;

	/**
	 * 初始化热门搜索文本框
	 */
	@ViewInject(R.id.hot)
	TextView hotTag;

	/**
	 * 初始化热门搜索按钮组
	 */
	@ViewInject(R.id.btn_group1)
	LinearLayout linearLayout1;

	/**
	 * Second button row, which holds buttons 4 to 7; linearLayout1 holds buttons 0 to 3.
	 */
	@ViewInject(R.id.btn_group2)
	LinearLayout linearLayout2;

	/**
	 * 下拉刷新提示语
	 */
	@ResInject(id = R.string.str_down_refresh_failed, type = ResType.String)
	private String strDownRefreshFailed;

	/**
	 *  数据模型
	 */
	private SearchExperModel model = new SearchExperModel();

	/**
	 * 控制器
	 */
	private SearchExperController controller = new SearchExperController(model);

	/**
	 * Context for inflating, creating buttons and launching other activities, and for scaling
	 * every size through ScreenCellMeasure.
	 */
	private Activity activity;

    /**
     * 搜索界面,点击标签接口事件
     */
    private SearchTagClickEvent searchTagClickEvent;
	/**
	 * pullablefragment对象
	 */
	public UpDownPullableRecylerViewFragment result;

	/**
	 * Field initializers, including model, controller and userExperClickInter, run before this
	 * body, so the adapter receives a non-null click listener and the model's list.
	 */
	public SearchExperFragment(Activity activity, SearchTagClickEvent searchTagClickEvent) {
		super();
		this.activity = activity;
		this.searchTagClickEvent = searchTagClickEvent;
		UserExperAdapter userExperAdapter = new UserExperAdapter(activity,
				model.getTopicIndexInfoVoListable(), userExperClickInter);

		//填充头文件
		View headView = LayoutInflater.from(activity).inflate(
				R.layout.header_search_expr_recycler_view, null);
		// Fills hotTag, linearLayout1 and linearLayout2 from the header; this must run before
		// reloadView, which uses all three.
		ViewUtils.inject(this, headView);

		// 进行控件像素的适配调整
		reloadView();

		//初始化item分割线
		DividerItemDecorationSettings itemDecorationSettings = new DividerItemDecorationSettings();
		// Divider of 20 by 20; setDividerColor receives a color resource id, not an ARGB value.
		itemDecorationSettings.setDividerWidth(20);
		itemDecorationSettings.setDividerHeight(20);
		itemDecorationSettings.setDividerColor(R.color.background_color);

		//初始化pullablefragment对象
		result = new UpDownPullableRecylerViewFragmentBuilder()
				.setLayoutManagerType(LayoutManagerType.GRID_LAYOUT_MANAGER).setDividerItemDecorationSettings(itemDecorationSettings)
				.setPullMode(PullMode.ONLY_DONW_PULL).addHeaderView(headView).setEventDispatcher(model,"seachExperChanged")
				.setRecyclerViewAdapter(userExperAdapter).setUpDownPullable(this).build();

		// Runs after result is built; the event name must match the one given to
		// setEventDispatcher, or the buttons never update.
		addListener();
	}

	/**
	 * 设置model数据监听
	 */
	private void addListener() {
		// On each model change, the eight buttons take their text from the hot keyword list by
		// index and become visible. If the list is null, the buttons keep their current state,
		// which is INVISIBLE at first. Buttons past the end of a shorter list keep theirs too.
		model.addListener("seachExperChanged", new EventListener() {
			// Runs on each "seachExperChanged" event, alongside the list wrapper's own handling of
			// that event.
			@Override
			public void onEvent(Event event) {
				//场景变更
				for (int i = 0; i < 8; i++) {
					// 初始化Button的文本显示
					if (model.getHotTopicSearchKeywords() != null
							&& i < model.getHotTopicSearchKeywords().size()) {
						String tagNameString = model
								.getHotTopicSearchKeywords().get(i);
						// Size comes from the full keyword length before any shortening: up to 4
						// characters gives 15, 5 or 6 gives 13, and longer gives 12. An
						// 8-character keyword gets size 12, and its text becomes its first 3
						// characters plus "...".
						float textSize = tagNameString.length() <= 4 ? 15.0f
								: (tagNameString.length() <= 6 ? 13.0f : 12.0f);
						if (tagNameString.length() > 6) {
							tagNameString = tagNameString.substring(0, 3) + "...";
						}
						// Base size times the screen cell factor, truncated to whole pixels; for
						// example, 15 with a factor of 2.0 gives 30 px.
						btnList[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,
								(int) (textSize * ScreenCellMeasure
										.calculateCellMeasureOfScreen(activity)));
						btnList[i].setText(tagNameString);
						btnList[i].setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}

	/**
	 * 加载动画和加载数据，base类实现
	 */
	@Override
	public void loadingData() {
		// Shows the loading state first; pull-down refresh skips this and only sends the request.
		result.showLoading();
        controller.rectopic();// 加载推荐经验的数据
	}

	/**
	 * 进行控件像素的适配调整
	 */
	private void reloadView() {
		// Header label: no padding, text size 15 scaled, dark grey, and margins of 10 scaled on
		// the left, top and bottom.
		hotTag.setPadding(0, 0, 0, 0);
		hotTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (15.0f * ScreenCellMeasure
				.calculateCellMeasureOfScreen(activity)));
		hotTag.setTextColor(0xff595959);
		LinearLayout.LayoutParams textParams = new LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		textParams.setMargins(
				(int) (10.0f * ScreenCellMeasure
						.calculateCellMeasureOfScreen(activity)), (int) (10.0f * ScreenCellMeasure
				.calculateCellMeasureOfScreen(activity)), 0, (int) (10.0f * ScreenCellMeasure
				.calculateCellMeasureOfScreen(activity)));
		hotTag.setLayoutParams(textParams);

		// First row is full width and 38 scaled high, with a left margin of 10 scaled.
		LinearLayout.LayoutParams layoutParams1 = new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, (int) (38.0f * ScreenCellMeasure
						.calculateCellMeasureOfScreen(activity)));
		layoutParams1.setMargins((int) (10.0f * ScreenCellMeasure
				.calculateCellMeasureOfScreen(activity)), 0, 0, 0);
		linearLayout1.setLayoutParams(layoutParams1);
		// Second row has the same height and left margin, plus 5 above to separate it from the
		// first row and 20 below before the list items.
		LinearLayout.LayoutParams layoutParams2 = new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, (int) (38.0f * ScreenCellMeasure
						.calculateCellMeasureOfScreen(activity)));
		layoutParams2.setMargins((int) (10.0f * ScreenCellMeasure
						.calculateCellMeasureOfScreen(activity)), (int) (5.0f * ScreenCellMeasure
						.calculateCellMeasureOfScreen(activity)), 0,
				(int) (20.0f * ScreenCellMeasure
						.calculateCellMeasureOfScreen(activity)));
		linearLayout2.setLayoutParams(layoutParams2);

		// 加载标签界面
		btnList = new Button[8];
		// Each button is 85 by 38 scaled, the same height as its row.
		final int btnHeight = (int) (38.0f * ScreenCellMeasure
				.calculateCellMeasureOfScreen(activity));
		final int btnWidth = (int) (85.0f * ScreenCellMeasure
				.calculateCellMeasureOfScreen(activity));
		for (int i = 0; i < 8; i++) {
			// Final copy of the index, so the click listener below can read it after the loop.
			final int position = i;
			btnList[position] = new Button(activity);
			// The tag stores the button's index as an Integer.
			btnList[position].setTag(Integer.valueOf(i));
			LinearLayout.LayoutParams btParams = new LayoutParams(btnWidth,
					btnHeight);
			if (position % 4 == 0) {

			}
			// Buttons 0 and 4 start a row and get no left gap; the others get 5 scaled from their
			// left neighbour.
			if (position != 0 && i != 4) {
				btParams.leftMargin = (int) (5.0f * ScreenCellMeasure
						.calculateCellMeasureOfScreen(activity));
			} else {
				btParams.leftMargin = 0;
			}
			// 分别加在layout1和layout2中
			if (position < 4) {
				// Indices 0 to 3 go to the first row and 4 to 7 to the second, four per row.
				linearLayout1.addView(btnList[position], btParams);
			} else {
				linearLayout2.addView(btnList[position], btParams);
			}

			// 根据文本长度来调整文本的显示大小
			int textLength = btnList[position].getText().length();
			// A new Button has empty text, so the length is 0 here and this branch sets size 15;
			// the event listener resets size and text once keywords arrive.
			if (textLength <= 4) {
				btnList[position].setTextSize(
						TypedValue.COMPLEX_UNIT_PX,
						(int) (15.0f * ScreenCellMeasure
								.calculateCellMeasureOfScreen(activity)));
			} else if (textLength == 5) {
				btnList[position].setTextSize(
						TypedValue.COMPLEX_UNIT_PX,
						(int) (13.0f * ScreenCellMeasure
								.calculateCellMeasureOfScreen(activity)));
			} else if (textLength == 6) {
				btnList[position].setTextSize(TypedValue.COMPLEX_UNIT_PX,
						(int) (13.0f * ScreenCellMeasure
								.calculateCellMeasureOfScreen(activity)));
			} else {
				// 追加省略号
				String textWrap = btnList[i].getText().toString()
						.substring(0, 3) + "...";
				btnList[position].setText(textWrap);
				btnList[position].setTextSize(
						TypedValue.COMPLEX_UNIT_PX,
						(int) (12.0f * ScreenCellMeasure
								.calculateCellMeasureOfScreen(activity)));
			}
			btnList[position].setTextColor(0xff262525);
			btnList[position].setPadding(0, 0, 0, 0);
			btnList[position].setBackgroundResource(R.drawable.tag_border);
			// INVISIBLE rather than GONE, so empty slots keep their space and the rows do not
			// shift; the event listener makes filled slots visible.
			btnList[position].setVisibility(View.INVISIBLE);
			btnList[position].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the full keyword, not the shortened "..." text the button may show.
                    String searchContent = ((Button) v).getText().toString();
                    // Falls back to the shown button text when the index is past the end of the
                    // keyword list or that entry is null.
                    if (position < model.getHotTopicSearchKeywords().size()
                            && model.getHotTopicSearchKeywords().get(position) != null) {
                        searchContent = model.getHotTopicSearchKeywords().get(position);
                    }
                    // Passes the button index and the keyword to the host.
                    searchTagClickEvent.searchTagClick(position, searchContent);
                }
            });
		}
	}

	/**
	 * 下拉刷新数据
	 */
	@Override
	public void downPullRefresh() {
        // Same request as loadingData, but without calling showLoading.
        controller.rectopic();// 加载推荐经验的数据
	}

	/**
	 * 上拉加载数据
	 */
	@Override
	public void upPullLoadMore() {

	}

	/**
	 * 判断刷新和加载更多请求能否进行
	 *
	 * @return
	 */
	private boolean checkCanRequest() {
		// Uses the wrapper's context; with no connection it switches the list to its error state
		// and returns false, otherwise it returns true.
		if (!NetUtils.isConnected(result.getFragContext())) {
			result.showError();
			return false;
		}
		return true;
	}
	/**
	 * 获取pullablefrsgment对象
	 *
	 * @return
	 */
	public UpDownPullableRecylerViewFragment getResult() {
		// Returns the wrapper built in the constructor; the host displays that wrapper, since this
		// class is not itself a Fragment.
		return result;
	}

	/**
	 * 热门标签点击回调
	 */
	public interface SearchTagClickEvent {

        /**
         * 热门标签被点击
         * @param position
         * @param tagName
         */
		void searchTagClick(int position, String tagName);
	}

	/**
	 * 用户经验item点击监听
	 */
	public UserExperAdapter.UserExperAdapterEvent userExperClickInter = new UserExperAdapter.UserExperAdapterEvent() {
		@Override
		public void tvCommentCountClick(int topicId) {
			// Records the analytics click, then opens the comment screen with the id under
			// "topicId".
			UmengEventUtils.sendUmengClickEvent(R.string.Search_topicCommentBtn);

			// 跳转到具体的评论界面
			Bundle bundle = new Bundle();
			bundle.putInt("topicId", topicId);
			Common.JumpActivity(activity, TopicCommentActivity.class,
					bundle);
		}

		@Override
		public void tvSupportCountClick(int topicId, boolean isBeUserSupport) {
			UmengEventUtils.sendUmengClickEvent(R.string.Search_topicLoveBtn);

			// Chooses by the flag the adapter passes: false sends supportTopic, true sends
			// cancelSupportTopic.
			if(!isBeUserSupport){
				controller.supportTopic(topicId);// 调用点赞接口
			}else{
				controller.cancelSupportTopic(topicId);// 调用取消点赞接口
			}
		}

		@Override
		public void onItemClick(TopicIndexInfoVo itemData, int position) {
			UmengEventUtils.sendUmengClickEvent(R.string.Search_topicCellClick);

			Bundle bundle = new Bundle();
			// The id comes from the item's nested topic info and is passed under the same
			// "topicId" key the comment screen gets.
			bundle.putInt("topicId", itemData.getTopicIndexInfo().getTopicId());
			Common.JumpActivity(activity,TopicDetailActivity.class, bundle);
		}

		@Override
		public void onItemLongClick(TopicIndexInfoVo itemData, int position) {

		}
	};
}
