/*
 * Wires a PersonSearchView to the views of its inflated layout. bind looks up each required id,
 * casts the view into the matching field, attaches the click handlers and loads two strings;
 * unbind clears the view fields again. bind must run before the target reads any of those fields.
 * A missing id or a view of the wrong type makes the finder fail inside bind, and the quoted field
 * and method names go into its message. Both click handlers are DebouncingOnClickListener
 * instances, so a burst of quick taps reaches the target once.
 */
package com.garlerix.mizar.android.ui.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class PersonSearchView$$ViewBinder<T extends PersonSearchView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivSearchBack, "field 'ivSearchBack' and method 'searchBackOnClick'");
    target.ivSearchBack = finder.<XbImageView>castView(view, R.id.ivSearchBack, "field 'ivSearchBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.searchBackOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlSearch, "field 'rlSearch'");
    target.rlSearch = finder.<XbRelativeLayout>castView(view, R.id.rlSearch, "field 'rlSearch'");
    view = finder.findRequiredView(source, R.id.ivSearch, "field 'ivSearch'");
    target.ivSearch = finder.<XbImageView>castView(view, R.id.ivSearch, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.<EditText>castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tvAchieved, "field 'achievedBtn' and method 'achievedBtnOnClick'");
    target.achievedBtn = finder.<XbTextView>castView(view, R.id.tvAchieved, "field 'achievedBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.achievedBtnOnClick(p0);
      }
    });
    // The strings come from the resources of the source's context. unbind nulls only the view
    // fields, so strSearch and strCancel keep their values after unbinding.
    Resources res = finder.getContext(source).getResources();
    target.strSearch = res.getString(R.string.str_search);
    target.strCancel = res.getString(R.string.str_cancel);
  }

  @Override public void unbind(T target) {
    target.ivSearchBack = null;
    target.rlSearch = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.achievedBtn = null;
  }
}
