/*
 * Shows a tag's detail page: a header with the tag's info and related tags above a list of search
 * results, built with pull mode NO_PULL. initView builds the fragment, header holder and adapter
 * over the model's result list. initData either redraws from the model after a restore, or reads
 * the tag id and name from the intent and starts a load. The CHANGE_TAG_INFO and CHANGE_TAG_FOLLOW
 * listeners call showResultData to refresh list and header from the model, and tapping a product
 * tag or hot tag swaps the tag in place and reloads.
 */
package com.garlerix.mizar.android.ui.activity.tag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.BaseActivity;
import com.garlerix.mizar.android.ui.activity.community.UserDetailInfoActivity;
import com.garlerix.mizar.android.ui.activity.mine.MineLoginActivity;
import com.garlerix.mizar.android.ui.activity.product.ProductDetailActivity;
import com.garlerix.mizar.android.ui.activity.search.SearchAllProductActivity;
import com.garlerix.mizar.android.ui.activity.search.SearchAllTopicActivity;
import com.garlerix.mizar.android.ui.activity.topic.TopicDetailActivity;
import com.garlerix.mizar.android.ui.adapter.community.PreferredSearchResultAdapter;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.android.ui.view.holder.tag.TagDetailHeadHolder;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.controllers.community.TagDetailController;
import com.garlerix.mizar.logic.imodel.tag.ITagDetailModel;
import com.garlerix.mizar.logic.uimodels.bundle.SearchAllProductBundle;
import com.garlerix.mizar.logic.uimodels.bundle.SearchAllTopicBundle;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.UserInfoUtils;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.interfaces.TitleBarBackClickEvent;
import com.garlerix.mizar.utils.tools.NetUtils;

public class TagDetailActivity extends BaseActivity<TagDetailController> implements TitleBarBackClickEvent{
    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @BindString(R.string.str_tag_detail)
    String strTagDetail;

