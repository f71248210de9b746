/*
 * Adapter that shows promotion-site items, each in the same row layout. Every holder is built with
 * the adapter's Event callback, and on bind it gets the item and its position. Clicks go out
 * through Event.onItemClick with a PromoteSiteVo, which is a different type from the
 * IndexPromotionSiteVo items the list holds.
 */
package com.garlerix.mizar.android.ui.adapter.community;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.BaseGarleRixAdapter;
import com.garlerix.mizar.android.ui.view.holder.BaseHolderEvent;
import com.garlerix.mizar.android.ui.view.holder.community.MainIndexPromotionSiteHolder;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.IndexPromotionSiteVo;
import com.garlerix.mizar.logic.apimodels.community.PromoteSiteVo;

public class MainPromoteSiteAdapter extends BaseGarleRixAdapter<MainIndexPromotionSiteHolder, IndexPromotionSiteVo, MainPromoteSiteAdapter.Event> {

    public MainPromoteSiteAdapter(final Context context, final Listable<IndexPromotionSiteVo> dataSet, Event userProductAdapterEvent) {
        super(context, dataSet, userProductAdapterEvent);
    }

    @Override
    public MainIndexPromotionSiteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.adapter_main_index_promotesite, parent, false);
        return new MainIndexPromotionSiteHolder(itemView,eventInterface);
    }

    @Override
    public void onBindViewHolder(MainIndexPromotionSiteHolder holder, int position) {
        // The position comes from RecyclerView and is always below getItemCount, so get stays
        // within the data set.
        IndexPromotionSiteVo data = dataSet.get(position);
        // A null entry is skipped, so a recycled holder keeps whatever it showed for its previous
        // item.
        if(data != null){
            holder.initData(data,position);
        }
    }

    /**
     * Callback given to each holder at creation, so every row shares one listener instance.
     */
    public interface Event extends BaseHolderEvent {
        public void onItemClick(PromoteSiteVo promoteSiteVo);
    }
}
