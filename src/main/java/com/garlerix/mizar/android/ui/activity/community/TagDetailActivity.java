/*
 * Shows one tag's detail screen. A header holds the tag's icon, name, counts, description and a
 * follow button, and above it sits a four-page ViewPager of lists for experiences, products,
 * brands and effects. initView builds the pages and tabs. initData listens for "GET_TAG_INFO" on
 * the shared TagDetailModel, stores the intent's tag id in that model and asks TagDetailController
 * for the tag info; the header is filled when that event fires. Each page's fragment is bound to
 * one model list and one change event, and its UpDownPullable asks the controller for pages of 10
 * rows, reading the tag id from the model at request time.
 */
package com.garlerix.mizar.android.ui.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.BaseGarlerixActivity;
import com.garlerix.mizar.android.ui.activity.product.ProductDetailActivity;
import com.garlerix.mizar.android.ui.adapter.GarlerixFragmentPagerAdapter;
import com.garlerix.mizar.android.ui.adapter.community.TagBrandAdapter;
import com.garlerix.mizar.android.ui.adapter.community.UserExperAdapter;
import com.garlerix.mizar.android.ui.adapter.community.UserProductAdapter;
import com.garlerix.mizar.android.ui.fragment.DividerItemDecorationSettings;
import com.garlerix.mizar.android.ui.fragment.LayoutManagerType;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.android.ui.view.ActivityStatusLayout;
import com.garlerix.mizar.android.ui.view.TabLayout;
import com.garlerix.mizar.android.ui.view.TitleBar;
import com.garlerix.mizar.android.ui.view.scrollablelayout.ScrollableHelper;
import com.garlerix.mizar.android.ui.view.scrollablelayout.ScrollableLayout;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexVo;
import com.garlerix.mizar.logic.controllers.community.TagDetailController;
import com.garlerix.mizar.logic.uimodels.community.TagDetailModel;
import com.garlerix.mizar.logic.uimodels.mine.ActStatusModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.dispatcher.events.Event;
import com.garlerix.mizar.utils.dispatcher.events.EventListener;
import com.garlerix.mizar.utils.interfaces.AdapterEventInterface;
import com.garlerix.mizar.utils.interfaces.TabLayoutViewPagerEventListener;
import com.garlerix.mizar.utils.interfaces.TitleBarBackClickEvent;
import com.garlerix.mizar.utils.tools.ImageUtils;
import com.garlerix.mizar.utils.tools.NetUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * @功能描述: 社区-标签详情
 */
public class TagDetailActivity extends BaseGarlerixActivity implements TitleBarBackClickEvent {
    /**
     * 标签图标
     */
    @ViewInject(R.id.ivTagIcon)
    private ImageView ivTagIcon;
    /**
     * 标签名称
     */
    @ViewInject(R.id.tvTagName)
    private TextView tvTagName;
    /**
     * 标签体验数
     */
    @ViewInject(R.id.tvTagExperienceCount)
    private TextView tvTagExperienceCount;
    /**
     * 标签关注数
     */
    @ViewInject(R.id.tvTagFocueCount)
    private TextView tvTagFocueCount;
    /**
     * 关注按钮
     */
    @ViewInject(R.id.btnFocus)
    private Button btnCare;
    /**
     * 标签描述
     */
    @ViewInject(R.id.tvTopicTitle)
    private TextView tvTagDesc;
    /**
     * Viewpager选择卡
     */
    @ViewInject(R.id.tabLayout)
    private TabLayout tabLayout;
    /**
     * 标题栏
     */
    @ViewInject(R.id.titleBar)
    private TitleBar titleBar;
    /**
     * Switches the screen between loading, error and content using actStatusModel, whose click
     * listener retries the request from the error state.
     */
    @ViewInject(R.id.actStatusLayout)
    private ActivityStatusLayout statusLayout;
    /**
     * Viewpager视图
     */
    @ViewInject(R.id.viewPager)
    private ViewPager viewPager;
    /**
     * 向下滑动布局
     */
    @ViewInject(R.id.scrollableLayout)
    private ScrollableLayout scrollableLayout;

