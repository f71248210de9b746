/*
 * Binds the order-detail screen's title bar and three strings used by the confirm-receipt dialog.
 * unbind clears only the title bar, because the strings hold no view reference.
 */
package com.garlerix.mizar.android.ui.activity.order;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;

public class OrderDetialActivity$$ViewBinder<T extends OrderDetialActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.strTitleTipValue = res.getString(R.string.str_title_tip);
    target.strSureReceipt = res.getString(R.string.str_sure_receipt);
    // strSureReceiptTip is read from R.string.str_sure and serves as the dialog's message text.
    target.strSureReceiptTip = res.getString(R.string.str_sure);
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
  }
}
