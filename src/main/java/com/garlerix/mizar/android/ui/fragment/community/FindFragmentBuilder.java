/*
 * Builds a community screen: a pull-to-refresh list of topics whose header holds an auto-scrolling
 * promotion picture pager with indicator dots and a horizontal hot-tag row. The constructor
 * creates the model and its controller, inflates and injects the header, builds the list fragment
 * with this object as its pull callback, and then registers model listeners. Data requests go out
 * through the controller, and the results come back as model events. The listeners show content
 * and then refresh the list adapter or rebuild the pager. The pager fakes endless looping with a
 * fixed page count mapped by modulo, and it shares previousPosition with the page listener to move
 * the active dot.
 */
package com.garlerix.mizar.android.ui.fragment.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.WebActivity;
import com.garlerix.mizar.android.ui.activity.tag.TagDetailActivity;
import com.garlerix.mizar.android.ui.activity.community.TagListActivity;
import com.garlerix.mizar.android.ui.activity.topic.TopicDetailActivity;
import com.garlerix.mizar.android.ui.activity.experience.ExperienceProductDetailActivity;
import com.garlerix.mizar.android.ui.activity.product.ProductDetailActivity;
import com.garlerix.mizar.android.ui.adapter.community.HotTagAdapter;
import com.garlerix.mizar.android.ui.adapter.community.TopicAdapter;
import com.garlerix.mizar.android.ui.fragment.DividerItemDecorationSettings;
import com.garlerix.mizar.android.ui.fragment.LayoutManagerType;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.android.ui.view.AutoScrollViewPager;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.PromoteSiteVo;
import com.garlerix.mizar.logic.apimodels.groupon.GrouponInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.controllers.community.FindController;
import com.garlerix.mizar.logic.uimodels.PagerModel;
import com.garlerix.mizar.logic.uimodels.community.FindModel;
import com.garlerix.mizar.logic.uimodels.topic.TopicModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.ParamsTransUtils;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.dispatcher.events.Event;
import com.garlerix.mizar.utils.dispatcher.events.EventListener;
import com.garlerix.mizar.utils.tools.DensityUtil;
import com.garlerix.mizar.utils.tools.ImageUtils;

public class FindFragmentBuilder implements UpDownPullable {

    /**
     * Shared with the controller and every adapter. The controller fills it, and the adapters and
     * listeners read the same listables from it.
     */
    private FindModel model;
    private FindController controller;
    /**
     * Built in the constructor before addListeners runs, because every listener calls into it.
     */
    public UpDownPullableRecylerViewFragment result;
    private Context context;
    /**
     * Replaced with a new adapter each time top data arrives, which resets the pager and its dot
     * tracking.
     */
    private PicturesPagerAdapter picturesPagerAdapter;
    private HotTagAdapter hotTagAdapter;
    /**
     * Kept so the next pager setup can remove it before adding a new one.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    @ViewInject(R.id.vpPictures)
    private AutoScrollViewPager vpPictures;

    @ViewInject(R.id.llPointGroup)
    private LinearLayout llPointGroup;

    @ViewInject(R.id.rvHotTag)
    private RecyclerView rvHotTag;

    /**
     * Order matters here. The header must be injected before initHotTagRecyclerView touches
     * rvHotTag, and the listeners are added only after result exists.
     */
    public FindFragmentBuilder(Context context) {
        model = new FindModel();
        controller = new FindController(model);
        this.context = context;
        View headView = LayoutInflater.from(context).inflate(R.layout.header_fragment_find, null);
        // Fills the @ViewInject fields from the header view and binds onMoreTags to its click.
        ViewUtils.inject(this, headView);
        initHotTagRecyclerView();
        // Converts the template height 20 into a device height used as the gap between list items.
        int dividerPx = ParamsTransUtils.templateTransHeightCurrent(context, 20);
        DividerItemDecorationSettings itemDecorationSettings = new DividerItemDecorationSettings();
        itemDecorationSettings.setDividerHeight(dividerPx);
        itemDecorationSettings.setDividerColor(R.color.background_color);
        result = new UpDownPullableRecylerViewFragmentBuilder()
                .setDividerItemDecorationSettings(itemDecorationSettings)
                .setLayoutManagerType(LayoutManagerType.LINEAR_LAYOUT_MANAGER)
                .setPullMode(PullMode.ALL_PULL)
                .setEventDispatcher(model, "GET_EXPERIENCE_CHANGE")
                .setRecyclerViewAdapter(
                        new TopicAdapter(context,
                                model.getTopicModel().getTopicListable(),
                                controller.getTopicController().getTopicNotifier()))
                .setUpDownPullable(this)
                .addHeaderView(headView)
                .build();
        addListeners();
    }

