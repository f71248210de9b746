/*
 * Connects a CheckOrderActivity.ConponViewHolder to one offer row. It finds and casts the row's
 * four views from source. It then reads the main and gray colours from the source context's
 * resources into int fields, which setData uses for met and unmet offers. unbind clears only the
 * four view fields.
 */
package com.garlerix.mizar.android.ui.activity.order;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class CheckOrderActivity$ConponViewHolder$$ViewBinder<T extends CheckOrderActivity.ConponViewHolder>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivConponTag, "field 'ivConponTag'");
    target.ivConponTag = finder.castView(view, R.id.ivConponTag, "field 'ivConponTag'");
    view = finder.findRequiredView(source, R.id.tvConponContent, "field 'tvConponContent'");
    target.tvConponContent = finder.castView(view, R.id.tvConponContent, "field 'tvConponContent'");
    view = finder.findRequiredView(source, R.id.tvRMB, "field 'tvRMB'");
    target.tvRMB = finder.castView(view, R.id.tvRMB, "field 'tvRMB'");
    view = finder.findRequiredView(source, R.id.tvConponMoney, "field 'tvConponMoney'");
    target.tvConponMoney = finder.castView(view, R.id.tvConponMoney, "field 'tvConponMoney'");
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    // getColor returns a resolved colour int, so the holder keeps ready values that setTextColor
    // can take directly.
    target.mainColor = res.getColor(R.color.main);
    target.grayColor = res.getColor(R.color.col_A5A5A5);
  }

  @Override public void unbind(T target) {
    target.ivConponTag = null;
    target.tvConponContent = null;
    target.tvRMB = null;
    target.tvConponMoney = null;
  }
}
