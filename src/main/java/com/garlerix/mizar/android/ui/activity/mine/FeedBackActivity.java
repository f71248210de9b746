/*
 * Shows the user's feedback as a scrolling list above an input box, and sends new feedback through
 * FeedBackController. initView inflates the layout, binds the views and places a list fragment in
 * flContent whose adapter reads the controller model's feedback list. initData then registers the
 * event listeners and shows either a loading or an error state depending on the network. The
 * controller's results come back as named events keyed by this activity's receiver id. Their
 * handlers dismiss the loading dialog, clear the input, tell the fragment the data changed and
 * scroll the list. These handlers use the bound views and the fragment, so they rely on initView
 * having run first.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;

import butterknife.Bind;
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
import com.garlerix.mizar.logic.apimodels.common.UserFeedbackVo;
import com.garlerix.mizar.logic.controllers.mine.FeedBackController;
import com.garlerix.mizar.logic.imodel.mine.IFeedBackModel;
import com.garlerix.mizar.logic.uimodels.mine.StatusLayoutEntity;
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
 * 
 * @desc 用户端反馈页面
 *
 */
public class FeedBackActivity extends BaseActivity<FeedBackController> implements TitleBarBackClickEvent {
    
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
    
    /**
     * A ViewStub inflates its layout the first time it is made visible, which is why viewPlaceMask
     * is looked up only after the stub is shown in keyBoardShow.
     */
    @Bind(R.id.viewMask)
    ViewStub viewMask;
    
    /**
     * 加载数据列表的Fragment
     */
    private UpDownPullableRecylerViewFragment fragment;
    
    /**
     * A default entity handed to showError when the page opens with no network.
     */
    private StatusLayoutEntity statusLayoutModel = new StatusLayoutEntity();
    /**
     * loadingData delegates to downPullRefresh, so the first load, the error retry and a manual
     * pull all take the same controller call. upPullLoadMore is empty because the fragment is
     * built in down-pull-only mode.
     */
    private UpDownPullable upDownPullable = new UpDownPullable() {
        
        @Override
        public void loadingData() {
            downPullRefresh();
        }
        
        @Override
        public void upPullLoadMore() {
            
        }
        
        @Override
        public void downPullRefresh() {
            getController().downPullRefreshData();
        }
    };
    
    @Override
    protected void initView() {
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        LayoutParamsUtils.init(this);
        // 设置返回监听
        titleBar.setTitleBarClickEvent(this);
        LayoutParamsUtils.init(getWindow().getDecorView());
        // Runs after ButterKnife.bind because the fragment placement needs the inflated layout
        // that contains flContent.
        initFragment();
    }
    
    
    @Override
    protected void initData(boolean isRestored) {
        addListener();
        // Offline, the error view is shown at once. Its retry callback, set in addListener,
        // rechecks the network before loading.
        if (NetUtils.isConnected()) {
            statusLayout.showLoading();
        }else {
            statusLayout.showError(statusLayoutModel);
        }
    }
    
    /**
     * 初始化Fragment
     */
    private void initFragment(){
        FragmentManager fm = getSupportFragmentManager();
        // The adapter is built on the list the model returns. Later updates call
        // noticeAdapterDataChange on the fragment instead of supplying a new list.
        fragment = new UpDownPullableRecylerViewFragmentBuilder().setPullMode(PullMode.ONLY_DONW_PULL)
            .setRecyclerViewAdapter(new FeedBackAdapter(getContext(), getController().getIModel().getFeedBackList(), null))
            .setShowDivider(false)
            .setUpDownPullable(upDownPullable)
            .build();
        
        FragmentTransaction ft = fm.beginTransaction();
        // commitAllowingStateLoss lets the transaction go through even if the activity state has
        // already been saved, instead of throwing, at the cost of possibly losing this change on
        // restore.
        ft.replace(R.id.flContent, fragment).commitAllowingStateLoss();
    }