    /**
     * Lays the hot tags out in one horizontal row. The adapter reads the model's tag listable
     * directly, so updataTopDataFromModel only has to notify it after new data arrives.
     */
    private void initHotTagRecyclerView() {
        rvHotTag.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        hotTagAdapter = new HotTagAdapter(context, model.getTagsListable());
        rvHotTag.setAdapter(hotTagAdapter);
    }

    public void addListeners() {

        model.addListener("event_type_find_top_change", topListener);
        model.getTopicModel().addListener("event_type_local_topic_list_change", topicListener);
        // Refreshes a single row only when the event carries a position. Other event types on this
        // channel are ignored.
        model.getTopicModel().addListener("event_type_local_topic_item_change", new EventListener() {

            @Override
            public void onEvent(Event event) {
                if (event instanceof TopicModel.LocalTopicChangeEvent) {
                    int position = ((TopicModel.LocalTopicChangeEvent) event).getPosition();
                    result.notifyItemChanged(position);
                }
            }
        });
    }

    /**
     * Handles a whole-list change: it ends the loading state started by loadingData and redraws
     * every topic row.
     */
    private EventListener topicListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            result.showContent();
            upDataTopicListFromModel();
        }
    };

    /**
     * Handles new top data: it ends the loading state and rebuilds the pager and the tag row from
     * the model.
     */
    private EventListener topListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            result.showContent();
            updataTopDataFromModel(model.getPromoteListable());
        }
    };

    /**
     * Pull-down refresh. It reloads the top data, then asks for topics newer than the first entry,
     * or reloads the first page when the topic list is empty.
     */
    @Override
    public void downPullRefresh() {
        // Runs whatever the state of the topic list, so a pull-down always refreshes the pager and
        // the tags as well.
        controller.requestFindTopInfo();
        Listable<TopicIndexInfoVo> topicListable = model.getTopicModel().getTopicListable();
        // An empty list has no first entry to anchor on, so get(0) is never reached in that case.
        if (topicListable.size() == 0) {
            controller.getTopicController().refreshTopicList(PagerModel.getDefault());
            return;
        }
        controller.getTopicController()
                .loadNewTopicList(
                        PagerModel.getDefault()
                                .setDomainId(topicListable.get(0).getTopicIndexInfo().getTopicId()));
    }

    /**
     * Load-more. It anchors on the last topic's id, or reloads the first page when the topic list
     * is empty.
     */
    @Override
    public void upPullLoadMore() {
        Listable<TopicIndexInfoVo> topicListable = model.getTopicModel().getTopicListable();
        if (topicListable.size() == 0) {
            controller.getTopicController().refreshTopicList(PagerModel.getDefault());
            return;
        }
        // The last index is size minus one. For example, with 20 topics the anchor is the id at
        // index 19.
        controller.getTopicController()
                .loadOldTopicList(
                        PagerModel.getDefault()
                                .setDomainId(topicListable.get(topicListable.size() - 1).getTopicIndexInfo().getTopicId()));

    }

    /**
     * First-load entry point. The loading view stays up until one of the model listeners calls
     * showContent.
     */
    @Override
    public void loadingData() {
        result.showLoading();
        requestDataFromServer();

    }

    /**
     * Sends two independent requests. Whichever answers first triggers its listener and ends the
     * loading view.
     */
    protected void requestDataFromServer() {
        controller.requestFindTopInfo();
        controller.getTopicController().refreshTopicList(PagerModel.getDefault());
    }

    private void upDataTopicListFromModel() {
        result.noticeAdapterDataChange();
    }

    /**
     * A null list skips the pager rebuild, but the tag row is still refreshed.
     */
    private void updataTopDataFromModel(Listable<PromoteSiteVo> promoteSiteVoList) {
        if (promoteSiteVoList != null) {
            // The adapter must exist before initPointGroup runs, because that method writes the
            // adapter's previousPosition.
            picturesPagerAdapter = new PicturesPagerAdapter(promoteSiteVoList);
            initPointGroup(promoteSiteVoList);
            vpPictures.setAdapter(picturesPagerAdapter);
            myViewPagerPlay();
        }
        if (hotTagAdapter != null) {
            hotTagAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds one dot per promotion, 10 by 10 raw pixels, with a 15-pixel left margin on each dot but
     * the first. All dots start disabled, and then only the first is enabled to match the pager's
     * starting index 0.
     */
    private void initPointGroup(Listable<PromoteSiteVo> promoteSiteVoList) {
        if (promoteSiteVoList != null) {
            llPointGroup.removeAllViews();
            for (int i = 0; i < promoteSiteVoList.size(); i++) {
                View view = new View(context);
                view.setBackgroundResource(R.drawable.topnews_point_bg);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
                if (i != 0) {
                    params.leftMargin = 15;
                }
                view.setLayoutParams(params);
                view.setEnabled(false);
                llPointGroup.addView(view);
            }
            // Resets the tracked dot so the next page change disables the dot that is actually
            // enabled.
            picturesPagerAdapter.previousPosition = 0;
            if (llPointGroup.getChildCount() > 0) {
                llPointGroup.getChildAt(0).setEnabled(true);
            }
        }
    }

    /**
     * Serves a fixed number of pages and maps each page onto the promotion list by modulo, so the
     * same pictures repeat as the user swipes.
     */
    class PicturesPagerAdapter extends PagerAdapter {

        private Listable<PromoteSiteVo> promoteSiteList;
        private int previousPosition;

        public PicturesPagerAdapter(Listable<PromoteSiteVo> promoteSiteList) {
            this.promoteSiteList = promoteSiteList;
        }

        @Override
        public int getCount() {
            // Stays fixed whatever the list size. When the list is empty, myViewPagerPlay hides
            // the pager instead.
            return 10000;
        }

        public int getPosition(int position) {
            // For example, with 7 promotions page 5001 maps to 5001 % 7 = 3.
            return position % promoteSiteList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own ImageView, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Every page is a 190 dp square that stretches the picture to fit.
            int dp190 = DensityUtil.dip2px(context, 190);
            ImageView iv = new ImageView(context);
            ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
            layoutParams.height = dp190;
            layoutParams.width = dp190;
            iv.setLayoutParams(layoutParams);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            // The placeholder stays when the URL is empty, and in that case no click handler is
            // attached.
            iv.setImageResource(R.drawable.icon_default);
            if (promoteSiteList != null && promoteSiteList.size() > 0) {
                PromoteSiteVo promoteSiteVo = promoteSiteList.get(getPosition(position));
                String uri = promoteSiteVo.getLargePicUrl();
                if (uri != null && !uri.isEmpty()) {
                    ImageUtils.loadImage(iv, uri);
                    iv.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The click is recorded before the type check, so it is counted even
                            // for types that open nothing.
                            UmengEventUtils.sendUmengClickEvent(R.string.Community_playPictureClick);
                            // The type selects the target screen, and unknown types do nothing.
                            // Types 1–3 pass getRef under a per-screen extra key, type 4 as the
                            // id of a product try-out (GrouponInfoVo type 0), while type 5 passes
                            // getTargetUrl instead.
                            switch (String.valueOf(promoteSiteVo.getType())) {
                                case "1":
                                    // 话题
                                    Intent intent = new Intent(context, TopicDetailActivity.class);
                                    intent.putExtra("topicId", promoteSiteVo.getRef());
                                    context.startActivity(intent);
                                    break;
                                case "2":
                                    // 标签
                                    Intent tagIntent = new Intent(context, TagDetailActivity.class);
                                    tagIntent.putExtra("tagId", promoteSiteVo.getRef());
                                    context.startActivity(tagIntent);
                                    break;
                                case "3":
                                    // 商品
                                    Intent productIntent = new Intent(context, ProductDetailActivity.class);
                                    productIntent.putExtra("productId", promoteSiteVo.getRef());
                                    context.startActivity(productIntent);
                                    break;
                                case "4":
                                    // 体验商品
                                    Intent experienceIntent = new Intent(context, ExperienceProductDetailActivity.class);
                                    // The detail screen gets a GrouponInfoVo whose only field set
                                    // here is the id.
                                    GrouponInfoVo grouponInfo = new GrouponInfoVo();
                                    grouponInfo.setId(promoteSiteVo.getRef());
                                    experienceIntent.putExtra("grouponInfo", grouponInfo);
                                    context.startActivity(experienceIntent);
                                    break;
                                case "5":
                                    // 外链
                                    Intent webIntent = new Intent(context, WebActivity.class);
                                    webIntent.putExtra("url", promoteSiteVo.getTargetUrl());
                                    context.startActivity(webIntent);
                                    break;
                                default:
                                    break;
                            }

                        }
                    });
                }
                container.addView(iv);
            }
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added, since the view is also the page
            // key.
            container.removeView((View) object);
        }

    }

    /**
     * Reads the promotion list from the model again rather than taking it as a parameter. That is
     * the same list updataTopDataFromModel received from topListener.
     */
    private void myViewPagerPlay() {
        Listable<PromoteSiteVo> promoteSiteList = model.getPromoteListable();
        if (promoteSiteList.size() == 0) {
            vpPictures.setVisibility(View.GONE);
        } else {
            vpPictures.setVisibility(View.VISIBLE);
            // Starts near the middle, on a multiple of the list size, so the first page shown is
            // index 0 with room to swipe both ways. For example, with 3 promotions 5000 - 5000 % 3
            // = 4998, and 4998 % 3 = 0.
            vpPictures.setCurrentItem(5000 - 5000 % promoteSiteList.size());
            vpPictures.startAutoScroll();
            vpPictures.setInterval(3000);
            // The previous listener is replaced on every call to this method.
            vpPictures.removeOnPageChangeListener(pageChangeListener);
            pageChangeListener = new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    // Guards against a tracked index that has no dot. Otherwise it moves the
                    // enabled state from the old dot to the mapped one. For example, with 4
                    // promotions page 5001 enables dot 1.
                    if (llPointGroup.getChildAt(picturesPagerAdapter.previousPosition) != null) {
                        int realPosition = picturesPagerAdapter.getPosition(position);
                        llPointGroup.getChildAt(picturesPagerAdapter.previousPosition).setEnabled(false);
                        llPointGroup.getChildAt(realPosition).setEnabled(true);
                        picturesPagerAdapter.previousPosition = realPosition;
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            };
            vpPictures.addOnPageChangeListener(pageChangeListener);
        }
    }

    /**
     * Bound through ViewUtils.inject in the constructor. It opens the tag list with type 2 in the
     * bundle.
     */
    @OnClick(R.id.tvMoreHotTag)
    public void onMoreTags(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        Common.JumpActivity(context, TagListActivity.class, bundle);
    }

    /**
     * Returns the same fragment the public field result holds.
     */
    public UpDownPullableRecylerViewFragment getResult() {
        return result;
    }
}
