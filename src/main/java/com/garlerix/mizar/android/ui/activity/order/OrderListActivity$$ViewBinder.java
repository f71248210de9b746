/*
 * Binds the order list screen's fields: bind looks up the required title bar view by id, casts it
 * into the target, then copies seven string resources from the source's context into the target's
 * string fields.
 */
package com.garlerix.mizar.android.ui.activity.order;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");

    Resources res = finder.getContext(source).getResources();
    target.strSure = res.getString(R.string.str_sure);
    target.strTitleTipValue = res.getString(R.string.str_title_tip);
    target.strSureReceipt = res.getString(R.string.str_sure_receipt);
    target.strSureReceiptTip = res.getString(R.string.str_sure_receipt_tip);
    target.strOrderList = res.getString(R.string.str_order_list);
    target.strOrderListDataEmpty = res.getString(R.string.str_order_list_data_empty);
    target.strDeleteOrderTip = res.getString(R.string.str_delete_order_tip);
  }

  /**
   * Only the view reference is cleared here; the seven string fields keep the values set by bind.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
  }
}
