/*
 * Shows one product's details in a down-pull-only list fragment, with a header and footer holder
 * around an adapter whose items come from the controller's model. initData reads the product id
 * from the launching intent into the model. A pull or the first load calls the controller's detail
 * request. Events from the dispatcher then redraw the header, footer and bottom action bar through
 * initBelowDatas. Each bottom bar click first checks login, and the comment screen reports back
 * through onActivityResult to trigger a fresh request.
 */
package com.garlerix.mizar.android.ui.activity.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.platform.utils.android.ToastTool;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.UmengShareActivity;
import com.garlerix.mizar.android.ui.activity.community.UserDetailInfoActivity;
import com.garlerix.mizar.android.ui.activity.mine.MineLoginActivity;
import com.garlerix.mizar.android.ui.activity.search.SearchAllTopicActivity;
import com.garlerix.mizar.android.ui.activity.session.SessionsActivitysDealDetailActivity;
import com.garlerix.mizar.android.ui.activity.topic.TopicDetailActivity;
import com.garlerix.mizar.android.ui.adapter.product.ProductDetailAdapter;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.android.ui.fragment.common.ImageViewPagerPreviewFragment;
import com.garlerix.mizar.android.ui.view.holder.product.ProductDetailFooter;
import com.garlerix.mizar.android.ui.view.holder.product.ProductDetailHead;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.android.ui.view.widget.XbView;
import com.garlerix.mizar.logic.apimodels.product.ProductDetailAdapterDatas;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.controllers.products.ProductDetailController;
import com.garlerix.mizar.logic.uimodels.bundle.SearchAllTopicBundle;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.MQHelper;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.UserInfoUtils;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.interfaces.TitleBarAllClickEvent;
import com.garlerix.mizar.utils.tools.NetUtils;

import java.util.ArrayList;

/**
 * 商品详情Activity
 */
