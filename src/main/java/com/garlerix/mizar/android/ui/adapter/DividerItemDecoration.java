/*
 * Linear dividers. hasDivider decides per view, and getItemOffsets uses it to reserve a gap below
 * each row in a vertical list or to its right in a horizontal one. onDraw fills that gap across
 * the list's padded width or height.
 */
package com.garlerix.mizar.android.ui.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garlerix.mizar.android.ui.fragment.DividerItemDecorationSettings;

/**
 * 列表分割线: a line after every row of a linear list except the last one. In a vertical list
 * (orientation 1) the line is dividerHeight tall, in a horizontal list dividerWidth wide. Header
 * and footer views of the WrapAdapter get no line.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final WrapAdapter wrapAdapter;
    private final DividerItemDecorationSettings settings;
    private final Paint paint = new Paint();

    @SuppressWarnings("deprecation")
    public DividerItemDecoration(Context context, WrapAdapter wrapAdapter, DividerItemDecorationSettings settings) {
        this.wrapAdapter = wrapAdapter;
        this.settings = settings;
        // The settings hold a colour resource id
        paint.setColor(context.getResources().getColor(settings.getDividerColor()));
        paint.setStyle(Paint.Style.FILL);
    }

    private boolean isVertical() {
        // Orientation is read from the settings, not from the layout manager, so the two must
        // agree.
        return settings.getOrientation() == LinearLayoutManager.VERTICAL;
    }

    /**
     * A content row that is followed by another content row.
     */
    private boolean hasDivider(RecyclerView parent, View child) {
        int position = parent.getChildAdapterPosition(child);
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        int headers = wrapAdapter == null ? 0 : wrapAdapter.getHeadersCount();
        // Without a WrapAdapter, every adapter item counts as content.
        int contentCount = wrapAdapter == null ? parent.getAdapter().getItemCount()
                : wrapAdapter.getItemCount() - headers - wrapAdapter.getFootersCount();
        int contentPosition = position - headers;
        // The bound contentCount - 1 leaves out the final content item. For example, 1 header and
        // 5 content items give adapter positions 1 to 4 a divider and position 5 none.
        return contentPosition >= 0 && contentPosition < contentCount - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(parent, view)) {
            outRect.set(0, 0, 0, 0);
        } else if (isVertical()) {
            outRect.set(0, 0, 0, settings.getDividerHeight());
        } else {
            outRect.set(0, 0, settings.getDividerWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, child)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (isVertical()) {
                // Adding the translation keeps the line attached to its row while the row is
                // animated, for example during item moves.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                // The line runs across the list between its left and right padding, not only under
                // the child.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + settings.getDividerHeight(), paint);
            } else {
                // Same as the vertical case, with the translation keeping the line beside the row
                // as it moves sideways, and the line runs between the top and bottom padding.
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, parent.getPaddingTop(), left + settings.getDividerWidth(),
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
