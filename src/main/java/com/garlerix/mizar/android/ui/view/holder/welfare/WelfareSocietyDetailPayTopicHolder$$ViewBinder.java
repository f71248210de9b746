/*
 * Wires the topic holder to its layout. bind looks up each view by id and casts it into the
 * holder's field, attaches click forwarding, then reads two colors and two drawables from the
 * source's resources. unbind clears the seven view fields but leaves the color and drawable
 * fields, and the listeners on the views, in place.
 */
package com.garlerix.mizar.android.ui.view.holder.welfare;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.mine.FlowLayout;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRoundImageView;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class WelfareSocietyDetailPayTopicHolder$$ViewBinder<T extends WelfareSocietyDetailPayTopicHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field and method in that error. Both the icon and the name route to userClick, so either
    // view triggers the same author action.
    view = finder.findRequiredView(source, R.id.ivUserIcon, "field 'ivUserIcon' and method 'userClick'");
    target.ivUserIcon = (XbRoundImageView) finder.castView(view, R.id.ivUserIcon, "field 'ivUserIcon'");
    // ButterKnife's debouncing listener drops a click that follows another too closely, so a fast
    // double tap reaches the holder method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName' and method 'userClick'");
    target.tvUserName = (XbTextView) finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivSupport, "field 'ivSupport'");
    target.ivSupport = (XbImageView) finder.castView(view, R.id.ivSupport, "field 'ivSupport'");
    view = finder.findRequiredView(source, R.id.tvSupportCount, "field 'tvSupportCount'");
    target.tvSupportCount = (XbTextView) finder.castView(view, R.id.tvSupportCount, "field 'tvSupportCount'");
    view = finder.findRequiredView(source, R.id.rlUserHead, "field 'rlUserHead'");
    target.rlUserHead = (XbRelativeLayout) finder.castView(view, R.id.rlUserHead, "field 'rlUserHead'");
    view = finder.findRequiredView(source, R.id.tvTopicContent, "field 'tvTopicContent'");
    target.tvTopicContent = (XbTextView) finder.castView(view, R.id.tvTopicContent, "field 'tvTopicContent'");
    view = finder.findRequiredView(source, R.id.flowLayout, "field 'flowLayout'");
    target.flowLayout = (FlowLayout) finder.castView(view, R.id.flowLayout, "field 'flowLayout'");
    // The item root and the support area are looked up only for their listeners. The holder keeps
    // no field for them, which is why unbind has nothing to clear for these two ids.
    view = finder.findRequiredView(source, R.id.rlItemView, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlSupport, "method 'supportClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.supportClick(p0);
      }
    });
    // Colors and drawables are resolved once here, at bind time, and stored on the holder so
    // initData and supportClick can swap between them without further lookups.
    Resources res = finder.getContext(source).getResources();
    target.colMain = res.getColor(R.color.main);
    target.colA5A5A5 = res.getColor(R.color.col_A5A5A5);
    target.icSupportNormal = res.getDrawable(R.drawable.ic_support_normal);
    target.icSupportSelect = res.getDrawable(R.drawable.ic_support_select);
  }

  @Override public void unbind(T target) {
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.ivSupport = null;
    target.tvSupportCount = null;
    target.rlUserHead = null;
    target.tvTopicContent = null;
    target.flowLayout = null;
  }
}
