/*
 * Shows a titled screen with two swipeable tabs, experiences (topics) and products, for the pair
 * of tags passed in the intent. One model is shared: the controller fills it, the adapters read
 * its lists, and each tab's fragment is tied to it through its own event name. Each fragment asks
 * for data through an UpDownPullable that reads sourceTagId and orthogonalTagId from the intent
 * and calls the controller with an offset and a page size of 10. initView must set the layout and
 * inject the views before the tabs and the pager are built.
 */
package com.garlerix.mizar.android.ui.activity.community;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.BaseGarlerixActivity;
import com.garlerix.mizar.android.ui.activity.product.ProductDetailActivity;
import com.garlerix.mizar.android.ui.activity.topic.TopicCommentActivity;
import com.garlerix.mizar.android.ui.activity.topic.TopicDetailActivity;
import com.garlerix.mizar.android.ui.adapter.GarlerixFragmentPagerAdapter;
import com.garlerix.mizar.android.ui.adapter.community.UserProductAdapter;
import com.garlerix.mizar.android.ui.adapter.search.SearchExperAdapter;
import com.garlerix.mizar.android.ui.fragment.DividerItemDecorationSettings;
import com.garlerix.mizar.android.ui.fragment.LayoutManagerType;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.android.ui.view.widget.TabLayout;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.controllers.community.TagAlbumController;
import com.garlerix.mizar.logic.uimodels.community.TagAlbumModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.interfaces.AdapterEventInterface;
import com.garlerix.mizar.utils.interfaces.TabLayoutViewPagerEventListener;
import com.garlerix.mizar.utils.interfaces.TitleBarAllClickEvent;

import java.util.ArrayList;
import java.util.List;

public class TagAlbumActivity extends BaseGarlerixActivity implements TitleBarAllClickEvent {

    /**
     * Filled by ViewUtils.inject in initView and null before that call.
     */
    @ViewInject(R.id.titleBar)
    TitleBar titleBar;
    @ViewInject(R.id.tlTagAlbum)
    private TabLayout tabLayout;
    @ViewInject(R.id.vpTagAlbum)
    private ViewPager viewPager;
    /**
     * The single data holder: the controller is built on it and writes into it, while both
     * adapters and both fragments read from it.
     */
    private TagAlbumModel model = new TagAlbumModel();
    private TagAlbumController controller = new TagAlbumController(model);
    /**
     * fragmentArrayList and titleLists are parallel lists: the title at index i labels the
     * fragment at index i.
     */
    private List<UpDownPullableRecylerViewFragment> fragmentArrayList = new ArrayList<>();
    private List<String> titleLists = new ArrayList<>();

    /**
     * Paging callbacks for the topic tab; loadingData simply performs a refresh.
     */
    private UpDownPullable topicUpDownPullable = new UpDownPullable() {
        @Override
        public void loadingData() {
            // 加载数据事件
            downPullRefresh();
        }

        @Override
        public void downPullRefresh() {
            // The ids are read from the intent on every call, not cached, so each request uses the
            // ids the launching intent carried.
            int sourceTagId = getIntent().getIntExtra("sourceTagId", -1);
            int orthogonalTagId = getIntent().getIntExtra("orthogonalTagId", -1);
            // -1 is the default and counts as missing; without both ids no request is sent and an
            // IllegalStateException is thrown instead.
            if (sourceTagId == -1) {
                throw new IllegalStateException("sourceTagId cannot be null");
            }
            if (orthogonalTagId == -1) {
                throw new IllegalStateException("orthogonalTagId cannot be null");
            }
            // 下拉刷新
            controller.requestOrthogonalTopic(sourceTagId, orthogonalTagId, 0, 10);
        }

        @Override
        public void upPullLoadMore() {
            // 上拉加载
            int sourceTagId = getIntent().getIntExtra("sourceTagId", -1);
            int orthogonalTagId = getIntent().getIntExtra("orthogonalTagId", -1);
            if (sourceTagId == -1) {
                throw new IllegalStateException("sourceTagId cannot be null");
            }
            if (orthogonalTagId == -1) {
                throw new IllegalStateException("orthogonalTagId cannot be null");
            }
            // The offset is the number of topics already in the model, so pages follow on from
            // each other: with 20 topics loaded this asks for 10 more starting at offset 20.
            controller.loadMoreOrthogonalTopic(sourceTagId, orthogonalTagId, model.getTopicListable().size(), 10);
        }
    };
    /**
     * Taps on an item or on its comment counter open the matching topic screen, passing only the
     * topicId in a bundle.
     */
    public SearchExperAdapter.OnClickInterface userExperClickInter = new SearchExperAdapter.OnClickInterface() {

        @Override
        public void onItemClick(int position, int topicId) {
            // 点击 item 事件
            Bundle bundle = new Bundle();
            bundle.putInt("topicId", topicId);
            Common.JumpActivity(TagAlbumActivity.this, TopicDetailActivity.class, bundle);
        }

        @Override
        public void tvCommentCountClick(int position, int topicId) {
            // 点击 评论数 图片
            Bundle bundle = new Bundle();
            bundle.putInt("topicId", topicId);
            Common.JumpActivity(TagAlbumActivity.this, TopicCommentActivity.class, bundle);
        }

        // The like counter toggles: if the user has not liked the topic a support request is sent,
        // otherwise the support is cancelled.
        @Override
        public void tvFollowCountClick(int position, int topicId, boolean isBeUserSupport) {
            // 点击 点赞数 图片
            if (!isBeUserSupport) {
                // 本用户没有点赞
                controller.supportTopic(topicId);
            } else {
                // 本用户已经点赞
                controller.cancelSupportTopic(topicId);
            }
        }
    };
    /**
     * Same rules as the topic callbacks, applied to the product list: refresh starts at offset 0,
     * load more starts at model.getProductListable().size(), with 10 items per page.
     */
    private UpDownPullable productUpDownPullable = new UpDownPullable() {
        @Override
        public void loadingData() {
            // 加载数据事件
            downPullRefresh();
        }

        @Override
        public void downPullRefresh() {
            int sourceTagId = getIntent().getIntExtra("sourceTagId", -1);
            int orthogonalTagId = getIntent().getIntExtra("orthogonalTagId", -1);
            if (sourceTagId == -1) {
                throw new IllegalStateException("sourceTagId cannot be null");
            }
            if (orthogonalTagId == -1) {
                throw new IllegalStateException("orthogonalTagId cannot be null");
            }
            controller.requestProductList(sourceTagId, orthogonalTagId, 0, 10);
        }

        @Override
        public void upPullLoadMore() {
            // 上拉加载
            int sourceTagId = getIntent().getIntExtra("sourceTagId", -1);
            int orthogonalTagId = getIntent().getIntExtra("orthogonalTagId", -1);
            if (sourceTagId == -1) {
                throw new IllegalStateException("sourceTagId cannot be null");
            }
            if (orthogonalTagId == -1) {
                throw new IllegalStateException("orthogonalTagId cannot be null");
            }
            controller.loadMoreProductList(sourceTagId, orthogonalTagId, model.getProductListable().size(), 10);
        }
    };
    private AdapterEventInterface<ProductInfoVo> productClickListener = new AdapterEventInterface<ProductInfoVo>() {
        @Override
        public void onItemClick(ProductInfoVo itemData, int position) {
            // itemData has to be non-null here, and the product id is the only data handed to the
            // detail screen.
            int productId = itemData.getId();
            Bundle bundle = new Bundle();
            bundle.putInt("productId", productId);
            Common.JumpActivity(activity, ProductDetailActivity.class, bundle);
        }

        // Long presses on a product do nothing.
        @Override
        public void onItemLongClick(ProductInfoVo itemData, int position) {

        }
    };

