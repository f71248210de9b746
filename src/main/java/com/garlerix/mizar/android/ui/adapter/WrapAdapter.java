/*
 * Presents header views, then the wrapped adapter's rows, then footer views as one list, and maps
 * each outer position to a header index, a shifted row position or a footer index. Header and
 * footer view types are a base plus the index, so onCreateViewHolder can turn a type back into the
 * view to use. Binding, item ids and the attach callback reach the wrapped adapter only for its
 * own rows. On a grid or a staggered grid, headers and footers take a full row.
 */
package com.garlerix.mizar.android.ui.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Puts header views before and footer views after the rows of the wrapped adapter (the pull-to-
 * refresh header and the load-more footer of XRecyclerView among them). Each header and footer
 * has a view type of its own; rows keep the wrapped adapter's types. Headers and footers span the
 * whole width of a grid.
 */
public class WrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Header and footer view types sit far below the types adapters use for their rows.
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;
    /**
     * Footer types start halfway up the negative range, so the header and footer ranges cannot
     * overlap while there are fewer than 2^30 headers; for example, the second footer's type is
     * Integer.MIN_VALUE / 2 + 1.
     */
    private static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE / 2;

    /**
     * May be null: each call into it goes through getAdapterCount or a null check, or is reached
     * only for a row type it produced, so a null adapter gives a list of just headers and footers.
     */
    private RecyclerView.Adapter adapter;
    private ArrayList<View> mHeaderViews;
    private ArrayList<View> mFootViews;

    /**
     * The lists are used as given, not copied.
     */
    public WrapAdapter(ArrayList<View> headerViews, ArrayList<View> footViews, RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // A null list becomes an empty one, so the counts below never meet null.
        this.mHeaderViews = headerViews == null ? new ArrayList<View>() : headerViews;
        this.mFootViews = footViews == null ? new ArrayList<View>() : footViews;
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    public int getFootersCount() {
        return mFootViews.size();
    }

    private int getAdapterCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    public boolean isHeader(int position) {
        return position >= 0 && position < mHeaderViews.size();
    }

    public boolean isFooter(int position) {
        // Footers take the positions after the rows: with 2 headers, 5 rows and 1 footer, only
        // position 7 is a footer.
        return position >= getHeadersCount() + getAdapterCount() && position < getItemCount();
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + getAdapterCount() + getFootersCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            // The header's index is kept in its type: header 0 is Integer.MIN_VALUE and header 1
            // is Integer.MIN_VALUE + 1.
            return TYPE_HEADER_BASE + position;
        }
        int adjPosition = position - getHeadersCount();
        // Positions past the headers are rows until the wrapped count runs out, and the wrapped
        // adapter sees the shifted position; for example, outer 3 with 2 headers is its row 1.
        if (adjPosition < getAdapterCount()) {
            return adapter.getItemViewType(adjPosition);
        }
        // What remains are footers: with 2 headers and 5 rows, position 8 gives adjPosition 6 and
        // type TYPE_FOOTER_BASE + 1.
        return TYPE_FOOTER_BASE + adjPosition - getAdapterCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Decodes the type back into a list index; a type outside both ranges belongs to the
        // wrapped adapter.
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + getHeadersCount()) {
            // The header's own View becomes the item view, so each header is one shared view
            // instance wrapped by a new holder rather than inflated again.
            return new SimpleViewHolder(detach(mHeaderViews.get(viewType - TYPE_HEADER_BASE), parent));
        }
        if (viewType >= TYPE_FOOTER_BASE && viewType < TYPE_FOOTER_BASE + getFootersCount()) {
            return new SimpleViewHolder(detach(mFootViews.get(viewType - TYPE_FOOTER_BASE), parent));
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    /**
     * A header that still hangs in another list (e.g. one of a recreated fragment view) is taken
     * out of it first.
     */
    private View detach(View view, ViewGroup list) {
        // Only a parent other than this list is cleared; the RecyclerView adds the holder's view
        // to itself, and a view cannot have two parents.
        if (view.getParent() instanceof ViewGroup && view.getParent() != list) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int adjPosition = position - getHeadersCount();
        // Header and footer holders wrap fixed views and need no binding, so only rows are passed
        // on.
        if (adjPosition >= 0 && adjPosition < getAdapterCount()) {
            adapter.onBindViewHolder(holder, adjPosition);
        }
    }

    @Override
    public long getItemId(int position) {
        int adjPosition = position - getHeadersCount();
        if (adjPosition >= 0 && adjPosition < getAdapterCount()) {
            return adapter.getItemId(adjPosition);
        }
        // Headers and footers have no stable id.
        return RecyclerView.NO_ID;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            // Replaces any span lookup set earlier on the grid: rows take one span each, while
            // headers and footers take all of them, for example 3 on a three-column grid.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (isHeader(position) || isFooter(position)) ? gridManager.getSpanCount() : 1;
                }
            });
        }
        if (adapter != null) {
            // The wrapped adapter still gets its own attach call; if it sets a span lookup there,
            // that one replaces the lookup above.
            adapter.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        int position = holder.getLayoutPosition();
        // In a staggered grid the full-span flag lives in the item view's layout params, so it is
        // set here, by layout position, each time a header or footer view is attached.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams && (isHeader(position) || isFooter(position))) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    /**
     * Holds a header or footer view as it is; nothing is ever bound into it.
     */
    private static class SimpleViewHolder extends RecyclerView.ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