    /**
     * 数据模型
     */
    private TagDetailModel model=new TagDetailModel();
    /**
     * 控制器
     */
    private TagDetailController controller=new TagDetailController(model);

    /**
     * RecyclerViewFragment页面集合
     */
    private List<UpDownPullableRecylerViewFragment> pagerList = new ArrayList<UpDownPullableRecylerViewFragment>();
    /**
     * 导航栏标题
     */
    private List<String> titleLists = new ArrayList<String>();

    /**
     * 页面加载状态Model
     */
    private ActStatusModel actStatusModel = new ActStatusModel();

    /**
     * 标签用户体验点击监听
     */
    private UserExperAdapter.UserExperAdapterEvent userExperClickInter=new UserExperAdapter.UserExperAdapterEvent() {
        @Override
        public void tvCommentCountClick(int topicId) {
            // Each listener sends an analytics click event before acting; the product listener
            // below sends none.
            UmengEventUtils.sendUmengClickEvent(R.string.TagDetailPage_experienceCommonBtnClicked);
            Bundle bundle = new Bundle();
            bundle.putInt("topicId", topicId);
            Common.JumpActivity(activity, TopicCommentActivity.class, bundle);
        }

        @Override
        public void tvSupportCountClick(int topicId, boolean isBeUserSupport) {
            UmengEventUtils.sendUmengClickEvent(R.string.TagDetailPage_experienceLikeBtnClicked);
            // isBeUserSupport is the current state, so the tap toggles it: an unsupported topic is
            // supported, and a supported one is un-supported.
            if (!isBeUserSupport) {
                controller.supportTopic(topicId);
            } else {
                controller.cancelSupportTopic(topicId);
            }
        }

        @Override
        public void onItemClick(TopicIndexInfoVo itemData, int position) {
            UmengEventUtils.sendUmengClickEvent(R.string.TagDetailPage_experienceCellClicked);
            // The topic id is nested inside the row's TopicIndexVo, so itemData and its index info
            // must both be non-null here.
            TopicIndexVo topicIndexVo = itemData.getTopicIndexInfo();
            Bundle bundle = new Bundle();
            bundle.putInt("topicId", topicIndexVo.getTopicId());
            Common.JumpActivity(activity, TopicDetailActivity.class, bundle);
        }

        @Override
        public void onItemLongClick(TopicIndexInfoVo itemData, int position) {

        }
    };

    /**
     * 产品类型的点击监听
     */
    private AdapterEventInterface<ProductInfoVo> productClickListener = new AdapterEventInterface<ProductInfoVo>() {


        @Override
        public void onItemLongClick(ProductInfoVo itemData, int position) {

        }

        @Override
        public void onItemClick(ProductInfoVo itemData, int position) {
            // Opens the product detail screen keyed by "productId".
            int productId = itemData.getId();
            Bundle bundle = new Bundle();
            bundle.putInt("productId", productId);
            Common.JumpActivity(activity, ProductDetailActivity.class, bundle);

        }
    };

    /**
     * 标签功效监听事件
     */
    private   AdapterEventInterface<TagInfoVo> onTagFunctionalClickListener=new  AdapterEventInterface<TagInfoVo>(){

        @Override
        public void onItemClick(TagInfoVo itemData, int position) {
            UmengEventUtils.sendUmengClickEvent(R.string.TagDetailPage_functionCellClicked);
            // Opens TagAlbumActivity for the pairing of this screen's tag ("sourceTagId") with the
            // tapped tag ("orthogonalTagId"), titled with the tapped tag's name. The brand
            // listener below does the same and differs only in the analytics event.
            Intent intent = new Intent(TagDetailActivity.this, TagAlbumActivity.class);
            intent.putExtra("titleName", itemData.getTagName());
            intent.putExtra("sourceTagId", model.getTagID());
            intent.putExtra("orthogonalTagId", itemData.getId());// tagid
            startActivity(intent);
        }

        @Override
        public void onItemLongClick(TagInfoVo itemData, int position) {

        }
    };

