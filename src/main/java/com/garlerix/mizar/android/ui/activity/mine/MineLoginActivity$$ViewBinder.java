/*
 * Connects the login screen's layout to its activity. bind looks up each required view by id and
 * casts it into the target field of the same name. For the code, submit and three social views it
 * also attaches debounced click handlers that call the target's method of the same name. It then
 * loads two colors and six strings from the source's resources into fields. unbind clears only the
 * view fields that bind set. bind must run before the target reads any of these fields, and a
 * missing id makes findRequiredView fail with the quoted description.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.android.ui.view.widget.XbButton;
import com.garlerix.mizar.android.ui.view.widget.XbEdittext;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class MineLoginActivity$$ViewBinder<T extends MineLoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One view variable is reused for every lookup; after castView it still holds the untyped view,
   * which is why each listener is attached to view rather than to the typed field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rlPhoneInput, "field 'rlPhoneInput'");
    target.rlPhoneInput = finder.castView(view, R.id.rlPhoneInput, "field 'rlPhoneInput'");
    view = finder.findRequiredView(source, R.id.tvAdd86, "field 'tvAdd86'");
    target.tvAdd86 = finder.castView(view, R.id.tvAdd86, "field 'tvAdd86'");
    view = finder.findRequiredView(source, R.id.editPhone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.editPhone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.llDividerGrayLine, "field 'llDividerGrayLine'");
    target.llDividerGrayLine = finder.castView(view, R.id.llDividerGrayLine, "field 'llDividerGrayLine'");
    view = finder.findRequiredView(source, R.id.rlPhoneCode, "field 'rlPhoneCode'");
    target.rlPhoneCode = finder.castView(view, R.id.rlPhoneCode, "field 'rlPhoneCode'");
    view = finder.findRequiredView(source, R.id.editCode, "field 'editCode'");
    target.editCode = finder.castView(view, R.id.editCode, "field 'editCode'");
    // The description names both the field and the click method because this view feeds two
    // bindings, so a missing-view error points at both.
    view = finder.findRequiredView(source, R.id.textTime, "field 'textTime' and method 'textTime'");
    target.textTime = finder.castView(view, R.id.textTime, "field 'textTime'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until its queued
    // re-enable step runs on the main thread, so a quick double tap calls textTime once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.textTime(p0);
        }
      });
    // Submit follows the same field-plus-listener pattern; doClick passes the clicked view to
    // btnSubmit.
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.btnSubmit(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvThridLoginTip, "field 'tvThridLoginTip'");
    target.tvThridLoginTip = finder.castView(view, R.id.tvThridLoginTip, "field 'tvThridLoginTip'");
    view = finder.findRequiredView(source, R.id.llThridLogin, "field 'llThridLogin'");
    target.llThridLogin = finder.castView(view, R.id.llThridLogin, "field 'llThridLogin'");
    // Each of the three social views forwards its click to the target method of the same name and
    // gets no other handling here.
    view = finder.findRequiredView(source, R.id.tvWechat, "field 'tvWechat' and method 'tvWechat'");
    target.tvWechat = finder.castView(view, R.id.tvWechat, "field 'tvWechat'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.tvWechat(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvQQ, "field 'tvQQ' and method 'tvQQ'");
    target.tvQQ = finder.castView(view, R.id.tvQQ, "field 'tvQQ'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.tvQQ(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvSina, "field 'tvSina' and method 'tvSina'");
    target.tvSina = finder.castView(view, R.id.tvSina, "field 'tvSina'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.tvSina(p0);
        }
      });
    // Colors and strings come from the resources of the context found from source, so they match
    // the configuration active when bind runs.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.mainColor = res.getColor(R.color.main);
    target.grayColor = res.getColor(R.color.col_dcdcdc);
    target.getCodeSuccessTipString = res.getString(R.string.str_get_code_success_tip);
    target.strRegetCode = res.getString(R.string.str_reget_code);
    target.strPhoneFormatError = res.getString(R.string.str_phone_format_error);
    target.strPhoneCodeFormatError = res.getString(R.string.str_phone_code_format_error);
    target.strLeftBracket = res.getString(R.string.str_left_bracket);
    target.strRightBracket = res.getString(R.string.str_right_bracket);
  }

  /**
   * Only the fourteen view references are nulled; mainColor, grayColor and the six strings are
   * plain values with no link to the view tree and stay set, and the click listeners stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.rlPhoneInput = null;
    target.tvAdd86 = null;
    target.editPhone = null;
    target.llDividerGrayLine = null;
    target.rlPhoneCode = null;
    target.editCode = null;
    target.textTime = null;
    target.btnSubmit = null;
    target.tvThridLoginTip = null;
    target.llThridLogin = null;
    target.tvWechat = null;
    target.tvQQ = null;
    target.tvSina = null;
  }
}
