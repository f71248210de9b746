/*
 * Connects the deal detail fragment to its inflated layout. bind finds each required view by id,
 * casts it into the matching fragment field, and attaches debounced click listeners to three of
 * those views that forward to the fragment's handlers. It also reads two colour resources into int
 * fields once. unbind clears only the view fields and leaves the colours as they were. The
 * fragment runs bind from initView, before any of its code touches these fields.
 */
package com.garlerix.mizar.android.ui.fragment.session;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.XbStatusLayout;
import com.garlerix.mizar.android.ui.view.widget.WelfareSocietyTitleBar;
import com.garlerix.mizar.android.ui.view.widget.XbButton;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.android.ui.view.widget.XbView;

public class SessionsActivitysDealDetailFragment$$ViewBinder<T extends SessionsActivitysDealDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field so that a missing id fails binding with an error that
    // points at it, instead of leaving a null field to fail later.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.flContent, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.flContent, "field 'flContent'");
    view = finder.findRequiredView(source, R.id.dividerView, "field 'dividerView'");
    target.dividerView = finder.castView(view, R.id.dividerView, "field 'dividerView'");
    view = finder.findRequiredView(source, R.id.ivCollect, "field 'ivCollect'");
    target.ivCollect = finder.castView(view, R.id.ivCollect, "field 'ivCollect'");
    view = finder.findRequiredView(source, R.id.tvCollect, "field 'tvCollect'");
    target.tvCollect = finder.castView(view, R.id.tvCollect, "field 'tvCollect'");
    // This view is both stored in a field and wired to a click handler, so its description names
    // both.
    view = finder.findRequiredView(source, R.id.llCollect, "field 'llCollect' and method 'llCollectClick'");
    target.llCollect = finder.castView(view, R.id.llCollect, "field 'llCollect'");
    // The debouncing base class drops rapid repeat taps, so the handler does not run twice for a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.llCollectClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btnJoinShopcard, "field 'btnJoinShopcard' and method 'btnJoinShopcard'");
    target.btnJoinShopcard = finder.castView(view, R.id.btnJoinShopcard, "field 'btnJoinShopcard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnJoinShopcard(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ivShopCard, "field 'ivShopCard'");
    target.ivShopCard = finder.castView(view, R.id.ivShopCard, "field 'ivShopCard'");
    view = finder.findRequiredView(source, R.id.rlShopCard, "field 'rlShopCard' and method 'rlShopCard'");
    target.rlShopCard = finder.castView(view, R.id.rlShopCard, "field 'rlShopCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.rlShopCard(view);
      }
    });
    view = finder.findRequiredView(source, R.id.llProductDetailBottom, "field 'llProductDetailBottom'");
    target.llProductDetailBottom = finder.castView(view, R.id.llProductDetailBottom, "field 'llProductDetailBottom'");
    view = finder.findRequiredView(source, R.id.actStatusLayout, "field 'actStatusLayout'");
    target.actStatusLayout = finder.castView(view, R.id.actStatusLayout, "field 'actStatusLayout'");
    // Colours are resolved through the fragment's context at bind time, so the fields hold plain
    // ARGB ints.
    Resources res = finder.getContext(source).getResources();
    target.colContentGray = res.getColor(R.color.col_content_gray);
    target.colMain = res.getColor(R.color.main);
  }

  /**
   * Nulling the view references lets the view tree be collected while the fragment object lives
   * on; the colour ints are plain values and are not reset.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.flContent = null;
    target.dividerView = null;
    target.ivCollect = null;
    target.tvCollect = null;
    target.llCollect = null;
    target.btnJoinShopcard = null;
    target.ivShopCard = null;
    target.rlShopCard = null;
    target.llProductDetailBottom = null;
    target.actStatusLayout = null;
  }
}
