/*
 * Looks up each view FeedBackActivity needs by resource id, casts it to the type of the matching
 * field and stores it on the activity. It also routes clicks on the send button to btnFbSendClick.
 * bind has to run before the activity reads any of these fields, and unbind sets the same six
 * fields back to null so the activity stops holding the views.
 */
package com.garlerix.mizar.android.ui.activity.mine;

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

//Generated code from Butter Knife. Do not modify!
public class FeedBackActivity$$ViewBinder<T extends com.garlerix.mizar.android.ui.activity.mine.FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, and the quoted description names
    // the field in that error, so a renamed id shows up at bind time rather than as a null field
    // later.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.btnFbSend, "field 'btnFbSend' and method 'btnFbSendClick'");
    target.btnFbSend = finder.castView(view, R.id.btnFbSend, "field 'btnFbSend'");
    // The debouncing listener drops clicks that arrive before the previous click has been handled,
    // so a quick double tap does not submit the same feedback twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The tapped view is passed straight through to the activity's handler.
          target.btnFbSendClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.etFbSendContent, "field 'etFbSendContent'");
    target.etFbSendContent = finder.castView(view, R.id.etFbSendContent, "field 'etFbSendContent'");
    view = finder.findRequiredView(source, R.id.llFbInput, "field 'llFbInput'");
    target.llFbInput = finder.castView(view, R.id.llFbInput, "field 'llFbInput'");
    view = finder.findRequiredView(source, R.id.actStatusLayout, "field 'statusLayout'");
    target.statusLayout = finder.castView(view, R.id.actStatusLayout, "field 'statusLayout'");
    view = finder.findRequiredView(source, R.id.viewMask, "field 'viewMask'");
    // viewMask is stored as a ViewStub, so the mask layout stays uninflated until the activity
    // first makes it visible.
    target.viewMask = finder.castView(view, R.id.viewMask, "field 'viewMask'");
  }

  @Override public void unbind(T target) {
    // Only the field references are cleared, and the click listener set in bind stays attached to
    // the button view.
    target.titleBar = null;
    target.btnFbSend = null;
    target.etFbSendContent = null;
    target.llFbInput = null;
    target.statusLayout = null;
    target.viewMask = null;
  }
}
