/*
 * Lists receiver addresses in a RecyclerView. Each row is inflated from the address item layout
 * and wrapped in an AddressManageAdapterHolder that also gets the adapter's event callback.
 * Binding then hands the holder the whole data set and the row position.
 */
package com.garlerix.mizar.android.ui.adapter.session;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.BaseGarleRixAdapter;
import com.garlerix.mizar.android.ui.view.holder.BaseHolderEvent;
import com.garlerix.mizar.android.ui.view.holder.welfare.AddressManageAdapterHolder;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.ship.ReceivorAddressInfo;

/**
 * 收件人地址管理
 */
public class AddressManageAdapter extends BaseGarleRixAdapter<AddressManageAdapterHolder, ReceivorAddressInfo, AddressManageAdapter.Event> {


    public AddressManageAdapter(Context context, Listable<ReceivorAddressInfo> dataSet, Event eventInterface) {
        super(context, dataSet, eventInterface);
    }

    @Override
    public AddressManageAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the row itself while the parent's
        // layout params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_addressmanage_item, parent, false);
        AddressManageAdapterHolder viewHolder = new AddressManageAdapterHolder(view, eventInterface);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AddressManageAdapterHolder viewHolder, int position) {
        viewHolder.initData(dataSet, position);
    }

    /**
     * Callback given to each holder; onItemClick carries an int index.
     */
    public interface Event extends BaseHolderEvent {
        void onItemClick(int clickIndex);
    }
}
