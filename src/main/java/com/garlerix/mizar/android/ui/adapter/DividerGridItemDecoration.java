/*
 * Grid dividers. getItemOffsets reserves a gap to the right of and below each content cell, and
 * onDraw fills those gaps in the settings' colour. Both map a view to its index among the content
 * items, so header and footer views get neither a gap nor a line. Row ends come from the
 * GridLayoutManager's span count.
 */
package com.garlerix.mizar.android.ui.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garlerix.mizar.android.ui.fragment.DividerItemDecorationSettings;

/**
 * 网格分割线: between the cells of a grid, a vertical line (dividerWidth) right of every cell but the
 * last in its row and a horizontal line (dividerHeight) under every row but the last. Header and
 * footer views of the WrapAdapter get no lines.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final WrapAdapter wrapAdapter;
    private final DividerItemDecorationSettings settings;
    private final Paint paint = new Paint();

    @SuppressWarnings("deprecation")
    public DividerGridItemDecoration(Context context, WrapAdapter wrapAdapter, DividerItemDecorationSettings settings) {
        this.wrapAdapter = wrapAdapter;
        this.settings = settings;
        // The settings hold a colour resource id
        paint.setColor(context.getResources().getColor(settings.getDividerColor()));
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Any layout manager other than a grid counts as one span, which makes every cell the last in
     * its row.
     */
    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }

    private int getHeadersCount() {
        return wrapAdapter == null ? 0 : wrapAdapter.getHeadersCount();
    }

    /**
     * Counts only the content items, for example 12 items with 1 header and 1 footer give 10.
     * Without a WrapAdapter, every item counts.
     */
    private int getContentCount(RecyclerView parent) {
        if (wrapAdapter == null) {
            return parent.getAdapter().getItemCount();
        }
        return wrapAdapter.getItemCount() - wrapAdapter.getHeadersCount() - wrapAdapter.getFootersCount();
    }

    /**
     * The cell's index among the content rows, or -1 for headers, footers and removed views.
     */
    private int getContentPosition(RecyclerView parent, View view) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return -1;
        }
        int contentPosition = position - getHeadersCount();
        // Indices outside the content range become -1. For example, with 1 header, position 0
        // gives -1 and position 1 gives 0.
        return contentPosition >= 0 && contentPosition < getContentCount(parent) ? contentPosition : -1;
    }

    private boolean isLastColumn(int contentPosition, int spanCount, int contentCount) {
        // A cell ends its row when its 1-based index is a multiple of the span count, or when it
        // is the final item. With 3 spans and 8 items, indices 2 and 5 end full rows and 7 ends
        // the short last row.
        return (contentPosition + 1) % spanCount == 0 || contentPosition == contentCount - 1;
    }

    private boolean isLastRow(int contentPosition, int spanCount, int contentCount) {
        // The row count is rounded up: 8 items in 3 spans give (8 + 2) / 3 = 3 rows, so indices 6
        // and 7 lie in the last row.
        int rows = (contentCount + spanCount - 1) / spanCount;
        return contentPosition / spanCount == rows - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int contentPosition = getContentPosition(parent, view);
        if (contentPosition < 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = getSpanCount(parent);
        int contentCount = getContentCount(parent);
        int right = isLastColumn(contentPosition, spanCount, contentCount) ? 0 : settings.getDividerWidth();
        int bottom = isLastRow(contentPosition, spanCount, contentCount) ? 0 : settings.getDividerHeight();
        outRect.set(0, 0, right, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int contentCount = getContentCount(parent);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int contentPosition = getContentPosition(parent, child);
            if (contentPosition < 0) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (!isLastRow(contentPosition, spanCount, contentCount)) {
                // The horizontal line starts below the bottom margin and reaches dividerWidth past
                // the right edge, so it also fills the corner where it crosses the vertical line.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(child.getLeft() - params.leftMargin, top,
                        child.getRight() + params.rightMargin + settings.getDividerWidth(),
                        top + settings.getDividerHeight(), paint);
            }
            if (!isLastColumn(contentPosition, spanCount, contentCount)) {
                int left = child.getRight() + params.rightMargin;
                // The vertical line spans the cell's height including its margins, inside the gap
                // reserved by getItemOffsets.
                c.drawRect(left, child.getTop() - params.topMargin, left + settings.getDividerWidth(),
                        child.getBottom() + params.bottomMargin, paint);
            }
        }
    }
}
