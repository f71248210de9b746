/*
 * Builds the home feed screen: a search title above a child pull-to-refresh list whose header
 * shows banners and shortcut entries. The controller owns the data, and this fragment asks it to
 * load, refresh or page, then redraws the list and header when events arrive under the receiver ID
 * both use. Cached data is read when the view is built and written when it is destroyed, so the
 * screen can show content before any network load. Taps on banners, header shortcuts and list
 * items open other activities, some only after a login check.
 */
package com.garlerix.mizar.android.ui.fragment.community;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.MainActivity;
import com.garlerix.mizar.android.ui.activity.WebActivity;
import com.garlerix.mizar.android.ui.activity.mine.MineLoginActivity;
import com.garlerix.mizar.android.ui.activity.order.ShoppingCartActivity;
import com.garlerix.mizar.android.ui.activity.product.ProductDetailActivity;
import com.garlerix.mizar.android.ui.activity.search.SearchActivity;
import com.garlerix.mizar.android.ui.activity.search.SearchAllTopicActivity;
import com.garlerix.mizar.android.ui.activity.session.SessionsActivitysDealDetailActivity;
import com.garlerix.mizar.android.ui.activity.session.SessionsActivitysDealsActivity;
import com.garlerix.mizar.android.ui.activity.tag.TagDetailActivity;
import com.garlerix.mizar.android.ui.activity.topic.TopicDetailActivity;
import com.garlerix.mizar.android.ui.adapter.community.MainPromoteSiteAdapter;
import com.garlerix.mizar.android.ui.fragment.BaseFragment;
import com.garlerix.mizar.android.ui.fragment.LayoutManagerType;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.android.ui.view.holder.community.MainFragmentHeadHolder;
import com.garlerix.mizar.logic.apimodels.community.ActivityJumpVo;
import com.garlerix.mizar.logic.apimodels.community.MiddleModuleInfoVo;
import com.garlerix.mizar.logic.apimodels.community.PromoteSiteVo;
import com.garlerix.mizar.logic.controllers.community.MainFragmentController;
import com.garlerix.mizar.logic.uimodels.bundle.SearchAllTopicBundle;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.MQHelper;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.UserInfoUtils;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.DataEvent;
import com.garlerix.mizar.utils.dispatcher.events.DataEventListener;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.dispatcher.events.entity.TopicSupportEntity;
import com.garlerix.mizar.utils.exception.ObjectNullException;
import com.garlerix.mizar.utils.tools.NetUtils;

import java.io.IOException;

public class MainFragment extends BaseFragment implements UpDownPullable {
    /**
     * Built with the same getReceiverIDCard value that addListeners registers its listeners under.
     */
    private MainFragmentController controller = new MainFragmentController(getReceiverIDCard());

    private MainFragmentHeadHolder headHolder;

    /**
     * 带头部View的列表Fragment
     */
    private UpDownPullableRecylerViewFragment fragment;

