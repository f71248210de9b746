/*
 * Shows tag names as brand rows in a RecyclerView. Each row click is passed, with its tag and
 * index, to the AdapterEventInterface given to the constructor.
 */
package com.garlerix.mizar.android.ui.adapter.community;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.BaseGarleRixAdapter;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.utils.interfaces.AdapterEventInterface;

public class TagBrandAdapter extends BaseGarleRixAdapter<TagBrandAdapter.ViewHolder,TagInfoVo,AdapterEventInterface<TagInfoVo>> {

    public TagBrandAdapter(Context context, Listable<TagInfoVo> dataSet, AdapterEventInterface<TagInfoVo> eventInterface) {
        super(context, dataSet, eventInterface);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.listitem_tag_brand, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Stored on each bind so the click listener, which is created once per holder, reports the
        // item the holder shows now.
        holder.position = position;
        TagInfoVo tag = dataSet.get(position);
        holder.tvBrandName.setText(tag.getTagName());
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Index from the latest onBindViewHolder. The click handler uses it to look up the tag in
         * dataSet and also passes it on as the position.
         */
        private int position;
        @ViewInject(R.id.tvBrandName)
        public TextView tvBrandName;

        public ViewHolder(View itemView) {
            super(itemView);
            ViewUtils.inject(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When no eventInterface was supplied, a click does nothing.
                    if(eventInterface!=null){
                        eventInterface.onItemClick(dataSet.get(position),position);
                    }
                }
            });

        }
    }
}
