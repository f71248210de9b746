/*
 * Wires a TagDetailHeadHolder to its layout. bind looks up each required view under the source,
 * casts it to the field's widget type and stores it on the target. It also attaches a debounced
 * click handler to the follow button and loads the two follow-state labels from resources. unbind
 * clears the view references so a dropped holder no longer keeps the view tree reachable. bind
 * must run before any holder code touches these fields, and after unbind those view fields are
 * null again.
 */
package com.garlerix.mizar.android.ui.view.holder.tag;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.HorizontalScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.community.CollapsibleTextView;
import com.garlerix.mizar.android.ui.view.widget.XbButton;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.android.ui.view.widget.XbView;

public class TagDetailHeadHolder$$ViewBinder<T extends TagDetailHeadHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each castView must use the view found just before
    // it; each find/cast pair has to stay together and in this order.
    View view;
    // findRequiredView throws when the id is missing under source, and castView throws when the
    // view cannot be assigned to the field's type; the quoted description is what names the
    // failing field in that error.
    view = finder.findRequiredView(source, R.id.ivTagIcon, "field 'ivTagIcon'");
    target.ivTagIcon = finder.castView(view, R.id.ivTagIcon, "field 'ivTagIcon'");
    view = finder.findRequiredView(source, R.id.tvTagName, "field 'tvTagName'");
    target.tvTagName = finder.castView(view, R.id.tvTagName, "field 'tvTagName'");
    view = finder.findRequiredView(source, R.id.tvExper, "field 'tvExper'");
    target.tvExper = finder.castView(view, R.id.tvExper, "field 'tvExper'");
    view = finder.findRequiredView(source, R.id.tvExperCount, "field 'tvExperCount'");
    target.tvExperCount = finder.castView(view, R.id.tvExperCount, "field 'tvExperCount'");
    view = finder.findRequiredView(source, R.id.tvFollow, "field 'tvFollow'");
    target.tvFollow = finder.castView(view, R.id.tvFollow, "field 'tvFollow'");
    view = finder.findRequiredView(source, R.id.tvFollowCount, "field 'tvFollowCount'");
    target.tvFollowCount = finder.castView(view, R.id.tvFollowCount, "field 'tvFollowCount'");
    view = finder.findRequiredView(source, R.id.rlUserFollowFans, "field 'rlUserFollowFans'");
    target.rlUserFollowFans = finder.castView(view, R.id.rlUserFollowFans, "field 'rlUserFollowFans'");
    // The follow button is looked up once and serves both the field and the click hook, which is
    // why its description mentions both.
    view = finder.findRequiredView(source, R.id.btnFollow, "field 'btnFollow' and method 'btnFollowClick'");
    target.btnFollow = finder.castView(view, R.id.btnFollow, "field 'btnFollow'");
    // ButterKnife's debouncing listener ignores further clicks until the main thread next runs its
    // queue, so a quick double tap on follow reaches btnFollowClick once. target is final so this
    // anonymous class can call back into it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnFollowClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlTagInfo, "field 'rlTagInfo'");
    target.rlTagInfo = finder.castView(view, R.id.rlTagInfo, "field 'rlTagInfo'");
    view = finder.findRequiredView(source, R.id.vDividerTagContent, "field 'vDividerTagContent'");
    target.vDividerTagContent = finder.castView(view, R.id.vDividerTagContent, "field 'vDividerTagContent'");
    view = finder.findRequiredView(source, R.id.tvTagContent, "field 'tvTagContent'");
    target.tvTagContent = finder.castView(view, R.id.tvTagContent, "field 'tvTagContent'");
    view = finder.findRequiredView(source, R.id.vDivierTagContent, "field 'vDivierTagContent'");
    target.vDivierTagContent = finder.castView(view, R.id.vDivierTagContent, "field 'vDivierTagContent'");
    view = finder.findRequiredView(source, R.id.tvRecommendTagTip, "field 'tvRecommendTagTip'");
    target.tvRecommendTagTip = finder.castView(view, R.id.tvRecommendTagTip, "field 'tvRecommendTagTip'");
    view = finder.findRequiredView(source, R.id.horScrollTag, "field 'horScrollTag'");
    target.horScrollTag = finder.castView(view, R.id.horScrollTag, "field 'horScrollTag'");
    view = finder.findRequiredView(source, R.id.llTagNames, "field 'llTagNames'");
    target.llTagNames = finder.castView(view, R.id.llTagNames, "field 'llTagNames'");
    view = finder.findRequiredView(source, R.id.rlRecommendTag, "field 'rlRecommendTag'");
    target.rlRecommendTag = finder.castView(view, R.id.rlRecommendTag, "field 'rlRecommendTag'");
    view = finder.findRequiredView(source, R.id.vDivierRecommendTag, "field 'vDivierRecommendTag'");
    target.vDivierRecommendTag = finder.castView(view, R.id.vDivierRecommendTag, "field 'vDivierRecommendTag'");
    view = finder.findRequiredView(source, R.id.rlTagDeailHead, "field 'rlTagDeailHead'");
    target.rlTagDeailHead = finder.castView(view, R.id.rlTagDeailHead, "field 'rlTagDeailHead'");
    // Both labels are resolved once per bind through the context of the source being bound; the
    // holder chooses between them when it shows follow state.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.strFollow = res.getString(R.string.str_add_follow);
    target.strAlreadyFollow = res.getString(R.string.str_already_follow);
  }

  /**
   * Only the eighteen view fields are reset; the two label strings read in bind stay set, since
   * they hold no reference to the view tree.
   */
  @Override
  public void unbind(T target) {
    target.ivTagIcon = null;
    target.tvTagName = null;
    target.tvExper = null;
    target.tvExperCount = null;
    target.tvFollow = null;
    target.tvFollowCount = null;
    target.rlUserFollowFans = null;
    target.btnFollow = null;
    target.rlTagInfo = null;
    target.vDividerTagContent = null;
    target.tvTagContent = null;
    target.vDivierTagContent = null;
    target.tvRecommendTagTip = null;
    target.horScrollTag = null;
    target.llTagNames = null;
    target.rlRecommendTag = null;
    target.vDivierRecommendTag = null;
    target.rlTagDeailHead = null;
  }
}
