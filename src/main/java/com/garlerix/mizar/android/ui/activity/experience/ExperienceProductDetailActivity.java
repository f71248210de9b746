/*
 * Shows the detail screen for one trial item passed in the "grouponInfo" intent extra. initView
 * stores the item's id and type in the model, builds the content area and sizes the views;
 * initData then registers model listeners and asks the controller to load the item. The controller
 * fills the shared ExperienceProductDetailModel and fires named events, and the listeners redraw
 * the header, the audit block and the apply button from the loaded GrouponInfoVo. For type 0 the
 * content is a pullable topic list with the product header on top, paged by the first or last
 * topic id; other types show the header alone.
 */
package com.garlerix.mizar.android.ui.activity.experience;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.UmengShareActivity;
import com.garlerix.mizar.android.ui.activity.topic.TopicCommentActivity;
import com.garlerix.mizar.android.ui.activity.topic.TopicDetailActivity;
import com.garlerix.mizar.android.ui.activity.community.UserDetailInfoActivity;
import com.garlerix.mizar.android.ui.activity.mine.MineLoginActivity;
import com.garlerix.mizar.android.ui.activity.product.ProductDetailActivity;
import com.garlerix.mizar.android.ui.activity.topic.PublishActivity;
import com.garlerix.mizar.android.ui.adapter.mine.MineTopicAdapter;
import com.garlerix.mizar.android.ui.fragment.DividerItemDecorationSettings;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.android.ui.view.ActivityStatusLayout;
import com.garlerix.mizar.android.ui.view.CommonButton;
import com.garlerix.mizar.android.ui.view.RatingBar;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.android.ui.view.GarleRixImageView;
import com.garlerix.mizar.android.ui.view.GarleRixRelativeLayout;
import com.garlerix.mizar.android.ui.view.GarlerixLoading;
import com.garlerix.mizar.android.ui.view.GarlerixTextView;
import com.garlerix.mizar.logic.apimodels.groupon.GrouponInfoVo;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apimodels.product.ProductStatModel;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexVo;
import com.garlerix.mizar.logic.controllers.experience.ExperienceProductDetailController;
import com.garlerix.mizar.logic.uimodels.PagerModel;
import com.garlerix.mizar.logic.uimodels.common.ViewParamsModel;
import com.garlerix.mizar.logic.uimodels.experience.ExperienceProductDetailModel;
import com.garlerix.mizar.logic.uimodels.mine.ActStatusModel;
import com.garlerix.mizar.logic.uimodels.topic.TopicModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.ParamsTransUtils;
import com.garlerix.mizar.utils.PicUrlUtils;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.UserInfoUtils;
import com.garlerix.mizar.utils.dispatcher.events.Event;
import com.garlerix.mizar.utils.dispatcher.events.EventListener;
import com.garlerix.mizar.utils.interfaces.MineTopicAdapterEvent;
import com.garlerix.mizar.utils.interfaces.TitleBarAllClickEvent;
import com.garlerix.mizar.utils.tools.DateUtils;
import com.garlerix.mizar.utils.tools.ImageUtils;
import com.garlerix.mizar.utils.tools.NetUtils;
import com.garlerix.mizar.utils.tools.ScreenCellMeasure;

import java.math.BigDecimal;

/**
 * 新品试用详情
 */
