/*
 * Connects a complaint row's holder to its layout: bind looks up three views by id in the row and
 * casts each into the matching holder field. It also routes debounced clicks on the row container
 * to llComplaintOnClick, and unbind clears all three fields.
 */
package com.garlerix.mizar.android.ui.adapter.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class ComplaintAdapter$ViewHolder$$ViewBinder<T extends ComplaintAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, and the quoted text names the field and method for the error raised
    // when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.llComplaint, "field 'llComplaint' and method 'llComplaintOnClick'");
    target.llComplaint = finder.castView(view, R.id.llComplaint, "field 'llComplaint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.llComplaintOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivSelectTip, "field 'ivSelectTip'");
    target.ivSelectTip = finder.castView(view, R.id.ivSelectTip, "field 'ivSelectTip'");
    view = finder.findRequiredView(source, R.id.tvComplaintType, "field 'tvComplaintType'");
    target.tvComplaintType = finder.castView(view, R.id.tvComplaintType, "field 'tvComplaintType'");
  }

  @Override public void unbind(T target) {
    target.llComplaint = null;
    target.ivSelectTip = null;
    target.tvComplaintType = null;
  }
}
