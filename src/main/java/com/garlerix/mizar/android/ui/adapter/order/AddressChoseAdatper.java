/*
 * Shows a list of receiver addresses to choose from, one row per ReceivorAddressInfo. Each row is
 * inflated from a layout, wrapped in an AddressChoseHodler that gets the Event callback, and
 * filled from the data set by position.
 */
package com.garlerix.mizar.android.ui.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.BaseGarleRixAdapter;
import com.garlerix.mizar.android.ui.view.holder.order.AddressChoseHodler;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.ship.ReceivorAddressInfo;

/**
 * 地址选择Adapter
 */
public class AddressChoseAdatper extends BaseGarleRixAdapter<AddressChoseHodler, ReceivorAddressInfo, AddressChoseAdatper.Event> {

    /**
     * Callback that gets the address of a tapped row. The holder receives it when created, so the
     * holder has to call it.
     */
    public interface Event {
        void onItemClick(ReceivorAddressInfo address);
    }

    /**
     * The context, data set and callback go to the base adapter, which holds them for the two
     * methods below.
     */
    public AddressChoseAdatper(Context context, Listable<ReceivorAddressInfo> dataSet, Event eventInterface) {
        super(context, dataSet, eventInterface);
    }

    @Override
    public AddressChoseHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false takes layout params from the parent but does not attach the
        // view, because the list attaches it itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.adapter_address_choise_item, parent, false);
        return new AddressChoseHodler(view, eventInterface);
    }

    @Override
    public void onBindViewHolder(AddressChoseHodler holder, int position) {
        // Position is passed along with the item so the holder can tell rows apart.
        holder.initData(dataSet.get(position), position);
    }
}
