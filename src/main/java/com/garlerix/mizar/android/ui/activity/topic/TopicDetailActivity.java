/*
 * Shows one topic with its comment list and a bottom bar of comment, support and favourite counts,
 * using a TopicDetailController for data and reacting to dispatcher events. initView binds the
 * views and places a pull-to-refresh list fragment in the content area, fed by the model's comment
 * list and a header holder. initData registers the event listeners, sets the topic id from the
 * intent, and then either redraws from saved state or starts a network load. Event callbacks and
 * click handlers read the controller's model and push its state into the header, the list adapter
 * and the bottom bar through updateTopicDatas and updateBottomData. The support and favourite
 * icons keep their on/off state in their view tags, which updateBottomData writes and the click
 * handlers read.
 */
package com.garlerix.mizar.android.ui.activity.topic;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.platform.android.application.BaseApplication;
import com.base.platform.utils.android.ToastTool;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.UmengShareActivity;
import com.garlerix.mizar.android.ui.activity.community.UserDetailInfoActivity;
import com.garlerix.mizar.android.ui.activity.mine.MineLoginActivity;
import com.garlerix.mizar.android.ui.activity.product.ProductDetailActivity;
import com.garlerix.mizar.android.ui.activity.tag.TagDetailActivity;
import com.garlerix.mizar.android.ui.adapter.topic.TopicCommentAdapter;
import com.garlerix.mizar.android.ui.fragment.LayoutManagerType;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.android.ui.fragment.common.ImageViewPagerPreviewFragment;
import com.garlerix.mizar.android.ui.view.holder.topic.TopicDetailHeadHolder;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.android.ui.view.widget.XbFrameLayout;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.groupon.TopicCommentVo;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicStatModel;
import com.garlerix.mizar.logic.controllers.community.TopicDetailController;
import com.garlerix.mizar.logic.imodel.community.ITopicDetailModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.StringHelper;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.UserInfoUtils;
import com.garlerix.mizar.utils.anim.AnimHelper;
import com.garlerix.mizar.utils.anim.PulseAnimator;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.DataEvent;
import com.garlerix.mizar.utils.dispatcher.events.DataEventListener;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.dispatcher.events.entity.TopicCollectEntity;
import com.garlerix.mizar.utils.dispatcher.events.entity.TopicSupportEntity;
import com.garlerix.mizar.utils.exception.ObjectNullException;
import com.garlerix.mizar.utils.interfaces.TitleBarAllClickEvent;
import com.garlerix.mizar.utils.interfaces.TopicDetailAdapterEvent;
import com.garlerix.mizar.utils.tools.NetUtils;

/**
 * 话题详情
 */
public class TopicDetailActivity extends UmengShareActivity<TopicDetailController> implements TitleBarAllClickEvent {

    @Bind(R.id.titleBar)
    TitleBar titleBar;//标题栏

    @Bind(R.id.flTopicDetail)
    XbFrameLayout flTopicDetail;//内容区域

    @Bind(R.id.tvCommentTopic)
    XbTextView tvCommentTopic;//发表新评论

    @Bind(R.id.ivComment)
    XbImageView ivComment;//评论图标

    @Bind(R.id.tvCommentCount)
    XbTextView tvCommentCount;//评论数

    @Bind(R.id.ivSupport)
    XbImageView ivSupport;//点赞图标

    @Bind(R.id.tvSupportCount)
    XbTextView tvSupportCount;//点赞数

    @Bind(R.id.ivFavorite)
    XbImageView ivFavorite;//收藏图标

    @Bind(R.id.tvFavoriteCount)
    XbTextView tvFavoriteCount;//收藏数

    @Bind(R.id.rlBottomData)
    XbRelativeLayout rlBottomData;//底部数据

    /**
     * Draws the topic itself into the list's header view and is refilled by updateTopicDatas.
     */
    private TopicDetailHeadHolder topicDetailHeadHolder;

    /**
     * The list fragment is created in initView. The listeners, click handlers and showCache use it
     * without a null check.
     */
    private UpDownPullableRecylerViewFragment fragment;