    /**
     * 品牌点击事件
     */
    private   AdapterEventInterface<TagInfoVo> onTagBrandClickListener=new  AdapterEventInterface<TagInfoVo>(){
        @Override
        public void onItemClick(TagInfoVo itemData, int position) {

            UmengEventUtils.sendUmengClickEvent(R.string.TagDetailPage_brandCellClicked);
            Intent intent = new Intent(TagDetailActivity.this, TagAlbumActivity.class);
            intent.putExtra("titleName", itemData.getTagName());
            intent.putExtra("sourceTagId", model.getTagID());
            intent.putExtra("orthogonalTagId", itemData.getId());// tagid
            startActivity(intent);

        }
        @Override
        public void onItemLongClick(TagInfoVo itemData, int position) {

        }
    };


    /**
     * 标签经验的上下拉事件
     */
    private UpDownPullable tagUpDownPullable = new UpDownPullable() {
        @Override
        public void loadingData() {
            // The first load is treated as a refresh, so it starts again at offset 0.
            downPullRefresh();
        }

        @Override
        public void downPullRefresh() {
            int tagId = model.getTagID();
            // Asks for the first page: offset 0, 10 rows.
            controller.refreshTagExperience(tagId, 0, 10);
        }

        @Override
        public void upPullLoadMore() {
            int tagId = model.getTagID();
            // The offset is the number of rows already held, so with 20 experiences loaded the
            // next request is for 10 rows starting at 20.
            int hasCount = model.getExperienceTopicInfoListable().size();
            controller.loadMoreTagExperience(tagId, hasCount, 10);
        }
    };

    /**
     * 标签产品的上下拉事件
     */
    private UpDownPullable productUpDownPullable = new UpDownPullable() {
        @Override
        public void loadingData() {
            // As on the experience page, the first load reuses the refresh path with offset 0.
            downPullRefresh();
        }

        @Override
        public void downPullRefresh() {
            int tagId = model.getTagID();
            controller.refreshTagProductData(tagId, 0, 10);
        }

        @Override
        public void upPullLoadMore() {
            int tagId = model.getTagID();
            // The next page starts after the products already held.
            int hasCount = model.getProductInfoListable().size();
            controller.loadMoreTagProductData(tagId, hasCount, 10);
        }
    };

    /** 品牌上下拉事件**/
    private UpDownPullable brandUpDownPullable=new UpDownPullable() {
        @Override
        public void loadingData() {
            downPullRefresh();
        }

        @Override
        public void downPullRefresh() {
            int tagId = model.getTagID();
            controller.refreshTagBrandData(tagId, 0, 10);
        }

        @Override
        public void upPullLoadMore() {
            int tagId = model.getTagID();
            // The offset is the current size of the brand list.
            int hasCount = model.getBrandTagsListable().size();
            controller.loadMoreTagBrandData(tagId, hasCount, 10);
        }
    };

    /** 标签功效上下拉监听事件 **/
    private UpDownPullable topicFunctionalPullable = new UpDownPullable() {
        @Override
        public void loadingData() {
            downPullRefresh();
        }

        @Override
        public void downPullRefresh() {
            int tagId = model.getTagID();
            controller.refreshTagFunctionalData(tagId, 0, 10);
        }

        @Override
        public void upPullLoadMore() {
            int tagId = model.getTagID();
            int hasCount = model.getFunctionaltagsListable().size();
            // The offset is the current size of the effect list.
            controller.loadMoreTagFunctionalData(tagId, hasCount, 10);
        }
    };