    /**
     * Both fields are assigned in initFragment, which initView runs, and showResultData
     * dereferences both.
     */
    private UpDownPullableRecylerViewFragment fragment;
    private TagDetailHeadHolder tagHeadHolder;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_title_and_rview);
        ButterKnife.bind(this);
        LayoutParamsUtils.init(this);
        titleBar.setTitleBarClickEvent(this);
        initFragment();
    }

    @Override
    protected void initData(boolean isRestored) {
       addListener();
        // After a restore, the model's existing data is redrawn and no request is made, so the
        // title is not set from the intent on this path.
        if(isRestored) {
            showResultData();
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                // A missing tagId extra leaves 0 in the model, and the load below still runs with
                // it.
                int tagId = intent.getIntExtra("tagId", 0);
                getController().getIModel().setTagId(tagId);
                String tagName = intent.getStringExtra("tagName");
                if (!TextUtils.isEmpty(tagName)) {
                    titleBar.setTitleName(tagName);
                } else {
                    titleBar.setTitleName(strTagDetail);
                }
            }
            upDownPullable.loadingData();
        }
    }

    private void initFragment() {
        // Every handler below captures this one model instance, so tag switches and reloads all
        // act on it.
        final ITagDetailModel iModel = getController().getIModel();

        PreferredSearchResultAdapter.Event event = new PreferredSearchResultAdapter.Event() {
            @Override
            public void topicClick(int topicType, int topicId) {
                // Type 1 records the product-article click event and any other type records the
                // user-article one, and both then open the topic detail screen. For example, type
                // 0 with id 7 logs Tagdetail_Userarticleclick and opens topic 7.
                switch (topicType){
                    case 1:
                        UmengEventUtils.sendUmengClickEvent(R.string.Tagdetail_Productclick, "topicId", topicId);
                        break;
                    default:
                        UmengEventUtils.sendUmengClickEvent(R.string.Tagdetail_Userarticleclick, "topicId", topicId);
                        break;
                }
                TopicDetailActivity.startUp(getActivity(), topicId, false);
            }

            @Override
            public void productClick(int productId) {
                UmengEventUtils.sendUmengClickEvent(R.string.Search_Productclick, "productId", productId);
                ProductDetailActivity.startUp(getActivity(), productId, false);
            }

            // Switches this screen to the tapped tag instead of opening a new one: it sets the
            // title, then the model's tag id, then starts a fresh load.
            @Override
            public void productTagClick(TagInfoVo tagInfoVo) {
                titleBar.setTitleName(tagInfoVo.getTagName());
                iModel.setTagId(tagInfoVo.getId());
                upDownPullable.loadingData();
            }

            @Override
            public void moreClick(int type) {
                // With no tag info loaded, the keyword stays null and is passed on as is.
                TagInfoVo tagInfoVo= iModel.getTagInfo();
                String searchTagName = null;
                if(tagInfoVo != null) {
                    searchTagName = tagInfoVo.getTagName();
                }
                // Only 0 and 2 have their own cases. Any other value, such as 1 or 5, falls to
                // default and opens the topic search with topic type 1. Type 2 opens the product
                // search with product type 1.
                switch (type) {
                    default:
                        UmengEventUtils.sendUmengClickEvent(R.string.Tagdetail_Moreproarticleclick);
                        SearchAllTopicActivity.start(getActivity(), SearchAllTopicBundle.create().setTopicType(1).setKeyWord(searchTagName));
                        break;
                    case 0:
                        UmengEventUtils.sendUmengClickEvent(R.string.Tagdetail_Moreuserarticleclick);
                        SearchAllTopicActivity.start(getActivity(), SearchAllTopicBundle.create().setTopicType(0).setKeyWord(searchTagName));
                        break;
                    case 2:
                        UmengEventUtils.sendUmengClickEvent(R.string.Tagdetail_Moreproductclick);
                        SearchAllProductActivity.start(getActivity(), SearchAllProductBundle.create().setProductType(1).setKeyWord(searchTagName));
                        break;
                }
            }

            @Override
            public void userHeadClick(int userId) {
                // The user detail screen receives the id under the key userId.
                Bundle bundle = new Bundle();
                bundle.putInt("userId", userId);
                Common.JumpActivity(getActivity(), UserDetailInfoActivity.class, bundle);
            }
        };

        View tagHeadView = View.inflate(getActivity(), R.layout.include_tag_detail_head_info, null);
        tagHeadHolder = new TagDetailHeadHolder(tagHeadView, new TagDetailHeadHolder.Event() {
            @Override
            public void hotTagClick(int tagId, String tagName) {
                titleBar.setTitleName(tagName);
                iModel.setTagId(tagId);
                upDownPullable.loadingData();
            }

            @Override
            public void btnFollowClick(int tagId,boolean isFollowOption) {
                boolean isLogin = UserInfoUtils.isLogin();
                TagDetailController controller = getController();
                if(isLogin) {
                    if(isFollowOption) {
                        controller.followTag(tagId);
                    } else {
                        controller.cancelFollowTag(tagId);
                    }
                } else {
                    Common.JumpActivity(getActivity(), MineLoginActivity.class);
                }

            }
        });
        // The adapter is handed the list from the model's getResultDatas, which showResultData
        // later tells the fragment to redraw.
        PreferredSearchResultAdapter searchResultAdapter = new PreferredSearchResultAdapter(getContext(), iModel.getResultDatas(), event);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        fragment = new UpDownPullableRecylerViewFragmentBuilder()
                .setPullMode(PullMode.NO_PULL)
                .addHeaderView(tagHeadView)
                .setRecyclerViewAdapter(searchResultAdapter)
                .setUpDownPullable(upDownPullable)
                .build();
        addListener();
        supportFragmentManager.beginTransaction().replace(R.id.flContent, fragment).commit();
    }


    private void addListener() {
        String receiverIDCard = getReceiverIDCard();
        //更新标签
        EventDispatcherUtils.addListener(receiverIDCard, "CHANGE_TAG_INFO", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                showResultData();
            }
        });

        //更新关注
        EventDispatcherUtils.addListener(receiverIDCard, "CHANGE_TAG_FOLLOW", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                showResultData();
            }
        });

    }

    /**
     * Issues no request and only redraws from what the model already holds; it relies on fragment
     * and tagHeadHolder having been set by initFragment.
     */
    private void showResultData() {
        ITagDetailModel iModel = getController().getIModel();
        fragment.noticeAdapterDataChange();
        tagHeadHolder.initData(iModel.getTagInfo(), iModel.getRelatedTags());
    }

    /**
     * loadingData is the only entry that checks the network and shows the loading view. It then
     * reuses downPullRefresh, which just asks the controller for tag info. Load-more does nothing.
     */
    private UpDownPullable upDownPullable = new UpDownPullable() {
        @Override
        public void loadingData() {
            if(NetUtils.isConnected()) {
                fragment.showLoading();
                upDownPullable.downPullRefresh();
            } else {
                fragment.showError();
            }
        }

        @Override
        public void downPullRefresh() {
            getController().getTagInfo();
        }

        @Override
        public void upPullLoadMore() {

        }
    };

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
