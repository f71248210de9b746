/*
 * Binds MineCollectActivity's pager, tab strip and title bar by id, and fills its two tab-title
 * strings from the string resources. unbind clears only the three view fields and leaves the
 * strings set.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.TabLayout;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;

//Generated code from Butter Knife. Do not modify!
public class MineCollectActivity$$ViewBinder<T extends com.garlerix.mizar.android.ui.activity.mine.MineCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPagerExperienceGroup, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPagerExperienceGroup, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tlExperienceTitle, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tlExperienceTitle, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    // Resources are taken from the context of the bound source, so the titles follow that
    // context's locale and configuration.
    Resources res = finder.getContext(source).getResources();
    target.strExperienceValue = res.getString(R.string.str_experience);
    target.strProcuct = res.getString(R.string.str_procuct);
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.tabLayout = null;
    target.titleBar = null;
  }
}
