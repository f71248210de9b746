/*
 * Binds the customer service chat screen's views, its send button click and one string resource
 * onto the activity. bind finds each required view by id and casts it into the matching target
 * field. The send button gets a click listener that forwards to btnSendClick. The title string is
 * read from the resources of the source's context. unbind nulls the six view fields but leaves the
 * string in place.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewStub;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.XbStatusLayout;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.android.ui.view.widget.XbButton;
import com.garlerix.mizar.android.ui.view.widget.XbEdittext;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;

public class ContactCustomerServiceActivity$$ViewBinder<T extends ContactCustomerServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.btnFbSend, "field 'btnFbSend' and method 'btnSendClick'");
    target.btnFbSend = finder.castView(view, R.id.btnFbSend, "field 'btnFbSend'");
    // ButterKnife's DebouncingOnClickListener drops further clicks until its posted reset runs, so
    // a rapid double tap calls btnSendClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.btnSendClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.etFbSendContent, "field 'etFbSendContent'");
    target.etFbSendContent = finder.castView(view, R.id.etFbSendContent, "field 'etFbSendContent'");
    view = finder.findRequiredView(source, R.id.llFbInput, "field 'llFbInput'");
    target.llFbInput = finder.castView(view, R.id.llFbInput, "field 'llFbInput'");
    view = finder.findRequiredView(source, R.id.actStatusLayout, "field 'statusLayout'");
    target.statusLayout = finder.castView(view, R.id.actStatusLayout, "field 'statusLayout'");
    // The mask is bound as a ViewStub; making it visible later is what inflates its layout.
    view = finder.findRequiredView(source, R.id.viewMask, "field 'viewMask'");
    target.viewMask = finder.castView(view, R.id.viewMask, "field 'viewMask'");
    // The string is resolved once from the context behind the source, so later changes to
    // resources are not reflected in the field.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.strContactCustomerService = res.getString(R.string.str_contact_customer_service);
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.btnFbSend = null;
    target.etFbSendContent = null;
    target.llFbInput = null;
    target.statusLayout = null;
    target.viewMask = null;
  }
}
