/*
 * Drives a deal detail screen with a title bar, a pull-to-refresh list hosted in a child fragment,
 * and a bottom bar with favourite, add-to-cart and a cart badge. initView binds the views, and
 * initData then reads the deal id, registers dispatcher listeners and installs the child list.
 * Loading goes through the upDownPullable callbacks into the controller. Results come back as
 * dispatcher events under the same receiver id, and those events redraw the screen through
 * showData, showFavotiteData or the badge. Actions that need an account go through isLogin, which
 * opens the login screen instead when no user is logged in.
 */
package com.garlerix.mizar.android.ui.fragment.session;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.platform.utils.android.ToastTool;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.community.UserDetailInfoActivity;
import com.garlerix.mizar.android.ui.activity.mine.MineLoginActivity;
import com.garlerix.mizar.android.ui.activity.order.ShoppingCartActivity;
import com.garlerix.mizar.android.ui.activity.product.ProductDetailActivity;
import com.garlerix.mizar.android.ui.activity.session.SessionsActivitysDealCommentActivity;
import com.garlerix.mizar.android.ui.activity.session.SessionsActivitysDealDetailActivity;
import com.garlerix.mizar.android.ui.activity.topic.TopicDetailActivity;
import com.garlerix.mizar.android.ui.adapter.session.WelfareSocietyPayAdapter;
import com.garlerix.mizar.android.ui.fragment.BaseFragment;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.android.ui.view.XbStatusLayout;
import com.garlerix.mizar.android.ui.view.common.RedPointView;
import com.garlerix.mizar.android.ui.view.widget.WelfareSocietyTitleBar;
import com.garlerix.mizar.android.ui.view.widget.XbButton;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.android.ui.view.widget.XbView;
import com.garlerix.mizar.logic.apimodels.groupon.ShopCardSizeVo;
import com.garlerix.mizar.logic.apimodels.order.GrouponDealVo;
import com.garlerix.mizar.logic.apimodels.session.DealStatModel;
import com.garlerix.mizar.logic.controllers.session.SessionsActivitysDealDetailController;
import com.garlerix.mizar.logic.imodel.session.ISessionsActivitysDealDetailModel;
import com.garlerix.mizar.logic.uimodels.mine.StatusLayoutEntity;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.UserInfoUtils;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.DataEvent;
import com.garlerix.mizar.utils.dispatcher.events.DataEventListener;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.dispatcher.events.entity.TopicSupportEntity;
import com.garlerix.mizar.utils.exception.ObjectNullException;
import com.garlerix.mizar.utils.interfaces.WelfareSocietyTitleBarEvent;
import com.garlerix.mizar.utils.tools.NetUtils;

import java.io.IOException;

public class SessionsActivitysDealDetailFragment extends BaseFragment implements WelfareSocietyTitleBarEvent {


    @Bind(R.id.titleBar)
    WelfareSocietyTitleBar titleBar;
    @Bind(R.id.flContent)
    FrameLayout flContent;
    @Bind(R.id.dividerView)
    XbView dividerView;

    @Bind(R.id.ivCollect)
    XbImageView ivCollect;
    @Bind(R.id.tvCollect)
    XbTextView tvCollect;
    @Bind(R.id.llCollect)
    XbLinearLayout llCollect;

    @Bind(R.id.btnJoinShopcard)
    XbButton btnJoinShopcard;
    @Bind(R.id.ivShopCard)
    XbImageView ivShopCard;
    @Bind(R.id.rlShopCard)
    XbRelativeLayout rlShopCard;
    @Bind(R.id.llProductDetailBottom)
    XbLinearLayout llProductDetailBottom;
    @Bind(R.id.actStatusLayout)
    XbStatusLayout actStatusLayout;


    @BindColor(R.color.col_content_gray)
    int colContentGray;
    @BindColor(R.color.main)
    int colMain;

    /**
     * Stays null until initFragment runs; the list-refresh calls below use it.
     */
    private UpDownPullableRecylerViewFragment fragment;