    /**
     * Head banner control listener
     */
    private MainFragmentHeadHolder.Event headHolderEvent = new MainFragmentHeadHolder.Event() {
        @Override
        public void promoteSiteVoClick(PromoteSiteVo promoteSiteVo) {
            Activity activity = getActivity();
            Bundle bundle = new Bundle();

            int id = promoteSiteVo.getRef();
            // Every banner tap sends the click event with its ref as bannerId before the type is
            // checked, so a type with no case below is still counted but opens nothing.
            UmengEventUtils.sendUmengClickEvent(R.string.Home_Bannerclick, "bannerId", id);

            // The type picks the target: 1 topic, 2 tag through a bundle with "tagId", 3 product,
            // 5 web page by target url, 6 deal detail and 7 deal list with the banner title; for
            // every case except 5 the ref is the id passed on.
            switch (promoteSiteVo.getType()) {
                case 1:
                    TopicDetailActivity.startUp(getActivity(), id, false);
                    break;

                case 2:
                    bundle.putInt("tagId", id);
                    Common.JumpActivity(activity, TagDetailActivity.class, bundle);
                    break;

                case 3:
                    ProductDetailActivity.startUp(activity, id, false);
                    break;

                case 5:
                    WebActivity.startUp(getActivity(), promoteSiteVo.getTargetUrl(), false);
                    break;

                case 6:
                    SessionsActivitysDealDetailActivity.start(activity, id, false);
                    break;

                case 7:
                    SessionsActivitysDealsActivity.start(activity, id, promoteSiteVo.getTitle(), false);
                    break;
            }

        }


        @Override
        public void rlEverybodySaying() {
            SearchAllTopicActivity.start(getActivity(), SearchAllTopicBundle.create().setTopicType(4));
        }

        @Override
        public void rlLimitedTimeDiscount(MiddleModuleInfoVo middleModuleInfo) {

            Activity activity = getActivity();

            ActivityJumpVo activityJumpVo = middleModuleInfo.getActivityJump();

            // A module without an ActivityJumpVo, or whose type is neither 6 nor 7, does nothing
            // on tap.
            if (activityJumpVo != null) {
                switch (activityJumpVo.getType()) {
                    case 6:
                        SessionsActivitysDealDetailActivity.start(activity, activityJumpVo.getRefId(), false);
                        break;

                    case 7:
                        SessionsActivitysDealsActivity.start(activity, activityJumpVo.getRefId(), middleModuleInfo.getActivityAlertInfo(), false);
                        break;
                }
            }

        }

        /**
         * 检查是否已经登录
         */
        private boolean checkIsLogin() {
            // Returns false and opens the login screen when no user is logged in, so callers
            // simply skip their action.
            boolean isLogin = true;
            if (!UserInfoUtils.isLogin()) {
                isLogin = false;
                Common.JumpActivity(getActivity(), MineLoginActivity.class);
            }

            return isLogin;
        }

        @Override
        public void rlConsultingDietitians() {
            if (checkIsLogin()) {
                MQHelper.startMQActivity(getActivity(), MQHelper.MQ_DIETITIAN_ID);
            }
        }

        @Override
        public void rlShopCart() {
            // Unlike checkIsLogin, this opens the login screen through MineLoginActivity.startUp.
            if (!UserInfoUtils.isLogin()) {
                MineLoginActivity.startUp(getActivity(), false);
            } else {
                ShoppingCartActivity.startUp(getActivity(), false);
            }
        }
    };

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_main, container, false);
        ButterKnife.bind(this, contentView);
        LayoutParamsUtils.init(contentView);

        addListeners();

        // initFragment must run before the cache check, because it creates fragment and
        // headHolder, which that branch updates.
        initFragment(container);

        // When readCache returns true, the list and header are filled from the cached model right
        // away instead of waiting for a load.
        if (controller.readCache(null)) {
            fragment.noticeAdapterDataChange();
            headHolder.initData(controller.getIModel().getIndexDiscoveryVo(), 0);
        }

        return contentView;
    }


    @Override
    public void initData() throws IOException {

    }

    private void initFragment(ViewGroup container) {
        final Activity activity = getActivity();
        LayoutInflater inflater = LayoutInflater.from(activity);
        View headView = inflater.inflate(R.layout.include_main_fragment_head, container, false);
        // The header view is handed to the list through addHeaderView below, while headHolder
        // keeps it so the header's data can be refreshed separately.
        headHolder = new MainFragmentHeadHolder(headView, headHolderEvent);

        MainPromoteSiteAdapter.Event topicAdapterEvent = new MainPromoteSiteAdapter.Event() {
            @Override
            public void onItemClick(PromoteSiteVo promoteSiteVo) {
                if (promoteSiteVo != null) {
                    TopicDetailActivity.startUp(activity, promoteSiteVo.getRef(), false);
                }
            }
        };

        // The adapter gets its list from the controller's model; the listeners below only call
        // noticeAdapterDataChange and never hand it a new list.
        MainPromoteSiteAdapter topicListAdapter = new MainPromoteSiteAdapter(
                activity, controller.getIModel().getLisableIndexPromotionSiteVos(), topicAdapterEvent);

        // The list pulls in both directions and reports back to this fragment through
        // UpDownPullable: loadingData, downPullRefresh and upPullLoadMore.
        fragment = new UpDownPullableRecylerViewFragmentBuilder()
                .setLayoutManagerType(LayoutManagerType.LINEAR_LAYOUT_MANAGER)
                .setPullMode(PullMode.ALL_PULL)
                .setRecyclerViewAdapter(topicListAdapter)
                .setShowDivider(false)
                .setUpDownPullable(this)
                .addHeaderView(headView).build();

        // commitAllowingStateLoss lets the add go through even after state was saved, at the cost
        // of possibly losing it on restore.
        getChildFragmentManager().beginTransaction().add(R.id.flContent, fragment).commitAllowingStateLoss();

    }

    public void addListeners() {
        String receiverIDCard = getReceiverIDCard();

        // A changed discovery model redraws list and header, then calls checkPopActivity(0) on the
        // host, which must be a MainActivity or the cast fails.
        EventDispatcherUtils.addListener(receiverIDCard, "INDEX_DISCOVERY_VO_CHANGE", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent commonEvent) {
                fragment.noticeAdapterDataChange();
                headHolder.initData(controller.getIModel().getIndexDiscoveryVo(), 0);

                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.checkPopActivity(0);
            }
        });

        EventDispatcherUtils.addListener(receiverIDCard, "INDEX_PROMOTION_SITE_LIST_CHANGED", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent commonEvent) {
                fragment.noticeAdapterDataChange();
            }
        });

        EventDispatcherUtils.addListener(receiverIDCard, "GET_ALERT_ACTIVITY_RESULT", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent commonEvent) {
                // Only acts while the list fragment exists, is visible and reports isContent.
                if (fragment != null && fragment.isVisible() && fragment.isContent()) {
                    ((MainActivity) getActivity()).checkPopActivity(0);
                }
            }
        });

        //对某一个对象收藏等状态更改时，在本界面进行响应改变
        EventDispatcherUtils.addDataListener(receiverIDCard, "DATA_RESULT_TOPIC_SUPPORT", new DataEventListener<TopicSupportEntity>() {
            @Override
            public void onEvent(DataEvent<TopicSupportEntity> event) {
                // If setGlobalTopicSupport throws ObjectNullException, the trace is printed and
                // the list is not redrawn.
                try {
                    controller.setGlobalTopicSupport(event.getResultData());
                    fragment.noticeAdapterDataChange();
                } catch (ObjectNullException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void loadingData() {
        // Without a connection no request is made and the list shows its error state; otherwise it
        // shows loading before asking the controller for data.
        if (NetUtils.isConnected()) {
            fragment.showLoading();
            controller.loadingDatas();
        } else {
            fragment.showError();
        }
    }

    @Override
    public void downPullRefresh() {
        // Unlike loadingData, a pull-down refresh neither checks the network nor shows the loading
        // state.
        controller.loadingDatas();
    }

    @Override
    public void upPullLoadMore() {
        // Pull-up paging asks the controller for older items.
        controller.loadingOldDatas();
    }


    @OnClick(R.id.iclSearchTitle)
    public void searchClick(View view) {
        Bundle bundle = new Bundle();
        // Opens SearchActivity with a bundle whose "searchType" is 1.
        bundle.putInt("searchType", 1);
        Common.JumpActivity(getActivity(), SearchActivity.class, bundle);
    }

    @Override
    public void onDestroyView() {
        // Writes the controller's data to the cache that initView reads, so the next view created
        // starts from it.
        super.onDestroyView();

        //缓存
        controller.writeCache(null);
    }
}
