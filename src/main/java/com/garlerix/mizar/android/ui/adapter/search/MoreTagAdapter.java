/*
 * Shows a list of tags by name in a RecyclerView and reports taps on a row to the event listener
 * held by the base adapter. onBindViewHolder records the row position in the holder, and the
 * holder's click handler uses that stored position to fetch the tag from the data set and pass
 * both tag and position to onItemClick.
 */
package com.garlerix.mizar.android.ui.adapter.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.BaseGarleRixAdapter;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.interfaces.BaseAdapterEvent;

/**
 * 更多标签的RecyclerView的适配器
 */
public class MoreTagAdapter extends BaseGarleRixAdapter<MoreTagAdapter.ViewHolder, TagInfoVo, BaseAdapterEvent<TagInfoVo>> {
    public MoreTagAdapter(Context context, Listable<TagInfoVo> tagInfoVoListable, BaseAdapterEvent<TagInfoVo> itemClickInterface) {
        super(context, tagInfoVoListable, itemClickInterface);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private int position;
        @Bind(R.id.tvContent)
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LayoutParamsUtils.init(itemView);
        }

        @OnClick(R.id.llItemView)
        public void llItemViewClick(View view) {
            // With no listener set, taps are ignored.
            if (eventInterface != null) {
                eventInterface.onItemClick(dataSet.get(position), position);
            }
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_more_tag, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position must be stored on every bind, since holders are recycled and the click
        // handler reads this field rather than asking the adapter.
        holder.position = position;
        holder.textView.setText(dataSet.get(position).getTagName());
    }
}