    /**
     * Built during field initialisation with the receiver id. addListener registers every event
     * listener under that same id.
     */
    private SessionsActivitysDealDetailController controller = new SessionsActivitysDealDetailController(getReceiverIDCard());
    private RedPointView redPointView;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_sessions_activitys_deal_detail, container, false);
        // Must run before the next lines, which use titleBar and ivShopCard.
        ButterKnife.bind(this, contentView);
        LayoutParamsUtils.init(contentView);
        titleBar.setTitleBarClickEvent(this);
        // The badge is attached to the cart icon and is later given the cart item count.
        redPointView = new RedPointView(getContext(),ivShopCard);
        return contentView;
    }



    @Override
    public void initData() throws IOException {
        Bundle bundle = this.getArguments();
        // Without arguments the controller never gets a deal id. If the bundle lacks the key,
        // getInt returns 0.
        if (bundle != null) {
            int dealId = bundle.getInt("dealId");
            controller.setDealId(dealId);
        }
        // Listeners are registered before the child list is created and before any loading starts
        // from its callbacks.
        addListener();
        initFragment();
    }

    private void initFragment() {
        FragmentManager fragmentManager = this.getChildFragmentManager();
        // Down pull is the only mode, so upPullLoadMore stays empty. The adapter receives the
        // model's list itself, so noticeAdapterDataChange is enough to show new content.
        fragment = new UpDownPullableRecylerViewFragmentBuilder()
                .setPullMode(PullMode.ONLY_DONW_PULL)
                .setRecyclerViewAdapter(new WelfareSocietyPayAdapter(getContext(), controller.getIModel().getWelfareSocietyPayLisable(), event))
                .setShowDivider(false)
                .setUpDownPullable(upDownPullable)
                .build();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // commitAllowingStateLoss lets the replace go through even after the host has saved its
        // state. The cost is that the change can be lost if the state is later restored.
        transaction.replace(R.id.flContent, fragment).commitAllowingStateLoss();
    }

    private void addListener() {
        final ISessionsActivitysDealDetailModel iModel = controller.getIModel();
        String receiverIDCard = getReceiverIDCard();
        // Any data change for this deal redraws the whole screen through showData.
        EventDispatcherUtils.addListener(receiverIDCard, "SESSIONS_ACTIVITYS_DEAL_DATACHANGE", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                showData();
            }
        });
        actStatusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap retries only when the layout is in its error state and the network is up.
                // When offline, it shows a toast instead.
                if (NetUtils.isConnected()) {
                    if (actStatusLayout.isError()) {
                        upDownPullable.loadingData();
                    }
                } else {
                    ToastTool.show(R.string.str_network_invalid_tip);
                }
            }
        });

        EventDispatcherUtils.addListener(receiverIDCard, "SESSIONS_ACTIVITYS_DEAL_DETAIL_COMMENT_SUCCESS", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                GrouponDealVo grouponDealVo = iModel.getGrouponDealVo();
                DealStatModel dealStat = grouponDealVo.getDealStat();
                if (dealStat != null) {
                    // The count is bumped locally instead of being fetched again. For example, 4
                    // becomes 5 both in the model and in the title bar. If the deal has no stats,
                    // nothing changes.
                    int commentCount = dealStat.getCommentCount() + 1;
                    dealStat.setCommentCount(commentCount);
                    titleBar.setCommentCount(commentCount);
                }

            }
        });

        EventDispatcherUtils.addDataListener(receiverIDCard, "DATA_RESULT_TOPIC_SUPPORT", new DataEventListener<TopicSupportEntity>() {
            @Override
            public void onEvent(DataEvent<TopicSupportEntity> event) {
                try {
                    // The controller stores the support result and the list is redrawn. The
                    // null-object exception is only printed, so the list keeps its old state.
                    controller.setGlobalTopicSupport(event.getResultData());
                    fragment.noticeAdapterDataChange();
                } catch (ObjectNullException e) {
                    e.printStackTrace();
                }
            }
        });

        EventDispatcherUtils.addListener(getReceiverIDCard(), "PRODUCT_FAVORITE_CHANGE", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                showFavotiteData();
            }
        });

        EventDispatcherUtils.addDataListener(getReceiverIDCard(), "SHOPCARD_COUNT_CHANGE", new DataEventListener<ShopCardSizeVo>() {
            @Override
            public void onEvent(DataEvent<ShopCardSizeVo> event) {
                try {
                    // For a cart size of 3, the controller records it, and the badge shows
                    // whatever getShopCardCount then returns.
                    int cardSize = event.getResultData().getCartSize();
                    Logger.d("cardSize "+cardSize);
                    controller.setGlobalShopCardCountChange(cardSize);
                    int shopCardCount = controller.getShopCardCount();
                    redPointView.setCount(shopCardCount);
                    redPointView.show();
                } catch (ObjectNullException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Switches from the loading or error view to content, then refreshes the list, the comment
     * count, the cart badge and the favourite state from the model.
     */
    private void showData() {
        actStatusLayout.showContent();
        fragment.noticeAdapterDataChange();
        GrouponDealVo grouponDealVo = controller.getIModel().getGrouponDealVo();
        DealStatModel dealStat = grouponDealVo.getDealStat();
        if (dealStat != null) {
            int commentCount = dealStat.getCommentCount();
            titleBar.setCommentCount(commentCount);
        }
        int shopCardCount = controller.getShopCardCount();
        redPointView.setCount(shopCardCount);
        redPointView.show();
        showFavotiteData();

    }

    private void showFavotiteData() {
        boolean favorite = controller.getIModel().isFavorite();
        // One flag drives all three views. When true, they show the main colour, the
        // already-collected text and the selected icon; otherwise the gray colour and the plain
        // versions.
        tvCollect.setTextColor(favorite ? colMain : colContentGray);
        tvCollect.setText(favorite ? R.string.str_already_collect : R.string.str_collect);
        ivCollect.setImageResource(favorite ? R.drawable.ic_collect_select : R.drawable.ic_collect);
    }

    @OnClick(R.id.btnJoinShopcard)
    public void btnJoinShopcard(View view) {
        // A logged-out user is sent to the login screen and nothing is added.
        if (isLogin()) {
            controller.addShopCard();
        }
    }

    @OnClick(R.id.rlShopCard)
    public void rlShopCard(View view) {
        if (isLogin()) {
            ShoppingCartActivity.startUp(getActivity(),false);
        }
    }

    @OnClick(R.id.llCollect)
    public void llCollectClick(View view) {
        if (isLogin()) {
            controller.clickFavorite();
        }
    }

    @Override
    public void backClick() {
        getActivity().finish();
    }

    @Override
    public void commentClick() {
        if (isLogin()) {
            SessionsActivitysDealCommentActivity.start(getActivity(), controller.getIModel().getDealId(), false);
        }
    }

    /**
     * Has a side effect: when it returns false it has already opened the login activity, so
     * callers just skip their action.
     */
    private boolean isLogin() {
        boolean login = UserInfoUtils.isLogin();
        if (login) {
            return true;
        } else {
            Common.JumpActivity(getActivity(), MineLoginActivity.class);
            return false;
        }
    }

    @Override
    public void rightClick() {
        // Assumes the host activity is SessionsActivitysDealDetailActivity; any other host makes
        // this cast throw.
        SessionsActivitysDealDetailActivity activity = (SessionsActivitysDealDetailActivity) getActivity();
        activity.share(controller.getIModel().getDealId());
    }

    /**
     * Default entity passed to showError when loading is attempted offline.
     */
    private StatusLayoutEntity statusLayoutModel = new StatusLayoutEntity();


    private UpDownPullable upDownPullable = new UpDownPullable() {
        @Override
        public void downPullRefresh() {
            // A pull refetches only the deal details. It does not show the loading view or refresh
            // the cart count.
            controller.getDealDetailsById();
        }

        @Override
        public void upPullLoadMore() {

        }

        @Override
        public void loadingData() {
            // The full load shows the loading view and requests both the deal and the cart count.
            // When offline it goes straight to the error view, which the status layout tap can
            // retry.
            if (NetUtils.isConnected()) {
                actStatusLayout.showLoading();
                controller.getDealDetailsById();
                controller.requestShopCardCount();
            } else {
                actStatusLayout.showError(statusLayoutModel);
            }

        }
    };

    /**
     * Callbacks from list rows: opening user, topic and product pages, and toggling topic support.
     */
    private WelfareSocietyPayAdapter.Event event = new WelfareSocietyPayAdapter.Event() {
        @Override
        public void userIconClick(int userId) {
            Bundle bundle = new Bundle();
            bundle.putInt("userId", userId);
            Common.JumpActivity(getActivity(), UserDetailInfoActivity.class, bundle);
        }

        @Override
        public void topicItemClick(int topicId) {
            TopicDetailActivity.startUp(getActivity(), topicId, false);
        }

        @Override
        public void supportClick(int topicId, boolean support) {
            // The flag picks the request: true sends a support, false cancels an existing one.
            if (support) {
                controller.supportTopic(topicId);
            } else {
                controller.cancelSupportTopic(topicId);
            }
        }

        @Override
        public void productClick(int productId) {
            ProductDetailActivity.startUp(getActivity(),productId,false);
            // Records an analytics click event carrying the product id, sent after the product
            // page is opened.
            UmengEventUtils.sendUmengClickEvent(R.string.Dealdetail_Productdetailclick,"productId",productId);
        }
    };
}
