/*
 * Shared base for list adapters: it keeps a context, a Listable data set, an event callback of any
 * type and one layout inflater built from the context. Subclasses use these protected fields to
 * inflate and bind their rows.
 */
package com.garlerix.mizar.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.garlerix.mizar.logic.apimodels.Listable;

import java.io.Serializable;

public abstract class BaseGarleRixAdapter<VH extends RecyclerView.ViewHolder, T extends Serializable, TI>
        extends RecyclerView.Adapter<VH> {
    protected Context context;

    protected Listable<T> dataSet;

    protected TI eventInterface;

    protected LayoutInflater inflater;

    public BaseGarleRixAdapter(final Context context, final Listable<T> dataSet, TI eventInterface) {
        this.context = context;
        this.dataSet = dataSet;
        this.eventInterface = eventInterface;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null data set gives zero rows instead of throwing, so the adapter can be attached
        // before any list is set.
        return dataSet == null ? 0 : dataSet.size();
    }
}