    @Override
    protected void initView() {
        // The layout must be set before ViewUtils.inject, because injection looks up each
        // @ViewInject id in the content view. Every field use below depends on that injection.
        setContentView(R.layout.activity_tag_detail);
        ViewUtils.inject(this);
        // This is a placeholder title; initData replaces it with the intent's tagName, and
        // showBaseData replaces that with the server's tag name.
        titleBar.setTitleName("标签详情");
        titleBar.setTitleBarClickEvent(this);
        // Only the inner lists handle pulling, and each page is built with ONLY_UP_PULL, so the
        // outer layout never refreshes.
        scrollableLayout.setPullRefreshEnabled(false);
        // Fragments and titles must exist before initViewPager hands them to the pager adapter.
        initViewPagerTitle();
        initViewPager();
    }

    /**
     * Builds the four pages in a fixed order: experience, product, brand, effect. That order must
     * match titleLists here and eventNames in initViewPager. Each fragment gets the model's list
     * object itself plus the event name it redraws on.
     */
    private void initViewPagerTitle() {
        DividerItemDecorationSettings itemDecorationSettings = new DividerItemDecorationSettings();
        itemDecorationSettings.setDividerWidth(20);
        itemDecorationSettings.setDividerHeight(20);
        itemDecorationSettings.setDividerColor(R.color.background_color);
        // Only the experience page uses a grid layout and 20-by-20 dividers; the other pages keep
        // the builder's defaults.
        pagerList.add(new UpDownPullableRecylerViewFragmentBuilder()
                .setLayoutManagerType(LayoutManagerType.GRID_LAYOUT_MANAGER)
                .setPullMode(PullMode.ONLY_UP_PULL)
                .setEventDispatcher(model, "GET_EXPERIENCE_CHANGE")
                .setDividerItemDecorationSettings(itemDecorationSettings)
                .setRecyclerViewAdapter(new UserExperAdapter(this, model.getExperienceTopicInfoListable(), userExperClickInter))
                .setUpDownPullable(tagUpDownPullable)
                .build());
        pagerList.add(new UpDownPullableRecylerViewFragmentBuilder()
                .setPullMode(PullMode.ONLY_UP_PULL)
                .setEventDispatcher(model, "GET_PRODUCT_CHANGE")
                .setRecyclerViewAdapter(new UserProductAdapter(this, model.getProductInfoListable(), productClickListener))
                .setUpDownPullable(productUpDownPullable)
                .build());
        // The brand and effect pages share TagBrandAdapter but use different model lists and click
        // listeners.
        pagerList.add(new UpDownPullableRecylerViewFragmentBuilder()
                .setPullMode(PullMode.ONLY_UP_PULL)
                .setEventDispatcher(model, "GET_BRAND_CHANGE")
                .setRecyclerViewAdapter(new TagBrandAdapter(context,model.getBrandTagsListable(),onTagBrandClickListener))
                .setUpDownPullable(brandUpDownPullable)
                .build());
        pagerList.add(new UpDownPullableRecylerViewFragmentBuilder()
                .setPullMode(PullMode.ONLY_UP_PULL)
                .setEventDispatcher(model, "GET_EFFECT_CHANGE")
                .setRecyclerViewAdapter(new TagBrandAdapter(context,model.getFunctionaltagsListable(), onTagFunctionalClickListener))
                .setUpDownPullable(topicFunctionalPullable)
                .build());

        // Titles are indexed by page position, so they must stay aligned with pagerList.
        titleLists.add("体验");
        titleLists.add("产品");
        titleLists.add("品牌");
        titleLists.add("功效");
    }

