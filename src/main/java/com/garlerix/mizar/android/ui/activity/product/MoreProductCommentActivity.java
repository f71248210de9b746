/*
 * Shows the comments on one product as a pull-to-refresh list, with the product's tags drawn in a
 * flow layout as the list header. initView inflates the screen and builds the list fragment around
 * the controller's comment list. initData registers for the comment-list notice, reads the product
 * id and tags from the launching intent, and hands the id to the controller. Loads and pulls call
 * into the controller; when it posts the notice, the fragment redraws its adapter and the header
 * re-applies the tags. Tapping a commenter opens that user's profile.
 */
package com.garlerix.mizar.android.ui.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.base.platform.android.application.BaseApplication;
import com.base.platform.utils.android.ToastTool;
import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.BaseActivity;
import com.garlerix.mizar.android.ui.activity.community.UserDetailInfoActivity;
import com.garlerix.mizar.android.ui.adapter.product.MoreProductCommentAdapter;
import com.garlerix.mizar.android.ui.fragment.LayoutManagerType;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.android.ui.view.holder.product.ProductCommentHolder;
import com.garlerix.mizar.android.ui.view.mine.FlowLayout;
import com.garlerix.mizar.android.ui.view.tag.CommonTagView;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.android.ui.view.widget.XbView;
import com.garlerix.mizar.logic.controllers.products.MoreProductCommentController;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.interfaces.TitleBarBackClickEvent;
import com.garlerix.mizar.utils.tools.NetUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreProductCommentActivity extends BaseActivity<MoreProductCommentController> implements
                                                                                       TitleBarBackClickEvent
{
    @Bind(R.id.titleBar)
    TitleBar titleBar;

    @Bind(R.id.flContent)
    FrameLayout flContent;

    @BindString(R.string.str_more_product_comment)
    String strMoreProductComment;

    private UpDownPullableRecylerViewFragment fragment;

    private FlowLayoutHolder flowLayoutHolder;

    /**
     * Holds the tags from the launching intent; it is null until initData reads it, and stays null
     * if the intent has no such extra.
     */
    private ArrayList<String> tagLists;

    @Override
    protected void initView()
    {
        setContentView(R.layout.activity_title_and_rview);
        ButterKnife.bind(this);
        LayoutParamsUtils.init(this);
        titleBar.setTitleBarClickEvent(this);
        titleBar.setTitleName(strMoreProductComment);
        initFragment();
    }

    @Override
    protected void initData(boolean isRenewal)
    {
        addListener();
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives 0, which passes the check below. Only a negative id closes the
            // screen with an error toast.
            int productId = intent.getIntExtra("productId", 0);
            if (productId < 0) {
                ToastTool.show(R.string.data_error);
                finish();
            }
            else {
                tagLists = intent.getStringArrayListExtra("tagLists");
                MoreProductCommentController controller = getController();
                controller.setProductId(productId);
            }
        }
    }

    private void initFragment()
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        //Header View Start
        View flowView =
                LayoutInflater.from(getContext()).inflate(R.layout.include_product_comment_flowlayout, flContent, false);
        flowLayoutHolder = new FlowLayoutHolder(flowView);
        // tagLists may not have been read yet at this point, so the notice listener in addListener
        // applies the tags again once comments arrive.
        flowLayoutHolder.initData(tagLists);
        // The adapter is given the model's comment list and the click callback. Later updates only
        // ask the fragment to redraw; no new list is passed in.
        MoreProductCommentAdapter searchTopicAdapter = new MoreProductCommentAdapter(getContext(),
                getController().getIModel().getCommentList(), commentAdapterEvent);
        fragment = new UpDownPullableRecylerViewFragmentBuilder()
                .setLayoutManagerType(LayoutManagerType.LINEAR_LAYOUT_MANAGER)
                .setPullMode(PullMode.ALL_PULL)
                .addHeaderView(flowView)
                .setShowDivider(false)
                .setRecyclerViewAdapter(searchTopicAdapter)
                .setUpDownPullable(upDownPullable)
                .build();
        // replace removes whatever fragment is already in flContent before it adds the list
        // fragment.
        fragmentManager.beginTransaction().replace(R.id.flContent, fragment).commit();
    }

    private void addListener()
    {
        // The listener uses fragment and flowLayoutHolder, so it depends on initView having built
        // both before the first notice arrives.
        EventDispatcherUtils.addListener(getReceiverIDCard(),
                "NOTICE_UI_COMMENT_LIST",
                new NoticeEventListener()
                {
                    @Override
                    public void onEvent(BaseEvent event)
                    {
                        fragment.noticeAdapterDataChange();
                        flowLayoutHolder.initData(tagLists);
                    }
                });
    }

    private boolean checkCanRequest()
    {
        // When offline, the fragment switches to its error state and the caller makes no request.
        if (!NetUtils.isConnected()) {
            fragment.showError();
            return false;
        }
        return true;
    }

    private UpDownPullable upDownPullable = new UpDownPullable()
    {
        @Override
        public void loadingData()
        {
            // On first load, the loading state is shown and then the same request as a pull-down
            // refresh is run. This whole step is skipped when offline.
            if (checkCanRequest()) {
                fragment.showLoading();
                downPullRefresh();
            }
        }

        @Override
        public void downPullRefresh()
        {
            MoreProductCommentController controller = getController();
            controller.loadingDatas();
        }

        @Override
        public void upPullLoadMore()
        {
            MoreProductCommentController controller = getController();
            // If the controller returns false, the pull-up indicator is dismissed right away
            // instead of being left spinning.
            if (!controller.loadOldDatas()) fragment.dismissUploadOrRefresh();
        }
    };

    public ProductCommentHolder.Event commentAdapterEvent = new ProductCommentHolder.Event()
    {
        @Override
        public void userClick(int userId)
        {
            // Negative ids are ignored. Zero and above open the profile screen with the id under
            // the "userId" key.
            if (userId >= 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("userId", userId);
                Common.JumpActivity(MoreProductCommentActivity.this.getActivity(), UserDetailInfoActivity.class, bundle);
            }
        }
    };

    @Override
    public boolean onKeyDownBack()
    {
        // The hardware back key takes the same path as the title bar's back button, and returning
        // true reports the key as handled.
        backOnclick();
        return true;
    }

    @Override
    public void backOnclick()
    {
        finish();
    }

    /**
     * Wraps the inflated tag header. The constructor binds the flow layout and its divider, then
     * applies LayoutParamsUtils to the header view.
     */
    static class FlowLayoutHolder
    {

        @Bind(R.id.flowLayout)
        FlowLayout flowLayout;

        @Bind(R.id.viewDividerFl)
        XbView viewDividerFl;

        public FlowLayoutHolder(View itemView)
        {
            ButterKnife.bind(this, itemView);
            LayoutParamsUtils.init(itemView);
        }

        public void initData(List<String> tagList)
        {
            // An empty tag list, as judged by ListUtil, hides the tags and their divider together,
            // so no gap is left above the comments.
            if (ListUtil.isEmpty(tagList)) {
                flowLayout.setVisibility(View.GONE);
                viewDividerFl.setVisibility(View.GONE);
            }
            else {
                flowLayout.setVisibility(View.VISIBLE);
                viewDividerFl.setVisibility(View.VISIBLE);
                // Old tags are cleared first, so calling this again on each notice does not stack
                // duplicates. With three tags, the layout ends with exactly three tag views.
                flowLayout.reset();
                flowLayout.removeAllViews();
                for (String tag : tagList) {
                    // Each tag view is built on the application context and styled with the shared
                    // tag background and grey text.
                    CommonTagView tagView = new CommonTagView(BaseApplication.getInstance());
                    tagView.initParams(tag);
                    tagView.setBackground(R.drawable.bg_product_detail_tag);
                    tagView.setTextColor(R.color.col_999999);
                    flowLayout.addView(tagView);
                }
            }
        }
    }
}
