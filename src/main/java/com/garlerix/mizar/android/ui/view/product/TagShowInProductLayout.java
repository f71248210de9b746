/*
 * Shows product tags as clickable text views wrapped into rows no wider than the screen width
 * minus a margin. setTagIdAndName records each tag in tagInfoToUploads, then builds and measures
 * its TextView and appends it to textViewArrayList. It then calls arrangeButton, which throws away
 * all rows and refills them from the whole list. Tapping a tag starts TagDetailActivity with its
 * id and name. clearTagSelectList empties only the upload list, so views already shown stay.
 */
package com.garlerix.mizar.android.ui.view.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlerix.mizar.android.ui.activity.tag.TagDetailActivity;
import com.garlerix.mizar.logic.apimodels.topic.TagInfoToUpload;
import com.garlerix.mizar.utils.tools.ScreenCellMeasure;

import java.util.ArrayList;

public class TagShowInProductLayout extends LinearLayout {

  private ArrayList<TagInfoToUpload> tagInfoToUploads;
  private Context context;
  private ArrayList<TextView> textViewArrayList;
  private int screenWidth;

  LinearLayout inLinearLayout;
  android.widget.LinearLayout.LayoutParams params1;
  android.widget.LinearLayout.LayoutParams params2;

  public TagShowInProductLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    tagInfoToUploads = new ArrayList<>();
    setPadding(0, 0, 0, 0);
    // -2 and -1 are WRAP_CONTENT and MATCH_PARENT: tags wrap their text with a 20-cell gap on the
    // right, and rows span the width with a 10-cell gap below.
    params1 = new android.widget.LinearLayout.LayoutParams(-2, -2);
    params1.setMargins(0, 0, (int) (20 * ScreenCellMeasure.calculateCellMeasureOfScreen(
        context)), 0);
    params2 = new android.widget.LinearLayout.LayoutParams(-1, -2);
    params2.setMargins(0, 0, 0, (int) (10 * ScreenCellMeasure.calculateCellMeasureOfScreen(
        context)));
    textViewArrayList = new ArrayList<>();
    // The context must be an Activity, since the next line casts it to reach the window's display.
    DisplayMetrics dm = new DisplayMetrics();
    ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
    // Row budget in pixels; arrangeButton resets remainWidth to it whenever it opens a new row.
    screenWidth = dm.widthPixels
        - (int) (30 * ScreenCellMeasure.calculateCellMeasureOfScreen(context));
  }

  public ArrayList<TextView> getTextViewArrayList() {
    return textViewArrayList;
  }

  public void clearTagSelectList() {
    tagInfoToUploads.clear();
  }

  /**
   * 添加标签
   */
  public void setTagIdAndName(int tagId, String tagName) {
    TagInfoToUpload tagInfoToUpload = new TagInfoToUpload();
    tagInfoToUpload.setTagId(tagId);
    tagInfoToUpload.setTagName(tagName);
    tagInfoToUploads.add(tagInfoToUpload);
    setTagInTagList(tagId, tagName);
  }

  public ArrayList<TagInfoToUpload> getTagSelectList() {
    return tagInfoToUploads;
  }

  private void setTagInTagList(final int tagId, final String tagName) {
    TextView textView = new TextView(context);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
        (int) (12 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
    textView.setPadding(0, 0, 0, 0);
    textView.setText(tagName);
    textView.setGravity(Gravity.TOP);
    textView.setIncludeFontPadding(false);
    textView.setTextColor(-38077);
    textView.setBackgroundColor(-1);

    // Zero is an UNSPECIFIED measure spec, so the view takes its natural text width; arrangeButton
    // reads getMeasuredWidth before any layout pass.
    textView.measure(0, 0);

    textViewArrayList.add(textView);

    textView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(context, TagDetailActivity.class);
        intent.putExtra("tagId", tagId);
        intent.putExtra("tagName", tagName);
        context.startActivity(intent);
      }
    });

    arrangeButton();
  }

  private void arrangeButton() {
    // Each TextView is detached from its old row first, because addView rejects a child that still
    // has a parent; every child here is assumed to be a row LinearLayout.
    for (int i = 0; i < getChildCount(); i++) {
      LinearLayout llChild = (LinearLayout) getChildAt(i);
      llChild.removeAllViews();
    }

    removeAllViews();
    int remainWidth = 0;
    if (textViewArrayList.size() != 0) {
      for (TextView textView : textViewArrayList) {
        int textWidth = textView.getMeasuredWidth();
        // remainWidth starts at 0, so the first tag always opens a row. Example with screenWidth
        // 1000, a gap of 20 and tags 300 wide: 1000-320=680, 680-320=360, 360-320=40, then 40<300
        // starts a new row. A tag exactly as wide as the remainder stays on the row.
        if (remainWidth < textWidth) {
          remainWidth = screenWidth;
          inLinearLayout = new LinearLayout(context);
          inLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
          addView(inLinearLayout, params2);
          inLinearLayout.setBackgroundColor(-1);
          inLinearLayout.addView(textView, params1);
        } else {
          inLinearLayout.addView(textView, params1);
        }
        // The subtraction includes the right margin from params1, so a row's budget covers both
        // text and gaps.
        remainWidth = remainWidth - textWidth - (int) (20
            * ScreenCellMeasure.calculateCellMeasureOfScreen(context));
      }
    }
  }
}
