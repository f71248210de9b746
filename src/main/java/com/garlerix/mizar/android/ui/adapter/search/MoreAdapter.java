/*
 * Binds a list of TagInfoVo to single-text rows, relying on the context, dataSet and
 * eventInterface fields inherited from BaseGarleRixAdapter. onBindViewHolder writes the tag name
 * and records the row position in the holder. The holder's click listener later uses that recorded
 * position to fetch the tag from dataSet.
 */
package com.garlerix.mizar.android.ui.adapter.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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

/**
 * Each row shows a tag name. A tap reports the tapped TagInfoVo and its position through the event
 * interface from BaseGarleRixAdapter.
 */
public class MoreAdapter extends
		BaseGarleRixAdapter<MoreAdapter.ViewHolder, TagInfoVo, AdapterEventInterface<TagInfoVo>> {

	public MoreAdapter(Context context, Listable<TagInfoVo> tagInfoVoListable,
					   AdapterEventInterface<TagInfoVo> itemClickInterface) {

		super(context, tagInfoVoListable, itemClickInterface);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// The entry at position must be non-null, since getTagName is called on it directly.
		holder.textView.setText(dataSet.get(position).getTagName());
		// Stored so the listener created once in the constructor reports the row this holder
		// currently shows rather than the row it was created for.
		holder.position=position;
	}

	@Override
	public MoreAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.recycler_more_tag, parent, false);
		return new MoreAdapter.ViewHolder(view);
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		@ViewInject(R.id.content)
		TextView textView;

		public int position;
		public ViewHolder(View itemView) {
			super(itemView);
			ViewUtils.inject(this, itemView);
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With no event interface, taps are ignored; otherwise dataSet.get(position)
					// runs at tap time, so the data set must still hold that index.
					if (eventInterface != null) {
						eventInterface.onItemClick(dataSet.get(position), position);
					}
				}
			});

		}

	}
}
