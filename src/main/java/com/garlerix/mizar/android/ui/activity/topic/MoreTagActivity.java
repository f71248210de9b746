/*
 * Shows the tags of one tag type in a list fragment with no pulling, and handles a tap on a tag
 * according to how the screen was entered. initView inflates the layout, binds the title bar and
 * installs the fragment, whose adapter reads the controller model's tag list. initData then
 * registers a listener and, on first entry, copies the intent extras into the model before asking
 * the controller for tags. A TAG_SELECTED_CHANGED event makes the fragment redraw from that same
 * model list. A tap either returns the tag to the caller as an activity result or opens the tag
 * detail screen.
 */
package com.garlerix.mizar.android.ui.activity.topic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.platform.utils.android.ToastTool;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.BaseActivity;
import com.garlerix.mizar.android.ui.activity.tag.TagDetailActivity;
import com.garlerix.mizar.android.ui.adapter.search.MoreTagAdapter;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TagInfoToUpload;
import com.garlerix.mizar.logic.controllers.topic.TagSelectedController;
import com.garlerix.mizar.logic.uimodels.topic.ITagSelectedModel;
import com.garlerix.mizar.logic.uimodels.topic.MoreLoginType;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.interfaces.BaseAdapterEvent;
import com.garlerix.mizar.utils.interfaces.TitleBarBackClickEvent;
import com.garlerix.mizar.utils.tools.NetUtils;

import java.io.Serializable;

/**
 * 标签列表
 * 以下情况操作
 * 1、从话题页面的更多标签点击进入
 * 2、从搜索页面（发现）话题更多进入
 */
public class MoreTagActivity extends BaseActivity<TagSelectedController> implements TitleBarBackClickEvent {

    /**
     * Filled by ButterKnife.bind in initView and null before it, so nothing may touch it earlier.
     */
    @Bind(R.id.titleBar)
    TitleBar titleBar;//标题栏
    /**
     * Created in initFragment. initData, requestData and the event listener all dereference it, so
     * they depend on initView having run first.
     */
    private UpDownPullableRecylerViewFragment fragment;//可上下拉动的recylerview的Fragment

    /**
     * 标签的点击事件
     */
    private BaseAdapterEvent<TagInfoVo> adapterEventInterface = new BaseAdapterEvent<TagInfoVo>() {
        @Override
        public void onItemClick(TagInfoVo itemData, int position) {
            TagSelectedController controller = getController();
            MoreLoginType moreLoginType = controller.getIModel().getMoreLoginType();

            int tagId = itemData.getId();
            String tagName = itemData.getTagName();
            // For example, a tapped tag with id 12: TOPIC_TAG_LOGIN returns both 12 and the name,
            // TOPIC_PRODUCT_LOGIN returns only the name, and any other type opens the detail page
            // for tag 12.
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

        // Long presses are ignored.
        @Override
        public void onItemLongClick(TagInfoVo itemData, int position) {
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_more_tag);
        ButterKnife.bind(this);
        LayoutParamsUtils.init(this);

        // Passing this works because the activity implements TitleBarBackClickEvent, so the title
        // bar's back button calls backOnclick.
        titleBar.setTitleBarClickEvent(this);
        initFragment();
    }

    @Override
    protected void initData(boolean isRestored) {
        //添加监听
        addListener();
        // On rebuild, the intent is not read again and no request is sent; the list already in the
        // model is just redrawn.
        if (isRestored) {//重建
            fragment.noticeAdapterDataChange();
        } else {//初次进入
            Intent intent = getIntent();
            ITagSelectedModel iModel = getController().getIModel();
            if (intent != null) {
                //标签的类型
                int tagType = intent.getIntExtra("tagType", 0);
                iModel.setTagType(tagType);
                //获取标题信息
                String titleName = intent.getStringExtra("titleName");
                // A missing or empty title keeps the title set in the layout.
                if (!TextUtils.isEmpty(titleName)) {
                    titleBar.setTitleName(titleName);
                }
                Serializable serializable = intent.getSerializableExtra("moreLoginType");
                // Only a MoreLoginType value is stored. Otherwise the model keeps whatever login
                // type it already held.
                if (serializable != null && serializable instanceof MoreLoginType) {
                    MoreLoginType moreLoginType = (MoreLoginType) serializable;
                    iModel.setMoreLoginType(moreLoginType);
                }
                // Data is requested only when an intent exists; with no intent the list stays as
                // it is.
                requestData();
            }
        }
    }


    /**
     * 取初始化显示内容
     */
    private void initFragment() {
        //取标签数据
        MoreTagAdapter moreAdapter = new MoreTagAdapter(getActivity(), getController().getIModel().getTagInfoVoList(), adapterEventInterface);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // NO_PULL together with a null UpDownPullable offers neither pull direction, so data
        // arrives only through requestData.
        fragment = new UpDownPullableRecylerViewFragmentBuilder().setPullMode(PullMode.NO_PULL).setRecyclerViewAdapter(moreAdapter).setShowDivider(false).setUpDownPullable(null).build();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // commitAllowingStateLoss lets the transaction run even after state is saved, where
        // commit() would throw.
        transaction.replace(R.id.flContent, fragment).commitAllowingStateLoss();
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // When offline, no request is sent. The user sees a toast and the fragment's error state,
        // and nothing here retries.
        if (NetUtils.isConnected()) {
            //请求话题的标签数据
            TagSelectedController controller = getController();
            fragment.showLoading();
            int tagType = controller.getIModel().getTagType();
            controller.getAllTagsByType(tagType);
        } else {
            ToastTool.show(R.string.str_network_invalid_tip);
            fragment.showError();
        }
    }

    /**
     * 添加监听器
     */
    private void addListener() {
        // The listener is registered under this activity's receiver id. Each TAG_SELECTED_CHANGED
        // redraws the fragment from the model list.
        EventDispatcherUtils.addListener(getReceiverIDCard(), "TAG_SELECTED_CHANGED", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                fragment.noticeAdapterDataChange();
            }
        });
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
    public void backOnclick() {
        MoreLoginType moreLoginType = getController().getIModel().getMoreLoginType();
        // Every branch finishes the activity without setting a result.
        switch (moreLoginType) {
            case TOPIC_TAG_LOGIN: {//从发表话题选标签进行选择
                finish();
            }
            break;
            case TOPIC_PRODUCT_LOGIN: {//从发表话题选产品进行选择
                finish();
            }
            break;
            default: {//从搜索页面类别进入的,点击进入标签明细页面
                finish();
            }
            break;
        }
    }

    @Override
    public boolean onKeyDownBack() {
        // The hardware back key takes the same path as the title bar button, and the method
        // reports it as handled by returning true.
        backOnclick();
        return true;
    }
}
