/*
 * Connects a UserInfoActivity to the views in its layout. bind looks up each id in the source
 * through the Butter Knife finder, casts the view to the field's declared type and stores it on
 * the target. It attaches click listeners that forward to the activity's handler methods, then
 * reads four strings from resources. unbind clears the view fields again and leaves the string
 * fields and the listeners on the views as they are. findRequiredView rejects any id the layout
 * lacks, so the layout and this list of ids must change together.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.mine.PickerSingleView;
import com.garlerix.mizar.android.ui.view.photoview.PhotoView;
import com.garlerix.mizar.android.ui.view.welfare.UpdateUserCityView;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

// Generated code from Butter Knife. Do not modify!
public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is paired with a cast into the named field. The quoted text is the description
   * Butter Knife puts into its error when the id is missing or the view has the wrong type. The
   * one local view is reused, so for rows that have a handler the listener goes onto the view that
   * was just stored.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rlAvator, "field 'rlAvator' and method 'rlavatarOnClick'");
    target.rlAvator = finder.castView(view, R.id.rlAvator, "field 'rlAvator'");
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been handled, so a fast double tap reaches rlavatarOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // p0 is the clicked view, passed through unchanged to the activity's handler.
        target.rlavatarOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textAvatorTip, "field 'textAvatorTip'");
    target.textAvatorTip = finder.castView(view, R.id.textAvatorTip, "field 'textAvatorTip'");
    view = finder.findRequiredView(source, R.id.ivHeadRight, "field 'ivHeadRight'");
    target.ivHeadRight = finder.castView(view, R.id.ivHeadRight, "field 'ivHeadRight'");
    // The image has its own handler, imgAvatorOnClick, which is separate from rlavatarOnClick on
    // the rlAvator row.
    view = finder.findRequiredView(source, R.id.imgAvator, "field 'imgAvator' and method 'imgAvatorOnClick'");
    target.imgAvator = finder.castView(view, R.id.imgAvator, "field 'imgAvator'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.imgAvatorOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlNickname, "field 'rlNickname' and method 'rlNicknameOnClick'");
    target.rlNickname = finder.castView(view, R.id.rlNickname, "field 'rlNickname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rlNicknameOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivNameRight, "field 'ivNameRight'");
    target.ivNameRight = finder.castView(view, R.id.ivNameRight, "field 'ivNameRight'");
    // The field and id names differ here (textNickname against tvNickname). The cast checks the
    // id, the assignment uses the field, and the description names the field so that an error
    // points at the right member.
    view = finder.findRequiredView(source, R.id.tvNickname, "field 'textNickname'");
    target.textNickname = finder.castView(view, R.id.tvNickname, "field 'textNickname'");
    view = finder.findRequiredView(source, R.id.tvNicknameTip, "field 'textNicknameTip'");
    target.textNicknameTip = finder.castView(view, R.id.tvNicknameTip, "field 'textNicknameTip'");
    // rlUid is bound with no click method, unlike the age, nickname, sex, city and phone rows.
    view = finder.findRequiredView(source, R.id.rlUid, "field 'rlUid'");
    target.rlUid = finder.castView(view, R.id.rlUid, "field 'rlUid'");
    view = finder.findRequiredView(source, R.id.tvUid, "field 'tvUid'");
    target.tvUid = finder.castView(view, R.id.tvUid, "field 'tvUid'");
    view = finder.findRequiredView(source, R.id.tvUidTip, "field 'tvUidTip'");
    target.tvUidTip = finder.castView(view, R.id.tvUidTip, "field 'tvUidTip'");
    view = finder.findRequiredView(source, R.id.rlAge, "field 'rlAge' and method 'rlAgeOnClick'");
    target.rlAge = finder.castView(view, R.id.rlAge, "field 'rlAge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rlAgeOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivAgeRight, "field 'ivAgeRight'");
    target.ivAgeRight = finder.castView(view, R.id.ivAgeRight, "field 'ivAgeRight'");
    view = finder.findRequiredView(source, R.id.textAge, "field 'textAge'");
    target.textAge = finder.castView(view, R.id.textAge, "field 'textAge'");
    view = finder.findRequiredView(source, R.id.textAgeTip, "field 'textAgeTip'");
    target.textAgeTip = finder.castView(view, R.id.textAgeTip, "field 'textAgeTip'");
    view = finder.findRequiredView(source, R.id.rlSex, "field 'rlSex' and method 'rlSexOnClick'");
    target.rlSex = finder.castView(view, R.id.rlSex, "field 'rlSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rlSexOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivSexRight, "field 'ivSexRight'");
    target.ivSexRight = finder.castView(view, R.id.ivSexRight, "field 'ivSexRight'");
    view = finder.findRequiredView(source, R.id.textSex, "field 'textSex'");
    target.textSex = finder.castView(view, R.id.textSex, "field 'textSex'");
    view = finder.findRequiredView(source, R.id.textSexTip, "field 'textSexTip'");
    target.textSexTip = finder.castView(view, R.id.textSexTip, "field 'textSexTip'");
    view = finder.findRequiredView(source, R.id.rlCity, "field 'rlCity' and method 'rlCityOnClick'");
    target.rlCity = finder.castView(view, R.id.rlCity, "field 'rlCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rlCityOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivCityRight, "field 'ivCityRight'");
    target.ivCityRight = finder.castView(view, R.id.ivCityRight, "field 'ivCityRight'");
    view = finder.findRequiredView(source, R.id.tvCity, "field 'textCity'");
    target.textCity = finder.castView(view, R.id.tvCity, "field 'textCity'");
    view = finder.findRequiredView(source, R.id.tvCityTip, "field 'textCityTip'");
    target.textCityTip = finder.castView(view, R.id.tvCityTip, "field 'textCityTip'");
    // rlUpdateCity is both a field and clickable. Its handler hides the container, so a tap on it
    // closes the sex and city pickers without submitting.
    view = finder.findRequiredView(source, R.id.rlUpdateCity, "field 'rlUpdateCity' and method 'rlUpdateCityOnClick'");
    target.rlUpdateCity = finder.castView(view, R.id.rlUpdateCity, "field 'rlUpdateCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rlUpdateCityOnClick(p0);
      }
    });
    // cityPicker and pickerSex are only bound here. The activity's row and confirm handlers switch
    // their visibility.
    view = finder.findRequiredView(source, R.id.cityPicker, "field 'cityPicker'");
    target.cityPicker = finder.castView(view, R.id.cityPicker, "field 'cityPicker'");
    view = finder.findRequiredView(source, R.id.pickerSex, "field 'pickerSex'");
    target.pickerSex = finder.castView(view, R.id.pickerSex, "field 'pickerSex'");
    // The listener is attached here regardless of the profile. The activity later calls
    // setClickable on rlBingPhone to stop or allow taps, depending on whether a phone number is on
    // record.
    view = finder.findRequiredView(source, R.id.rlBingPhone, "field 'rlBingPhone' and method 'rlBingPhoneOnClick'");
    target.rlBingPhone = finder.castView(view, R.id.rlBingPhone, "field 'rlBingPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rlBingPhoneOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivBindPhoneRight, "field 'ivBindPhoneRight'");
    target.ivBindPhoneRight = finder.castView(view, R.id.ivBindPhoneRight, "field 'ivBindPhoneRight'");
    view = finder.findRequiredView(source, R.id.tvBingPhone, "field 'textBingPhone'");
    target.textBingPhone = finder.castView(view, R.id.tvBingPhone, "field 'textBingPhone'");
    view = finder.findRequiredView(source, R.id.tvBindPhoneTip, "field 'tvBindPhoneTip'");
    target.tvBindPhoneTip = finder.castView(view, R.id.tvBindPhoneTip, "field 'tvBindPhoneTip'");
    // tvCancel and tvSure have a method binding but no field. The view is looked up only to attach
    // the listener and is not kept on the target, so unbind has nothing to clear for these two.
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'tvCancelOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tvCancelOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSure, "method 'tvSureOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tvSureOnClick(p0);
      }
    });
    // The resources come from the context of the source, which is the activity for
    // ButterKnife.bind(this). The four strings are resolved once, at bind time.
    Resources res = finder.getContext(source).getResources();
    target.takePhoto = res.getString(R.string.str_tick_photo);
    target.choosePhoto = res.getString(R.string.str_choose_photo);
    target.strBindPhone = res.getString(R.string.str_bind_phone);
    target.strAlreadyBing = res.getString(R.string.str_already_bing);
  }

  /**
   * Sets every view field from bind back to null. After unbind, code that reads one of these
   * fields gets null instead of a view from the old layout.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.rlAvator = null;
    target.textAvatorTip = null;
    target.ivHeadRight = null;
    target.imgAvator = null;
    target.rlNickname = null;
    target.ivNameRight = null;
    target.textNickname = null;
    target.textNicknameTip = null;
    target.rlUid = null;
    target.tvUid = null;
    target.tvUidTip = null;
    target.rlAge = null;
    target.ivAgeRight = null;
    target.textAge = null;
    target.textAgeTip = null;
    target.rlSex = null;
    target.ivSexRight = null;
    target.textSex = null;
    target.textSexTip = null;
    target.rlCity = null;
    target.ivCityRight = null;
    target.textCity = null;
    target.textCityTip = null;
    target.rlUpdateCity = null;
    target.cityPicker = null;
    target.pickerSex = null;
    target.rlBingPhone = null;
    target.ivBindPhoneRight = null;
    target.textBingPhone = null;
    target.tvBindPhoneTip = null;
  }
}
