/*
 * Connects ShoppingCartActivity's annotated fields and click handlers to its inflated layout. bind
 * looks up each view by id through the Finder, casts it to the field's type and stores it on the
 * target. It attaches debouncing click listeners that forward to selectAll or onToPay, and
 * resolves the title tip string from the context's resources. unbind clears the six view fields,
 * so bind must run after the layout is set and before the fields are used.
 */
package com.garlerix.mizar.android.ui.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.XbStatusLayout;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.android.ui.view.widget.XbButton;
import com.garlerix.mizar.android.ui.view.widget.XbRadioButton;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

@SuppressWarnings("unchecked")
public class ShoppingCartActivity$$ViewBinder<T extends ShoppingCartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every id listed here must exist in the layout that was set.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = (TitleBar) finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rvCart, "field 'rvCart'");
    target.rvCart = (RecyclerView) finder.castView(view, R.id.rvCart, "field 'rvCart'");
    view = finder.findRequiredView(source, R.id.btnSelect, "field 'btnSelect' and method 'selectAll'");
    target.btnSelect = (XbRadioButton) finder.castView(view, R.id.btnSelect, "field 'btnSelect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.selectAll();
        }
      }
    );
    view = finder.findRequiredView(source, R.id.tvMoneyToPay, "field 'tvMoneyToPay'");
    target.tvMoneyToPay = (XbTextView) finder.castView(view, R.id.tvMoneyToPay, "field 'tvMoneyToPay'");
    view = finder.findRequiredView(source, R.id.btnToPay, "field 'btnToPay' and method 'onToPay'");
    target.btnToPay = (XbButton) finder.castView(view, R.id.btnToPay, "field 'btnToPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onToPay();
        }
      }
    );
    view = finder.findRequiredView(source, R.id.slShopCart, "field 'slShopCart'");
    target.slShopCart = (XbStatusLayout) finder.castView(view, R.id.slShopCart, "field 'slShopCart'");
    // tvSelectAll gets no field, only a listener, so clicking this label and clicking btnSelect
    // both reach selectAll.
    view = finder.findRequiredView(source, R.id.tvSelectAll, "method 'selectAll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.selectAll();
        }
      }
    );
    target.strTitleTipValue = finder.getContext(source).getResources().getString(R.string.str_title_tip);
  }

  /**
   * strTitleTipValue is not cleared here; only the view references are released.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.rvCart = null;
    target.btnSelect = null;
    target.tvMoneyToPay = null;
    target.btnToPay = null;
    target.slShopCart = null;
  }
}
