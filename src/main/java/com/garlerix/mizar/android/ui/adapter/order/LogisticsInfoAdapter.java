/*
 * Lists logistics tracking entries in order, one LogisticsDetailVo per row. Binding works out
 * whether a row is the first, last or a middle one and passes that to the holder, so the holder
 * can draw the row for its place in the list.
 */
package com.garlerix.mizar.android.ui.adapter.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.BaseGarleRixAdapter;
import com.garlerix.mizar.android.ui.view.holder.BaseHolderEvent;
import com.garlerix.mizar.android.ui.view.holder.order.LogisticsInfoHolder;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.order.LogisticsDetailVo;

public class LogisticsInfoAdapter extends BaseGarleRixAdapter<LogisticsInfoHolder, LogisticsDetailVo, LogisticsInfoAdapter.Event> {

    /**
     * Extends BaseHolderEvent, so the holder can take it, and adds a callback for a tapped
     * tracking entry.
     */
    public interface Event extends BaseHolderEvent{
        void onItemClick(LogisticsDetailVo logisticsDetailVo);
    }

    public LogisticsInfoAdapter(Context context, Listable<LogisticsDetailVo> dataList, Event event) {
        super(context, dataList, event);
    }

    @Override
    public LogisticsInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.adapter_logistics_info, parent, false);
        return new LogisticsInfoHolder(itemView, eventInterface);
    }

    @Override
    public void onBindViewHolder(LogisticsInfoHolder viewHolder, int position) {
        //判断类型：0 第一项，2 最后一项，1 中间项
        int itemType = 1;
        // The first-row test comes first, so a single-item list gets 0 and never 2. With three
        // items, positions 0, 1 and 2 give 0, 1 and 2. With two items they give 0 and 2, so no row
        // is middle.
        if(0 == position) itemType = 0;
        else if(position == dataSet.size()-1) itemType = 2;
        viewHolder.initData(dataSet.get(position),itemType);
    }
}
