/*
 * Base for list adapters that need no click callback. It stores the context and the Listable data
 * set, and builds one layout inflater from the context for subclasses to use when they create
 * rows.
 */
package com.garlerix.mizar.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.garlerix.mizar.logic.apimodels.Listable;

import java.io.Serializable;

/**
 * Works like BaseGarleRixAdapter but takes no event callback.
 */
public abstract class SimpleAdapter<VH extends RecyclerView.ViewHolder, T extends Serializable>
        extends RecyclerView.Adapter<VH> {
    protected Context context;

    protected Listable<T> dataSet;

    protected LayoutInflater inflater;

    public SimpleAdapter(final Context context, final Listable<T> dataSet) {
        this.context = context;
        this.dataSet = dataSet;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Null and empty data both give zero rows; otherwise the row count is the data set's size.
        if(dataSet == null || dataSet.size() == 0){
            return 0;
        }
        return dataSet.size();
    }
}
