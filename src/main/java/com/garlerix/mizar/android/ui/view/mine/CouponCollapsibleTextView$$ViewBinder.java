/*
 * Binds the collapsible text view's four child views by id and loads its two label strings, the
 * expand and collapse captions, from resources. unbind clears the four view fields and keeps the
 * strings.
 */
package com.garlerix.mizar.android.ui.view.mine;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class CouponCollapsibleTextView$$ViewBinder<T extends CouponCollapsibleTextView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'");
    target.tvDesc = (XbTextView) finder.castView(view, R.id.tvDesc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tvDescOp, "field 'tvDescOp'");
    target.tvDescOp = (XbTextView) finder.castView(view, R.id.tvDescOp, "field 'tvDescOp'");
    // The layout id is ivRightArrow while the field is ivRightArraw; the quoted error text uses
    // the field name.
    view = finder.findRequiredView(source, R.id.ivRightArrow, "field 'ivRightArraw'");
    target.ivRightArraw = (XbImageView) finder.castView(view, R.id.ivRightArrow, "field 'ivRightArraw'");
    view = finder.findRequiredView(source, R.id.rlDescOp, "field 'rlDescOp'");
    target.rlDescOp = (XbRelativeLayout) finder.castView(view, R.id.rlDescOp, "field 'rlDescOp'");
    // The strings are read once here, then swapped into tvDescOp by the view's runnable each time
    // its state flips.
    Resources res = finder.getContext(source).getResources();
    target.spread = res.getString(R.string.str_desc_spread);
    target.shrinkup = res.getString(R.string.str_desc_shrinkup);
  }

  @Override public void unbind(T target) {
    target.tvDesc = null;
    target.tvDescOp = null;
    target.ivRightArraw = null;
    target.rlDescOp = null;
  }
}
