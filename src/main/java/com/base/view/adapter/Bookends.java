/*
 * Presents a wrapped RecyclerView adapter as one adapter, with fixed header views before its rows
 * and footer views after them. Positions fall into three bands: headers first, then the wrapped
 * rows shifted by the header count, then footers. getItemViewType, onCreateViewHolder,
 * onBindViewHolder and getItemId all do this same subtraction. The wrapped adapter's change events
 * reach the RecyclerView through the observer set up in the constructor, while adding a header or
 * footer redraws everything.
 */
package com.base.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a RecyclerView adapter and shows fixed header views before its rows and footer views after
 * them. The wrapped adapter's positions and view types are passed through unchanged; headers and
 * footers get their own view types, one per view.
 *
 * @param <T> the wrapped adapter
 */
public class Bookends<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Header/footer view types sit far below any type a normal adapter uses.
    private static final int HEADER_VIEW_TYPE = Integer.MIN_VALUE;
    /**
     * Footer types start 100000 above the header base, so header types and footer types form two
     * separate ranges that onCreateViewHolder can tell apart.
     */
    private static final int FOOTER_VIEW_TYPE = Integer.MIN_VALUE + 100000;

    private final T base;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();

    public Bookends(T base) {
        this.base = base;
        // Row changes of the wrapped adapter are passed on shifted past the headers.
        base.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // A wrapped position p is shown at p + header count; with 2 headers, a change at
                // wrapped row 5 is reported at row 7.
                notifyItemRangeChanged(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is not shifted into this adapter's positions; it is reported as a full
                // change instead.
                notifyDataSetChanged();
            }
        });
    }

    public T getWrappedAdapter() {
        return base;
    }

    public void addHeader(View view) {
        if (view == null) {
            throw new IllegalArgumentException("You can't have a null header!");
        }
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooter(View view) {
        if (view == null) {
            throw new IllegalArgumentException("You can't have a null footer!");
        }
        footers.add(view);
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footers.size();
    }

    @Override
    public int getItemCount() {
        return headers.size() + base.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            // Each header gets its own type: the header at index 1 has type HEADER_VIEW_TYPE + 1,
            // which onCreateViewHolder turns back into that index.
            return HEADER_VIEW_TYPE + position;
        }
        int basePosition = position - headers.size();
        if (basePosition < base.getItemCount()) {
            return base.getItemViewType(basePosition);
        }
        // The footer index is what is left after headers and wrapped rows: with 2 headers and 5
        // rows, position 8 gives basePosition 6 and footer index 1.
        return FOOTER_VIEW_TYPE + basePosition - base.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= HEADER_VIEW_TYPE && viewType < HEADER_VIEW_TYPE + headers.size()) {
            return new ViewHolder(headers.get(viewType - HEADER_VIEW_TYPE));
        }
        if (viewType >= FOOTER_VIEW_TYPE && viewType < FOOTER_VIEW_TYPE + footers.size()) {
            return new ViewHolder(footers.get(viewType - FOOTER_VIEW_TYPE));
        }
        // Any type outside both ranges belongs to the wrapped adapter.
        return base.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int basePosition = position - headers.size();
        if (basePosition >= 0 && basePosition < base.getItemCount()) {
            // Header and footer holders are left as they are; they have nothing to bind.
            base.onBindViewHolder(holder, basePosition);
        }
    }

    @Override
    public long getItemId(int position) {
        int basePosition = position - headers.size();
        if (basePosition >= 0 && basePosition < base.getItemCount()) {
            return base.getItemId(basePosition);
        }
        // Headers and footers have no stable id.
        return RecyclerView.NO_ID;
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