    private void addListener(){
        // Every listener below is registered under this id, which scopes the events to this
        // activity instance.
        String id = getReceiverIDCard(); 
        EventDispatcherUtils.addListener(id, "REFRESH_FEEDBACK_INFO_VO_CHANGE", new NoticeEventListener() {
            
            @Override
            public void onEvent(BaseEvent event) {
                showRefreshData();
            }
        });
        
        // Unlike showRefreshData, this handler scrolls to the top (position 0) rather than to the
        // last item.
        EventDispatcherUtils.addListener(id, "LOAD_MORE_FEEDBACK_INFO_VO_CHANGE", new NoticeEventListener() {
            
            @Override
            public void onEvent(BaseEvent paramBaseEvent) {
                XbLoading.dismiss();
                statusLayout.showContent();
                etFbSendContent.clearInputContent();
                fragment.noticeAdapterDataChange();
                fragment.scrollToPosition(0);
            }
        });
        
        //回复反馈
        EventDispatcherUtils.addListener(id, "REPLY_FEED_BACK_EVENT", new NoticeEventListener() {
            
            @Override
            public void onEvent(BaseEvent paramBaseEvent) {
                // Events of any other type are ignored. For a FeedBackEvent, the returned feedback
                // is stored through the controller before the list is redrawn.
                if (paramBaseEvent instanceof FeedBackEvent) {
                    FeedBackEvent event = (FeedBackEvent) paramBaseEvent;
                    UserFeedbackVo feedbackVo = event.getUserFeedbackVo();
                    getController().setSubmitFeedBackResult(feedbackVo);
                        
                    showRefreshData();
                }
            }
        });
        
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            
            @Override
            public void keyBoardShow(int height) {
                //设置用户键盘弹出后的数据展示在底部
                int lastPosition = getController().getIModel().getFeedBackList().size() -1;
                if (lastPosition>= 0) {                
                    fragment.scrollToPosition(lastPosition);
                }
                viewMask.setVisibility(View.VISIBLE);
                View viewPlaceMask = findViewById(R.id.viewPlaceMask);
                // A new touch listener replaces the previous one on each keyboard show. Touching
                // the mask closes the keyboard, and returning false leaves the touch unconsumed.
                viewPlaceMask.setOnTouchListener(new View.OnTouchListener() {
                    
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (KeyBoardUtils.isKeybordOpen()) {
                            KeyBoardUtils.closeKeybord(etFbSendContent);
                        }
                        return false;
                    }
                });
            }
            
            @Override
            public void keyBoardHide(int height) {
                // Hiding the mask takes away the touch area that closes the keyboard.
                viewMask.setVisibility(View.GONE);
            }
        });
        
        statusLayout.setLoadErrorRefreshInterface(new XbStatusLayout.LoadErrorRefreshInterface() {
            
            @Override
            public void loadFailedRefresh() {
                // Retry is offered only with a network. Otherwise a toast is shown and the layout
                // stays on its error view.
                if (NetUtils.isConnected()) {
                    statusLayout.showLoading();
                    upDownPullable.loadingData();
                }else{
                    ToastTool.show(R.string.str_network_invalid_tip);
                }   
            }
        });
    }
    
    /**
     * 通知数据更新
     */
    private void showRefreshData(){
        // Shared by the refresh and reply events: it clears the loading state and the input, then
        // shows the newest item at the bottom.
        IFeedBackModel model = getController().getIModel();
        XbLoading.dismiss();
        statusLayout.showContent();
        etFbSendContent.clearInputContent();
        fragment.noticeAdapterDataChange();
        // With 3 items the list scrolls to position 2. Zero items skips the scroll, because
        // scrolling to -1 is not a valid position.
        int listSize = model.getFeedBackList().size();
        if (listSize > 0) {
            fragment.scrollToPosition(model.getFeedBackList().size() - 1);
        }
    }
    
    /**
     * 发送反馈
     * @param v
     */
    @OnClick(R.id.btnFbSend)
    public void btnFbSendClick(View v){
        //发送反馈
        if (!etFbSendContent.isValid()){
            // Invalid input only shows a toast. The controller is not called and no loading dialog
            // appears.
            ToastTool.show(R.string.str_feedback_input_empty_tip);
        }else {
            //点击的时候才显示Dialog
            XbLoading.show();
            KeyBoardUtils.closeKeybord(this);
            getController().submitFeedBackInfo(etFbSendContent.getInputContent());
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

}
