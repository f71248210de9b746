/*
 * Shows one user's profile: a header with avatar, name, address, follow and fan counts and a
 * follow button, above a tabbed pager with two pull-to-load lists, experience topics at index 0
 * and products at index 1. Requests go through the controller, and results come back as named
 * events that addListener registers under this screen's receiver id. Each handler either redraws
 * the header or tells the fragment at a fixed index that its data changed. initViewPagerTitle must
 * fill the fragment list before initViewPager builds the adapter, and requestData reads the target
 * user from the launching intent's userId extra.
 */
package com.garlerix.mizar.android.ui.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.BaseActivity;
import com.garlerix.mizar.android.ui.activity.mine.MineFollowAndFansActivity;
import com.garlerix.mizar.android.ui.activity.mine.MineLoginActivity;
import com.garlerix.mizar.android.ui.activity.product.ProductDetailActivity;
import com.garlerix.mizar.android.ui.activity.topic.TopicDetailActivity;
import com.garlerix.mizar.android.ui.adapter.GarlerixFragmentPagerAdapter;
import com.garlerix.mizar.android.ui.adapter.community.TopicListAdapter;
import com.garlerix.mizar.android.ui.adapter.product.ProductListAdapter;
import com.garlerix.mizar.android.ui.fragment.DividerItemDecorationSettings;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.android.ui.view.XbLoading;
import com.garlerix.mizar.android.ui.view.XbStatusLayout;
import com.garlerix.mizar.android.ui.view.scrollablelayout.ScrollableLayout;
import com.garlerix.mizar.android.ui.view.widget.TabLayout;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.android.ui.view.widget.XbButton;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRoundImageView;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.account.UserTicketVo;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexVo;
import com.garlerix.mizar.logic.controllers.community.UserDetailInfoController;
import com.garlerix.mizar.logic.imodel.community.IUserDetailInfoModel;
import com.garlerix.mizar.logic.uimodels.common.XbLoadingModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.UserInfoUtils;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.DataEvent;
import com.garlerix.mizar.utils.dispatcher.events.DataEventListener;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.exception.ObjectNullException;
import com.garlerix.mizar.utils.interfaces.BaseAdapterEvent;
import com.garlerix.mizar.utils.interfaces.TabLayoutViewPagerEventListener;
import com.garlerix.mizar.utils.interfaces.TitleBarBackClickEvent;
import com.garlerix.mizar.utils.interfaces.UpDownPullListener;
import com.garlerix.mizar.utils.tools.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity whose controller owns the model holding the profile, both lists and the all-loaded
 * flag; it also receives the title bar's back click.
 */
public class UserDetailInfoActivity extends BaseActivity<UserDetailInfoController> implements TitleBarBackClickEvent {

    @Bind(R.id.statusLayout)
    XbStatusLayout statusLayout;
    @Bind(R.id.titleBar)
    TitleBar titleBar;

    @Bind(R.id.viewPager)
    ViewPager viewPager;

    @Bind(R.id.tabLayout)
    TabLayout tabLayout;

