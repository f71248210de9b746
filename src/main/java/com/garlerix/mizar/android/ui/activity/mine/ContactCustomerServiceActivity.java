/*
 * Shows a chat-like list of feedback messages and replies, and lets the user send a new message.
 * initView binds the views and installs a pull-down-only list fragment. Its adapter wraps the
 * controller's model list, so the controller fills that list and the activity only asks the
 * fragment to redraw. Events from the dispatcher drive redraws after a refresh, a load-more or a
 * submit. A soft keyboard listener scrolls to the newest message and shows a touch mask that
 * closes the keyboard.
 */
package com.garlerix.mizar.android.ui.activity.mine;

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
import com.garlerix.mizar.android.ui.adapter.mine.FeedBackAdapter;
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
import com.garlerix.mizar.logic.controllers.session.ContactCustomerServiceController;
import com.garlerix.mizar.logic.imodel.session.IContactCustomerServiceModel;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.SoftKeyBoardListener;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.dispatcher.events.custom.FeedBackEvent;
import com.garlerix.mizar.utils.interfaces.TitleBarBackClickEvent;
import com.garlerix.mizar.utils.tools.KeyBoardUtils;
import com.garlerix.mizar.utils.tools.NetUtils;

/**
 * 联系客服
 */
public class ContactCustomerServiceActivity extends BaseActivity<ContactCustomerServiceController> implements TitleBarBackClickEvent {

    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.btnFbSend)
    XbButton btnFbSend;
    @Bind(R.id.etFbSendContent)
    XbEdittext etFbSendContent;
    @Bind(R.id.llFbInput)
    XbLinearLayout llFbInput;
    @Bind(R.id.actStatusLayout)
    XbStatusLayout statusLayout;

    @BindString(R.string.str_contact_customer_service)
    String strContactCustomerService;

    @Bind(R.id.viewMask)
    ViewStub viewMask;// 弹出软键盘时的遮挡

    /**
     * Created in initFragment during initView; the event listeners and keyboard callbacks
     * dereference it afterwards.
     */
    private UpDownPullableRecylerViewFragment fragment;

    /**
     * The first load and each pull-down both go to the controller's refresh. Up-pull does nothing,
     * matching the ONLY_DONW_PULL mode.
     */
    private UpDownPullable upDownPullable = new UpDownPullable() {
        @Override
        public void loadingData() {
            downPullRefresh();
        }

        @Override
        public void downPullRefresh() {
            getController().downPullRefreshData();
        }

        @Override
        public void upPullLoadMore() {
        }
    };

    /**
     * The title string is injected by ButterKnife.bind, so setTitleName and setHint must come
     * after it.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        LayoutParamsUtils.init(this);
        titleBar.setTitleBarClickEvent(this);
        titleBar.setTitleName(strContactCustomerService);

        etFbSendContent.setHint(strContactCustomerService);

        initFragment();
    }

    /**
     * Shows the loading or error state but sends no request itself; results reach the screen
     * through the listeners registered just before.
     */
    @Override
    protected void initData(boolean isReboot) {
        addListener();

        if (NetUtils.isConnected()) {
            statusLayout.showLoading();
        } else {
            statusLayout.showError(null);
        }

    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        fragment = new UpDownPullableRecylerViewFragmentBuilder()
                .setPullMode(PullMode.ONLY_DONW_PULL)
                .setRecyclerViewAdapter(new FeedBackAdapter(getContext(), getController().getIModel().getFeedBackList(), null))
                .setShowDivider(false)
                .setUpDownPullable(upDownPullable)
                .build();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Unlike commit, commitAllowingStateLoss does not throw if the activity's state has
        // already been saved.
        transaction.replace(R.id.flContent, fragment).commitAllowingStateLoss();
    }

    /**
     * 添加监听
     */
    private void addListener() {
        // Captured as finals so that the anonymous listeners below can use them.
        final String receiverIDCard = getReceiverIDCard();
        final IContactCustomerServiceModel iModel = getController().getIModel();

        // 刷新数据
        EventDispatcherUtils.addListener(receiverIDCard, "REFRESH_REPLY_CHANGE", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                showRefreshData();
            }
        });

        // 加载更多数据后，显示并滚动到顶部
        EventDispatcherUtils.addListener(receiverIDCard, "LOAD_MORE_REPLY_CHANGE", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                XbLoading.dismiss();
                statusLayout.showContent();
                etFbSendContent.clearInputContent();

                fragment.noticeAdapterDataChange();
                fragment.scrollToPosition(0);
            }
        });

        // 提交新的反馈信息，进行网络请求的结果
        EventDispatcherUtils.addListener(receiverIDCard, "REPLY_FEED_BACK_EVENT", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                // Events of any other type under this name are ignored, and the loading dialog is
                // then left showing.
                if (event instanceof FeedBackEvent) {
                    FeedBackEvent feedBackEvent = (FeedBackEvent) event;

                    // 保存提交反馈的结果
                    getController().setSubmitFeedBackResult(feedBackEvent.getUserFeedbackVo());
                    showRefreshData();
                }
            }
        });

        // 监听键盘开启和关闭
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Scrolls to the newest message: with 5 messages, position is 4. An empty list
                // gives -1, so the scroll is skipped.
                int position = iModel.getFeedBackList().size() - 1;
                if (position >= 0) {
                    fragment.scrollToPosition(position);
                }

                // 加载遮挡
                viewMask.setVisibility(View.VISIBLE);

                // viewPlaceMask is only found after the stub has been inflated by the
                // setVisibility call above. Each time the keyboard opens, a new touch listener
                // replaces the old one.
                View viewPlaceMask = findViewById(R.id.viewPlaceMask);
                viewPlaceMask.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (KeyBoardUtils.isKeybordOpen()) {
                            KeyBoardUtils.closeKeybord(etFbSendContent);
                        }
                        // Returning false lets the touch continue to the views under the mask
                        // while the keyboard closes.
                        return false;
                    }
                });
            }

            @Override
            public void keyBoardHide(int height) {
                // 取消遮挡
                viewMask.setVisibility(View.GONE);
            }
        });

        // 加载失败后点击重新加载
        statusLayout.setLoadErrorRefreshInterface(new XbStatusLayout.LoadErrorRefreshInterface() {
            @Override
            public void loadFailedRefresh() {
                // The refresh goes through loadingData, the same path the fragment uses for its
                // first load.
                if (NetUtils.isConnected()) {
                    statusLayout.showLoading();
                    upDownPullable.loadingData();
                } else {
                    ToastTool.show(R.string.str_network_invalid_tip);
                }
            }
        });
    }

    /**
     * 显示刷新的数据
     */
    private void showRefreshData() {
        // Shared by the refresh and submit handlers: hides the loading dialog, clears the input,
        // redraws, and scrolls to the last message at index size minus one.
        XbLoading.dismiss();
        statusLayout.showContent();
        etFbSendContent.clearInputContent();

        fragment.noticeAdapterDataChange();
        fragment.scrollToPosition(getController().getIModel().getFeedBackList().size() - 1);
    }

    @OnClick(R.id.btnFbSend)
    public void btnSendClick(View view) {
        // An invalid input only shows a toast, and no request is sent.
        if (!etFbSendContent.isValid()) {
            ToastTool.show(R.string.str_contact_cistomer_input_empty_tip);
        } else {
            // The loading dialog shown here is dismissed by the REPLY_FEED_BACK_EVENT handler
            // through showRefreshData.
            XbLoading.show();
            KeyBoardUtils.closeKeybord(this);
            getController().submitFeedBackInfo(etFbSendContent.getInputContent());
        }
    }

    @Override
    public boolean onKeyDownBack() {
        // Returning true consumes the back key after finishing the activity.
        backOnclick();
        return true;
    }

    @Override
    public void backOnclick() {
        finish();
    }
}
