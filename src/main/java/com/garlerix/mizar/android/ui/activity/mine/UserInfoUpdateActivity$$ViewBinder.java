/*
 * Connects the activity's annotated fields to the views and resources of its inflated layout. bind
 * looks up each required view by id through the Finder, casts it to the field's type and stores it
 * on the target. For two of the views it also attaches click listeners that forward to the
 * activity's handler methods. It then reads colors and strings through the source's context
 * resources. unbind clears only the view fields, so the color and string values and the click
 * listeners stay in place. bind can only succeed once the layout holding these ids has been
 * inflated.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.android.ui.view.widget.XbButton;
import com.garlerix.mizar.android.ui.view.widget.XbEdittext;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class UserInfoUpdateActivity$$ViewBinder<T extends UserInfoUpdateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted text passed with each id names the field, and the error raised when the view is
   * missing or has another type uses it. The single local view is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = (TitleBar) finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = (View) finder.findRequiredView(source, R.id.llBindPhone, "field 'llBindPhone'");
    target.llBindPhone = (LinearLayout) finder.castView(view, R.id.llBindPhone, "field 'llBindPhone'");
    view = (View) finder.findRequiredView(source, R.id.llPhoneInput, "field 'llPhoneInput'");
    target.llPhoneInput = (XbLinearLayout) finder.castView(view, R.id.llPhoneInput, "field 'llPhoneInput'");
    view = (View) finder.findRequiredView(source, R.id.editContent, "field 'editContent'");
    target.editContent = (XbEdittext) finder.castView(view, R.id.editContent, "field 'editContent'");
    view = (View) finder.findRequiredView(source, R.id.tvAdd86, "field 'tvAdd86'");
    target.tvAdd86 = (XbTextView) finder.castView(view, R.id.tvAdd86, "field 'tvAdd86'");
    view = (View) finder.findRequiredView(source, R.id.editPhone, "field 'editPhone'");
    target.editPhone = (XbEdittext) finder.castView(view, R.id.editPhone, "field 'editPhone'");
    view = (View) finder.findRequiredView(source, R.id.llDividerGrayLine, "field 'llDividerGrayLine'");
    target.llDividerGrayLine = (XbLinearLayout) finder.castView(view, R.id.llDividerGrayLine, "field 'llDividerGrayLine'");
    view = (View) finder.findRequiredView(source, R.id.rlPhoneCode, "field 'rlPhoneCode'");
    target.rlPhoneCode = (XbRelativeLayout) finder.castView(view, R.id.rlPhoneCode, "field 'rlPhoneCode'");
    view = (View) finder.findRequiredView(source, R.id.editCode, "field 'editCode'");
    target.editCode = (XbEdittext) finder.castView(view, R.id.editCode, "field 'editCode'");
    // Both the field and the click method are named here because this one view is used as a field
    // and as a click source.
    view = (View) finder.findRequiredView(source, R.id.textTime, "field 'textTime' and method 'textTimeClick'");
    target.textTime = (XbTextView) finder.castView(view, R.id.textTime, "field 'textTime'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier click,
    // from any such listener, is still being handled. Each click is passed on to textTimeClick
    // with the clicked view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.textTimeClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'btnSubmitnClick'");
    target.btnSubmit = (XbButton) finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    // Clicks go to btnSubmitnClick, which starts the phone binding.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.btnSubmitnClick(p0);
        }
      });
    // Colors and strings are read from the resources of the context the Finder gets from the
    // source. They are copied into plain fields, so later resource changes are not seen.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.mainColor = res.getColor(R.color.main);
    target.grayColor = res.getColor(R.color.col_dcdcdc);
    target.updateCityString = res.getString(R.string.str_update_city);
    target.updateAgeString = res.getString(R.string.str_update_age);
    target.updateNickNameString = res.getString(R.string.str_update_nickname);
    target.updateBindPhoneString = res.getString(R.string.str_bind_phone);
    target.getCodeSuccessTipString = res.getString(R.string.str_get_code_success_tip);
    target.strRegetCode = res.getString(R.string.str_reget_code);
    target.strPhoneFormatError = res.getString(R.string.str_phone_format_error);
    target.strPhoneCodeFormatError = res.getString(R.string.str_phone_code_format_error);
    target.strLeftBracket = res.getString(R.string.str_left_bracket);
    target.strRightBracket = res.getString(R.string.str_right_bracket);
    target.strAgeFormatErrorTip = res.getString(R.string.str_age_format_error_tip);
  }

  /**
   * Only the eleven view fields are cleared. The listeners set in bind remain on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.llBindPhone = null;
    target.llPhoneInput = null;
    target.editContent = null;
    target.tvAdd86 = null;
    target.editPhone = null;
    target.llDividerGrayLine = null;
    target.rlPhoneCode = null;
    target.editCode = null;
    target.textTime = null;
    target.btnSubmit = null;
  }
}
