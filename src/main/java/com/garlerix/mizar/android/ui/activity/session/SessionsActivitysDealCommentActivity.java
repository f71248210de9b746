/*
 * Shows the comments on one cultural activity deal and lets the user post new ones. start checks
 * the deal id and launches the screen. initView binds views and builds an all-pull list fragment
 * over the model's comment list, and initData stores the intent's dealId in the model and
 * registers listeners. The list's load, refresh and load-more callbacks go to the controller, and
 * dispatcher events hide the loading dialog, show the content, clear the input and scroll the
 * list. A soft keyboard listener keeps the newest comment in view and shows a mask that closes the
 * keyboard when touched.
 */
package com.garlerix.mizar.android.ui.activity.session;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.platform.utils.android.ToastTool;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.BaseActivity;
import com.garlerix.mizar.android.ui.adapter.session.WelfareSocietyCommentAdapter;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.android.ui.view.XbLoading;
import com.garlerix.mizar.android.ui.view.XbStatusLayout;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.android.ui.view.widget.XbButton;
import com.garlerix.mizar.android.ui.view.widget.XbEdittext;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.logic.controllers.session.SessionsActivitysDealCommentController;
import com.garlerix.mizar.logic.uimodels.mine.StatusLayoutEntity;
import com.garlerix.mizar.logic.uimodels.welfare.ISessionsActivitysDealCommentModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.SoftKeyBoardListener;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.interfaces.TitleBarBackClickEvent;
import com.garlerix.mizar.utils.tools.KeyBoardUtils;
import com.garlerix.mizar.utils.tools.NetUtils;

/**
 * 描述: 文化活动的评论
 */
public class SessionsActivitysDealCommentActivity extends BaseActivity<SessionsActivitysDealCommentController> implements TitleBarBackClickEvent {

	@Bind(R.id.titleBar)
	TitleBar            titleBar;
	@Bind(R.id.btnFbSend)
	XbButton            btnFbSend;
	@Bind(R.id.etFbSendContent)
	XbEdittext          etFbSendContent;
	@Bind(R.id.llFbInput)
	XbLinearLayout      llFbInput;
	@BindString(R.string.str_all_comment)
	String              strAllComment;
	@Bind(R.id.actStatusLayout)
	XbStatusLayout      statusLayout;
	@Bind(R.id.viewMask)
	ViewStub            viewMask;
	private UpDownPullableRecylerViewFragment fragment;
	private StatusLayoutEntity                statusLayoutModel = new StatusLayoutEntity();
	/**
	 * The first load shows the status layout's loading view only when a network connection exists,
	 * and otherwise shows its error view using statusLayoutModel. Pull down reloads the comments
	 * and pull up fetches older ones; neither touches the status layout.
	 */
	private UpDownPullable                    upDownPullable    = new UpDownPullable() {
		@Override
		public void loadingData() {
			if (NetUtils.isConnected()) {
				statusLayout.showLoading();
				getController().loadingCommentDatas();
			} else {
				statusLayout.showError(statusLayoutModel);

			}
		}

		@Override
		public void downPullRefresh() {
			getController().loadingCommentDatas();
		}

		@Override
		public void upPullLoadMore() {
			getController().loadOldCommentDatas();

		}
	};


	@Override
	protected void initView() {
		setContentView(R.layout.activity_feedback);
		ButterKnife.bind(this);
		LayoutParamsUtils.init(this);
		titleBar.setTitleName(strAllComment);
		etFbSendContent.setHint(strAllComment);
		titleBar.setTitleBarClickEvent(this);
		//初始化layout
		LayoutParamsUtils.init(this);
		initFragment();
	}

	@Override
	protected void initData(boolean isRestored) {
		addListener();
		Intent intent = getIntent();
		if (intent != null) {
			// A missing extra reads as 0. start rejects ids of 0 or less, so a launch through
			// start always carries a positive id.
			int dealId = intent.getIntExtra("dealId", 0);
			getController().getIModel().setDealId(dealId);
		}
	}

