/*
 * Drives the user's personal page. After the layout is bound, it shows a logged-out placeholder or
 * asks MineFragmentController for account info. Events registered in addListener under the
 * fragment's receiver id fill the avatar, name, score, cart and coupon values and react to login
 * changes and cart counts. Each tap handler except settings goes through isLogin first, which
 * opens the login screen and aborts the action when nobody is logged in. initData relies on the
 * views and red-point badges created in initView.
 */
package com.garlerix.mizar.android.ui.fragment.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.platform.utils.android.ToastTool;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.MainActivity;
import com.garlerix.mizar.android.ui.activity.WebActivity;
import com.garlerix.mizar.android.ui.activity.mine.MineCollectActivity;
import com.garlerix.mizar.android.ui.activity.mine.MineFollowAndFansActivity;
import com.garlerix.mizar.android.ui.activity.mine.MineFollowTagsActivity;
import com.garlerix.mizar.android.ui.activity.mine.MineIntegrationActivity;
import com.garlerix.mizar.android.ui.activity.mine.MineLoginActivity;
import com.garlerix.mizar.android.ui.activity.mine.MineSettingActivity;
import com.garlerix.mizar.android.ui.activity.mine.SystemNoticeActivity;
import com.garlerix.mizar.android.ui.activity.mine.UserInfoActivity;
import com.garlerix.mizar.android.ui.activity.order.CouponActivity;
import com.garlerix.mizar.android.ui.activity.order.OrderListActivity;
import com.garlerix.mizar.android.ui.activity.order.ShoppingCartActivity;
import com.garlerix.mizar.android.ui.activity.search.SearchAllProductActivity;
import com.garlerix.mizar.android.ui.activity.search.SearchAllTopicActivity;
import com.garlerix.mizar.android.ui.activity.session.AddressManageActivity;
import com.garlerix.mizar.android.ui.activity.topic.PublishActivity;
import com.garlerix.mizar.android.ui.fragment.BaseFragment;
import com.garlerix.mizar.android.ui.view.XbStatusLayout;
import com.garlerix.mizar.android.ui.view.common.RedPointView;
import com.garlerix.mizar.android.ui.view.widget.XbCommonCell;
import com.garlerix.mizar.android.ui.view.widget.XbCommonCellValueIv;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRoundImageView;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.groupon.ShopCardSizeVo;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.controllers.mine.MineFragmentController;
import com.garlerix.mizar.logic.uimodels.bundle.SearchAllProductBundle;
import com.garlerix.mizar.logic.uimodels.bundle.SearchAllTopicBundle;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.SharedPreferencesUtils;
import com.garlerix.mizar.utils.UserInfoUtils;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.DataEvent;
import com.garlerix.mizar.utils.dispatcher.events.DataEventListener;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.dispatcher.events.custom.LoginStatusEvent;
import com.garlerix.mizar.utils.exception.ObjectNullException;
import com.garlerix.mizar.utils.tools.ImageUtils;
import com.garlerix.mizar.utils.tools.NetUtils;

import java.io.IOException;

public class MineFragment extends BaseFragment {

    /**
     * Built during field initialisation with the same receiver id that addListener registers
     * under. It holds the profile model read by showUserInfo and by the click handlers.
     */
    private MineFragmentController controller =  new MineFragmentController(getReceiverIDCard());
    /**
     * 未登录显示
     */
    @BindString(R.string.str_no_login)
    String strNoLogin;
    /**
     * 积分
     */
    @BindString(R.string.str_integral)
    String strIntegral;

