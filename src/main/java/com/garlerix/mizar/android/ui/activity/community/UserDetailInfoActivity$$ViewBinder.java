/*
 * Wires the user-detail screen to its layout. For each annotated field it looks up the view by id
 * in the given source, casts it to the field's declared type and stores it on the target. It also
 * attaches debounced click handlers to the two count labels and the follow button, and copies
 * seven string resources into fields. bind must run before the target touches any of these fields.
 * unbind clears the sixteen view fields but leaves the strings set.
 */
package com.garlerix.mizar.android.ui.activity.community;

import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.XbStatusLayout;
import com.garlerix.mizar.android.ui.view.scrollablelayout.ScrollableLayout;
import com.garlerix.mizar.android.ui.view.widget.TabLayout;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.android.ui.view.widget.XbButton;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRoundImageView;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class UserDetailInfoActivity$$ViewBinder<T extends UserDetailInfoActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so a layout without one of these ids makes bind fail
     * with Butter Knife's error, whose message includes the quoted description of the field and,
     * where present, the method.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The single view local is reused for every id, so it refers to a given view only between
        // that view's lookup and its cast or listener line.
        view = finder.findRequiredView(source, R.id.statusLayout, "field 'statusLayout'");
        target.statusLayout = (XbStatusLayout) finder.castView(view, R.id.statusLayout, "field 'statusLayout'");
        view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
        target.titleBar = (TitleBar) finder.castView(view, R.id.titleBar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        target.tabLayout = (TabLayout) finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.scrollableLayout, "field 'scrollableLayout'");
        target.scrollableLayout = (ScrollableLayout) finder.castView(view, R.id.scrollableLayout, "field 'scrollableLayout'");
        view = finder.findRequiredView(source, R.id.rlUserDeailHead, "field 'rlUserDeailHead'");
        target.rlUserDeailHead = (XbRelativeLayout) finder.castView(view, R.id.rlUserDeailHead, "field 'rlUserDeailHead'");
        view = finder.findRequiredView(source, R.id.ivUserHead, "field 'ivUserHead'");
        target.ivUserHead = (XbRoundImageView) finder.castView(view, R.id.ivUserHead, "field 'ivUserHead'");
        view = finder.findRequiredView(source, R.id.rlUserNameAdd, "field 'rlUserNameAdd'");
        target.rlUserNameAdd = (XbRelativeLayout) finder.castView(view, R.id.rlUserNameAdd, "field 'rlUserNameAdd'");
        view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
        target.tvUserName = (XbTextView) finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
        target.tvAddress = (XbTextView) finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.rlUserFollowFans, "field 'rlUserFollowFans'");
        target.rlUserFollowFans = (XbRelativeLayout) finder.castView(view, R.id.rlUserFollowFans, "field 'rlUserFollowFans'");
        // The description also names tvFollowOnClick because this view both fills a field and gets
        // a click handler, and the listener must be set on this same view before view is
        // reassigned.
        view = finder.findRequiredView(source, R.id.tvFollow, "field 'tvFollow' and method 'tvFollowOnClick'");
        target.tvFollow = (XbTextView) finder.castView(view, R.id.tvFollow, "field 'tvFollow'");
        // DebouncingOnClickListener filters rapid repeat clicks and passes the rest through
        // doClick to the target's handler, with the clicked view as argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvFollowOnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvFollowCount, "field 'tvFollowCount'");
        target.tvFollowCount = (XbTextView) finder.castView(view, R.id.tvFollowCount, "field 'tvFollowCount'");
        // tvFans reuses tvFollowOnClick, so tapping either the follow label or the fans label runs
        // the same handler.
        view = finder.findRequiredView(source, R.id.tvFans, "field 'tvFans' and method 'tvFollowOnClick'");
        target.tvFans = (XbTextView) finder.castView(view, R.id.tvFans, "field 'tvFans'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvFollowOnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvFansCount, "field 'tvFansCount'");
        target.tvFansCount = (XbTextView) finder.castView(view, R.id.tvFansCount, "field 'tvFansCount'");
        view = finder.findRequiredView(source, R.id.btnFollow, "field 'btnFollow' and method 'btnFollowOnClick'");
        target.btnFollow = (XbButton) finder.castView(view, R.id.btnFollow, "field 'btnFollow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnFollowOnClick(p0);
            }
        });
        // The strings come from the resources of the source's context at bind time and are not
        // cleared by unbind.
        Resources res = finder.getContext(source).getResources();
        target.strExperience = res.getString(R.string.str_experience);
        target.strReviews = res.getString(R.string.str_reviews);
        target.strAlreadyFollow = res.getString(R.string.str_already_follow);
        target.strAddFollow = res.getString(R.string.str_add_follow);
        target.strDetail = res.getString(R.string.str_detail);
        target.strUserPageExperEmpty = res.getString(R.string.str_user_page_exper_empty);
        target.strUserPageCommentEmpty = res.getString(R.string.str_user_page_comment_empty);
    }

    @Override
    public void unbind(T target) {
        // Only the view references are nulled here; the click listeners set in bind stay attached
        // to the views themselves.
        target.statusLayout = null;
        target.titleBar = null;
        target.viewPager = null;
        target.tabLayout = null;
        target.scrollableLayout = null;
        target.rlUserDeailHead = null;
        target.ivUserHead = null;
        target.rlUserNameAdd = null;
        target.tvUserName = null;
        target.tvAddress = null;
        target.rlUserFollowFans = null;
        target.tvFollow = null;
        target.tvFollowCount = null;
        target.tvFans = null;
        target.tvFansCount = null;
        target.btnFollow = null;
    }
}
