/*
 * Connects AtSomebodyActivity's five view fields to the inflated layout and clears them again on
 * unbind. Each view is looked up as required, so a layout lacking any of these ids makes bind fail
 * instead of leaving a field null; the quoted field name is what that failure reports.
 */
package com.garlerix.mizar.android.ui.activity.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.PersonSearchView;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;

public class AtSomebodyActivity$$ViewBinder<T extends com.garlerix.mizar.android.ui.activity.community.AtSomebodyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = (TitleBar) finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rvUsersToAt, "field 'rvUsersToAt'");
    target.rvUsersToAt = (RecyclerView) finder.castView(view, R.id.rvUsersToAt, "field 'rvUsersToAt'");
    view = finder.findRequiredView(source, R.id.search_person_layout, "field 'searchPersonLayout'");
    target.searchPersonLayout = (LinearLayout) finder.castView(view, R.id.search_person_layout, "field 'searchPersonLayout'");
    // Layout ids and field names differ here: xbSearchView fills personSearchView and
    // rvSearchContent fills rvSearch.
    view = finder.findRequiredView(source, R.id.xbSearchView, "field 'personSearchView'");
    target.personSearchView = (PersonSearchView) finder.castView(view, R.id.xbSearchView, "field 'personSearchView'");
    view = finder.findRequiredView(source, R.id.rvSearchContent, "field 'rvSearch'");
    target.rvSearch = (RecyclerView) finder.castView(view, R.id.rvSearchContent, "field 'rvSearch'");
  }

  @Override
  public void unbind(T target) {
    // Only view fields are cleared, so the activity stops holding the views after unbind.
    target.titleBar = null;
    target.rvUsersToAt = null;
    target.searchPersonLayout = null;
    target.personSearchView = null;
    target.rvSearch = null;
  }
}