    /**
     * ivMessage anchors the rpMessage badge created in initView. ButterKnife.bind fills it and the
     * binder's unbind nulls it again.
     */
    @Bind(R.id.ivMessage)
    XbImageView ivMessage;
    @Bind(R.id.tvSetting)
    XbTextView tvSetting;
    // 用户头像
    @Bind(R.id.ivUserHead)
    XbRoundImageView ivUserHead;
    // 用户名称
    @Bind(R.id.tvUserName)
    XbTextView tvUserName;
    // 发布话题图标
    @Bind(R.id.ivPostTopic)
    XbImageView ivPostTopic;
    // 发布话题
    @Bind(R.id.rlPostTopic)
    XbRelativeLayout rlPostTopic;
    // 待支付图标
    @Bind(R.id.ivWaitPay)
    XbImageView ivWaitPay;
    // 待支付
    @Bind(R.id.tvWaitPay)
    XbTextView tvWaitPay;
    // 待支付item
    @Bind(R.id.rlWaitPay)
    XbRelativeLayout rlWaitPay;
    // 进行中图标
    @Bind(R.id.ivInProgress)
    XbImageView ivInProgress;
    // 进行中
    @Bind(R.id.tvInProgress)
    XbTextView tvInProgress;
    // 进行中item
    @Bind(R.id.rlInProgress)
    XbRelativeLayout rlInProgress;
    // 已完成图标
    @Bind(R.id.ivCompleted)
    XbImageView ivCompleted;
    // 已完成
    @Bind(R.id.tvCompleted)
    XbTextView tvCompleted;
    // 已完成item
    @Bind(R.id.rlCompleted)
    XbRelativeLayout rlCompleted;
    // 全部订单图标
    @Bind(R.id.ivAllOrder)
    XbImageView ivAllOrder;
    // 全部订单
    @Bind(R.id.tvAllOrder)
    XbTextView tvAllOrder;
    // 全部订单item
    @Bind(R.id.rlAllOrder)
    XbRelativeLayout rlAllOrder;
    // 购物车图标
    @Bind(R.id.ivShopCard)
    XbImageView ivShopCard;
    // 购物车
    @Bind(R.id.rlShopCard)
    XbRelativeLayout rlShopCard;
    // 订单状态
    @Bind(R.id.llOrderStatus)
    XbLinearLayout llOrderStatus;
    // 我的收藏
    @Bind(R.id.rlCollect)
    XbCommonCell rlCollect;
    // 原创内容
    @Bind(R.id.rlOriginal)
    XbCommonCell rlOriginal;
    // 商品点评
    @Bind(R.id.rlReviews)
    XbCommonCell rlReviews;
    // 我的内容 --关注话题标签
    @Bind(R.id.rlFollowTags)
    XbCommonCell rlFollowTags;
    // 我的内容 --关注人/粉丝
    @Bind(R.id.rlFollowAndFans)
    XbCommonCell rlFollowAndFans;
    // 我的积分
    @Bind(R.id.rlIntegral)
    XbCommonCell rlIntegral;
    // 使用优惠卷
    @Bind(R.id.rlCoupon)
    XbCommonCell rlCoupon;
    /**
     * The exchange-coupons row is an XbCommonCellValueIv because it carries the shake animation
     * started in showUserInfo and stopped by the GET_COUPON_ACTIVRE_CODE listener.
     */
    @Bind(R.id.rlExchangeCoupons)
    XbCommonCellValueIv rlExchangeCoupons;

    // 我的地址
    @Bind(R.id.rlAddressManagement)
    XbCommonCell rlAddressManagement;
    /**
     * Switches between loading and content. Once requestData shows loading, content returns only
     * through the USERINFO_CHANGED listener or through showNoLoginUI, which runs on timeout or
     * when offline.
     */
    @Bind(R.id.statusLayout)
    XbStatusLayout statusLayout;

