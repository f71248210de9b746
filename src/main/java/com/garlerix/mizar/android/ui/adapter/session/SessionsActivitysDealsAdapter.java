/*
 * Turns a list of GrouponDealVo deals into SessionsActivitysGrouponDealsHolder cells. Each cell is
 * inflated and then wrapped in a MaterialRippleLayout, and the wrapper, not the inflated layout,
 * becomes the holder's item view. Non-null entries are bound together with their position.
 */
package com.garlerix.mizar.android.ui.adapter.session;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.BaseGarleRixAdapter;
import com.garlerix.mizar.android.ui.view.common.MaterialRippleLayout;
import com.garlerix.mizar.android.ui.view.holder.welfare.SessionsActivitysGrouponDealsHolder;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.order.GrouponDealVo;
import com.garlerix.mizar.utils.interfaces.BaseAdapterEvent;

/**
 * 开团活动 下的 商品列表
 */
public class SessionsActivitysDealsAdapter extends BaseGarleRixAdapter<SessionsActivitysGrouponDealsHolder, GrouponDealVo, BaseAdapterEvent<GrouponDealVo>> {


    public SessionsActivitysDealsAdapter(Context context, Listable<GrouponDealVo> dataList, BaseAdapterEvent<GrouponDealVo> groupListAdapterEvent) {
        super(context, dataList, groupListAdapterEvent);
    }

    @Override
    public SessionsActivitysGrouponDealsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The ripple is drawn over the cell's content at 30% alpha in the translucent_50 color,
        // with hover on; the holder gets the wrapping layout that create() returns.
        View itemView = MaterialRippleLayout.on(inflater.inflate(R.layout.adapter_session_activitys_groupondeals_cell, parent, false))
                .rippleOverlay(true)
                .rippleAlpha(0.3f)
                .rippleColorResId(R.color.translucent_50)
                .rippleHover(true)
                .create();

        return new SessionsActivitysGrouponDealsHolder(itemView, eventInterface);
    }

    @Override
    public void onBindViewHolder(SessionsActivitysGrouponDealsHolder viewHolder, int position) {
        GrouponDealVo resultAdapterData = dataSet.get(position);
        // Null entries are skipped, which leaves a recycled cell with its earlier content.
        if (resultAdapterData != null) {
            viewHolder.initData(resultAdapterData, position);
        }
    }
}
