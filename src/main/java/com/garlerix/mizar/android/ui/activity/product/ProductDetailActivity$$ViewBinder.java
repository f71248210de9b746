/*
 * Binds the product detail screen's views, click handlers, colors and strings onto the activity,
 * and clears the view references again on unbind. bind looks up each view by id in the given
 * source and casts it to the target field's type. llCollect, tvConsultingDietitians,
 * tvPreferentialAccess and llComment get debouncing click listeners that forward to the activity's
 * handler methods. Colors and strings come from the source's resources, so they need no lookup by
 * id in the layout.
 */
package com.garlerix.mizar.android.ui.activity.product;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.android.ui.view.widget.XbView;

public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the description text when the id is absent,
    // so every one of these ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tvCollect, "field 'tvCollect'");
    target.tvCollect = finder.castView(view, R.id.tvCollect, "field 'tvCollect'");
    view = finder.findRequiredView(source, R.id.ivCollect, "field 'ivCollect'");
    target.ivCollect = finder.castView(view, R.id.ivCollect, "field 'ivCollect'");
    // The same found view is both stored in the field and given the click listener below, so the
    // handler fires for taps anywhere on the collect row.
    view = finder.findRequiredView(source, R.id.llCollect, "field 'llCollect' and method 'llCollectClick'");
    target.llCollect = finder.castView(view, R.id.llCollect, "field 'llCollect'");
    // DebouncingOnClickListener drops further clicks that arrive before the first one has been
    // handled, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llCollectClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llProductDetailBottom, "field 'llProductDetailBottom'");
    target.llProductDetailBottom = finder.castView(view, R.id.llProductDetailBottom, "field 'llProductDetailBottom'");
    view = finder.findRequiredView(source, R.id.viewBottomLine, "field 'viewBottomLine'");
    target.viewBottomLine = finder.castView(view, R.id.viewBottomLine, "field 'viewBottomLine'");
    view = finder.findRequiredView(source, R.id.tvConsultingDietitians, "field 'tvConsultingDietitians' and method 'tvConsultingDietitiansClick'");
    target.tvConsultingDietitians = finder.castView(view, R.id.tvConsultingDietitians, "field 'tvConsultingDietitians'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvConsultingDietitiansClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPreferentialAccess, "field 'tvPreferentialAccess' and method 'tvPreferentialAccess'");
    target.tvPreferentialAccess = finder.castView(view, R.id.tvPreferentialAccess, "field 'tvPreferentialAccess'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvPreferentialAccess(p0);
      }
    });
    // llComment has no matching field on the activity, so only the view's click listener is kept.
    view = finder.findRequiredView(source, R.id.llComment, "method 'llCommentOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llCommentOnClick(p0);
      }
    });
    // Colors and strings are read once at bind time and are not refreshed if the resources later
    // change.
    Resources res = finder.getContext(source).getResources();
    target.colContentGray = res.getColor(R.color.col_content_gray);
    target.colMain = res.getColor(R.color.main);
    target.colFfcabf = res.getColor(R.color.col_ffcabf);
    target.colFfba4C = res.getColor(R.color.col_ffba4c);
    target.strAddGoodNotify = res.getString(R.string.str_add_good_notify);
    target.strDeleteGoodNotify = res.getString(R.string.str_delete_good_notify);
    target.strPreferentialAccess = res.getString(R.string.str_preferential_access);
    target.strPrice = res.getString(R.string.str_price);
  }

  /**
   * Only the view fields are cleared; the resolved colors and strings stay on the target.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.tvCollect = null;
    target.ivCollect = null;
    target.llCollect = null;
    target.llProductDetailBottom = null;
    target.viewBottomLine = null;
    target.tvConsultingDietitians = null;
    target.tvPreferentialAccess = null;
  }
}
