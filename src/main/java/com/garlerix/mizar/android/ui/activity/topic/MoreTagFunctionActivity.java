/*
 * Shows tags of one type as a pinned-header list of titles with entries under them, and uses a
 * status layout for the loading, error and content states. A tap on a title or an entry is handled
 * according to how the screen was entered. initView binds the views, wires the back button and the
 * retry action, and builds the adapter over the controller model's tag list. initData registers a
 * listener and, on first entry, stores the intent extras in the model and asks the controller for
 * tags. A TAG_SELECTED_CHANGED event pushes the model's list into the adapter and switches to
 * content, and a tap either returns the chosen tag to the caller or opens the tag detail screen.
 */
package com.garlerix.mizar.android.ui.activity.topic;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.platform.utils.android.ToastTool;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.BaseActivity;
import com.garlerix.mizar.android.ui.activity.tag.TagDetailActivity;
import com.garlerix.mizar.android.ui.adapter.topic.TopicPinnedHeadAdapter;
import com.garlerix.mizar.android.ui.view.XbStatusLayout;
import com.garlerix.mizar.android.ui.view.search.PinnedHeaderListView;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.logic.apimodels.topic.TagInfoToUpload;
import com.garlerix.mizar.logic.controllers.topic.TagSelectedController;
import com.garlerix.mizar.logic.uimodels.mine.StatusLayoutEntity;
import com.garlerix.mizar.logic.uimodels.topic.ITagSelectedModel;
import com.garlerix.mizar.logic.uimodels.topic.MoreLoginType;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.interfaces.TitleBarBackClickEvent;
import com.garlerix.mizar.utils.tools.NetUtils;

/**
 * 分类活动页面
 * 以下情况操作
 * 1、从话题页面的更多标签点击进入
 * 2、从搜索页面（发现）话题更多进入
 */
public class MoreTagFunctionActivity extends BaseActivity<TagSelectedController> {

    @Bind(R.id.titleBar)
    TitleBar titleBar;//标题栏显示
    @Bind(R.id.actStatusLayout)
    XbStatusLayout statusLayout;
    @Bind(R.id.lvPinnedHeader)
    PinnedHeaderListView lvPinnedHeader;
    /**
     * Passed to showError when offline. No field of it is set here, so the error view shows
     * whatever this entity holds by default.
     */
    private StatusLayoutEntity statusLayoutModel = new StatusLayoutEntity();
    /**
     * Built in fillContent during initView. The event listener and showResultData call updata on
     * it, so both need initView to have run first.
     */
    private TopicPinnedHeadAdapter pinnedHeadAdapter;
    /**
     * Both callbacks read the login type at tap time and share one three-way split.
     */
    private TopicPinnedHeadAdapter.PinnedHeadClick pinnedHeadClick = new TopicPinnedHeadAdapter.PinnedHeadClick() {

        @Override
        public void titleClick(int parentId, String title) {
            MoreLoginType moreLoginType = getController().getIModel().getMoreLoginType();
            int tagId = parentId;
            String tagName = title;
            switch (moreLoginType) {
                case TOPIC_TAG_LOGIN: {//从发表话题选标签进行选择
                    dealTopicTagLogin(tagId, tagName);
                }
                break;
                case TOPIC_PRODUCT_LOGIN: {//从发表话题选产品进行选择
                    dealTopicProductLogin(tagName);
                }
                break;
                default: {//从搜索页面类别进入的,点击进入标签明细页面
                    dealProductSearchLogin(tagId, tagName);
                }
                break;
            }
        }

        @Override
        public void contentClick(int tagId, String content) {
            MoreLoginType moreLoginType = getController().getIModel().getMoreLoginType();
            switch (moreLoginType) {
                case TOPIC_TAG_LOGIN: {//从发表话题选标签进行选择
                    dealTopicTagLogin(tagId, content);
                }
                break;
                case TOPIC_PRODUCT_LOGIN: {//从发表话题选产品进行选择
                    dealTopicProductLogin(content);
                }
                break;
                default: {//从搜索页面类别进入的,点击进入标签明细页面
                    dealProductSearchLogin(tagId, content);
                }
                break;
            }
        }
    };
    /**
     * The back button behaves by login type. TOPIC_TAG_LOGIN returns RESULT_OK with no bundle, and
     * every other type, TOPIC_PRODUCT_LOGIN included, just finishes with no result.
     */
    private TitleBarBackClickEvent titleBarClickEvent = new TitleBarBackClickEvent() {

        @Override
        public void backOnclick() {
            ITagSelectedModel iModel = getController().getIModel();
            MoreLoginType moreLoginType = iModel.getMoreLoginType();
            switch (moreLoginType) {
                case TOPIC_TAG_LOGIN: {//从发表话题选标签进行选择
                    Common.backActivityResult(getActivity(), RESULT_OK, true);
                }
                break;
                default: {//从搜索页面类别进入的,点击进入标签明细页面
                    finish();
                }
                break;
            }
        }
    };


