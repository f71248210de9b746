/*
 * Connects MineFragment to its inflated layout. bind looks up each view by id, stores it in the
 * fragment's field and, where the fragment declares a handler, attaches a debounced click listener
 * that forwards to it. It then reads two strings from the source's resources.
 * MineFragment.initView starts this through ButterKnife.bind, so every field and handler below is
 * usable only after that call. unbind nulls the view fields again.
 */
package com.garlerix.mizar.android.ui.fragment.mine;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;

/**
 * T extends MineFragment lets this binder fill subclasses too. Every field and handler it touches
 * must stay non-private in MineFragment so this class, in the same package, can reach them.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each block must attach its listener to the view
    // just found before the next lookup replaces it.
    View view;
    // findRequiredView fails with an exception carrying this description when the id is missing
    // from the layout. The layout must therefore contain every id bound here, and the text names
    // the field and click method to make that failure readable.
    view = finder.findRequiredView(source, R.id.ivMessage, "field 'ivMessage' and method 'ivMessageClick'");
    // castView converts the found view to the field's declared type. A layout view of another type
    // fails here, at bind time, rather than at first use.
    target.ivMessage = finder.castView(view, R.id.ivMessage, "field 'ivMessage'");
    // DebouncingOnClickListener ignores a click that arrives before its re-enable post from the
    // previous click has run, and that guard is shared by all these listeners. A quick double tap
    // therefore runs only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivMessageClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSetting, "field 'tvSetting' and method 'tvSettingClick'");
    target.tvSetting = finder.castView(view, R.id.tvSetting, "field 'tvSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSettingClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivUserHead, "field 'ivUserHead' and method 'ivUserHeadClick'");
    target.ivUserHead = finder.castView(view, R.id.ivUserHead, "field 'ivUserHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivUserHeadClick(p0);
      }
    });
    // The name text forwards to ivUserHeadClick as well, so tapping the name or the avatar opens
    // the same user-info screen.
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName' and method 'ivUserHeadClick'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivUserHeadClick(p0);
      }
    });
    // The post-topic icon gets a field but no listener; only rlPostTopic below carries the
    // post-topic click.
    view = finder.findRequiredView(source, R.id.ivPostTopic, "field 'ivPostTopic'");
    target.ivPostTopic = finder.castView(view, R.id.ivPostTopic, "field 'ivPostTopic'");
    view = finder.findRequiredView(source, R.id.rlPostTopic, "field 'rlPostTopic' and method 'rlPostTopicClick'");
    target.rlPostTopic = finder.castView(view, R.id.rlPostTopic, "field 'rlPostTopic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlPostTopicClick(p0);
      }
    });
    // Each order row follows one pattern: the icon and text are field-only and the surrounding row
    // layout owns the click. The same holds for in progress, completed, all orders and the cart
    // icon.
    view = finder.findRequiredView(source, R.id.ivWaitPay, "field 'ivWaitPay'");
    target.ivWaitPay = finder.castView(view, R.id.ivWaitPay, "field 'ivWaitPay'");
    view = finder.findRequiredView(source, R.id.tvWaitPay, "field 'tvWaitPay'");
    target.tvWaitPay = finder.castView(view, R.id.tvWaitPay, "field 'tvWaitPay'");
    view = finder.findRequiredView(source, R.id.rlWaitPay, "field 'rlWaitPay' and method 'rlWaitPayClick'");
    target.rlWaitPay = finder.castView(view, R.id.rlWaitPay, "field 'rlWaitPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlWaitPayClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivInProgress, "field 'ivInProgress'");
    target.ivInProgress = finder.castView(view, R.id.ivInProgress, "field 'ivInProgress'");
    view = finder.findRequiredView(source, R.id.tvInProgress, "field 'tvInProgress'");
    target.tvInProgress = finder.castView(view, R.id.tvInProgress, "field 'tvInProgress'");
    view = finder.findRequiredView(source, R.id.rlInProgress, "field 'rlInProgress' and method 'rlInProgressClick'");
    target.rlInProgress = finder.castView(view, R.id.rlInProgress, "field 'rlInProgress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlInProgressClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivCompleted, "field 'ivCompleted'");
    target.ivCompleted = finder.castView(view, R.id.ivCompleted, "field 'ivCompleted'");
    view = finder.findRequiredView(source, R.id.tvCompleted, "field 'tvCompleted'");
    target.tvCompleted = finder.castView(view, R.id.tvCompleted, "field 'tvCompleted'");
    view = finder.findRequiredView(source, R.id.rlCompleted, "field 'rlCompleted' and method 'rlCompletedClick'");
    target.rlCompleted = finder.castView(view, R.id.rlCompleted, "field 'rlCompleted'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlCompletedClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivAllOrder, "field 'ivAllOrder'");
    target.ivAllOrder = finder.castView(view, R.id.ivAllOrder, "field 'ivAllOrder'");
    view = finder.findRequiredView(source, R.id.tvAllOrder, "field 'tvAllOrder'");
    target.tvAllOrder = finder.castView(view, R.id.tvAllOrder, "field 'tvAllOrder'");
    view = finder.findRequiredView(source, R.id.rlAllOrder, "field 'rlAllOrder' and method 'rlAllOrderClick'");
    target.rlAllOrder = finder.castView(view, R.id.rlAllOrder, "field 'rlAllOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlAllOrderClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivShopCard, "field 'ivShopCard'");
    target.ivShopCard = finder.castView(view, R.id.ivShopCard, "field 'ivShopCard'");
    view = finder.findRequiredView(source, R.id.rlShopCard, "field 'rlShopCard' and method 'rlShopCardClick'");
    target.rlShopCard = finder.castView(view, R.id.rlShopCard, "field 'rlShopCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlShopCardClick(p0);
      }
    });
    // llOrderStatus is bound for layout access only and gets no click handler.
    view = finder.findRequiredView(source, R.id.llOrderStatus, "field 'llOrderStatus'");
    target.llOrderStatus = finder.castView(view, R.id.llOrderStatus, "field 'llOrderStatus'");
    view = finder.findRequiredView(source, R.id.rlCollect, "field 'rlCollect' and method 'rlCollectClick'");
    target.rlCollect = finder.castView(view, R.id.rlCollect, "field 'rlCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlCollectClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlOriginal, "field 'rlOriginal' and method 'rlOriginalClick'");
    target.rlOriginal = finder.castView(view, R.id.rlOriginal, "field 'rlOriginal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlOriginalClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlReviews, "field 'rlReviews' and method 'rlReviewsClick'");
    target.rlReviews = finder.castView(view, R.id.rlReviews, "field 'rlReviews'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlReviewsClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlFollowTags, "field 'rlFollowTags' and method 'rlFollowTagsClick'");
    target.rlFollowTags = finder.castView(view, R.id.rlFollowTags, "field 'rlFollowTags'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlFollowTagsClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlFollowAndFans, "field 'rlFollowAndFans' and method 'rlFollowAndFansClick'");
    target.rlFollowAndFans = finder.castView(view, R.id.rlFollowAndFans, "field 'rlFollowAndFans'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlFollowAndFansClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlIntegral, "field 'rlIntegral' and method 'rlIntegralClick'");
    target.rlIntegral = finder.castView(view, R.id.rlIntegral, "field 'rlIntegral'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlIntegralClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlCoupon, "field 'rlCoupon' and method 'rlCouponClick'");
    target.rlCoupon = finder.castView(view, R.id.rlCoupon, "field 'rlCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlCouponClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlExchangeCoupons, "field 'rlExchangeCoupons' and method 'rlExchangeCouponsClick'");
    target.rlExchangeCoupons = finder.castView(view, R.id.rlExchangeCoupons, "field 'rlExchangeCoupons'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlExchangeCouponsClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlAddressManagement, "field 'rlAddressManagement' and method 'rlAddressManagementClick'");
    target.rlAddressManagement = finder.castView(view, R.id.rlAddressManagement, "field 'rlAddressManagement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlAddressManagementClick(p0);
      }
    });
    // statusLayout gets no click binding here; its retry and timeout callbacks are installed by
    // the fragment in initData.
    view = finder.findRequiredView(source, R.id.statusLayout, "field 'statusLayout'");
    target.statusLayout = finder.castView(view, R.id.statusLayout, "field 'statusLayout'");
    // Strings are resolved through the context of the same source the views came from. They fill
    // the two @BindString fields and are set last, after all views.
    Resources res = finder.getContext(source).getResources();
    target.strNoLogin = res.getString(R.string.str_no_login);
    target.strIntegral = res.getString(R.string.str_integral);
  }

  /**
   * Clears every view field that bind filled, so the fragment stops referencing the old view tree.
   * strNoLogin and strIntegral are plain strings and stay set, and the listeners remain attached
   * to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.ivMessage = null;
    target.tvSetting = null;
    target.ivUserHead = null;
    target.tvUserName = null;
    target.ivPostTopic = null;
    target.rlPostTopic = null;
    target.ivWaitPay = null;
    target.tvWaitPay = null;
    target.rlWaitPay = null;
    target.ivInProgress = null;
    target.tvInProgress = null;
    target.rlInProgress = null;
    target.ivCompleted = null;
    target.tvCompleted = null;
    target.rlCompleted = null;
    target.ivAllOrder = null;
    target.tvAllOrder = null;
    target.rlAllOrder = null;
    target.ivShopCard = null;
    target.rlShopCard = null;
    target.llOrderStatus = null;
    target.rlCollect = null;
    target.rlOriginal = null;
    target.rlReviews = null;
    target.rlFollowTags = null;
    target.rlFollowAndFans = null;
    target.rlIntegral = null;
    target.rlCoupon = null;
    target.rlExchangeCoupons = null;
    target.rlAddressManagement = null;
    target.statusLayout = null;
  }
}
