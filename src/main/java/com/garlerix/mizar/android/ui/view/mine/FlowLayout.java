/*
 * onMeasure walks the visible children, adds each one's width plus margins to the current row, and
 * starts a new row when the child would pass the width inside the padding. The measured width is
 * the widest row and the height is the sum of row heights, each plus padding. onLayout repeats the
 * same row breaking against the width it actually got, stores the rows in allViews and
 * lineHeights, and places each child after the one before it, at its row's top. Every child must
 * have MarginLayoutParams, which the generate and check overrides ensure.
 */
package com.garlerix.mizar.android.ui.view.mine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.garlerix.mizar.android.ui.view.widget.InitParamsInterface;
import com.garlerix.mizar.logic.uimodels.common.ViewParamsModel;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.UmengEventUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局: lays its children out left to right and starts a new row when the next child (with its
 * margins) does not fit. Children use margin layout params.
 */
public class FlowLayout extends ViewGroup implements InitParamsInterface {
    /**
     * Read from XML attributes; stays null when built with the one-argument constructor.
     * initParams hands it to LayoutParamsUtils.
     */
    private ViewParamsModel viewParamsModel;

    // 每一行的子 View
    private final List<List<View>> allViews = new ArrayList<>();
    // 每一行的高度
    private final List<Integer> lineHeights = new ArrayList<>();

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        UmengEventUtils.setUmengEventTypeTag(this, attrs);
        viewParamsModel = LayoutParamsUtils.getLayoutParams(attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        UmengEventUtils.setUmengEventTypeTag(this, attrs);
        viewParamsModel = LayoutParamsUtils.getLayoutParams(attrs);
    }

    @Override
    public void initParams() {
        LayoutParamsUtils.genTemplateLayoutParams(this, viewParamsModel);
    }

    /**
     * 清空行信息; call before removing the children to refill the layout.
     */
    public void reset() {
        // onLayout calls this at the start of every pass, so old rows never pile up.
        allViews.clear();
        lineHeights.clear();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // Space a row may fill, inside the padding.
        int maxLineWidth = sizeWidth - getPaddingLeft() - getPaddingRight();
        // With UNSPECIFIED width no row is ever broken, so every child sits in one row.
        boolean unlimited = modeWidth == MeasureSpec.UNSPECIFIED;

        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Every child is measured against the whole parent spec, whatever row position it ends
            // up in.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // lineWidth > 0 puts a child wider than the row alone in its own row instead of
            // leaving an empty row. For example, with 300 px available and children 120, 120 and
            // 100 wide, the third gives 340 > 300, so the rows are 240 and 100.
            if (!unlimited && lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                // 换行
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // The last row is never closed inside the loop, so it is added here.
        width = Math.max(width, lineWidth);
        height += lineHeight;

        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // EXACTLY takes the given width, AT_MOST caps the content width at the given width, and
        // UNSPECIFIED uses the content width. Height is taken as given only for EXACTLY; otherwise
        // the content height is used even past an AT_MOST limit.
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : (unlimited ? width : Math.min(width, sizeWidth)),
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        reset();
        // Rows break against the width actually assigned, which can differ from the one measured
        // against.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        List<View> lineViews = new ArrayList<>();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same break rule as onMeasure, without the UNSPECIFIED case, so a width given by
            // layout always limits the rows.
            if (lineWidth > 0 && lineWidth + childWidth > width) {
                lineHeights.add(lineHeight);
                allViews.add(lineViews);
                lineWidth = 0;
                lineHeight = 0;
                lineViews = new ArrayList<>();
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            lineViews.add(child);
        }
        // Closes the last row; with no visible children this adds one empty row of height 0.
        lineHeights.add(lineHeight);
        allViews.add(lineViews);

        int top = getPaddingTop();
        for (int line = 0; line < allViews.size(); line++) {
            int left = getPaddingLeft();
            for (View child : allViews.get(line)) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // The child sits inside its own margins at the row's top; shorter children are not
                // centred in a taller row.
                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // The next row starts below the tallest child, margins included, of this row.
            top += lineHeights.get(line);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // XML children get MarginLayoutParams, which the casts in onMeasure and onLayout rely on.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Any other params are converted by generateLayoutParams(LayoutParams), so a child added
        // from code never reaches the casts with the wrong type.
        return p instanceof MarginLayoutParams;
    }
}
