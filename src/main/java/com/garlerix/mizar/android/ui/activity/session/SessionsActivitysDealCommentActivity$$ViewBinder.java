/*
 * Binds SessionsActivitysDealCommentActivity's views and one string. Each view is found as
 * required and cast into its field, the send button also gets a debounced click listener that
 * calls btnSendClick, and strAllComment is read from the context's resources. unbind nulls the six
 * view fields but leaves strAllComment, which holds a plain string and not a view.
 */
package com.garlerix.mizar.android.ui.activity.session;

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

// Generated code from Butter Knife. Do not modify!
public class SessionsActivitysDealCommentActivity$$ViewBinder<T extends SessionsActivitysDealCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    // One lookup serves two bindings: the same view is stored in btnFbSend and also given the
    // click listener.
    view = finder.findRequiredView(source, R.id.btnFbSend, "field 'btnFbSend' and method 'btnSendClick'");
    target.btnFbSend = finder.castView(view, R.id.btnFbSend, "field 'btnFbSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnSendClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etFbSendContent, "field 'etFbSendContent'");
    target.etFbSendContent = finder.castView(view, R.id.etFbSendContent, "field 'etFbSendContent'");
    view = finder.findRequiredView(source, R.id.llFbInput, "field 'llFbInput'");
    target.llFbInput = finder.castView(view, R.id.llFbInput, "field 'llFbInput'");
    // The field name differs from the id: the view with id actStatusLayout is stored in
    // statusLayout.
    view = finder.findRequiredView(source, R.id.actStatusLayout, "field 'statusLayout'");
    target.statusLayout = finder.castView(view, R.id.actStatusLayout, "field 'statusLayout'");
    // viewMask is a ViewStub, so this binds the stub itself. Its layout is inflated later, when
    // the activity makes the stub visible.
    view = finder.findRequiredView(source, R.id.viewMask, "field 'viewMask'");
    target.viewMask = finder.castView(view, R.id.viewMask, "field 'viewMask'");
    Resources res = finder.getContext(source).getResources();
    target.strAllComment = res.getString(R.string.str_all_comment);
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