    /**
     * Badges over the message and cart icons are created in initView, so they are null before it.
     * Every method that touches them assumes initView has already run.
     */
    private RedPointView rpMessage;
    private RedPointView rpShopcard;


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       // Inflated without attaching, because the container places the returned view itself.
       View contentView = inflater.inflate(R.layout.fragment_mine_v2, container, false);
        ButterKnife.bind(this, contentView);
        //布局适应
        LayoutParamsUtils.init(contentView);
        // These must come after ButterKnife.bind: the badges attach to ivMessage and ivShopCard,
        // which are null until binding fills them.
        rpMessage = new RedPointView(getContext(), ivMessage);
        rpShopcard = new RedPointView(getContext(), ivShopCard);
        return contentView;
    }

    /**
     * Listeners and status callbacks are registered before any request, so the first load's result
     * or timeout already has a handler. A logged-out user never triggers a network request here.
     */
    @Override
    public void initData() throws IOException {
        //初始化监听器
        addListener();
        //接口监听
        initStatusLayoutInterface();
        if (!UserInfoUtils.isLogin()) {
            showNoLoginUI();
        }else {
            //网络请求
            requestData();
        }
    }

    /**
     * 获取个人信息
     */
    private void requestData() {
        // When offline, the UI falls back to the logged-out layout and shows a toast, and no
        // request is made.
        if (!NetUtils.isConnected()) {
            showNoLoginUI();
            ToastTool.show(R.string.str_network_invalid_tip);
        }else{
            // Loading stays visible until USERINFO_CHANGED shows content, or until the timeout
            // callback swaps in the logged-out layout.
            statusLayout.showLoading();
            controller.getAccountInfo();
        }
    }

    /**
     * A retry after a load error reruns requestData, so connectivity is checked again. A timeout
     * shows the logged-out layout instead of an error state.
     */
    private void initStatusLayoutInterface() {
        statusLayout.setLoadErrorRefreshInterface(new XbStatusLayout.LoadErrorRefreshInterface() {
            @Override
            public void loadFailedRefresh() {
                requestData();
            }
        });

        statusLayout.setLoadTimeOutInterface(new XbStatusLayout.LoadTimeOutInterface() {
            @Override
            public void loadTimeOut() {
                showNoLoginUI();
            }
        });
    }

    private void addListener() {
        String receiverIDCard = getReceiverIDCard();
        //个人信息改变 监听
        EventDispatcherUtils.addListener(receiverIDCard, "MINE_FRAGMENT_USERINFO_CHANGED", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                showUserInfo();
                statusLayout.showContent();
                ((MainActivity) getActivity()).checkPopActivity(3);
            }
        });
        // 刷新用户信息 监听
        EventDispatcherUtils.addListener(receiverIDCard, "GLOBAL_REFRESH_USER_INFO", new NoticeEventListener() {
            // This refresh is silent: unlike requestData, it shows no loading state and skips the
            // connectivity check.
            @Override
            public void onEvent(BaseEvent event) {
                controller.getAccountInfo();
            }
        });
        //用户登录 监听
        EventDispatcherUtils.addListener(receiverIDCard, "LOGIN_STATUS_EVENT", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                // Events on this key that are not a LoginStatusEvent are ignored.
                if(event instanceof LoginStatusEvent) {
                    LoginStatusEvent loginEvent = (LoginStatusEvent) event;
                    boolean isLogin = loginEvent.isLogin();
                    UserProfileVo userProfileVo = loginEvent.getUserProfileVo();
                    // On login, the profile carried by the event is stored and shown at once, then
                    // account info is requested again. On logout, showNoLoginUI resets the page
                    // and clears controller data.
                    if (isLogin) {
                        controller.setUserProfileVo(userProfileVo);
                        showUserInfo();
                        controller.getAccountInfo();
                    } else {
                        showNoLoginUI();
                    }
                }
            }
        });
        //用户购物车改变 监听
        EventDispatcherUtils.addDataListener(getReceiverIDCard(), "SHOPCARD_COUNT_CHANGE", new DataEventListener<ShopCardSizeVo>() {
            @Override
            public void onEvent(DataEvent<ShopCardSizeVo> event) {
                // If getResultData throws ObjectNullException, the event is only logged, and both
                // the badge and the controller keep their previous count.
                try {
                    ShopCardSizeVo cardSizeVo = event.getResultData();
                    int cardSize = cardSizeVo.getCartSize();
                    controller.setGlobalShopCardCountChange(cardSize);
                    // A count of 0 or less hides the badge.
                    if (cardSize > 0) {
                        // The controller is updated before the badge, so both agree. For example,
                        // a cart size of 3 shows the badge with 3.
                        rpShopcard.setCount(cardSize);
                        rpShopcard.show();
                    } else {
                        rpShopcard.setCount(0);
                        rpShopcard.hide();
                    }
                } catch (ObjectNullException e) {
                    e.printStackTrace();
                }
            }
        });

        //点击兑换优惠卷 监听
        EventDispatcherUtils.addListener(receiverIDCard, "GET_COUPON_ACTIVRE_CODE", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                // Stops the shake that showUserInfo starts when the profile's activity flag is
                // set.
                rlExchangeCoupons.stopTypeIvAnim();
            }
        });

        //获取未点击过弹窗 监听
        EventDispatcherUtils.addListener(receiverIDCard, "GET_ALERT_ACTIVITY_RESULT", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                // Skipped while the layout is loading or showing another state, so the host check
                // with 3 runs only over visible content.
                if (statusLayout.isContent()) {
                    ((MainActivity) getActivity()).checkPopActivity(3);
                }
            }
        });
    }

    /**
     * 显示用户信息
     */
    private void showUserInfo() {
        // Assumes the controller model holds a non-null profile. It is called only from the
        // USERINFO_CHANGED and login listeners.
        UserProfileVo userProfileVo = controller.getIModel().getUserProfileVo();
        //加载头像
        ImageUtils.loadImage(ivUserHead, userProfileVo.getAvatar());
        tvUserName.setText(userProfileVo.getNickName());
        // 显示积分
        String integralTip = userProfileVo.getScore() + strIntegral;
        rlIntegral.setTvTypeValue(integralTip);

        //是否有新消息
        boolean isHasNewNotice = SharedPreferencesUtils.getSPBoolean(getContext(), "hasNotication");
        // A false flag leaves the badge as it is; the badge is hidden only when the message icon
        // is tapped.
        if (isHasNewNotice) {
            rpMessage.setCount(1);
            rpMessage.show();
        }
        //购物车数量
        int cardSize = userProfileVo.getCartSize();
        // The badge count comes from the profile's cart size. Later SHOPCARD_COUNT_CHANGE events
        // overwrite it.
        rpShopcard.setCount(cardSize);
        rpShopcard.show();

        //优惠卷数量
        rlCoupon.setTvTypeValue(userProfileVo.getCouponSize() + "张");

        //个人中心动画
        if (userProfileVo.isActivityStatic()) {
            // The animation is loaded fresh on each call and runs until the
            // GET_COUPON_ACTIVRE_CODE listener stops it.
            Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_pendulum);
            rlExchangeCoupons.startTypeValueAnimation(shake);
        }

    }

    /**
     * 没有登录
     */
    private void showNoLoginUI() {
        // Only the avatar, name and cart badge are reset; the message badge, score and coupon
        // texts keep their earlier values. showContent ends any loading state, and clearData drops
        // the controller's data.
        ivUserHead.setImageResource(R.drawable.ic_default);
        tvUserName.setText(strNoLogin);

        rpShopcard.setCount(0);
        rpShopcard.hide();

        statusLayout.showContent();
        controller.clearData();

    }


    @OnClick(R.id.ivMessage)
    public void ivMessageClick(View v) {
        //未登录走登录流程
        if (!isLogin()) {
            return;
        }
        // The flag is cleared before navigating, so the next showUserInfo does not bring the badge
        // back.
        SharedPreferencesUtils.setSPBoolean(getContext(), "hasNotication", false);
        rpMessage.hide();
        //登录走下列流程
        Common.JumpActivity(getActivity(), SystemNoticeActivity.class);
    }


    /**
     * 设置
     *
     * @param v
     */
    @OnClick(R.id.tvSetting)
    public void tvSettingClick(View v) {
        // This is the only handler without a login check. The bundle carries whatever profile the
        // model holds at the time of the tap.
        Bundle bundle = new Bundle();
        UserProfileVo userProfileVo = controller.getIModel().getUserProfileVo();
        bundle.putSerializable("userProfileVo", userProfileVo);
        Common.JumpActivity(getActivity(), MineSettingActivity.class, bundle);
    }


    /**
     * 用户头像 用户名称 进入用户信息界面
     *
     * @param v
     */
    @OnClick({R.id.ivUserHead, R.id.tvUserName})
    public void ivUserHeadClick(View v) {
        // Both avatar and name route here through the binder. The profile travels under the key
        // userProfileVo, as it does for settings and points.
        if (!isLogin()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("userProfileVo", controller.getIModel().getUserProfileVo());
        Common.JumpActivity(getActivity(), UserInfoActivity.class, bundle);
    }


    /**
     * 发表话题
     *
     * @param v
     */
    @OnClick(R.id.rlPostTopic)
    public void rlPostTopicClick(View v) {
        if (!isLogin()) {
            return;
        }
        Common.JumpActivity(getActivity(), PublishActivity.class);

    }

    /**
     * 待支付
     *
     * @param v
     */
    @OnClick(R.id.rlWaitPay)
    public void rlWaitPayClick(View v) {
        if (!isLogin()) {
            return;
        }
        // The order rows pass 1 for wait pay, 2 for in progress, 3 for completed and 4 for all
        // orders, each with the same false flag.
        OrderListActivity.startUp(getActivity(), 1, false);
    }

    /**
     * 进行中
     *
     * @param v
     */
    @OnClick(R.id.rlInProgress)
    public void rlInProgressClick(View v) {
        if (!isLogin()) {
            return;
        }
        OrderListActivity.startUp(getActivity(), 2, false);
    }

    /**
     * 已完成
     *
     * @param v
     */
    @OnClick(R.id.rlCompleted)
    public void rlCompletedClick(View v) {
        if (!isLogin()) {
            return;
        }
        OrderListActivity.startUp(getActivity(), 3, false);
    }

    @OnClick(R.id.rlAllOrder)
    public void rlAllOrderClick(View v) {
        if (!isLogin()) {
            return;
        }
        OrderListActivity.startUp(getActivity(), 4, false);
    }

    /**
     * 收藏
     *
     * @param v
     */
    @OnClick(R.id.rlCollect)
    public void rlCollectClick(View v) {
        if (!isLogin()) {
            return;
        }
        Common.JumpActivity(getActivity(), MineCollectActivity.class);
    }

    /**
     * 购物车
     *
     * @param v
     */
    @OnClick(R.id.rlShopCard)
    public void rlShopCardClick(View v) {
        if (!isLogin()) {
            return;
        }
        // The badge is hidden on entering the cart. It returns with the next positive
        // SHOPCARD_COUNT_CHANGE event or the next showUserInfo.
        rpShopcard.hide();
        ShoppingCartActivity.startUp(getActivity(),false);
    }

    /**
     * 原创内容
     *
     * @param v
     */
    @OnClick(R.id.rlOriginal)
    public void rlOriginalClick(View v) {
        if (!isLogin()) {
            return;
        }
        // Original content opens the topic search with topic type 3. Reviews, below, open the
        // product search with product type 2.
        SearchAllTopicActivity.start(getActivity(), SearchAllTopicBundle.create().setTopicType(3));
    }


    @OnClick(R.id.rlReviews)
    public void rlReviewsClick(View v) {
        if (!isLogin()) {
            return;
        }
        SearchAllProductActivity.start(getActivity(), SearchAllProductBundle.create().setProductType(2));
    }


    @OnClick(R.id.rlFollowTags)
    public void rlFollowTagsClick(View v) {
        if (!isLogin()) {
            return;
        }
        Common.JumpActivity(getActivity(), MineFollowTagsActivity.class);
    }

    @OnClick(R.id.rlFollowAndFans)
    public void rlFollowAndFansClick(View v) {
        if (!isLogin()) {
            return;
        }
        Common.JumpActivity(getActivity(), MineFollowAndFansActivity.class);
    }


    @OnClick(R.id.rlIntegral)
    public void rlIntegralClick(View v) {
        if (!isLogin()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("userProfileVo", controller.getIModel().getUserProfileVo());
        Common.JumpActivity(getActivity(), MineIntegrationActivity.class,bundle);
    }

    @OnClick(R.id.rlCoupon)
    public void rlCouponClick(View v) {
        if (!isLogin()) {
            return;
        }
        CouponActivity.startUp(getActivity());
    }

    @OnClick(R.id.rlExchangeCoupons)
    public void rlExchangeCouponsClick(View v) {
        if (!isLogin()) {
            return;
        }
        // The page address is the api_base_url string resource with activity?system=Android
        // appended. controller.activreCode runs after the web screen is started.
        WebActivity.startUp(getActivity(), getString(R.string.api_base_url) + "activity?system=Android", false);
        controller.activreCode();
    }

    @OnClick(R.id.rlAddressManagement)
    public void rlAddressManagementClick(View v) {
        if (!isLogin()) {
            return;
        }

        Common.JumpActivity(getActivity(), AddressManageActivity.class);
    }


    /**
     * This check has a side effect: when nobody is logged in, it starts MineLoginActivity and
     * returns false, and callers just return. When a user is logged in, it returns true and does
     * nothing else.
     */
    private boolean isLogin() {
        boolean result = true;
        if (!UserInfoUtils.isLogin()) {
            MineLoginActivity.startUp(getActivity(), false);
            result = false;
        }
        return result;
    }


}