	private void addListener() {
		final ISessionsActivitysDealCommentModel iModel = getController().getIModel();
		//同一个页面监听两个类型的事件
		EventDispatcherUtils.addListener(getReceiverIDCard(),
				"REFRESH_COMMENT_CHANGE",
				new NoticeEventListener() {
					@Override
					public void onEvent(BaseEvent event) {
						// Every refresh event clears the input text, whatever triggered it. After
						// the rows are redrawn, the list scrolls to the last item, for example
						// position 4 when there are 5 comments. The scroll is skipped on an empty
						// list, where the index would be -1.
						XbLoading.dismiss();
						statusLayout.showContent();
						etFbSendContent.clearInputContent();
						fragment.noticeAdapterDataChange();
						int listSize = iModel.getCommentList()
								.size();
						if (listSize > 0) {
							fragment.scrollToPosition(iModel.getCommentList()
									.size() - 1);
						}
					}
				});

		EventDispatcherUtils.addListener(getReceiverIDCard(),
				"LOAD_MORE_COMMENT_CHANGE",
				new NoticeEventListener() {
					@Override
					public void onEvent(BaseEvent event) {
						// Does the same cleanup as the refresh event, but scrolls to position 0
						// instead of to the end.
						XbLoading.dismiss();
						statusLayout.showContent();
						etFbSendContent.clearInputContent();
						fragment.noticeAdapterDataChange();
						fragment.scrollToPosition(0);
					}
				});

		//设置加载失败重新刷新的回调接口
		statusLayout.setLoadErrorRefreshInterface(new XbStatusLayout.LoadErrorRefreshInterface() {
			@Override
			public void loadFailedRefresh() {
				upDownPullable.loadingData();
			}
		});
		SoftKeyBoardListener.setListener(getActivity(),
				new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
					@Override
					public void keyBoardShow(int height) {
						// With 5 comments this scrolls to position 4; with none the value is -1
						// and no scroll happens.
						int feedBackLists = iModel.getCommentList()
								.size() - 1;
						if (feedBackLists >= 0) {
							fragment.scrollToPosition(feedBackLists);
						}
						// A ViewStub inflates its layout the first time it is made visible, so
						// viewPlaceMask is looked up only after this step.
						viewMask.setVisibility(View.VISIBLE);
						View viewPlaceMask = findViewById(R.id.viewPlaceMask);
						viewPlaceMask.setOnTouchListener(new View.OnTouchListener() {
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								// Closes the keyboard when the mask is touched while the keyboard
								// is open. Returning false leaves the touch unconsumed, so the
								// view's normal touch handling still runs.
								if (KeyBoardUtils.isKeybordOpen()) {
									KeyBoardUtils.closeKeybord(etFbSendContent);
								}
								return false;
							}
						});
					}

					@Override
					public void keyBoardHide(int height) {
						viewMask.setVisibility(View.GONE);
					}
				});
	}

	private void initFragment() {
		ISessionsActivitysDealCommentModel iModel = getController().getIModel();

		FragmentManager supportFragmentManager = getSupportFragmentManager();
		fragment = new UpDownPullableRecylerViewFragmentBuilder().setPullMode(PullMode.ALL_PULL)
				.setRecyclerViewAdapter(new WelfareSocietyCommentAdapter(getContext(), iModel.getCommentList()))
				.setShowDivider(false)
				.setUpDownPullable(upDownPullable)
				.build();
		FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.flContent, fragment).commitAllowingStateLoss();
	}

	//发送评论的点击传递
	@OnClick(R.id.btnFbSend)
	public void btnSendClick(View v) {
		// Input that fails isValid only shows a toast. Otherwise the text is posted, a loading
		// dialog appears (the two event handlers above dismiss it), and the keyboard is closed.
		if (!etFbSendContent.isValid()) {
			ToastTool.show(R.string.str_comment_input_empty_tip);
		} else {
			SessionsActivitysDealCommentController controller = getController();
			controller.postComment(etFbSendContent.getInputContent());
			XbLoading.show();
			KeyBoardUtils.closeKeybord(this);
		}
	}


	@Override
	public boolean onKeyDownBack() {
		backOnclick();
		return true;
	}

	@Override
	public void backOnclick() {
		finish();
	}


	/**
	 * 跳转到评论页面
	 */
	public static void start(Activity activity, int dealId, boolean needFinish) {
		// An id of 0 or less shows a data-error toast and opens nothing; needFinish is passed on
		// to Common.JumpActivity as given.
		if (dealId <= 0) {
			ToastTool.show(R.string.data_error);
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putInt("dealId", dealId);
		Common.JumpActivity(activity, SessionsActivitysDealCommentActivity.class, bundle, needFinish);
	}

}
