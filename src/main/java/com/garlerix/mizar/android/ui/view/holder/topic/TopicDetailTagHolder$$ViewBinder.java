/*
 * Binds a TopicDetailTagHolder to its layout. bind looks up four required views by ID and stores
 * them on the holder, then reads a color and a drawable from the source's resources. unbind clears
 * the view fields but leaves the color and drawable set.
 */
package com.garlerix.mizar.android.ui.view.holder.topic;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.HorizontalScrollView;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class TopicDetailTagHolder$$ViewBinder<T extends TopicDetailTagHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing ID makes findRequiredView fail with the quoted description.
    view = finder.findRequiredView(source, R.id.tvRelativeRead, "field 'tvRelativeRead'");
    target.tvRelativeRead = finder.castView(view, R.id.tvRelativeRead, "field 'tvRelativeRead'");
    view = finder.findRequiredView(source, R.id.horScrollTag, "field 'horScrollTag'");
    target.horScrollTag = finder.castView(view, R.id.horScrollTag, "field 'horScrollTag'");
    view = finder.findRequiredView(source, R.id.llTagNames, "field 'llTagNames'");
    target.llTagNames = finder.castView(view, R.id.llTagNames, "field 'llTagNames'");
    view = finder.findRequiredView(source, R.id.rlItemVIew, "field 'rlItemVIew'");
    target.rlItemVIew = finder.castView(view, R.id.rlItemVIew, "field 'rlItemVIew'");
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    // getColor(int) returns the resolved color as an int, which is why the holder field is an int
    // rather than a resource ID.
    target.col595959 = res.getColor(R.color.col_595959);
    target.bgTagDetailTagview = res.getDrawable(R.drawable.bg_tag_detail_tagview);
  }

  @Override public void unbind(T target) {
    target.tvRelativeRead = null;
    target.horScrollTag = null;
    target.llTagNames = null;
    target.rlItemVIew = null;
  }
}