    @Bind(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;

    @Bind(R.id.rlUserDeailHead)
    XbRelativeLayout rlUserDeailHead;

    @Bind(R.id.ivUserHead)
    XbRoundImageView ivUserHead;

    @Bind(R.id.rlUserNameAdd)
    XbRelativeLayout rlUserNameAdd;

    @Bind(R.id.tvUserName)
    XbTextView tvUserName;
    @Bind(R.id.tvAddress)
    XbTextView tvAddress;
    @Bind(R.id.rlUserFollowFans)
    XbRelativeLayout rlUserFollowFans;
    @Bind(R.id.tvFollow)
    XbTextView tvFollow;
    @Bind(R.id.tvFollowCount)
    XbTextView tvFollowCount;
    @Bind(R.id.tvFans)
    XbTextView tvFans;
    @Bind(R.id.tvFansCount)
    XbTextView tvFansCount;
    @Bind(R.id.btnFollow)
    XbButton btnFollow;

    /**
     * Parallel lists: titleLists.get(i) is the tab label for fragmentArrayList.get(i). The event
     * handlers and pager listeners index fragmentArrayList by the fixed positions 0 and 1, so
     * reordering the adds would break them.
     */
    private List<UpDownPullableRecylerViewFragment> fragmentArrayList = new ArrayList<>();
    private List<String> titleLists = new ArrayList<String>();

    @BindString(R.string.str_experience)
    String strExperience;
    @BindString(R.string.str_reviews)
    String strReviews;

    @BindString(R.string.str_already_follow)
    String strAlreadyFollow;

    @BindString(R.string.str_add_follow)
    String strAddFollow;

    @BindString(R.string.str_detail)
    String strDetail;

    @BindString(R.string.str_user_page_exper_empty)
    String strUserPageExperEmpty;

    @BindString(R.string.str_user_page_comment_empty)
    String strUserPageCommentEmpty;

    /**
     * Paging callbacks for the products tab. loadingData starts a refresh only when
     * checkCanRequest passes; otherwise the selected tab shows its error view instead.
     */
    private UpDownPullable proCommentUpDownPullable = new UpDownPullable() {
        @Override
        public void loadingData() {
            if (checkCanRequest()) {
                downPullRefresh();
            }
        }

        @Override
        public void downPullRefresh() {
            getController().loadingUserProductData();
        }

        @Override
        public void upPullLoadMore() {
            getController().loadOldUserProduct();
        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.activity_user_detail_info);
        // Binding must follow setContentView because the generated binder looks up every view in
        // the inflated layout. The fragments and titles are built before initViewPager because its
        // adapter and initial scroll container read fragmentArrayList.
        ButterKnife.bind(this);

        LayoutParamsUtils.init(this);
        titleBar.setTitleBarClickEvent(this);
        initStatusLayoutInterface();
        initViewPagerTitle();
        initViewPager();
        initParams();
    }

    @Override
    public void initData(boolean hasSavedInstanceState) {
        // Listeners are registered before any request so that the result events raised by
        // requestData find their handlers. When the model reports everything already loaded, no
        // request is made and the content is shown directly.
        addListener();
        //如果加载过了就不再加载了
        if (!getController().getIModel().isAllLoadComplete()) {
            requestData();
        } else {
            statusLayout.showContent();
        }
    }

    private void initParams() {
        LayoutParamsUtils.init(this);
        int screenWidth = Common.getScreenWidth();

        // Caps the name label at a third of the screen width; for example, a 1080 px wide screen
        // gives a 360 px maximum, with integer division dropping any remainder.
        tvUserName.setMaxWidth(screenWidth / 3);
    }

    //添加事件监听
    private void addListener() {

        String receiverIDCard = getReceiverIDCard();
        EventDispatcherUtils.addListener(receiverIDCard, "GET_USERINFO_CHANGED", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                showUserInfo();
                statusLayout.showContent();
            }
        });
        EventDispatcherUtils.addListener(receiverIDCard, "GET_PRODUCT_CHANGED", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                // If a pull-down refresh of the outer layout caused this load, it is ended here.
                // The products fragment then rebinds its adapter, the page leaves its loading
                // state, and checkDataEmpty runs last, after the content is visible.
                if (scrollableLayout.isRefreshingData()) {
                    scrollableLayout.refreshComplete();
                }
                //从0开始的子项目
                UpDownPullableRecylerViewFragment fragment = fragmentArrayList.get(1);
                fragment.noticeAdapterDataChange();
                statusLayout.showContent();
                fragment.checkDataEmpty();
            }
        });
        EventDispatcherUtils.addListener(receiverIDCard, "GET_EXPERIENCE_CHANGED", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                // Same sequence as the product handler, but for the experience fragment at index
                // 0.
                if (scrollableLayout.isRefreshingData()) {
                    scrollableLayout.refreshComplete();
                }
                //从0开始的子项目
                UpDownPullableRecylerViewFragment fragment = fragmentArrayList.get(0);
                fragment.noticeAdapterDataChange();
                statusLayout.showContent();
                fragment.checkDataEmpty();
            }
        });

        EventDispatcherUtils.addDataListener(receiverIDCard, "Global_FOLLOW_PERSON_CHANGE_EVENT", new DataEventListener<UserProfileVo>() {

            @Override
            public void onEvent(DataEvent<UserProfileVo> event) {
                // The event carries a profile from a follow change, which the controller applies
                // before the header is redrawn. If the controller throws ObjectNullException, only
                // the stack trace is printed, and the header and status layout stay as they were.
                try {
                    getController().globalFollowPersonEvent(event.getResultData());
                    showUserInfo();
                    statusLayout.showContent();
                } catch (ObjectNullException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Both fragments use up-pull only. Pull-down refresh is instead driven by the scrollableLayout
     * listener in initViewPager, which calls downPullRefresh on the selected page.
     */
    private void initViewPagerTitle() {
        UserDetailInfoController controller = getController();
        Activity activity = getActivity();

        IUserDetailInfoModel IModel = controller.getIModel();

        TopicListAdapter adapter = new TopicListAdapter(activity, IModel.getTopicIndexInfoVoListable(), topicAdapterEvent, 2);

        // The 10.0 divider height is given in template units and converted to pixels for the
        // current screen before it is set.
        int dividerPx = LayoutParamsUtils.templateTransSize2Current(10.0);
        DividerItemDecorationSettings itemDecorationSettings = new DividerItemDecorationSettings();
        itemDecorationSettings.setDividerHeight(dividerPx);
        itemDecorationSettings.setDividerColor(R.color.col_background_f6f7f8);

        // experUpDownPullable is declared below this method but is already set here, because all
        // instance field initializers run during construction, before any method can be called.
        fragmentArrayList.add(new UpDownPullableRecylerViewFragmentBuilder().
                setDividerItemDecorationSettings(itemDecorationSettings).
                setPullMode(PullMode.ONLY_UP_PULL)
                .setRecyclerViewAdapter(adapter)
                .addEmptyTip(strUserPageExperEmpty)
                .setUpDownPullable(experUpDownPullable).build());


        // The second fragment, at index 1, shows the model's product list and has no divider
        // settings.
        ProductListAdapter adapter2 = new ProductListAdapter(activity, IModel.getProductInfoListable(), productAdapterEvent, 3);
        fragmentArrayList.add(new UpDownPullableRecylerViewFragmentBuilder().setPullMode(PullMode.ONLY_UP_PULL)
                .addEmptyTip(strUserPageCommentEmpty)
                .setRecyclerViewAdapter(adapter2).
                        setUpDownPullable(proCommentUpDownPullable).
                        build());


        // Titles are added in the same order as the fragments so each tab label matches its page.
        titleLists.add(strExperience);
        titleLists.add(strReviews);
    }

    /**
     * Paging callbacks for the experience tab. They use the same network gating as the product
     * callbacks but call the controller's experience loaders.
     */
    private UpDownPullable experUpDownPullable = new UpDownPullable() {
        @Override
        public void loadingData() {
            if (checkCanRequest()) {
                downPullRefresh();
            }
        }

        @Override
        public void downPullRefresh() {
            getController().loadingUserExperienceData();
        }

        @Override
        public void upPullLoadMore() {
            getController().loadOldUserExper();
        }
    };

    private TopicListAdapter.Event topicAdapterEvent = new TopicListAdapter.Event() {
        @Override
        public void onItemClick(TopicIndexInfoVo itemData, int position) {
            TopicIndexVo topicIndexVo = itemData.getTopicIndexInfo();
            boolean twinkle = false;
            // Opens the tapped topic's detail screen with twinkle passed as false.
            TopicDetailActivity.startUp(getActivity(), topicIndexVo.getTopicId(), twinkle);
        }

        @Override
        public void onItemLongClick(TopicIndexInfoVo itemData, int position) {
        }

        @Override
        public void userNameClick(int userId) {
            // Opens another instance of this activity for the tapped author, using the same userId
            // extra key that requestData reads.
            Bundle bundle = new Bundle();
            bundle.putInt("userId", userId);
            Common.JumpActivity(getActivity(), UserDetailInfoActivity.class, bundle);
        }

    };

    public BaseAdapterEvent<ProductInfoVo> productAdapterEvent = new BaseAdapterEvent<ProductInfoVo>()

    {
        @Override
        public void onItemClick(ProductInfoVo itemData, int position) {
            // A null item is ignored rather than opening a detail screen without an id.
            if (itemData == null) {
                return;
            }

            ProductDetailActivity.startUp(getActivity(), itemData.getId(), false);
        }

        @Override
        public void onItemLongClick(ProductInfoVo itemData, int position) {
        }
    };

    private void initViewPager() {
        // A pull-down on the outer layout refreshes only the selected page; on the products tab,
        // for example, it calls the product downPullRefresh, and the matching change event later
        // ends the refresh.
        scrollableLayout.setUpDownPullListener(new UpDownPullListener() {
            @Override
            public void onRefresh() {
                //刷新当前页面数据
                UpDownPullableRecylerViewFragment fragment = fragmentArrayList.get(viewPager.getCurrentItem());
                fragment.getUpDownPullable().downPullRefresh();
            }
        });
        FragmentPagerAdapter fragmentPagerAdapter = new GarlerixFragmentPagerAdapter(getSupportFragmentManager(), fragmentArrayList, titleLists);
        viewPager.setAdapter(fragmentPagerAdapter);
        // Sets the first fragment as the scroll container up front, so header scrolling has a
        // target before any page change is reported.
        scrollableLayout.getHelper().setCurrentScrollableContainer(fragmentArrayList.get(0));
        tabLayout.setViewPager(viewPager);

        tabLayout.setTabLayoutViewPagerEventListener(new TabLayoutViewPagerEventListener() {
            @Override
            public void onTabItemClick(int position) {
                // A tab tap switches pages and rechecks that page's empty state, while
                // onPageSelected also moves the header's scroll container to the newly shown
                // fragment.
                viewPager.setCurrentItem(position);
                UpDownPullableRecylerViewFragment rvFragment = fragmentArrayList.get(position);
                rvFragment.checkDataEmpty();
            }

            @Override
            public void onPageSelected(int position) {
                //child可以是ListView（ScrollView）或者RecyclerView
                scrollableLayout.getHelper().setCurrentScrollableContainer(fragmentArrayList.get(position));
                //检查是否需要更新数据


                UpDownPullableRecylerViewFragment rvFragment = fragmentArrayList.get(position);
                rvFragment.checkDataEmpty();
            }
        });
        viewPager.setCurrentItem(0);
    }


    private void requestData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Without a userId extra the id defaults to 0, and the requests are still sent with
            // that id.
            int userId = intent.getIntExtra("userId", 0);
            UserDetailInfoController controller = getController();
            //请求用户信息
            if (checkCanRequest()) {
                // The id is set on the controller before either list loads, because the list
                // loaders take no id argument.
                controller.setUserId(userId);
                proCommentUpDownPullable.loadingData();
                experUpDownPullable.loadingData();
                //数据控件出现加载动画
                statusLayout.showLoading();
                // The header data comes from this separate call, and its GET_USERINFO_CHANGED
                // event is what fills the header and shows the content.
                controller.getUserInfo(userId);
            }
        }
    }

    /**
     * Returns true only when the controller reports a network connection. When offline, the error
     * is shown only on the currently selected fragment, not on both.
     */
    private boolean checkCanRequest() {
        boolean canRequest = false;
        if (getController().isConnectedNetwork()) {
            canRequest = true;
        } else {
            int position = viewPager.getCurrentItem();
            UpDownPullableRecylerViewFragment fragment = fragmentArrayList.get(position);
            fragment.showError();
        }
        return canRequest;
    }

    private void initStatusLayoutInterface() {
        statusLayout.setLoadErrorRefreshInterface(new XbStatusLayout.LoadErrorRefreshInterface() {
            @Override
            public void loadFailedRefresh() {
                // A retry from the status layout's error view does nothing while still offline;
                // otherwise it shows loading and repeats the full requestData, reloading both
                // lists.
                if (getController().isConnectedNetwork()) {
                    //只需要第一个加载的界面显示就可以了
                    statusLayout.showLoading();
                    requestData();
                }
            }
        });
    }

    //显示用户信息
    private void showUserInfo() {
        // Called only from the user-info and follow-change event handlers.
        IUserDetailInfoModel iModel = getController().getIModel();
        UserProfileVo userProfileVo = iModel.getUserProfileVo();

        ImageUtils.loadImage(ivUserHead, userProfileVo.getAvatar());
        titleBar.setTitleName(userProfileVo.getNickName() + strDetail);
        tvUserName.setText(userProfileVo.getNickName());
        tvAddress.setText(userProfileVo.getAddress());
        tvFansCount.setText(String.valueOf(userProfileVo.getFanCount()));
        tvFollowCount.setText(String.valueOf(userProfileVo.getFollowCount()));

        UserTicketVo userTicketVo = UserInfoUtils.readUserTicketVo();

        boolean isSame = false;
        if (userTicketVo != null) {
            // The profile's int id is turned into a string and compared with the ticket uid, so id
            // 42 matches uid "42" exactly and any other spelling counts as a different user.
            isSame = String.valueOf(userProfileVo.getId()).equals(userTicketVo.getUid());
        }
        //登录了，且不是当前用户
        boolean isNotCurrentUser = userTicketVo != null && !isSame;

        // The button appears only for a logged-in viewer looking at someone else, and its label
        // follows isBeFollowed. When the viewer is logged out or viewing their own profile, it is
        // GONE.
        if (isNotCurrentUser) {
            btnFollow.setVisibility(View.VISIBLE);
            //已经关注了
            if (userProfileVo.isBeFollowed()) {
                btnFollow.setText(strAlreadyFollow);
            } else {
                btnFollow.setText(strAddFollow);
            }
        } else {
            btnFollow.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btnFollow)
    public void btnFollowOnClick(View view) {
        // Logged-out viewers are sent to the login screen instead. Otherwise the current follow
        // flag chooses between follow and cancelFollow for the profile's id.
        if (checkIsLogin()) {
            UserProfileVo userProfileVo = getController().getIModel().getUserProfileVo();
            int userId = userProfileVo.getId();
            boolean isFollow = userProfileVo.isBeFollowed();
            if (!isFollow) {
                getController().follow(userId);
            } else {
                getController().cancelFollow(userId);
            }
            // A loading indicator is shown after the request is sent; this method does not hide
            // it.
            XbLoading.show(XbLoadingModel.getDefault());
        }
    }

    private boolean checkIsLogin() {
        boolean isLogin = false;
        if (UserInfoUtils.isLogin()) {
            isLogin = true;
        } else {
            Common.JumpActivity(getActivity(), MineLoginActivity.class, false);
        }
        return isLogin;
    }

    @OnClick({R.id.tvFollow, R.id.tvFans})
    public void tvFollowOnClick(View view) {

        int userId = getController().getIModel().getUserId();
        // Opens the follow and fans list for the user id kept in the model, and does nothing for
        // ids of 0 or below.
        if (userId > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("userId", userId);
            Common.JumpActivity(getActivity(), MineFollowAndFansActivity.class, bundle);
        }
    }

    @Override
    public void backOnclick() {
        finish();
    }

    @Override
    public boolean onKeyDownBack() {
        // The hardware back key takes the same path as the title bar's back button, then returns
        // true.
        backOnclick();
        return true;
    }

}
