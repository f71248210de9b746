/*
 * Shows a list of complaint types, each row pairing a selected or default tick icon with the
 * item's type name. The icon is chosen from the item's select flag. Tapping a row passes that
 * row's item and position to the event interface held by the base adapter. Selection state lives
 * in the items and is read only in onBindViewHolder, so a caller that toggles isSelect must rebind
 * rows before the icon changes.
 */
package com.garlerix.mizar.android.ui.adapter.product;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.BaseGarleRixAdapter;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.product.ComplaintInfoVo;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.interfaces.BaseAdapterEvent;

/**
 * 投诉适配器
 */
public class ComplaintAdapter extends BaseGarleRixAdapter<ComplaintAdapter.ViewHolder,
        ComplaintInfoVo, BaseAdapterEvent<ComplaintInfoVo>> {

    public ComplaintAdapter(Context context, Listable<ComplaintInfoVo> dataList, BaseAdapterEvent<ComplaintInfoVo> adapterEventInterface) {
        super(context, dataList, adapterEventInterface);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int itemViewType) {
        View view = inflater.inflate(R.layout.include_complaint, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Saved so the click handler can fetch the same item later; it holds the position from the
        // most recent bind.
        viewHolder.position = position;
        //初始化数据
        ComplaintInfoVo itemData = dataSet.get(position);
        Logger.d("itemData" + itemData.isSelect());
        // Both branches set an image, so a recycled holder never keeps the previous row's icon.
        if (itemData.isSelect()) {
            viewHolder.ivSelectTip.setImageResource(R.drawable.ic_report_select);
        } else {
            viewHolder.ivSelectTip.setImageResource(R.drawable.ic_report_default);
        }

        viewHolder.tvComplaintType.setText(itemData.getTypeName());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.llComplaint)
        LinearLayout llComplaint;
        @Bind(R.id.ivSelectTip)
        ImageView ivSelectTip;
        @Bind(R.id.tvComplaintType)
        XbTextView tvComplaintType;

        private int position;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding has to run before initViewParams, which calls into tvComplaintType and would
            // find it null otherwise.
            ButterKnife.bind(this, itemView);
            initViewParams();
        }

        /**
         * 初始化界面尺寸
         */
        private void initViewParams() {
            tvComplaintType.initParams();
        }

        @OnClick(R.id.llComplaint)
        public void llComplaintOnClick(View v) {
            if (eventInterface != null) {
                eventInterface.onItemClick(dataSet.get(position), position);
            }
        }
    }
}
