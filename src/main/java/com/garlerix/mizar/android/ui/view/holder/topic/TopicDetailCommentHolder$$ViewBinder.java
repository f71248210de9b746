/*
 * Connects a TopicDetailCommentHolder to its inflated row views. bind looks up each required view
 * by id under source and stores it in the matching holder field. It also hooks the reply views and
 * the support views to the holder's two click methods, then reads two colors from the source's
 * resources. unbind clears the view fields again, leaving the color ints as they are.
 */
package com.garlerix.mizar.android.ui.view.holder.topic;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;

public class TopicDetailCommentHolder$$ViewBinder<T extends com.garlerix.mizar.android.ui.view.holder.topic.TopicDetailCommentHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent, so every id listed here must exist in the layout
   * given as source. castView then converts the found view to the declared type of the target
   * field.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlItemView, "field 'rlItemView'");
    target.rlItemView = finder.castView(view, R.id.rlItemView, "field 'rlItemView'");
    view = finder.findRequiredView(source, R.id.rlUserData, "field 'rlUserData'");
    target.rlUserData = finder.castView(view, R.id.rlUserData, "field 'rlUserData'");
    // ivReply and tvReply both route to rlReplyClick, so tapping the icon or the label has the
    // same effect. ivDing and tvDingCount are paired the same way with rlDingClick.
    view = finder.findRequiredView(source, R.id.ivReply, "field 'ivReply' and method 'rlReplyClick'");
    target.ivReply = finder.castView(view, R.id.ivReply, "field 'ivReply'");
    // DebouncingOnClickListener ignores further clicks until a posted reset has run on the main
    // thread, so a fast double tap is delivered once instead of toggling twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.rlReplyClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvReply, "field 'tvReply' and method 'rlReplyClick'");
    target.tvReply = finder.castView(view, R.id.tvReply, "field 'tvReply'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.rlReplyClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivDing, "field 'ivDing' and method 'rlDingClick'");
    target.ivDing = finder.castView(view, R.id.ivDing, "field 'ivDing'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.rlDingClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvDingCount, "field 'tvDingCount' and method 'rlDingClick'");
    target.tvDingCount = finder.castView(view, R.id.tvDingCount, "field 'tvDingCount'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.rlDingClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivUserIcon, "field 'ivUserIcon'");
    target.ivUserIcon = finder.castView(view, R.id.ivUserIcon, "field 'ivUserIcon'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvUserAddress, "field 'tvUserAddress'");
    target.tvUserAddress = finder.castView(view, R.id.tvUserAddress, "field 'tvUserAddress'");
    view = finder.findRequiredView(source, R.id.tvCommentTime, "field 'tvCommentTime'");
    target.tvCommentTime = finder.castView(view, R.id.tvCommentTime, "field 'tvCommentTime'");
    view = finder.findRequiredView(source, R.id.rlCommentData, "field 'rlCommentData'");
    target.rlCommentData = finder.castView(view, R.id.rlCommentData, "field 'rlCommentData'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvOriginalComment, "field 'tvOriginalComment'");
    target.tvOriginalComment = finder.castView(view, R.id.tvOriginalComment, "field 'tvOriginalComment'");
    // Colors are resolved once per bind from the source's context. They are plain ints, which is
    // why unbind does not reset them.
    Resources res = finder.getContext(source).getResources();
    target.colContentGray = res.getColor(R.color.col_content_gray);
    target.main = res.getColor(R.color.main);
  }

  /**
   * Clears exactly the thirteen view fields that bind assigned; colContentGray and main keep their
   * values.
   */
  @Override public void unbind(T target) {
    target.rlItemView = null;
    target.rlUserData = null;
    target.ivReply = null;
    target.tvReply = null;
    target.ivDing = null;
    target.tvDingCount = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvUserAddress = null;
    target.tvCommentTime = null;
    target.rlCommentData = null;
    target.tvContent = null;
    target.tvOriginalComment = null;
  }
}
