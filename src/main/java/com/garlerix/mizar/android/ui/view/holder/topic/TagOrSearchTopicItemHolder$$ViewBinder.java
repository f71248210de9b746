/*
 * Connects a TagOrSearchTopicItemHolder to its row layout. bind looks up each required view by id
 * and casts it into the matching holder field. It then attaches debounced click listeners that
 * call the holder's tvUserNameClick and rlItemView methods, and loads two colors and two drawables
 * from the context's resources. unbind nulls the view references so the holder stops pointing at
 * the layout. The holder's initView and initData read these fields, so bind must run first.
 */
package com.garlerix.mizar.android.ui.view.holder.topic;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.AtTextView;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

@SuppressWarnings("unchecked")
public class TagOrSearchTopicItemHolder$$ViewBinder<T extends TagOrSearchTopicItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required. If the id is absent from source, findRequiredView fails with the
    // quoted description, and castView fails the same way if the view is not of the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.ivTopic, "field 'ivTopic'");
    target.ivTopic = finder.castView(view, R.id.ivTopic, "field 'ivTopic'");
    view = finder.findRequiredView(source, R.id.tvTopicName, "field 'tvTopicName'");
    target.tvTopicName = finder.castView(view, R.id.tvTopicName, "field 'tvTopicName'");
    view = finder.findRequiredView(source, R.id.tvTopicContent, "field 'tvTopicContent'");
    target.tvTopicContent = finder.castView(view, R.id.tvTopicContent, "field 'tvTopicContent'");
    view = finder.findRequiredView(source, R.id.rlTopicPic, "field 'rlTopicPic'");
    target.rlTopicPic = finder.castView(view, R.id.rlTopicPic, "field 'rlTopicPic'");
    view = finder.findRequiredView(source, R.id.ivSupport, "field 'ivSupport'");
    target.ivSupport = finder.castView(view, R.id.ivSupport, "field 'ivSupport'");
    view = finder.findRequiredView(source, R.id.tvSupportCount, "field 'tvSupportCount'");
    target.tvSupportCount = finder.castView(view, R.id.tvSupportCount, "field 'tvSupportCount'");
    view = finder.findRequiredView(source, R.id.ivComment, "field 'ivComment'");
    target.ivComment = finder.castView(view, R.id.ivComment, "field 'ivComment'");
    view = finder.findRequiredView(source, R.id.tvCommentCount, "field 'tvCommentCount'");
    target.tvCommentCount = finder.castView(view, R.id.tvCommentCount, "field 'tvCommentCount'");
    view = finder.findRequiredView(source, R.id.rlBottomData, "field 'rlBottomData'");
    target.rlBottomData = finder.castView(view, R.id.rlBottomData, "field 'rlBottomData'");
    view = finder.findRequiredView(source, R.id.tvTopicType, "field 'tvTopicType'");
    target.tvTopicType = finder.castView(view, R.id.tvTopicType, "field 'tvTopicType'");
    // The description names both the field and the click method because this one view serves both.
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName' and method 'tvUserNameClick'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on a
    // later main-thread pass, so a rapid double tap reaches tvUserNameClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tvUserNameClick(p0);
      }
    });
    // A tap anywhere on the row container goes through the same debouncing and ends in the
    // holder's rlItemView handler.
    view = finder.findRequiredView(source, R.id.rlItemView, "field 'rlItemView' and method 'rlItemView'");
    target.rlItemView = finder.castView(view, R.id.rlItemView, "field 'rlItemView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rlItemView(p0);
      }
    });
    // Colors and drawables are read once per bind and stored on the holder, where initData
    // switches between them for the like state.
    Resources res = finder.getContext(source).getResources();
    target.colMain = res.getColor(R.color.main);
    target.col666666 = res.getColor(R.color.col_666666);
    target.icZan = res.getDrawable(R.drawable.ic_zan);
    target.icSelectZan = res.getDrawable(R.drawable.ic_zan_h);
  }

  /**
   * Only the view fields are cleared; colMain, col666666, icZan and icSelectZan keep their values,
   * and the click listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.ivTopic = null;
    target.tvTopicName = null;
    target.tvTopicContent = null;
    target.rlTopicPic = null;
    target.ivSupport = null;
    target.tvSupportCount = null;
    target.ivComment = null;
    target.tvCommentCount = null;
    target.rlBottomData = null;
    target.tvTopicType = null;
    target.tvUserName = null;
    target.rlItemView = null;
  }
}
