/*
 * Keeps a list of chosen tags and shows each as a tappable label, wrapped into horizontal rows
 * that fit the screen width. Tags arrive one at a time through setTagIdAndName, which caps the
 * count and rejects repeats, or in bulk through setTagSelectList; both end in setTagInTagList,
 * which builds a label and re-lays out every row. Tapping a label drops it from the label list and
 * the data list and lays out again. clearTagSelectList empties only the data list.
 */
package com.garlerix.mizar.android.ui.view.topic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.platform.utils.android.ToastTool;
import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.R;
import com.garlerix.mizar.logic.apimodels.topic.TagInfoToUpload;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 选择标签后展示标签的view
 */
public class TagSelectedLinearLayout extends LinearLayout {

    //标签的textview集合
    private ArrayList<TextView> tvArrayList = new ArrayList<>();
    //已选择标签的数据
    private ArrayList<TagInfoToUpload> tagInfoToUploads = new ArrayList<>();

    private Context context;
    //标签的布局参数
    private LinearLayout.LayoutParams params1;
    //每一行的布局参数
    private LinearLayout.LayoutParams params2;
    //用于装标签的linearLayout
    private LinearLayout inLinearLayout;
    private int screenWidth;

    public TagSelectedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        int left = LayoutParamsUtils.templateTransSize2Current(10);
        int top = LayoutParamsUtils.templateTransSize2Current(20);
        setPadding(left, top, left, top);

        params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params1.setMargins(left, 0, left, left);
        params2 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        params2.setMargins(0, 0, 0, 0);
        // Row budget in pixels: screen width less one 20-unit template size, used as the free
        // width of each new row in arrangeButton.
        screenWidth = Common.getScreenWidth() - LayoutParamsUtils.templateTransSize2Current(20);
    }

    public void clearTagSelectList() {
        tagInfoToUploads.clear();
    }

    public ArrayList<TagInfoToUpload> getTagInfoToUploads() {
        return tagInfoToUploads;
    }

    /**
     * 设置已选择标签数据
     * @param tagSelectList 已选择的标签
     */
    public void setTagSelectList(ArrayList<TagInfoToUpload> tagSelectList) {
        if (ListUtil.isEmpty(tagSelectList)) {
            return;
        }
        // Entries are appended to any already held; this path applies neither the cap nor the
        // duplicate check.
        tagInfoToUploads.addAll(tagSelectList);
        int tagListSize = tagSelectList.size();
        if (tagListSize == 0) {
            return;
        }
        for (int i = 0; i < tagListSize; i++) {
            String tagName = tagSelectList.get(i).getTagName();
            setTagInTagList(tagName);
        }
    }

    /**
     * 设置标签id和name
     * @param id 标签id
     * @param name 标签名
     */
    public void setTagIdAndName(int id, String name) {
        // The check runs before adding, so with 8 entries already held the ninth is refused and at
        // most eight pass this path.
        if (tagInfoToUploads.size() > 7) {
            ToastTool.show("最多只能选择八个标签！");
            return;
        }
        //检查是否重复
        Iterator<TagInfoToUpload> iterator = tagInfoToUploads.iterator();
        while (iterator.hasNext()) {
            TagInfoToUpload temp = iterator.next();
            // A repeat needs both the same id and the same name; the same name with another id is
            // accepted as a new tag.
            if (id == temp.getTagId() && name.equals(temp.getTagName())) {
                ToastTool.show("您已经选择了这个标签");
                return;
            }
        }

        TagInfoToUpload tagInfo = new TagInfoToUpload();
        tagInfo.setTagId(id);
        tagInfo.setTagName(name);
        tagInfoToUploads.add(tagInfo);
        setTagInTagList(name);
    }

    private void setTagInTagList(String tagName) {
        final TextView textView = new TextView(context);
        int testLeft = LayoutParamsUtils.templateTransSize2Current(10);
        int testTop = LayoutParamsUtils.templateTransSize2Current(4);
        textView.setPadding(testLeft, testTop, testLeft, testTop);
        textView.setText(tagName);
        textView.setBackgroundResource(R.drawable.tag_background);
        textView.setTextColor(getResources().getColor(R.color.white));
        //必须要先测量一次，不然后面无法取到宽度
        textView.measure(0, 0);
        // The measure call above passes 0, which is MeasureSpec.UNSPECIFIED, so getMeasuredWidth
        // in arrangeButton gives the label's natural width before any layout pass.
        tvArrayList.add(textView);
        textView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                tvArrayList.remove(v);
                String tagName = ((TextView) v).getText().toString();

                Iterator<TagInfoToUpload> iterator = tagInfoToUploads.iterator();
                while (iterator.hasNext()) {
                    TagInfoToUpload temp = iterator.next();
                    // Matching is by name only, so when two entries share a name the first is
                    // removed; breaking right after remove keeps the iterator from advancing over
                    // the changed list.
                    if (temp.getTagName().equals(tagName)) {
                        tagInfoToUploads.remove(temp);
                        break;
                    }
                }

                arrangeButton();
            }
        });
        arrangeButton();
    }

    private void arrangeButton() {
        int count = getChildCount();
        LinearLayout childLayout;
        for (int i = 0; i < count; i++) {
            childLayout = (LinearLayout) getChildAt(i);
            // Each label must be detached from its old row before it can be added to a new one,
            // since a view may have only one parent.
            childLayout.removeAllViews();
        }

        int testLeft = LayoutParamsUtils.templateTransSize2Current(10);
        removeAllViews();
        int tempWidth = 0;
        // Greedy wrapping: tempWidth is the free width left in the current row, starting at 0 so
        // the first label always opens a row. With a 700 budget, a spacing of 10 and labels of
        // 300, 300 and 200, the first opens a row leaving 390, the second fits leaving 80, and the
        // third opens a second row leaving 490.
        if (tvArrayList.size() != 0) {
            for (TextView textView : tvArrayList) {
                int measuredTextWidth = textView.getMeasuredWidth();
                if (tempWidth < measuredTextWidth) {
                    tempWidth = screenWidth;
                    inLinearLayout = new LinearLayout(context);
                    inLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    addView(inLinearLayout, params2);
                    inLinearLayout.setBackgroundColor(0xFFF5F8F9);
                    inLinearLayout.addView(textView, params1);
                } else {
                    inLinearLayout.addView(textView, params1);
                }
                tempWidth = tempWidth - measuredTextWidth - testLeft;
            }
        }
    }
}
