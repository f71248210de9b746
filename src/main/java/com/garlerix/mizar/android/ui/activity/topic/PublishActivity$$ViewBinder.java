/*
 * Wires PublishActivity's layout into its fields. bind finds each required view by id and casts it
 * into its field. It attaches debounced click listeners that pass the tapped view to writeContent,
 * selectTag and selectProduct, then loads five strings from the activity's resources. unbind
 * clears the six view fields but leaves the strings and listeners in place. bind must run after
 * the layout is set, because every lookup is required.
 */
package com.garlerix.mizar.android.ui.activity.topic;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.PhotoObtainView;
import com.garlerix.mizar.android.ui.view.widget.AtTextView;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;

public class PublishActivity$$ViewBinder<T extends com.garlerix.mizar.android.ui.activity.topic.PublishActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The last argument names the member being bound; findRequiredView puts it in the error it
    // throws when the id is not in the layout.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = (TitleBar) finder.castView(view, R.id.titleBar, "field 'titleBar'");

    view = finder.findRequiredView(source, R.id.textTitle, "field 'titleEditText'");
    target.titleEditText = (EditText) finder.castView(view, R.id.textTitle, "field 'titleEditText'");

    view = finder.findRequiredView(source, R.id.textSelectTag, "field 'textSelectTag'");
    target.textSelectTag = (TextView) finder.castView(view, R.id.textSelectTag, "field 'textSelectTag'");

    view = finder.findRequiredView(source, R.id.textContent, "field 'textContent'");
    target.textContent = (AtTextView) finder.castView(view, R.id.textContent, "field 'textContent'");

    view = finder.findRequiredView(source, R.id.povPhotos, "field 'photos'");
    target.photos = (PhotoObtainView) finder.castView(view, R.id.povPhotos, "field 'photos'");

    view = finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'");
    target.llContainer = (LinearLayout) finder.castView(view, R.id.llContainer, "field 'llContainer'");

    // flContent, rlTag and reProject get only a click handler and no field. A
    // DebouncingOnClickListener drops a tap that follows another too closely, then hands the
    // tapped view to the activity method.
    view = finder.findRequiredView(source, R.id.flContent, "method 'writeContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0) {
        target.writeContent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlTag, "method 'selectTag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0) {
        target.selectTag(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reProject, "method 'selectProduct'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0) {
        target.selectProduct(p0);
      }
    });
    // The strings are read through the source's context, so they match the activity's current
    // configuration.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.takePhoto = res.getString(com.garlerix.mizar.R.string.str_tick_photo);
    target.choosePhoto = res.getString(com.garlerix.mizar.R.string.str_choose_photo);
    target.deletePhoto = res.getString(com.garlerix.mizar.R.string.str_delete_photo);
    target.writeExperString = res.getString(com.garlerix.mizar.R.string.str_write_experience);
    target.sendString = res.getString(com.garlerix.mizar.R.string.str_release);
  }

  /**
   * Nulling the views lets the activity drop its references to the old layout. Any later code that
   * touches these fields sees null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.titleEditText = null;
    target.textSelectTag = null;
    target.textContent = null;
    target.photos = null;
    target.llContainer = null;
  }
}