    @Override
    public void initData() {
    }

    @Override
    protected void initView() {
        // The layout must be set and ViewUtils.inject must run before any @ViewInject field is
        // used below.
        setContentView(R.layout.activity_tag_album);
        ViewUtils.inject(this);
        String titleName = getIntent().getStringExtra("titleName");
        // A missing or empty titleName stops the screen with an IllegalStateException.
        if (TextUtils.isEmpty(titleName)) {
            throw new IllegalStateException("传入标题名不能为空");
        }
        titleBar.setTitleName(titleName);
        titleBar.setTitleBarClickEvent(this);
        // Fragments and titles must exist before initViewPager hands both lists to the pager
        // adapter.
        initFragmentAndTabLayout();
        initViewPager();
    }

    private void initFragmentAndTabLayout() {
        // The adapter reads the list returned by model.getTopicListable(), the same accessor the
        // load-more offset counts.
        SearchExperAdapter userExperAdapter = new SearchExperAdapter(getApplicationContext(), model.getTopicListable(), userExperClickInter);
        DividerItemDecorationSettings itemDecorationSettings = new DividerItemDecorationSettings();
        itemDecorationSettings.setDividerWidth(20);
        itemDecorationSettings.setDividerHeight(20);
        // Passes a color resource id, not a resolved color value.
        itemDecorationSettings.setDividerColor(R.color.background_color);
        // Tab 0 uses a grid layout with dividers of width and height 20, and is tied to the model
        // under "event_topic_list_change".
        fragmentArrayList.add(new UpDownPullableRecylerViewFragmentBuilder()
                        .setPullMode(PullMode.ONLY_UP_PULL)
                        .setDividerItemDecorationSettings(itemDecorationSettings)
                        .setLayoutManagerType(LayoutManagerType.GRID_LAYOUT_MANAGER)
                        .setEventDispatcher(model, "event_topic_list_change")
                        .setRecyclerViewAdapter(userExperAdapter)
                        .setUpDownPullable(topicUpDownPullable)
                        .build()
        );
        // Added right after its fragment so titles stay aligned with fragment indexes.
        titleLists.add("体验");
        // Tab 1 sets neither divider settings nor a layout manager type, so whatever the builder
        // defaults to applies here.
        fragmentArrayList.add(new UpDownPullableRecylerViewFragmentBuilder()
                        .setPullMode(PullMode.ONLY_UP_PULL)
                        .setEventDispatcher(model, "event_product_list_change")
                        .setRecyclerViewAdapter(new UserProductAdapter(this, model.getProductListable(), productClickListener))
                        .setUpDownPullable(productUpDownPullable)
                        .build()
        );
        titleLists.add("产品");
    }

    @Override
    public void rightOnclick() {

    }

    /**
     * Taps on the title do nothing.
     */
    public void titleOnclick() {

    }

    @Override
    public void backOnclick() {
        // The back button in the title bar closes this screen.
        finish();
    }

    private void initViewPager() {
        FragmentPagerAdapter fragmentPagerAdapter = new GarlerixFragmentPagerAdapter(getSupportFragmentManager(),
                fragmentArrayList, titleLists);
        viewPager.setAdapter(fragmentPagerAdapter);
        // Tab clicks and page changes reported by the TabLayout both move the pager to that
        // position.
        tabLayout.setViewPager(viewPager);
        tabLayout.setTabLayoutViewPagerEventListener(
                new TabLayoutViewPagerEventListener() {
                    @Override
                    public void onTabItemClick(int position) {
                        viewPager.setCurrentItem(position);
                    }

                    @Override
                    public void onPageSelected(int position) {
                        viewPager.setCurrentItem(position);
                    }
                }
        );
    }
}