    /**
     * Highlight colour for an active support or favourite count. colContentGray is used for the
     * inactive state.
     */
    @BindColor(R.color.main)
    int colMain;

    @BindColor(R.color.col_content_gray)
    int colContentGray;

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // it.
        setContentView(R.layout.activity_topic_detail);
        ButterKnife.bind(this);

        titleBar.setTitleBarClickEvent(this);
        // initParams sets both icon tags to false, so the (Boolean) casts in the click handlers
        // have a value before any topic data arrives.
        initParams();

        // The adapter receives the collection from gainCommentListable. The later
        // noticeAdapterDataChange calls are how changes in the model reach the screen.
        TopicCommentAdapter topicCommentAdapter = new TopicCommentAdapter(getContext(),
                getController().getIModel().gainCommentListable(), detailAdapterEvent);
        // The header is a vertical, full-width, wrap-height container built in code.
        // TopicDetailHeadHolder fills it, and the builder places it above the comments.
        XbLinearLayout headview = new XbLinearLayout(BaseApplication.getInstance());
        headview.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headview.setLayoutParams(linearParams);
        topicDetailHeadHolder = new TopicDetailHeadHolder(headview, detailAdapterEvent);


        // ALL_PULL together with upDownPullable lets the fragment call back both for a pull-down
        // refresh and for a pull-up load of older comments.
        fragment = new UpDownPullableRecylerViewFragmentBuilder()
                .setLayoutManagerType(LayoutManagerType.LINEAR_LAYOUT_MANAGER)//设置布局方式
                .setPullMode(PullMode.ALL_PULL)
                .addHeaderView(headview)
                .setRecyclerViewAdapter(topicCommentAdapter)
                .setShowDivider(false)
                .setUpDownPullable(upDownPullable)
                .build();