public class ExperienceProductDetailActivity extends UmengShareActivity
        implements TitleBarAllClickEvent {

    @ViewInject(R.id.titleBar)
    TitleBar titleBar;

    /**
     * Shared with the controller: the controller writes loaded data and flags into this model and
     * fires its events, and the activity reads the same model and listens to it.
     */
    private ExperienceProductDetailModel model = new ExperienceProductDetailModel();
    private ExperienceProductDetailController controller =
            new ExperienceProductDetailController(model);

    /**
     * Built only when the item type is 0; for other types it stays null and no list exists.
     */
    private UpDownPullableRecylerViewFragment experDetailFragment;

    @ViewInject(R.id.experDetailFragmentContent)
    private FrameLayout experDetailFragmentContent;

    @ResInject(id = R.string.str_freeze_integral, type = ResType.String)
    String strFreezeIntegralValue;

    @ResInject(id = R.string.str_apply_time, type = ResType.String)
    String strApplyTime;

    @ResInject(id = R.string.str_to, type = ResType.String)
    String strToValue;

    @ResInject(id = R.string.str_trial_product, type = ResType.String)
    String strTrialProduct;

    @ResInject(id = R.string.str_write_exper_get_integral, type = ResType.String)
    String strWriteExperGetIntegralValue;

    @ResInject(id = R.string.str_deduction_integral, type = ResType.String)
    String strDeductionIntegralValue;

    @ResInject(id = R.string.str_trial_number, type = ResType.String)
    String strTrialNumberValue;

    @ResInject(id = R.string.str_integral, type = ResType.String)
    String strIntegralValue;

    @ResInject(id = R.string.str_apply, type = ResType.String)
    String strApply;

    @ResInject(id = R.string.str_check_nopass, type = ResType.String)
    String strCheckNopassValue;

    @ResInject(id = R.string.str_check_wait, type = ResType.String)
    String strCheckWaitValue;

    @ResInject(id = R.string.str_already_experience, type = ResType.String)
    String strAlreadyExperience;

    @ResInject(id = R.string.str_already_end, type = ResType.String)
    String strAlreadyEnd;

    @ResInject(id = R.string.str_check_pass_wait_send, type = ResType.String)
    String strCheckPassWaitSend;

    @ResInject(id = R.string.str_check_pass_already_send, type = ResType.String)
    String strCheckPassAlreadySend;

    @ResInject(id = R.string.str_reference_price, type = ResType.String)
    String strReferencePriceValue;

    /**
     * Switches between loading, error and content states, each time with the shared
     * actStatusModel.
     */
    @ViewInject(R.id.actStatusLayout)
    private ActivityStatusLayout statusLayout;

    /**
     * 列表回调接口
     */
    private UpDownPullable experDataPullable = new UpDownPullable() {
        // Always requests the item itself by gid. For type 0 it also fetches the first topic page,
        // but only when the network check passes; when offline that check shows the error view and
        // the topic request is skipped.
        @Override
        public void loadingData() {
            int gid = model.getGid();
            controller.getSingleExperience(gid);
            if (model.getType() == 0 &&
                    checkCanRequest()) {
                // Topics are looked up by the item's gid, passed as the pager id.
                int pid = model.getGid();
                controller.refreshTopicList(
                        PagerModel.getDefault().setId(pid));
            }
        }

        @Override
        public void downPullRefresh() {
            if (model.getType() == 0 &&
                    checkCanRequest()) {
                int pid = model.getGid();
                // The first topic currently in the list is the anchor: its topic id goes out as
                // domainId to fetch newer topics. An empty list has no anchor, so the first page
                // is fetched instead.
                if (model.getTopicListable().size() < 1) {
                    controller.refreshTopicList(
                            PagerModel.getDefault().setId(pid));
                } else {
                    int dominId = model.getTopicListable().get(0).getTopicIndexInfo().getTopicId();
                    controller.loadNewTopicList(
                            PagerModel.getDefault().setId(pid).setDomainId(dominId));
                }
            }
        }

        // The last topic in the list is the anchor for older topics. For example, with 5 topics
        // loaded, the topic id at index 4 goes out as domainId.
        @Override
        public void upPullLoadMore() {
            if (model.getType() == 0 &&
                    checkCanRequest()) {
                int pid = model.getGid();
                int hasCount = model.getTopicListable().size();
                // An empty list has no anchor, so nothing is requested and the pull ends without a
                // load.
                if (hasCount >= 1) {
                    int dominId =
                            model.getTopicListable().get(hasCount - 1).getTopicIndexInfo()
                                    .getTopicId();
                    controller.loadOldTopicList(
                            PagerModel.getDefault().setId(pid).setDomainId(dominId));
                }
            }

        }

    };

    /**
     * Sets the layout, injects the views and strings, and sets up the content only when a usable
     * item came in the intent.
     */
    @Override
    protected void initView() {

        setContentView(R.layout.activity_exper_product_detail);

        // Fills the @ViewInject fields found in the activity layout and the @ResInject strings;
        // the fields of the header layout are injected later, in initFragment.
        ViewUtils.inject(activity);

        titleBar.setTitleBarClickEvent(this);

        GrouponInfoVo grouponInfoVo =
                (GrouponInfoVo) getIntent().getSerializableExtra("grouponInfo");

        // An id of -1 means no item. In that case gid and type stay at the model defaults, and
        // neither the content nor the view sizing is set up.
        if (grouponInfoVo != null && -1 != grouponInfoVo.getId()) {
            model.setGid(grouponInfoVo.getId());
            model.setType(grouponInfoVo.getType());
            // Must run before initViewParams, because it inflates and injects the header views
            // that initViewParams sizes.
            initFragment();
            initViewParams();
        }

    }

    /**
     * addListener runs before requestData so the change events caused by the first load are heard.
     * initStatusModel runs before it as well, so a failed first load already offers a retry.
     */
    @Override
    protected void initData(boolean isRestored) {

        // 显示 新品/活动
        showGroupOrActivity(model.getType());

        addListener();

        initStatusModel();

        requestData();

    }

    /**
     * 显示结品,活动
     * 
     * @param type
     */
    private void showGroupOrActivity(int type) {
        // Only type 0 shows the product block; every other type hides it and removes its space.
        if (type == 0) {
            includellProduct.setVisibility(View.VISIBLE);
        } else {
            includellProduct.setVisibility(View.GONE);
        }
    }

    @ViewInject(R.id.rlProductBigPic)
    private RelativeLayout rlProductBigPic;

    @ViewInject(R.id.imageProBig)
    private ImageView imageProBig;

    @ViewInject(R.id.textProPicBelowTime)
    private TextView textProPicBelowTime;

    @ViewInject(R.id.includellProduct)
    private GarleRixRelativeLayout includellProduct;

    @ViewInject(R.id.imagePro)
    private GarleRixImageView imagePro;

    @ViewInject(R.id.rlProductInfo)
    private GarleRixRelativeLayout rlProductInfo;

    @ViewInject(R.id.tvProductName)
    private GarlerixTextView tvProductName;

    @ViewInject(R.id.rlProductHot)
    private GarleRixRelativeLayout rlProductHot;

    @ViewInject(R.id.tvCommentNum)
    private GarlerixTextView tvCommentNum;

    @ViewInject(R.id.tvCommentNumTip)
    private GarlerixTextView tvCommentNumTip;

    @ViewInject(R.id.rlProPrice)
    private GarleRixRelativeLayout rlProPrice;

    @ViewInject(R.id.tvProPrice)
    private GarlerixTextView tvProPrice;

    @ViewInject(R.id.rbProductHot)
    private RatingBar rbProductHot;

    @ViewInject(R.id.llAuditDescription)
    private LinearLayout llAuditDescription;

    @ViewInject(R.id.llExperPruductActInfo)
    private LinearLayout llExperPruductActInfo;

    @ViewInject(R.id.tvExperActProDetail)
    private TextView tvExperActProDetail;

    @ViewInject(R.id.tvExperActApplyTime)
    private TextView tvExperActApplyTime;

    @ViewInject(R.id.tvExperActTryNum)
    private TextView tvExperActTryNum;

    @ViewInject(R.id.tvExperActRule)
    private TextView tvExperActRule;

    @ViewInject(R.id.tvExperActRuleContent)
    private TextView tvExperActRuleContent;

    @ViewInject(R.id.btnApply)
    private CommonButton btnApply;

    /**
     * 初始化布局所有的参数数据 <br>
     * 注意： 需要在注入视图之后调用 <br>
     */
    private void initViewParams() {
        int screenHeight = Common.getScreenHeight(context);
        int screenWidth = Common.getScreenWidth(context);

        // Margins are scaled from template widths, 20 here and 10 further down, to the current
        // screen width, so spacing keeps its proportion across devices.
        int imageProMarginLeft = ParamsTransUtils.templateTransWidthCurrent(context, 20);
        int imageProMarginTop = ParamsTransUtils.templateTransWidthCurrent(context, 20);

        // 大图高度
        int imageProUpWidth = (int) ((screenWidth - imageProMarginLeft * 2) * 0.563);
        // The big picture keeps a fixed aspect ratio to the width between the side margins. For
        // example, a 1080 px wide screen with 30 px margins gives (1080 - 60) * 0.563 = 574.26,
        // truncated to 574 px.
        ParamsTransUtils.genLayoutParams(rlProductBigPic,
                new ViewParamsModel().setHeightPx(imageProUpWidth));

        ParamsTransUtils.genLayoutParams(textProPicBelowTime, new ViewParamsModel().setLeftMarginPx(
                imageProMarginLeft).setBottomMarginPx(imageProMarginTop));

        // 商品信息
        includellProduct.initParams();
        ParamsTransUtils.genLayoutParams(includellProduct,
                new ViewParamsModel().setTopMarginPx(imageProMarginTop));

        // 商品图片
        imagePro.initParams();

        // 商品描述、评分
        rlProductInfo.initParams();
        // 商品描述
        tvProductName.initParams();
        // 商品评分
        rlProductHot.initParams();

        tvCommentNum.initParams();
        tvCommentNumTip.initParams();
        // 商品价格
        rlProPrice.initParams();
        tvProPrice.initParams();

        // The rating bar is display only and wraps its content. Its stars are 12 screen cells
        // wide, with 1.5 cells of inner space on the left and right.
        RelativeLayout.LayoutParams layoutParamsRate = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rbProductHot.setmClickable(false);
        rbProductHot.setStarImageSize(12 * ScreenCellMeasure.calculateCellMeasureOfScreen(context));
        rbProductHot.setInnerParams((int) (1.5 * ScreenCellMeasure
                .calculateCellMeasureOfScreen(context)), 0, (int) (1.5 * ScreenCellMeasure
                .calculateCellMeasureOfScreen(context)), 0);

        rbProductHot.setLayoutParams(layoutParamsRate);

        // 试用进展
        ParamsTransUtils.genLayoutParams(llAuditDescription, new ViewParamsModel().setTopMarginPx(
                imageProMarginTop).setPaddingBottomPx(imageProMarginTop).setPaddingTopPx(
                imageProMarginTop).setPaddingLeftPx(imageProMarginLeft));

        // One ViewParamsModel is reused, so each text row in the activity info block gets the same
        // top margin of 10 scaled units.
        ViewParamsModel tvExperActParams = new ViewParamsModel();
        int tvExperActParamsMarginTop = ParamsTransUtils.templateTransWidthCurrent(context, 10);
        tvExperActParams.setTopMarginPx(tvExperActParamsMarginTop);

        // 活动信息
        ParamsTransUtils.genLayoutParams(llExperPruductActInfo, new ViewParamsModel()
                .setTopMarginPx(imageProMarginTop).setBottomMarginPx(imageProMarginTop)
                .setPaddingLeftPx(imageProMarginLeft)
                .setPaddingBottomPx(tvExperActParamsMarginTop)
                .setPaddingTopPx(tvExperActParamsMarginTop));

        // tvExperActProDetail
        ParamsTransUtils.genLayoutParams(tvExperActProDetail, tvExperActParams);
        // tvExperActApplyTime
        ParamsTransUtils.genLayoutParams(tvExperActApplyTime, tvExperActParams);
        // tvExperActTryNum
        ParamsTransUtils.genLayoutParams(tvExperActTryNum, tvExperActParams);

        ParamsTransUtils.genLayoutParams(tvExperActProDetail, tvExperActParams);
        ParamsTransUtils.genLayoutParams(tvExperActRule, tvExperActParams);
        ParamsTransUtils.genLayoutParams(tvExperActRuleContent, tvExperActParams);

        // The apply button is 6.8% of the screen height. For example, 1920 * .068 = 130.56,
        // truncated to 130 px.
        int btnExitLoginH = (int) (screenHeight * .068);

        ParamsTransUtils.genLayoutParams(btnApply,
                new ViewParamsModel().setHeightPx(btnExitLoginH));

    }

    /**
     * Inflates the product header once and injects its views into this activity's fields, then
     * places it either as the list header or directly in the content frame.
     */
    private void initFragment() {
        Logger.d("initFragment");

        View experProductInfoView = View.inflate(context, R.layout.include_exper_product_info, null);
        ViewUtils.inject(activity, experProductInfoView);

        // For type 0 a fragment is built that pulls both ways and refreshes on the model's
        // "event_type_local_topic_list_change" event. Its adapter is bound to the model's topic
        // list, the same list the pull callbacks read to pick their anchors. It replaces whatever
        // is in the content container.
        if (model.getType() == 0) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            int dividerPx = ParamsTransUtils.templateTransHeightCurrent(context, 20);
            DividerItemDecorationSettings itemDecorationSettings =
                    new DividerItemDecorationSettings();
            itemDecorationSettings.setDividerHeight(dividerPx);
            itemDecorationSettings.setDividerColor(R.color.background_color);
            experDetailFragment = new UpDownPullableRecylerViewFragmentBuilder()
                    .setPullMode(PullMode.ALL_PULL)
                    .setDividerItemDecorationSettings(itemDecorationSettings)
                    .setEventDispatcher(model, "event_type_local_topic_list_change")
                    .addHeaderView(experProductInfoView)
                    .setRecyclerViewAdapter(
                            new MineTopicAdapter(activity, model.getTopicListable(),
                                    mineTopicAdapterEvent)).setUpDownPullable(experDataPullable)
                    .build();
            fragmentManager.beginTransaction()
                    .replace(R.id.experDetailFragmentContent, experDetailFragment).commit();
        } else {
            // For other types there is no list: the header view becomes the only content of the
            // frame.
            experDetailFragmentContent.addView(experProductInfoView);
        }

    }

    /**
     * apdater item 监听事件
     */
    private MineTopicAdapterEvent mineTopicAdapterEvent = new MineTopicAdapterEvent() {

        // Opens the topic detail only when the item carries topic index data; otherwise only the
        // click event is sent.
        @Override
        public void onItemClick(TopicIndexInfoVo data, int position) {
            UmengEventUtils.sendUmengClickEvent(R.string.TryProduct_topicCellClick);

            TopicIndexVo topicIndexVo = data.getTopicIndexInfo();

            if (topicIndexVo != null) {
                int topicId = topicIndexVo.getTopicId();
                Bundle bundle = new Bundle();
                bundle.putInt("topicId", topicId);
                Common.JumpActivity(activity, TopicDetailActivity.class, bundle);
            }

        }

        // Toggles support based on the item's current flag. The controller sends the request, and
        // the updated row is redrawn through the item-change event handled in addListener.
        @Override
        public void supportOnClick(TopicIndexInfoVo data) {
            UmengEventUtils.sendUmengClickEvent(R.string.TryProduct_topicLoveBtn);

            if (data.getBeSupported()) {
                controller.cancelSupportTopic(data);
            } else {
                controller.supportTopic(data);
            }
        }

        // Passes the tag id under "tagId" to the same detail screen that topics open with
        // "topicId".
        @Override
        public void onTagItemClick(int tagId) {
            UmengEventUtils.sendUmengClickEvent(R.string.TryProduct_topicTagLabelClick);

            Bundle bundle = new Bundle();
            bundle.putInt("tagId", tagId);
            Common.JumpActivity(activity, TopicDetailActivity.class, bundle);
        }

        // Opens the comment screen for the whole topic; a postId of 0 is sent with it.
        @Override
        public void commentOnClick(int topicId) {

            UmengEventUtils.sendUmengClickEvent(R.string.TryProduct_topicCommentBtn);
            Bundle bundle = new Bundle();
            bundle.putInt("topicId", topicId);
            bundle.putInt("postId", 0);
            Common.JumpActivity(activity, TopicCommentActivity.class, bundle);
        }

        // Toggles the favorite state based on the item's current flag, in the same way as support.
        @Override
        public void collectOnClick(TopicIndexInfoVo data) {

            UmengEventUtils.sendUmengClickEvent(R.string.TryProduct_topicCollectionBtn);

            if (data.getBeFavorite()) {
                controller.cancelFavoriteTopic(data);
            } else {
                controller.favoriteTopic(data);
            }
        }

        @Override
        public void userOnClick(int userId) {
            UmengEventUtils.sendUmengClickEvent(R.string.TryProduct_topicUserClick);
            Bundle bundle = new Bundle();
            bundle.putInt("userId", userId);
            Common.JumpActivity(activity, UserDetailInfoActivity.class, bundle);
        }

        // Long press does nothing on this screen.
        @Override
        public void onItemLongClick(TopicIndexInfoVo data, int position) {

        }

    };

    /**
     * Subscribes to three model events: item loaded, one topic row changed, and the apply check
     * answered.
     */
    private void addListener() {

        model.addListener("EXPERIENCE_PRODUCT_DETAIL_MODEL_CHANGED",
                new EventListener() {

                    @Override
                    public void onEvent(Event event) {
                        Logger.d("experienceSingleSearchListen");
                        // The content view is shown before the data is drawn, replacing the
                        // loading or error state.
                        statusLayout.showContent(actStatusModel);
                        // 新品数据
                        GrouponInfoVo grouponInfoVo = model.getSingleGrouponInfoVo();
                        showExperProDetailData(grouponInfoVo);
                    }
                });

        model.addListener("event_type_local_topic_item_change",
                new EventListener() {

                    @Override
                    public void onEvent(Event event) {
                        Logger.d("EVENT_TYPE_LOCAL_TOPIC_ITEM_CHANGE");
                        // Only a LocalTopicChangeEvent carries a row position, so just that row is
                        // rebound instead of the whole list.
                        if (event instanceof TopicModel.LocalTopicChangeEvent) {
                            TopicModel.LocalTopicChangeEvent topicChangeEvent =
                                    (TopicModel.LocalTopicChangeEvent) event;
                            experDetailFragment.notifyItemChanged(topicChangeEvent.getPosition());
                        }

                    }
                });

        model.addListener("CHECK_APPLY_CALL_BACK_CHANGED",
                new EventListener() {

                    @Override
                    public void onEvent(Event event) {
                        // Closes the loading dialog opened by checkAllowApply. The apply info
                        // screen opens only when the model reports that applying is allowed;
                        // otherwise nothing more happens here.
                        Logger.d("checkAllowApplyListen");
                        GarlerixLoading.dismiss();
                        if (model.isAllowApply()) {
                            jumpExperienceApplyInfoActivity();
                        }
                    }
                });
    }

    /**
     * Used for the first load, for the retry click and after a successful apply. When offline,
     * checkCanRequest has already shown the error view and nothing is loaded.
     */
    private void requestData() {
        if (checkCanRequest()) {
            statusLayout.showLoading(actStatusModel);
            experDataPullable.loadingData();
        }
    }

    /**
     * One status model is shared by every state change of statusLayout, so its click listener acts
     * as the retry for any of them.
     */
    private ActStatusModel actStatusModel = new ActStatusModel();

    private void initStatusModel() {

        actStatusModel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                requestData();

            }
        });

    }

    /**
     * 判断网络
     */
    private boolean checkCanRequest() {
        // Has a side effect: when there is no connection it switches the status layout to the
        // error view before returning false.
        boolean result = true;
        if (!NetUtils.isConnected(context)) {
            statusLayout.showError(actStatusModel);
            result = false;
        }
        return result;
    }

    private void checkAllowApply() {
        // Shows a blocking loading dialog, which the CHECK_APPLY_CALL_BACK_CHANGED listener
        // dismisses once the controller answers.
        GarlerixLoading.show(activity);
        int pid = model.getGid();
        controller.applycheck(pid);
    }

    @OnClick(R.id.includellProduct)
    public void includellProductOnClick(View view) {

        UmengEventUtils.sendUmengClickEvent(R.string.TryProduct_productClick);

        // Reads the product from the item loaded into the model, so the click depends on the
        // detail load having finished.
        ProductInfoVo productInfoVo = model.getSingleGrouponInfoVo().getProduct();
        if (productInfoVo == null) {
            // A missing product is only logged and the screen stays as it is.
            Logger.e("产品数据有误！");
        } else {
            int productId = productInfoVo.getId();
            Bundle bundle = new Bundle();
            bundle.putInt("productId", productId);
            Common.JumpActivity(activity, ProductDetailActivity.class, bundle);
        }
    }

    // /////////////////////////////////////////////////////////////////////
    // 审核提示
    // /////////////////////////////////////////////////////////////////////

    @OnClick(R.id.llAuditDescription)
    public void llAuditDescriptionOnClick(View view) {
        UmengEventUtils.sendUmengClickEvent(R.string.TryProduct_checkStateBtnClick);
        // Opens the apply info screen directly, without the login or server check that the apply
        // button goes through.
        jumpExperienceApplyInfoActivity();
    }

    @OnClick(R.id.btnApply)
    public void btnApplyOnClick(View view) {

        // The button's role comes from the model, not from its text. SUBMIT_APPLY checks login and
        // then asks the server whether applying is allowed; any other value opens the experience
        // editor.
        if (ExperienceProductDetailModel.BTN_CLICK_TYPE.SUBMIT_APPLY == model.getBtnClickEvent()) {
            UmengEventUtils.sendUmengClickEvent(R.string.TryProduct_applyBtnClick);
            // When not logged in, the login screen opens and no apply check is sent.
            if (checkIsLogin()) {
                checkAllowApply();
            }
        } else {
            UmengEventUtils.sendUmengClickEvent(R.string.TryProduct_writeExperienceBtnClicked);
            jumpWriteExperienceActivity();

        }
    }

    /**
     * 检查登陆状态
     * 
     */
    private boolean checkIsLogin() {
        boolean result = true;
        // Has a side effect: when no user is logged in it opens the login screen before returning
        // false.
        if (!UserInfoUtils.isUserAlreadyLogin(context)) {
            Common.JumpActivity(activity, MineLoginActivity.class);
            result = false;
        }
        return result;
    }

    /**
     * 跳到写体验报告界面
     */
    private void jumpWriteExperienceActivity() {
        Logger.d("jump to write experience");
        // Passes the loaded item's product and the experience publish type to the editor.
        ProductInfoVo productInfoVo = model.getSingleGrouponInfoVo().getProduct();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", PublishActivity.PublishType.PUBLISH_EXPERIENCE);
        bundle.putSerializable("productInfoVo", productInfoVo);
        Common.JumpActivity(this, PublishActivity.class, bundle);
    }

    /**
     * 申请信息页面
     */
    public static final int JUMP_APPLY_INFO = 4097;

    /**
     * Sends the gid, the apply flag, the needed score and the product to the apply info screen,
     * starting it for a result so a finished apply can reload this screen.
     */
    private void jumpExperienceApplyInfoActivity() {
        int gid = model.getGid();

        // A gid of -1 means no item, so only a warning is logged and nothing opens.
        if (-1 == gid) {
            Logger.w("-1 == pid");
        } else {
            GrouponInfoVo grouponInfoVo = model.getSingleGrouponInfoVo();
            boolean isApply = grouponInfoVo.isApply();
            int needScore = grouponInfoVo.getNeedScore();
            Bundle bundle = new Bundle();
            bundle.putInt("gid", gid);
            // 是否申请
            bundle.putBoolean("isApply", isApply);
            bundle.putInt("needScore", needScore);
            bundle.putSerializable("productInfoVo", grouponInfoVo.getProduct());

            // The request code JUMP_APPLY_INFO is matched in onActivityResult to decide whether to
            // reload.
            Common.JumpActivityForResult(this, ExperienceApplyInfoActivity.class, JUMP_APPLY_INFO,
                    bundle);
        }
    }

    /**
     * 加载详情数据
     */
    private void showExperProDetailData(GrouponInfoVo grouponInfoVo) {

        // 标题
        String productTitle = grouponInfoVo.getTitle();
        // The title bar shows the item title; for type 0 the same title is also repeated after
        // strTrialProduct further down.
        titleBar.setTitleName(productTitle);

        // 大图
        ImageUtils.loadImage(imageProBig, grouponInfoVo.getPicUrl());

        // checkIsCanApply
        checkIsCanApply(grouponInfoVo);

        // 商品信息
        ProductInfoVo productInfoVo = grouponInfoVo.getProduct();

        // Fills the product name, price, picture, comment count and rating; a null product leaves
        // these views unchanged.
        showPruductInfo(productInfoVo);

        // 活动信息
        if (model.getType() == 0) {
            // Type 0 uses the strApplyTime label and other types a fixed label, both followed by
            // the start and end dates joined by strToValue.
            tvExperActApplyTime.setText(strApplyTime
                    + DateUtils.convertShortString(grouponInfoVo.getStartTime()) + strToValue
                    + DateUtils.convertShortString(grouponInfoVo.getEndTime()));
        } else {
            tvExperActApplyTime.setText("活动时间 :"
                    + DateUtils.convertShortString(grouponInfoVo.getStartTime()) + strToValue
                    + DateUtils.convertShortString(grouponInfoVo.getEndTime()));
        }

        tvExperActRuleContent.setText(grouponInfoVo.getContent());

        // Without an application the audit block is hidden and the button shown; with one, the
        // audit block appears and checkStatusView sets the state text, the points row and the
        // button.
        if (!grouponInfoVo.isApply()) {
            llAuditDescription.setVisibility(View.GONE);
            btnApply.setVisibility(View.VISIBLE);
        } else {
            llAuditDescription.setVisibility(View.VISIBLE);
            checkStatusView(grouponInfoVo);
        }

        // 已到期
        if (grouponInfoVo.getStatus() == 2) {
            // Runs after the branch above, so an item with status 2 never shows the button,
            // whatever the application state set.
            btnApply.setVisibility(View.GONE);
        }

        // For type 0 the button text is the needed score followed by the two labels. For example,
        // needScore 200 gives "200" + strIntegralValue + strApply.
        if (model.getType() == 0) {
            String experActProDetailStr = strTrialProduct + grouponInfoVo.getTitle();
            tvExperActProDetail.setText(experActProDetailStr);

            tvExperActTryNum.setText(strTrialNumberValue + grouponInfoVo.getAmount());
            int needScore = grouponInfoVo.getNeedScore();

            String btnStr = needScore + strIntegralValue + strApply;
            btnApply.setText(btnStr);
        } else {
            // Other types hide the trial product line, the trial count and the button.
            tvExperActProDetail.setVisibility(View.GONE);

            tvExperActTryNum.setVisibility(View.GONE);

            btnApply.setVisibility(View.GONE);
        }

    }

    /**
     * 商品信息
     * 
     * @param productInfoVo
     */
    private void showPruductInfo(ProductInfoVo productInfoVo) {
        // A null product skips all of it.
        if (productInfoVo != null) {
            // 统计
            ProductStatModel productStatModel = productInfoVo.getProductStat();
            String productName = productInfoVo.getProductName();
            BigDecimal proPrice = productInfoVo.getPrice();
            // The price is shown through BigDecimal's string form, so its scale is kept: 99.50
            // shows as "99.50".
            tvProPrice.setText(String.valueOf(proPrice));
            tvProductName.setText(productName);

            // The small picture, comment count and rating are set only when stats are present; the
            // picture is taken from the first entry of productPicUrls.
            if (productStatModel != null) {

                String productSmallPic =
                        PicUrlUtils.getServerProductSmallPic(productInfoVo.getProductPicUrls()
                                .get(0));
                Logger.d("productSmallPic = " + productSmallPic);

                // 评论数
                int commentCount = productStatModel.getCommentCount();
                // 商品评分
                float productHot = productStatModel.getProductPoint();

                ImageUtils.loadImage(imagePro, productSmallPic);

                tvCommentNum.setText(String.valueOf(commentCount));
                rbProductHot.setStar(productHot);
            }
        }
    }

    /**
     * 申请状态显示
     * 
     * @param grouponInfoVo
     */
    private void checkStatusView(GrouponInfoVo grouponInfoVo) {
        // 设置申请时间
        textCheckApplyTime.setText(DateUtils.convertShortString(grouponInfoVo.getCreateTime()));
        // Values -1, 1, 2 and 3 have their own views; any other value, such as 0, falls to the
        // waiting view.
        int status = grouponInfoVo.getApplyStatus();

        switch (status) {

            // 申请失败
            case -1:
                showViewCheckNopass();
                break;

            // 审核通过
            case 1:// CHECK_PASS_WAIT_SEND
                showCheckPassWaitSend(grouponInfoVo);
                break;

            // 已发送
            case 2:// CHECK_PASS_ALREADY_SEND
                showCheckPassAlreadySend(grouponInfoVo);
                break;

            // 已提交体验报告
            case 3:// ALREADY_EXPERIENCE
                showViewAlreadyExperience(grouponInfoVo);
                break;
            default:
                showViewCheckWait(grouponInfoVo);
                break;
        }
    }

    @ViewInject(R.id.textCheckState)
    private TextView textCheckState;

    @ViewInject(R.id.textPointStatus)
    private TextView textPointStatus;

    @ViewInject(R.id.textCheckPoint)
    private TextView textCheckPoint;

    @ViewInject(R.id.textCheckApplyTime)
    private TextView textCheckApplyTime;

    /**
     * 审核等待
     * 
     * @param grouponInfoVo
     */
    private void showViewCheckWait(GrouponInfoVo grouponInfoVo) {
        // While waiting, the needed score is shown as frozen points and the button is hidden.
        textCheckState.setText(strCheckWaitValue);

        textPointStatus.setText(strFreezeIntegralValue);
        textCheckPoint.setText(String.valueOf(grouponInfoVo.getNeedScore()));
        textPointStatus.setVisibility(View.VISIBLE);
        textCheckPoint.setVisibility(View.VISIBLE);

        // 按钮状态
        btnApply.setVisibility(View.GONE);
    }

    /**
     * 审核通过，已发送
     * 
     * @param grouponInfoVo
     */
    private void showCheckPassAlreadySend(GrouponInfoVo grouponInfoVo) {
        // Once the item is sent, the score is shown as deducted and the button is shown with the
        // write-experience text.
        textCheckState.setText(strCheckPassAlreadySend);

        textPointStatus.setText(strDeductionIntegralValue);
        textCheckPoint.setText(String.valueOf(grouponInfoVo.getNeedScore()));
        textPointStatus.setVisibility(View.VISIBLE);
        textCheckPoint.setVisibility(View.VISIBLE);

        btnApply.setText(strWriteExperGetIntegralValue);

        // 按钮状态
        btnApply.setVisibility(View.VISIBLE);
    }

    /**
     * 审核通过，等待发送
     * 
     * @param grouponInfoVo
     */
    private void showCheckPassWaitSend(GrouponInfoVo grouponInfoVo) {
        // Passed but not yet sent: the score is shown as deducted and the button stays hidden.
        textCheckState.setText(strCheckPassWaitSend);

        textPointStatus.setText(strDeductionIntegralValue);
        textCheckPoint.setText(String.valueOf(grouponInfoVo.getNeedScore()));
        textPointStatus.setVisibility(View.VISIBLE);
        textCheckPoint.setVisibility(View.VISIBLE);

        // 按钮状态
        btnApply.setVisibility(View.GONE);
    }

    /**
     * 已提交体验报告
     * 
     * @param grouponInfoVo
     */
    private void showViewAlreadyExperience(GrouponInfoVo grouponInfoVo) {
        // After a report was submitted, the button is still shown with the write-experience text.
        textCheckState.setText(strAlreadyExperience);

        textPointStatus.setText(strDeductionIntegralValue);
        textCheckPoint.setText(String.valueOf(grouponInfoVo.getNeedScore()));
        textPointStatus.setVisibility(View.VISIBLE);
        textCheckPoint.setVisibility(View.VISIBLE);

        // 按钮状态
        btnApply.setText(strWriteExperGetIntegralValue);
        btnApply.setVisibility(View.VISIBLE);

    }

    /**
     * 审核失败
     */
    private void showViewCheckNopass() {
        // On rejection the points row is hidden entirely, because no score is frozen or deducted.
        textCheckState.setText(strCheckNopassValue);
        textPointStatus.setVisibility(View.GONE);
        textCheckPoint.setVisibility(View.GONE);

        // 按钮状态
        btnApply.setVisibility(View.GONE);
    }

    /**
     * 检查是否可以申请
     * 
     * @param grouponInfoVo
     */
    private boolean checkIsCanApply(GrouponInfoVo grouponInfoVo) {
        // Also writes the line under the big picture: strAlreadyEnd for status 2, otherwise the
        // time left until the end time.
        boolean rsult = false;
        int status = grouponInfoVo.getStatus();

        switch (status) {
            case 2:
                textProPicBelowTime.setText(strAlreadyEnd);
                break;

            default:
                // 设置时间
                textProPicBelowTime.setText(DateUtils.getSurplusTime(grouponInfoVo.getEndTime()));

                // 是否可以申请
                int applyCount = grouponInfoVo.getApplyCount();
                // The end time is compared with System.currentTimeMillis, so it is in epoch
                // milliseconds. For example, applyCount 3 with an end one hour ahead gives true;
                // applyCount 0, or any end already passed, gives false.
                if (applyCount > 0 && grouponInfoVo.getEndTime() >= System.currentTimeMillis()) {
                    rsult = true;
                }
                break;
        }

        return rsult;
    }

    /**
     * 分享
     */
    @Override
    public void rightOnclick() {
        // Shares the item's web page using the experience share type and the gid.
        UmengEventUtils.sendUmengClickEvent(R.string.TryProduct_shareBtnClick);
        int gid = model.getGid();
        shareUMWebPage(SHARE_EXPERIENCE, gid);
    }

    /**
     * A title click does nothing.
     */
    public void titleOnclick() {
    }

    @Override
    public void backOnclick() {
        finish();
    }

    /**
     * Consumes the back key by finishing through backOnclick.
     */
    @Override
    public boolean onKeyDownBack() {
        backOnclick();
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through backOnclick; other keys go on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger.d("down key back!");
            this.backOnclick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case JUMP_APPLY_INFO:
                // Only RESULT_OK from the apply info screen reloads the item and its topics, so
                // the audit block and button show the new application state; other results and
                // request codes are ignored.
                if (Activity.RESULT_OK == resultCode) {
                    // 申请结果返回
                    requestData();
                }

                break;

            default:
                break;
        }
    }
}