public class ProductDetailActivity extends UmengShareActivity<ProductDetailController>
    implements TitleBarAllClickEvent {

  @Bind(R.id.titleBar) TitleBar titleBar;

  @Bind(R.id.tvCollect) XbTextView tvCollect;

  @Bind(R.id.ivCollect) XbImageView ivCollect;

  @Bind(R.id.llCollect) XbLinearLayout llCollect;

  @Bind(R.id.llProductDetailBottom) XbLinearLayout llProductDetailBottom;

  @Bind(R.id.viewBottomLine) XbView viewBottomLine;

  @Bind(R.id.tvConsultingDietitians) XbTextView tvConsultingDietitians;

  @Bind(R.id.tvPreferentialAccess) XbTextView tvPreferentialAccess;

  /**
   * Built in initFragment; the pull callbacks and the detail-change listener both call into it, so
   * it must exist before either runs.
   */
  private UpDownPullableRecylerViewFragment fragment;

  /********目标定义********/
  @BindColor(R.color.col_content_gray)
  int colContentGray;

  @BindColor(R.color.main)
  int colMain;

  @BindColor(R.color.col_ffcabf)
  int colFfcabf;

  @BindColor(R.color.col_ffba4c)
  int colFfba4C;

  @BindString(R.string.str_add_good_notify)
  String strAddGoodNotify;

  @BindString(R.string.str_delete_good_notify)
  String strDeleteGoodNotify;

  @BindString(R.string.str_preferential_access)
  String strPreferentialAccess;

  @BindString(R.string.str_price)
  String strPrice;

  /********侦听********/
  private ProductDetailHead productDetailHead;
  private ProductDetailFooter productDetailFooter;
  /**
   * Callbacks the list fragment uses to load and refresh its content.
   */
  private UpDownPullable upDownPullable = new UpDownPullable() {
    @Override public void loadingData() {
      // With no connection the error view is shown and no request is made; otherwise the loading
      // view appears before the request starts.
      if (NetUtils.isConnected()) {
        fragment.showLoading();
        downPullRefresh();
      } else {
        fragment.showError();
      }
    }

    @Override public void downPullRefresh() {
      getController().requestProductDetail();
    }

    @Override public void upPullLoadMore() {

    }
  };

  /**
   * Handlers for clicks inside the header holder.
   */
  private ProductDetailHead.Event headEvent = new ProductDetailHead.Event() {

    // Both topic links send different analytics events but open the same topic detail screen,
    // without finishing this activity.
    @Override public void hengpingClick(int topicId) {
      UmengEventUtils.sendUmengClickEvent(R.string.Productdetail_Hotproductreviewclick);
      TopicDetailActivity.startUp(getActivity(), topicId, false);
    }

    @Override public void effectsUnscrambleClick(int topicId) {
      UmengEventUtils.sendUmengClickEvent(R.string.Productdetail_Effectarticleclick);
      TopicDetailActivity.startUp(getActivity(), topicId, false);
    }

    @Override public void moreInfoClick(String productDetailHtml) {
      UmengEventUtils.sendUmengClickEvent(R.string.Productdetail_Specsclick);
      android.os.Bundle bundle = new android.os.Bundle();
      bundle.putString("productDetailHtml", productDetailHtml);
      Common.JumpActivity(getActivity(), ProductDetailMoreInfoActivity.class, bundle);
    }

    // The preview fragment replaces the window's root content and goes on the back stack, so back
    // closes the preview and leaves this screen in place. A null bundle is ignored.
    @Override public void ivProductClick(android.os.Bundle bundle) {
      if (bundle != null) {
        getSupportFragmentManager().beginTransaction()
            .replace(android.R.id.content, ImageViewPagerPreviewFragment.getInstance(bundle),
                "ImageViewPagerPreviewFragment")
            .addToBackStack(null)
            .commit();
      }
    }
  };

  private ProductDetailAdapter.Event productAdapterEvent = new ProductDetailAdapter.Event() {

    @Override public void topicClick(int topicId) {
      UmengEventUtils.sendUmengClickEvent(R.string.Productdetail_Originalarticleclick);
      TopicDetailActivity.startUp(getActivity(), topicId, false);
    }

    @Override public void userNameClick(int userId) {
      android.os.Bundle bundle = new android.os.Bundle();
      bundle.putInt("userId", userId);
      Common.JumpActivity(getActivity(), UserDetailInfoActivity.class, bundle);
    }

    // Chooses the destination from the item's data type. Type 0 opens more product comments, type
    // 1 opens the topic search for this product, and any other value does nothing.
    @Override public void moreClick(ProductDetailAdapterDatas itemData) {
      android.os.Bundle bundle = new android.os.Bundle();
      switch (itemData.getDataType()) {
        case 0:
          UmengEventUtils.sendUmengClickEvent(R.string.Search_Moreproarticleclick);
          ProductInfoVo productInfoVo = getController().getIModel().getProductDetail();
          // The tag list is added only once the detail has loaded; the product id is always
          // passed.
          if (productInfoVo != null) {
            ArrayList<String> tagLists = productInfoVo.getProductCommentFeatures();
            bundle.putStringArrayList("tagLists", tagLists);
          }
          bundle.putInt("productId",
              getController().getIModel().getProductId());
          Common.JumpActivity(getActivity(), MoreProductCommentActivity.class, bundle);
          break;
        case 1: {
          UmengEventUtils.sendUmengClickEvent(R.string.Productdetail_Alloriginalarticleclick);
          SearchAllTopicBundle searchAllTopicBundle = SearchAllTopicBundle.create();
          // Topic type 2 is what the search screen receives for this product's original articles.
          searchAllTopicBundle.setProductId(getController().getIModel().getProductId())
              .setTopicType(2);
          SearchAllTopicActivity.start(getActivity(), searchAllTopicBundle, false);
          break;
        }
      }
    }
  };


  @Override protected void initView() {
    setContentView(R.layout.activity_product_detail_v2);
    // Binding has to follow setContentView so the bound ids can be found, and titleBar is null
    // until this line runs.
    ButterKnife.bind(this);
    titleBar.setTitleBarClickEvent(this);

    //初始化UI布局工具
    LayoutParamsUtils.init(this);
    initFragment();
  }

  @Override protected void initData(boolean isRestored) {
    addListener();
    final Intent intent = getIntent();
    if (intent != null) {
      // A missing extra leaves the product id at 0.
      int productId = intent.getIntExtra("productId", 0);
      getController().getIModel().setProductId(productId);
    }
  }

  /**
   * Inflates the header and footer without a parent, wraps them in their holders, and hosts the
   * list fragment in flContent.
   */
  private void initFragment() {
    FragmentManager fragmentManager = getSupportFragmentManager();
    Context context = getContext();
    final View headView = View.inflate(context, R.layout.include_product_detail_head, null);
    final View footerView = View.inflate(context, R.layout.include_product_detail_foot, null);
    productDetailHead = new ProductDetailHead(headView, headEvent);
    productDetailFooter = new ProductDetailFooter(footerView);

    /******************Fragment初始化**********************/
    fragment = new UpDownPullableRecylerViewFragmentBuilder()//
        .setPullMode(PullMode.ONLY_DONW_PULL)//
        .setRecyclerViewAdapter(
            new ProductDetailAdapter(context, getController().getIModel().getProductDetailAdapterDatases(),
                productAdapterEvent))//
        .addHeaderView(headView)//
        .addFooterView(footerView)//
        .setShowDivider(false)//
        .setUpDownPullable(upDownPullable)//
        .build();
    // commitAllowingStateLoss lets the transaction run even after the state has been saved, at the
    // cost that it may not be restored with that state.
    FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
    beginTransaction.replace(R.id.flContent, fragment).commitAllowingStateLoss();
  }

  /**
   * All three listeners are registered under this activity's receiver id. Only a detail change
   * also tells the list adapter its data changed; the other two only redraw the header, footer and
   * bottom bar.
   */
  private void addListener() {
    //商品详情刷新
    EventDispatcherUtils.addListener(getReceiverIDCard(), "PRODUCT_DETAIL_CHANGE",
        new NoticeEventListener() {
          @Override public void onEvent(BaseEvent event) {
            fragment.noticeAdapterDataChange();
            initBelowDatas();
          }
        });
    //商品到货通知提交成功之后刷新
    EventDispatcherUtils.addListener(getReceiverIDCard(), "PRODUCT_GOOD_NOTICE",
        new NoticeEventListener() {
          @Override public void onEvent(BaseEvent event) {
            initBelowDatas();
          }
        });
    //收藏
    EventDispatcherUtils.addListener(getReceiverIDCard(), "PRODUCT_FAVORITE_CHANGE",
        new NoticeEventListener() {
          @Override public void onEvent(BaseEvent event) {
            initBelowDatas();
          }
        });
  }

  /**
   * 初始化底部数据
   */
  private void initBelowDatas() {
    ProductInfoVo productInfoVo = getController().getIModel().getProductDetail();
    if (productInfoVo != null) {
      ProductDetailController controller = getController();
      productDetailHead.initData(productInfoVo, 0);
      productDetailFooter.initData(productInfoVo, 0);
      llProductDetailBottom.setVisibility(View.VISIBLE);
      viewBottomLine.setVisibility(View.VISIBLE);
      boolean isFavorite = productInfoVo.isBeFavorited();
      // For example, a favorited product shows the main color, the already-collected text and the
      // selected icon; otherwise the gray color, the collect text and the plain icon are used.
      tvCollect.setTextColor(isFavorite ? colMain : colContentGray);
      tvCollect.setText(isFavorite ? R.string.str_already_collect : R.string.str_collect);
      ivCollect.setImageResource(isFavorite ? R.drawable.ic_collect_select : R.drawable.ic_collect);
      String str;
      // An online product's button offers the deal, with the price label joined to the original
      // price after a carriage return. An offline product's button offers or cancels the arrival
      // notice, depending on whether the user is already notified.
      if (controller.isUpLine()) {
        tvPreferentialAccess.setBackgroundColor(colFfba4C);
        str = strPreferentialAccess + "\r" + strPrice + controller.getOriginalPrice();
      } else {
        tvPreferentialAccess.setBackgroundColor(colFfcabf);
        str = productInfoVo.isBeNotifyed() ? strDeleteGoodNotify : strAddGoodNotify;
      }
      tvPreferentialAccess.setText(str);
    }
  }

  /**
   * 单击--收藏
   */
  @OnClick(R.id.llCollect) public void llCollectClick(View v) {
    // The favorite state on screen is not changed here; it is redrawn only when initBelowDatas
    // runs again.
    if (checkIsLogin()) {
      UmengEventUtils.sendUmengClickEvent(R.string.Productdetail_Saveclick);
      getController().clickFavorite();
    }
  }

  /**
   * 发表评论
   */
  @OnClick(R.id.llComment) public void llCommentOnClick(View v) {
    if (checkIsLogin()) {
      UmengEventUtils.sendUmengClickEvent(R.string.Productdetail_Reviewclick);
      int productId = getController().getIModel().getProductId();
      android.os.Bundle bundle = new android.os.Bundle();
      bundle.putInt("productId", productId);
      // Request code 100 is the one onActivityResult matches to refetch the detail after a
      // successful comment.
      Common.JumpActivityForResult(getActivity(), CommentActivity.class, 100, bundle);
    }
  }

  /**
   * 咨询营养师
   */
  @OnClick(R.id.tvConsultingDietitians) public void tvConsultingDietitiansClick(View v) {
    if (checkIsLogin()) {
      ProductDetailController controller = getController();
      ProductInfoVo productInfoVo = controller.getIModel().getProductDetail();
      // The chat needs the group key and product URL from the loaded detail, so before loading a
      // toast is shown instead.
      if (productInfoVo == null) {
        ToastTool.show(R.string.data_error);
        return;
      }
      MQHelper.startMQActivity(getActivity(), productInfoVo.getMeChatGroupKey(), productInfoVo.getProductUrl());
    }
  }

  /**
   * 商品已上线：打开优惠活动详情
   * 商品未上线：提交或取消到货通知
   */
  @OnClick(R.id.tvPreferentialAccess) public void tvPreferentialAccess(View v) {
    // Branches on the same isUpLine check as initBelowDatas, so the action matches the label the
    // button shows.
    if (checkIsLogin()) {
      boolean upLine = getController().isUpLine();
      if (upLine) {
        final ProductDetailController mController = getController();
        SessionsActivitysDealDetailActivity.start(this, mController.getDealId(), false);
      } else {
        getController().clickGoodNotice();
      }
    }
  }

  /**
   * 检测是否是登录状态
   */
  private boolean checkIsLogin() {
    boolean result = false;
    if (!UserInfoUtils.isLogin()) {
      MineLoginActivity.startUp(getActivity(), false);
    } else {
      result = true;
    }
    return result;
  }

  /**
   * Shares this product's page using the product id stored in the model.
   */
  @Override public void rightOnclick() {
    final int productId = getController().getIModel().getProductId();
    Logger.d("open share ： productId = " + productId);
    shareUMWebPage(SHARE_PRODUCT, productId);
  }

  /**
   * Returns true so the back key is treated as handled here, and finishes like the title bar's
   * back button.
   */
  @Override public boolean onKeyDownBack() {
    backOnclick();
    return true;
  }

  @Override public void backOnclick() {
    finish();
  }

  /**
   * Ids of 0 or below only show a data error toast and start nothing. Otherwise the id travels
   * under the productId key that initData reads.
   */
  public static void startUp(Activity activity, int productId, boolean finish) {
    if (productId <= 0) {
      ToastTool.show(R.string.data_error);
      return;
    }
    final android.os.Bundle bundle = new android.os.Bundle();
    bundle.putInt("productId", productId);
    Common.JumpActivity(activity, ProductDetailActivity.class, bundle, finish);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the comment request code 100 is handled; a cancelled or failed result leaves the detail
    // as it is.
    switch (requestCode) {
      //评论
      case 100:
        if (resultCode == RESULT_OK) {
          getController().requestProductDetail();
        }
        break;
    }
  }
}
