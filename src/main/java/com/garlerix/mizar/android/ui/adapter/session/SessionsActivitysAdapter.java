/*
 * Turns a list of SessionInfoVo entries into SessionsActivitysHolder rows. Every holder this
 * adapter creates gets the same event callback and the same pool of groupon deal holders, so deal
 * views built for one row can be reused by another. Binding passes each non-null entry and its
 * position to the holder.
 */
package com.garlerix.mizar.android.ui.adapter.session;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.BaseGarleRixAdapter;
import com.garlerix.mizar.android.ui.view.holder.welfare.SessionActivitysGrouponDealHolder;
import com.garlerix.mizar.android.ui.view.holder.welfare.SessionsActivitysHolder;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.session.SessionInfoVo;
import com.garlerix.mizar.utils.ViewHolderPool;

/**
 * 开团活动的适配器
 */
public class SessionsActivitysAdapter extends BaseGarleRixAdapter<SessionsActivitysHolder, SessionInfoVo, SessionsActivitysHolder.Event> {
    /**
     * One pool per adapter, tied to the groupon deal layout; the empty braces make it an anonymous
     * subclass.
     */
    private ViewHolderPool<SessionActivitysGrouponDealHolder> grouponDealHolderPool = new ViewHolderPool<SessionActivitysGrouponDealHolder>(R.layout.include_session_activitys_groupon_deal) {
    };


    public SessionsActivitysAdapter(Context context, Listable<SessionInfoVo> dataList, SessionsActivitysHolder.Event groupListAdapterEvent) {
        super(context, dataList, groupListAdapterEvent);
    }

    @Override
    public SessionsActivitysHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.adapter_sessions_activitys, parent, false);
        return new SessionsActivitysHolder(itemView, eventInterface, grouponDealHolderPool);
    }

    @Override
    public void onBindViewHolder(SessionsActivitysHolder viewHolder, int position) {
        SessionInfoVo resultAdapterData = dataSet.get(position);
        // A null entry is not bound, so the holder keeps whatever it last showed.
        if (resultAdapterData != null) {
            viewHolder.initData(resultAdapterData, position);
        }
    }
}
