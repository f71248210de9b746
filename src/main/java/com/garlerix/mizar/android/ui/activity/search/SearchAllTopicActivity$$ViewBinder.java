/*
 * Binds fields of SearchAllTopicActivity. bind finds the required titleBar view in source and
 * casts it to TitleBar, then loads eight strings from the resources of source's context. These
 * strings fill the title, delete-dialog and empty-tip fields. unbind nulls only titleBar, and the
 * string fields keep their values.
 */
package com.garlerix.mizar.android.ui.activity.search;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;

public class SearchAllTopicActivity$$ViewBinder<T extends SearchAllTopicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView uses the field description in its error if the layout has no R.id.titleBar.
    view = (View) finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = (TitleBar) finder.castView(view, R.id.titleBar, "field 'titleBar'");
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.strMoreUserExperience = res.getString(R.string.str_more_user_experience);
    target.strMoreProfessionalInterpretation = res.getString(R.string.str_more_professional_interpretation);
    target.strEverybodySaying = res.getString(R.string.str_everybody_saying);
    target.strOriginal = res.getString(R.string.str_original);
    target.strSure = res.getString(R.string.str_sure);
    target.strDeleteTipicTip = res.getString(R.string.str_delete_tipic_tip);
    // The str_title_tip resource goes into strTitleTipValue, whose name differs from the
    // resource's.
    target.strTitleTipValue = res.getString(R.string.str_title_tip);
    target.strSearchTopicListEmpty = res.getString(R.string.str_search_topic_list_empty);
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
  }
}
