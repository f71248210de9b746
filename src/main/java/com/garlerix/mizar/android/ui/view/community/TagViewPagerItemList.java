/*
 * Builds pages of tag buttons from a list of TagInfoVo. Each tag becomes an inflated item whose
 * text view is sized from the screen's cell measure and opens the tag's detail screen on click.
 * Items are grouped four to a horizontal row, rows two to a vertical page, and each page is added
 * to this list, so a page holds up to eight tags. For example, 10 tags make rows of 4, 4 and 2,
 * then one page with two rows and one page with one row. All the work is done once, from the
 * constructor.
 */
package com.garlerix.mizar.android.ui.view.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.tag.TagDetailActivity;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.tools.ScreenCellMeasure;

import java.util.ArrayList;

public class TagViewPagerItemList extends ArrayList<ViewGroup> {
    private Context context;
    private Listable<TagInfoVo> tagInfoVoListable;
    /**
     * Every row built so far, in order.
     */
    private ArrayList<LinearLayout> inlinearLayouts;
    /**
     * The row now being filled; it carries over between loop passes until the next multiple of
     * four starts a new one.
     */
    private LinearLayout inLinearLayout;

    public TagViewPagerItemList(Context context, Listable<TagInfoVo> tagInfoVoListable) {
        this.context = context;
        this.tagInfoVoListable = tagInfoVoListable;
        this.inlinearLayouts = new ArrayList<>();
        arrangeButton();
    }

    private void arrangeButton() {
        ArrayList<LinearLayout> textViewArrayList = new ArrayList<>();

        if (tagInfoVoListable.size() != 0) {
            for (int i = 0; i < tagInfoVoListable.size(); i++) {
                LinearLayout tagLinearLayout = (LinearLayout) View.inflate(context, R.layout.linearlayout_include_textview, null);
                final XbTextView textView = (XbTextView) tagLinearLayout.findViewById(R.id.tagName);
                final String tagName = tagInfoVoListable.get(i).getTagName();
                final int tagId = tagInfoVoListable.get(i).getId();
                // Names of six or more characters get 10 cell units instead of 12; every size here
                // is cell units times the screen measure, cut to whole pixels.
                if (tagName.length() >= 6) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            (int) (10 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
                } else{
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            (int) (12 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
                }
                textView.setText(tagName);
                // The view's id becomes the tag id, so findViewById(R.id.tagName) no longer finds
                // it.
                textView.setId(tagId);
                textView.setBackgroundResource(R.drawable.drawable_tag_background);
                textView.getPaint().setFakeBoldText(true);
                textView.setGravity(Gravity.CENTER);
                textView.setWidth((int) (81.25 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
                textView.setHeight((int) (28 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
                textView.setTextColor(0xff141313);
                // The tag's name and id go to TagDetailActivity as extras, and an analytics click
                // event carrying tagId is sent first.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(context, TagDetailActivity.class);
                        intent.putExtra("tagName", tagName);
                        intent.putExtra("tagId", tagId);
                        UmengEventUtils.sendUmengClickEvent(R.string.Home_Hotsearchclick, "tagId", tagId);
                        context.startActivity(intent);
                    }

                });
                textViewArrayList.add(tagLinearLayout);
            }
        }
        // One params object is shared by all items: wrap content, with 5 cell units of margin on
        // each side.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins((int) (5 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)),
                (int) (5 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)),
                (int) (5 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)),
                (int) (5 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));

        if (textViewArrayList.size() != 0) {
            for (int i = 0; i < textViewArrayList.size(); i++) {
                // Indexes 0, 4, 8 and so on start a new row; index 0 always does, so
                // inLinearLayout is set before any else branch uses it.
                if (i % 4 == 0) {
                    inLinearLayout = new LinearLayout(context);
                    inLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    inLinearLayout.setBackgroundColor(Color.WHITE);
                    inLinearLayout.addView(textViewArrayList.get(i), layoutParams);
                    inlinearLayouts.add(inLinearLayout);
                } else {
                    inLinearLayout.addView(textViewArrayList.get(i), layoutParams);
                }
            }
        }
        if (inlinearLayouts.size() != 0) {
            for (int i = 0; i < inlinearLayouts.size(); i += 2) {
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);
                linearLayout.addView(inlinearLayouts.get(i));
                // A second row exists only when i + 1 < size; e.g. with 3 rows, i = 0 takes rows 0
                // and 1, and i = 2 takes row 2 alone.
                if (i <= inlinearLayouts.size() - 2) {
                    linearLayout.addView(inlinearLayouts.get(i + 1));
                }
                add(linearLayout);
            }
        }
    }
}