    private void initViewPager() {
        FragmentPagerAdapter fragmentPagerAdapter =
                new GarlerixFragmentPagerAdapter(getSupportFragmentManager(), pagerList, titleLists);
        viewPager.setAdapter(fragmentPagerAdapter);
        tabLayout.setViewPager(viewPager);
        // Indexed by tab position; adding a page without adding an entry here would throw
        // ArrayIndexOutOfBoundsException on that tab's click.
        final int[] eventNames=new int[]{R.string.TagDetailPage_experienceBtnClicked,
                R.string.TagDetailPage_productBtnClicked,R.string.TagDetailPage_brandBtnClicked,
                R.string.TagDetailPage_functionBtnClicked};

        tabLayout.setTabLayoutViewPagerEventListener(new TabLayoutViewPagerEventListener() {
            @Override
            public void onTabItemClick(int position) {
                UmengEventUtils.sendUmengClickEvent(eventNames[position]);
                viewPager.setCurrentItem(position);
                // The outer ScrollableLayout must be told which page's list is the current scroll
                // target, so this runs on both tab taps and swipes. The cast requires each page
                // fragment to implement ScrollableContainer, or it throws ClassCastException.
                scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) pagerList.get(position));
            }

            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position);
                scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) pagerList.get(position));
            }
        });
        // The screen opens on index 1, the product page, not on the first tab.
        viewPager.setCurrentItem(1);
    }

    @Override
    protected void initData() throws IOException {
        // The listener is registered before requestData so a response that arrives at once is not
        // missed. It switches the status layout to content and fills the header.
        model.addListener("GET_TAG_INFO", new EventListener() {
            @Override
            public void onEvent(Event event) {
                statusLayout.showContent(actStatusModel);
                showBaseData();
            }
        });
        initActStatusModel();
        Intent intent = getIntent();
        if (intent != null) {
            // A missing "tagId" extra defaults to 0; that 0 is still stored and requested.
            int tagId = intent.getIntExtra("tagId", 0);
            String tagName = intent.getStringExtra("tagName");
            if (!TextUtils.isEmpty(tagName)) {
                titleBar.setTitleName(tagName);
            }
            // The page fragments read this id from the model whenever they load, so it must be set
            // before their first request.
            model.setTagID(tagId);
            requestData();
        }
    }

    private void requestData() {
        int tagId = model.getTagID();
        // With no connection the error state is shown and nothing is requested; tapping it calls
        // requestData again through actStatusModel.
        if (NetUtils.isConnected(context)) {
            statusLayout.showLoading(actStatusModel);
            controller.getTagInfo(tagId);
        } else {
            statusLayout.showError(actStatusModel);
        }
    }

    private void initActStatusModel() {
        actStatusModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
    }

    /**
     * Called only from the GET_TAG_INFO listener, so it assumes the model already holds a non-null
     * TagInfoVo.
     */
    private void showBaseData() {
        TagInfoVo tagInfoVo = model.getTagInfoVo();
        titleBar.setTitleName(tagInfoVo.getTagName());
        ImageUtils.loadImage(ivTagIcon, tagInfoVo.getTagIcon());
        tvTagName.setText(tagInfoVo.getTagName());
        tvTagExperienceCount.setText(String.valueOf(tagInfoVo.getTopicCount()));

        tvTagFocueCount.setText(String.valueOf(tagInfoVo.getFollowCount()));
        tvTagDesc.setText(tagInfoVo.getContent());

        if (!tagInfoVo.isFollowed()) {
            btnCare.setText("+ 关注");
        } else {
            btnCare.setText("已关注");
        }
        // Re-enables the follow button that onClickCareBtn disabled. The button stays locked until
        // the header is redrawn.
        btnCare.setEnabled(true);

    }

    @OnClick(R.id.btnFocus)
    public void onClickCareBtn(View v) {
        TagInfoVo tagInfoVo = model.getTagInfoVo();
        // Taps before the tag info has loaded do nothing. After a tap the button is disabled so
        // repeated taps cannot send more follow requests until showBaseData runs again.
        if (tagInfoVo != null) {
            if (tagInfoVo.isFollowed()) {
                controller.cancelCareTag();
            } else {
                controller.careTag();
            }
            btnCare.setEnabled(false);
        }
    }

    @Override
    public void backOnclick() {
        finish();
    }
}