    @Override
    protected void initView() {
        setContentView(R.layout.activity_more_function_tag);
        ButterKnife.bind(this);
        LayoutParamsUtils.init(this);

        //标题栏监听器
        titleBar.setTitleBarClickEvent(titleBarClickEvent);
        //初始化状态显示
        initStatusInterface();
        //初始化内容显示
        fillContent();
    }

    @Override
    protected void initData(boolean isRestored) {
        //添加监听
        addListener();
        if (isRestored) {//重建
            // On rebuild no request is sent; the list already in the model is pushed into the
            // adapter and shown.
            showResultData();
        } else {//初次进入
            ITagSelectedModel iModel = getController().getIModel();
            // A missing extra gives tag type 0, and that 0 is what requestData sends.
            int tagType = getIntent().getIntExtra("tagType", 0);
            iModel.setTagType(tagType);
            MoreLoginType moreLoginType = (MoreLoginType) getIntent().getSerializableExtra("moreLoginType");
            iModel.setMoreLoginType(moreLoginType);
            requestData();
        }
    }

    /**
     * 添加监听器
     */
    private void addListener() {
        // The listener is registered under this activity's receiver id. Each TAG_SELECTED_CHANGED
        // replaces the adapter's data with the model list and leaves the loading or error state.
        EventDispatcherUtils.addListener(getReceiverIDCard(), "TAG_SELECTED_CHANGED", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                pinnedHeadAdapter.updata(getController().getIModel().getTagInfoVoList());//更新到适配器
                statusLayout.showContent();//显示内容
            }
        });
    }

    /**
     * 显示初始化的针对请求数据
     */
    private void showResultData() {
        ITagSelectedModel iModel = getController().getIModel();
        pinnedHeadAdapter.updata(iModel.getTagInfoVoList());//更新到适配器
        statusLayout.showContent();//显示内容
    }

    /**
     * 加载失败时点击重新请求数据
     */
    private void initStatusInterface() {
        // Retry simply calls requestData again, so it checks connectivity again and may fall back
        // to the error state.
        statusLayout.setLoadErrorRefreshInterface(new XbStatusLayout.LoadErrorRefreshInterface() {
            @Override
            public void loadFailedRefresh() {
                requestData();
            }
        });
    }

    /**
     * 请求数据请求标签数据
     */
    private void requestData() {
        TagSelectedController controller = getController();
        // When offline, no request is sent. The user sees a toast and the status layout's error
        // view, from which the retry above can be used.
        if (NetUtils.isConnected()) {
            statusLayout.showLoading();
            //请求话题的标签数据
            int tagType = controller.getIModel().getTagType();
            controller.getAllTagsByType(tagType);
        } else {
            ToastTool.show(R.string.str_network_invalid_tip);
            statusLayout.showError(statusLayoutModel);
        }
    }

    /**
     * 填充内容
     */
    private void fillContent() {
        TagSelectedController controller = getController();
        // The header is inflated against the list for its layout params but not attached (false);
        // setPinnedHeader takes it as the header drawn over the list.
        View headerView = getLayoutInflater().inflate(R.layout.listview_item_header, lvPinnedHeader, false);
        lvPinnedHeader.setPinnedHeader(headerView);

        // The adapter starts with the model's current list, which is empty or stale until updata
        // is called.
        pinnedHeadAdapter = new TopicPinnedHeadAdapter(this, controller.getIModel().getTagInfoVoList(), pinnedHeadClick);
        lvPinnedHeader.setAdapter(pinnedHeadAdapter);
        // The adapter also receives the list's scroll callbacks.
        lvPinnedHeader.setOnScrollListener(pinnedHeadAdapter);
    }


    /**
     * 从发表话题选标签进行选择
     */
    private void dealTopicTagLogin(int tagId, String tagName) {
        TagInfoToUpload tagInfoToUpload = new TagInfoToUpload();
        tagInfoToUpload.setTagId(tagId);
        tagInfoToUpload.setTagName(tagName);
        Bundle bundle = new Bundle();
        // The caller reads the id and name as one serializable TagInfoToUpload under key
        // tagInfoToUpload.
        bundle.putSerializable("tagInfoToUpload", tagInfoToUpload);
        Common.backActivityResult(getActivity(), RESULT_OK, bundle, true);
    }

    /**
     * 取选择到的产品名,返回
     */
    private void dealTopicProductLogin(String tagName) {
        Bundle bundle = new Bundle();
        // Only the name is returned, under key tagName, with no id.
        bundle.putString("tagName", tagName);
        Common.backActivityResult(getActivity(), RESULT_OK, bundle, true);
    }

    /**
     * 从搜索页面,更多更进行选择
     */
    private void dealProductSearchLogin(int tagId, String tagName) {
        Bundle bundle = new Bundle();
        bundle.putString("tagName", tagName);
        bundle.putInt("tagId", tagId);
        // Opens TagDetailActivity with the name and id. This screen is not finished, so back
        // returns here.
        Common.JumpActivity(getActivity(), TagDetailActivity.class, bundle);
    }

    @Override
    public boolean onKeyDownBack() {
        return false;
    }
}
