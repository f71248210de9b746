/*
 * Connects ReceiptInfoActivity's annotated fields and click handlers to the views of its inflated
 * layout. bind looks up each id in the source through the finder, casts the view to the field's
 * widget type and stores it on the target. For the clickable ids it also attaches a debouncing
 * listener that calls the matching target method. unbind later clears the same fields. bind must
 * run after the layout is set and before any field is read.
 */
package com.garlerix.mizar.android.ui.activity.order;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.welfare.CityPickerView;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.android.ui.view.widget.XbEdittext;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class ReceiptInfoActivity$$ViewBinder<T extends ReceiptInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids fails at bind time with the
   * quoted description instead of leaving a null field. The single local view is reused for every
   * lookup, so each listener is attached before view is reassigned.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = (TitleBar) finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.etReceiver, "field 'etReceiver'");
    target.etReceiver = (XbEdittext) finder.castView(view, R.id.etReceiver, "field 'etReceiver'");
    view = finder.findRequiredView(source, R.id.ivNameCheck, "field 'ivNameCheck'");
    target.ivNameCheck = (XbImageView) finder.castView(view, R.id.ivNameCheck, "field 'ivNameCheck'");
    view = finder.findRequiredView(source, R.id.etPhoneNum, "field 'etPhoneNum'");
    target.etPhoneNum = (XbEdittext) finder.castView(view, R.id.etPhoneNum, "field 'etPhoneNum'");
    view = finder.findRequiredView(source, R.id.etIdNum, "field 'etIdNum'");
    target.etIdNum = (XbEdittext) finder.castView(view, R.id.etIdNum, "field 'etIdNum'");
    // tvAddress is both stored and clickable, and its click goes to onClickAddress, which opens
    // the city picker overlay.
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'onClickAddress'");
    target.tvAddress = (XbTextView) finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap calls the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.etDetailedAddress, "field 'etDetailedAddress'");
    target.etDetailedAddress = (XbEdittext) finder.castView(view, R.id.etDetailedAddress, "field 'etDetailedAddress'");
    view = finder.findRequiredView(source, R.id.ivIdCardFront, "field 'ivIdCardFront' and method 'onIdCardFront'");
    target.ivIdCardFront = (ImageView) finder.castView(view, R.id.ivIdCardFront, "field 'ivIdCardFront'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onIdCardFront();
      }
    });
    view = finder.findRequiredView(source, R.id.ivIdCardBack, "field 'ivIdCardBack' and method 'onIdCardBack'");
    target.ivIdCardBack = (ImageView) finder.castView(view, R.id.ivIdCardBack, "field 'ivIdCardBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onIdCardBack();
      }
    });
    view = finder.findRequiredView(source, R.id.pickerCity, "field 'pickerCity'");
    target.pickerCity = (CityPickerView) finder.castView(view, R.id.pickerCity, "field 'pickerCity'");
    view = finder.findRequiredView(source, R.id.llCityChooseExternal, "field 'llCityChooseExternal' and method 'onRlBackground'");
    // There is no cast here because the field is declared as a plain View.
    target.llCityChooseExternal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRlBackground();
      }
    });
    // The delete-back-picture id is stored in the field named ivRotateBack, so that field is the
    // back delete button whose visibility the activity toggles.
    view = finder.findRequiredView(source, R.id.ivDeleteBackPic, "field 'ivRotateBack' and method 'ivDeleteBackPic'");
    target.ivRotateBack = (XbImageView) finder.castView(view, R.id.ivDeleteBackPic, "field 'ivRotateBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ivDeleteBackPic();
      }
    });
    // The same pattern applies on the front side: the delete-front-picture view is stored as
    // ivRotateFront.
    view = finder.findRequiredView(source, R.id.ivDeleteFrontPic, "field 'ivRotateFront' and method 'ivDeleteFrontPic'");
    target.ivRotateFront = (XbImageView) finder.castView(view, R.id.ivDeleteFrontPic, "field 'ivRotateFront'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ivDeleteFrontPic();
      }
    });
    // The finish id gets a listener but no field, and it routes to the same handler as the overlay
    // background, so both close the city picker.
    view = finder.findRequiredView(source, R.id.finish, "method 'onRlBackground'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRlBackground();
      }
    });
  }

  /**
   * Only the fields are cleared. The click listeners installed in bind stay on the views, and they
   * still hold the captured target.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.etReceiver = null;
    target.ivNameCheck = null;
    target.etPhoneNum = null;
    target.etIdNum = null;
    target.tvAddress = null;
    target.etDetailedAddress = null;
    target.ivIdCardFront = null;
    target.ivIdCardBack = null;
    target.pickerCity = null;
    target.llCityChooseExternal = null;
    target.ivRotateBack = null;
    target.ivRotateFront = null;
  }
}
