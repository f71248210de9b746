/*
 * Wires MineFollowAndFansActivity to its layout through ButterKnife. bind looks up the pager, the
 * tab strip and the title bar by resource id, casts each into the matching target field, and then
 * loads five strings from the context's resources into the title and empty-tip fields. unbind
 * clears only the three view fields.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.TabLayout;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;

public class MineFollowAndFansActivity$$ViewBinder<T extends MineFollowAndFansActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the layout,
    // so the activity's layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.viewPagerExperienceGroup, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPagerExperienceGroup, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tlExperienceTitle, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tlExperienceTitle, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.strFollow = res.getString(R.string.str_follow);
    target.strFans = res.getString(R.string.str_fans);
    target.strFollowFans = res.getString(R.string.str_follow_fans);
    target.strMineFollowPersonEmpty = res.getString(R.string.str_mine_follow_person_empty);
    target.strMineFansEmpty = res.getString(R.string.str_mine_fans_empty);
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.tabLayout = null;
    target.titleBar = null;
  }
}
