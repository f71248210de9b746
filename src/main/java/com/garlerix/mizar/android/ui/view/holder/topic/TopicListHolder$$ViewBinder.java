/*
 * Wires a TopicListHolder to its item layout. bind finds each required child view by id inside
 * source, casts it into the holder's matching field, and attaches click and long-click listeners
 * that forward to the holder's handler methods. It then reads two colors and two drawables from
 * the context's resources into the holder. unbind clears only the view fields, so bind must run
 * before initData or any handler touches them, and the resource values stay set after unbinding.
 */
package com.garlerix.mizar.android.ui.view.holder.topic;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;

public class TopicListHolder$$ViewBinder<T extends TopicListHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * If any id is missing from the layout, findRequiredView fails with the quoted description, so
   * the layout and the holder's fields must change together.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlItemView, "field 'rlItemView', method 'onItemClick', and method 'onLongClick'");
    target.rlItemView = finder.castView(view, R.id.rlItemView, "field 'rlItemView'");
    // Clicks go through DebouncingOnClickListener, which drops extra clicks fired in quick
    // succession, so a double tap reaches onItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // The holder's onLongClick always returns true, so the long press is consumed and is not also
    // reported as a click.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlTopicPic, "field 'rlTopicPic'");
    target.rlTopicPic = finder.castView(view, R.id.rlTopicPic, "field 'rlTopicPic'");
    view = finder.findRequiredView(source, R.id.ivTopic, "field 'ivTopic'");
    target.ivTopic = finder.castView(view, R.id.ivTopic, "field 'ivTopic'");
    view = finder.findRequiredView(source, R.id.tvTopicName, "field 'tvTopicName'");
    target.tvTopicName = finder.castView(view, R.id.tvTopicName, "field 'tvTopicName'");
    // tvTopicContent gets the same two handlers as rlItemView, so taps and long presses on the
    // text reach the same row handlers as the row itself.
    view = finder.findRequiredView(source, R.id.tvTopicContent, "field 'tvTopicContent', method 'onItemClick', and method 'onLongClick'");
    target.tvTopicContent = finder.castView(view, R.id.tvTopicContent, "field 'tvTopicContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    // Only a click handler is attached here; it forwards to tvUserNameClick, which does nothing
    // when the row has no author.
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName' and method 'tvUserNameClick'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tvUserNameClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivSupport, "field 'ivSupport'");
    target.ivSupport = finder.castView(view, R.id.ivSupport, "field 'ivSupport'");
    view = finder.findRequiredView(source, R.id.tvSupportCount, "field 'tvSupportCount'");
    target.tvSupportCount = finder.castView(view, R.id.tvSupportCount, "field 'tvSupportCount'");
    view = finder.findRequiredView(source, R.id.ivComment, "field 'ivComment'");
    target.ivComment = finder.castView(view, R.id.ivComment, "field 'ivComment'");
    view = finder.findRequiredView(source, R.id.tvCommentCount, "field 'tvCommentCount'");
    target.tvCommentCount = finder.castView(view, R.id.tvCommentCount, "field 'tvCommentCount'");
    view = finder.findRequiredView(source, R.id.tvTopicType, "field 'tvTopicType'");
    target.tvTopicType = finder.castView(view, R.id.tvTopicType, "field 'tvTopicType'");
    view = finder.findRequiredView(source, R.id.rlBottomData, "field 'rlBottomData'");
    target.rlBottomData = finder.castView(view, R.id.rlBottomData, "field 'rlBottomData'");
    // The colors and drawables are read once here; initData later picks between them according to
    // like state.
    Resources res = finder.getContext(source).getResources();
    target.colMain = res.getColor(R.color.main);
    target.col666666 = res.getColor(R.color.col_666666);
    target.icZan = res.getDrawable(R.drawable.ic_zan);
    target.icSelectZan = res.getDrawable(R.drawable.ic_zan_h);
  }

  /**
   * Only view references are nulled; colMain, col666666, icZan and icSelectZan keep their values.
   */
  @Override public void unbind(T target) {
    target.rlItemView = null;
    target.rlTopicPic = null;
    target.ivTopic = null;
    target.tvTopicName = null;
    target.tvTopicContent = null;
    target.tvUserName = null;
    target.ivSupport = null;
    target.tvSupportCount = null;
    target.ivComment = null;
    target.tvCommentCount = null;
    target.tvTopicType = null;
    target.rlBottomData = null;
  }
}