        // replace puts the fragment into flTopicDetail and drops any fragment already there.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.flTopicDetail, fragment)
                .commit();
    }

    @Override
    protected void initData(boolean isSavedInstance) {
        // A missing extra yields 0. rightOnclick and getCacheKey repeat the same lookup.
        int topicId = getIntent().getIntExtra("topicId", 0);
        // The listeners are registered before any request is issued, so they can receive the
        // results of the load started below.
        addListeners();
        getController().setTopicId(topicId);

        // With saved state, the model's data is redrawn directly. Otherwise loadingData starts the
        // full network load of the detail and the newest comments.
        if (isSavedInstance) {
            updateTopicDatas();
        } else {
            upDownPullable.loadingData();
        }
    }


    /**
     * 初始化参数
     */
    private void initParams() {
        //初始化值
        LayoutParamsUtils.init(this);
        ivSupport.setTag(false);
        ivFavorite.setTag(false);
    }

    /**
     * check login
     */
    private boolean checkLoginStatus() {
        TopicDetailController controller = getController();
        // When the user is not logged in, the login screen opens and false tells the caller to
        // abandon its action.
        if (controller.isLogin()) {
            return true;
        }
        Common.JumpActivity(getActivity(), MineLoginActivity.class);
        return false;
    }

    /**
     * 添加事件监听
     */
    private void addListeners() {

        final TopicDetailController controller = getController();
        // Every listener is registered under this receiver id. The five listeners cover detail
        // changes, comment list changes, a finished comment post, and support and collect results.
        String receiverIDCard = getReceiverIDCard();

        EventDispatcherUtils.addListener(receiverIDCard, "NOTICE_UI_TOPIC_DETAIL_CHANGE", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                // The guard skips redraws until the model reports the detail load complete, so the
                // header is not filled from a half-loaded model.
                if (controller.getIModel().topicDetailLoadComplete()) {
                    updateTopicDatas();
                }
            }
        });

        EventDispatcherUtils.addListener(receiverIDCard, "NOTICE_UI_TOPIC_DETAIL_COMMENT_CHANGE", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                if (controller.getIModel().topicDetailLoadComplete()) {
                    fragment.noticeAdapterDataChange();
                }
            }
        });

        //监听评论消息，如果成功，那么刷新界面
        EventDispatcherUtils.addListener(receiverIDCard, "EVENT_TYPE_COMMENT_RESULT", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                // A finished comment post reloads the newest comments so the new comment shows in
                // the list.
                controller.loadingTopicCommentDatas();
            }
        });

        EventDispatcherUtils.addDataListener(receiverIDCard, "DATA_RESULT_TOPIC_SUPPORT", new DataEventListener<TopicSupportEntity>() {
            @Override
            public void onEvent(DataEvent<TopicSupportEntity> event) {
                try {
                    // The support result goes to the controller first, then the bottom bar is
                    // redrawn from the model's topic info. If ObjectNullException is thrown, its
                    // stack trace is printed and the redraw is skipped.
                    controller.setGlobalTopicSupport(event.getResultData());
                    updateBottomData(controller.getIModel().getTopicDetailInfo());
                } catch (ObjectNullException e) {
                    e.printStackTrace();
                }
            }
        });

        EventDispatcherUtils.addDataListener(receiverIDCard, "DATA_RESULT_TOPIC_COLLECT", new DataEventListener<TopicCollectEntity>() {
            @Override
            public void onEvent(DataEvent<TopicCollectEntity> event) {
                try {
                    // Same flow as the support result, applied to the collect (favourite) state.
                    controller.setGlobalTopicCollect(event.getResultData());
                    updateBottomData(controller.getIModel().getTopicDetailInfo());
                } catch (ObjectNullException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * 刷新所有话题信息
     */
    private void updateTopicDatas() {
        TopicDetailController controller = getController();
        ITopicDetailModel iModel = controller.getIModel();
        // Fills the header with the topic at position 0, then refreshes the comment list and the
        // bottom bar. The closing downPullRefresh also requests the newest comments, so every
        // call, including each detail-change event, reloads the comments.
        topicDetailHeadHolder.initData(iModel.gainLisableResultDats(), 0);
        fragment.noticeAdapterDataChange();
        updateBottomData(iModel.getTopicDetailInfo());
        upDownPullable.downPullRefresh();
    }

    /**
     * 刷新底部数据
     */
    private void updateBottomData(TopicInfoVo topicInfo) {
        // When there is no topic info yet, nothing is drawn.
        if (topicInfo == null) {
            return;
        }
        TopicStatModel topicStatInfo = topicInfo.getTopicStatInfo();

        // The three counts are shown as plain decimal text; for example, 12 comments becomes "12".
        tvCommentCount.setText(String.valueOf(topicStatInfo.getCommentCount()));
        tvSupportCount.setText(String.valueOf(topicStatInfo.getSupportCount()));
        tvFavoriteCount.setText(String.valueOf(topicStatInfo.getFavoriteCount()));

        // Each branch sets the tag, the icon and the count colour together. The tag is the state
        // the click handlers toggle, so it has to match the model.
        if (topicInfo.isBeSupported()) {
            ivSupport.setTag(true);
            ivSupport.setImageResource(R.drawable.ic_zan_h);
            tvSupportCount.setTextColor(colMain);
        } else {
            ivSupport.setTag(false);
            ivSupport.setImageResource(R.drawable.ic_zan);
            tvSupportCount.setTextColor(colContentGray);
        }

        if (topicInfo.isBeFavorited()) {
            ivFavorite.setTag(true);
            tvFavoriteCount.setTextColor(colMain);
            ivFavorite.setImageResource(R.drawable.ic_favorited);
        } else {
            ivFavorite.setTag(false);
            ivFavorite.setImageResource(R.drawable.ic_favorite);
            tvFavoriteCount.setTextColor(colContentGray);
        }
    }

    /**
     * 滑动加载更多/下拉刷新/重新加载
     */
    private UpDownPullable upDownPullable = new UpDownPullable() {

        @Override
        public void loadingData() {
            // When offline, the fragment shows its error state and nothing is requested. When
            // online, it shows loading and asks for both the topic detail and the newest comments.
            if (NetUtils.isConnected()) {
                fragment.showLoading();
                getController().requestTopicDetailData();//加载话题详细信息
                getController().loadingTopicCommentDatas();//加载评论（最新的）
            } else {
                fragment.showError();
            }
        }

        @Override
        public void downPullRefresh() {
            getController().loadingTopicCommentDatas();//加载评论（最新的）
        }

        @Override
        public void upPullLoadMore() {
            // When the controller reports that it did not start loading older comments, the
            // pull-up indicator is dismissed here.
            boolean isLoadMore = getController().loadOldTopicCommentDatas();
            if (!isLoadMore) {//不加载更新显示
                fragment.dismissUploadOrRefresh();
            }
        }
    };

    /**
     * 评论调转（点赞）监听器
     */
    private TopicDetailAdapterEvent detailAdapterEvent = new TopicDetailAdapterEvent() {
        @Override
        public void imageClick(Bundle data) {
            // The preview covers the whole window (android.R.id.content) and is added to the back
            // stack, so Back closes the preview before leaving the topic.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(android.R.id.content, ImageViewPagerPreviewFragment.getInstance(data), "ImageViewPagerPreviewFragment")
                    .addToBackStack(null)
                    .commit();
        }

        @Override
        public void tagClick(String tagName, int tagId) {
            Bundle data = new Bundle();
            data.putString("tagName", tagName);
            data.putInt("tagId", tagId);
            // Logs the tag click with its id, then opens the tag screen with the tag's name and
            // id.
            UmengEventUtils.sendUmengClickEvent(R.string.Articledetail_Relatetagclick, "tagId", tagId);
            Common.JumpActivity(getActivity(), TagDetailActivity.class, data);
        }

        @Override
        public void productClick(ProductInfoVo product) {
            // A null product is ignored.
            if (product != null) {
                UmengEventUtils.sendUmengClickEvent(R.string.Articledetail_Insideproductclick, "productId",
                        product.getId());
                ProductDetailActivity.startUp(getActivity(), product.getId(), false);
            }
        }

        @Override
        public void commentItemClick(TopicCommentVo comment) {
            // Tapping a comment opens TopicCommentActivity with the topic id and this comment's id
            // as postId. Users who are not logged in go to the login screen instead.
            if (UserInfoUtils.isLogin()) {
                Bundle data = new Bundle();
                data.putInt("topicId", getController().getIModel().getTopicId());
                data.putInt("postId", comment.getId());
                Common.JumpActivity(getActivity(), TopicCommentActivity.class, data);
            } else {
                Common.JumpActivity(getActivity(), MineLoginActivity.class);
            }
        }

        @Override
        public boolean commentDingClick(TopicCommentVo commentVo) {
            // Returns false only when the user is not logged in. Both logged-in branches return
            // true, passing true to supportComment to add a like and false to remove one.
            boolean isSupport = false;

            if (!UserInfoUtils.isLogin()) {
                Common.JumpActivity(getActivity(), MineLoginActivity.class);
                return isSupport;
            }

            boolean isLike = commentVo.isBeSupported();
            TopicDetailController controller = getController();

            int commentId = commentVo.getId();
            if (!isLike) {//去点赞
                controller.supportComment(commentId, true);
                isSupport = true;
            } else {//去取消
                controller.supportComment(commentId, false);
                isSupport = true;
            }
            return isSupport;
        }

        @Override
        public void onAtClick(String userId) {
            Bundle data = new Bundle();
            // The id arrives as a string and is converted with StringHelper.convertInt before it
            // is passed to the profile screen.
            data.putInt("userId", StringHelper.convertInt(userId));
            Common.JumpActivity(getActivity(), UserDetailInfoActivity.class, data);
        }

        @Override
        public void headClick(UserProfileVo userProfile) {
            Bundle data = new Bundle();
            data.putInt("userId", userProfile.getId());
            Common.JumpActivity(getActivity(), UserDetailInfoActivity.class, data);
        }
    };


    @OnClick(R.id.tvCommentTopic)
    void tvCommentTopicClick() {
        if (checkLoginStatus()) {
            TopicDetailController controller = getController();
            Bundle bundle = new Bundle();
            bundle.putInt("topicId", controller.getIModel().getTopicId());
            // postId 0 carries no comment id, unlike commentItemClick, which passes the tapped
            // comment's id.
            bundle.putInt("postId", 0);
            Common.JumpActivity(getActivity(), TopicCommentActivity.class, bundle);
        }
    }

    @OnClick({R.id.ivComment, R.id.tvCommentCount})
    void llCommentClick() {
        if (checkLoginStatus()) {
            // Scrolls to position 1, one past the first list item. The list was built with one
            // header view.
            fragment.scrollToPosition(1);
        }
    }

    @OnClick({R.id.ivSupport, R.id.tvSupportCount})
    void ivSupportClick() {
        TopicDetailController controller = getController();
        ITopicDetailModel iModel = controller.getIModel();

        if (checkLoginStatus()) {
            TopicInfoVo topicDetailInfo = iModel.getTopicDetailInfo();
            if (topicDetailInfo != null) {
                // The tag holds the state currently shown, and the model is set to the opposite
                // before the request so the bar updates at once. For example, with the tag false:
                // setBeSupported(true), then supportTopic, then updateBottomData shows ic_zan_h in
                // colMain. The counts are not changed here.
                boolean beSupper = (Boolean) ivSupport.getTag();
                topicDetailInfo.setBeSupported(!beSupper);
                if (!beSupper) {//去赞
                    controller.supportTopic();
                } else {//去取消
                    controller.cancelSupportTopic();
                }
                updateBottomData(topicDetailInfo);
                // The one-second pulse plays only when support is turned on, not when it is
                // cancelled.
                if (!beSupper) {
                    AnimHelper.with(new PulseAnimator()).duration(1000).playOn(ivSupport);
                    AnimHelper.with(new PulseAnimator()).duration(1000).playOn(tvSupportCount);
                }
            }
        }
    }

    @OnClick({R.id.ivFavorite, R.id.tvFavoriteCount})
    void collectionClick() {
        TopicDetailController controller = getController();
        ITopicDetailModel iModel = controller.getIModel();
        if (checkLoginStatus()) {
            TopicInfoVo topicDetailInfo = iModel.getTopicDetailInfo();
            if (topicDetailInfo != null) {
                // Same immediate toggle as ivSupportClick, using the favourite tag and the
                // favourite and cancel calls.
                boolean beFavorited = (Boolean) ivFavorite.getTag();
                topicDetailInfo.setBeFavorited(!beFavorited);
                if (!beFavorited) {//去收藏
                    controller.favoriteTopic();
                } else {
                    controller.cancelFavoriteTopic();
                }
                updateBottomData(topicDetailInfo);
                if (!beFavorited) {
                    AnimHelper.with(new PulseAnimator()).duration(1000).playOn(ivFavorite);
                    AnimHelper.with(new PulseAnimator()).duration(1000).playOn(tvFavoriteCount);
                }

            }
        }
    }

    @Override
    public void rightOnclick() {
        // The topic id from the intent is shared as a web page of type SHARE_TOPIC.
        int topicId = getIntent().getIntExtra("topicId", 0);
        shareUMWebPage(SHARE_TOPIC, topicId);
    }

    @Override
    public boolean onKeyDownBack() {
        backOnclick();
        // Returning true reports the back key as handled once the activity has finished.
        return true;
    }

    @Override
    public void backOnclick() {
        finish();
    }

    public static void startUp(Activity activity, int topicId, boolean isFinishSelf) {
        // An id of 0 or below shows a data error toast, and no activity is started.
        if (topicId <= 0) {
            ToastTool.show(R.string.data_error);
            return;
        }
        Bundle data = new Bundle();
        data.putInt("topicId", topicId);
        Common.JumpActivity(activity, TopicDetailActivity.class, data, isFinishSelf);
    }

    @Override
    protected String getCacheKey() {
        // The cache is keyed by the topic id as a string; for example, 42 gives "42" and a missing
        // extra gives "0".
        int topicId = getIntent().getIntExtra("topicId", 0);
        return String.valueOf(topicId);
    }

    @Override
    protected void showCache() {
        // Draws from the cached model data. updateTopicDatas also requests the newest comments.
        updateTopicDatas();//设置header数据
        fragment.noticeAdapterDataChange();//刷新数据
    }
}
