/*
 * Feeds a RecyclerView of topic cards from a list of TopicIndexInfoVo, each card showing brief
 * text, comment and favourite counts, the first picture and a favourite icon. onCreateViewHolder
 * inflates the cell, and onBindViewHolder records the row position on the holder before filling
 * the cell through createTopicView and bindItemData. The holder's three click handlers read that
 * stored position back to look up the topic id they pass to ItemClickListener. A null list yields
 * zero rows, so no holder is ever bound against it.
 */
package com.garlerix.mizar.android.ui.adapter.product.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.garlerix.mizar.R;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexVo;
import com.garlerix.mizar.utils.json.JsonTool;

import java.util.List;

public class DetailExperienceRecyclerAdapter extends RecyclerView.Adapter<DetailExperienceRecyclerAdapter.ViewHolder>
{
	private Context context;
	private List<TopicIndexInfoVo> topicIndexInfoVoList;
	/**
	 * May be null, in which case every tap on a row or its icons is ignored.
	 */
	private ItemClickListener listener;

	public DetailExperienceRecyclerAdapter( Context context , List<TopicIndexInfoVo> topicIndexInfoVoList , ItemClickListener listener )
	{
		this.context              = context;
		this.topicIndexInfoVoList = topicIndexInfoVoList;
		this.listener = listener;
	}

	@Override
	public ViewHolder onCreateViewHolder( ViewGroup parent , int viewType )
	{
		View view = LayoutInflater.from( context ).inflate( R.layout.products_detail_pager_experience_list_cell , parent , false );
		return new ViewHolder( view );
	}

	private void createTopicView( int itemIndex , ViewHolder viewHolder )
	{
		bindItemData( itemIndex  ,
					  viewHolder.picImage1 ,
					  viewHolder.contentText1 ,
					  viewHolder.loveIcon1 ,
					  viewHolder.loveNum1 ,
					  viewHolder.commentNum1 );
	}

	private void bindItemData( int itemIndex ,
							   ImageView picImage ,
							   TextView contentText ,
							   ImageView loveIcon ,
							   TextView loveNum ,
							   TextView commentNum )
	{
		// itemIndex must be a valid list index; onBindViewHolder only passes adapter positions,
		// which stay below getItemCount.
		TopicIndexInfoVo topicInfo = topicIndexInfoVoList.get( itemIndex );
		TopicIndexVo topic = topicInfo.getTopicIndexInfo();
		contentText.setText( topic.getBriefContent() );
		commentNum.setText( String.valueOf( topic.getCommentCount() ) );
		loveNum.setText( String.valueOf( topic.getFavoriteCount() ) );
		// The picture JSON is parsed into a list of URLs and only the first is shown; for example,
		// an array of three URLs displays the first one, while a null or empty result hides the
		// image with GONE so the text takes its space.
		List<String> urlStringList1 = JsonTool.jsonToStringArrayEntity( topic.getPicJson() );
		if( urlStringList1 != null && !urlStringList1.isEmpty() )
		{
			String urlString1 = urlStringList1.get( 0 );
			picImage.setVisibility(View.VISIBLE);
			BitmapUtils bitmapUtils1=new BitmapUtils(context);
			bitmapUtils1.display(picImage, urlString1);
		}
		else
		{
			picImage.setVisibility(View.GONE);
		}
		// Each branch sets the drawable explicitly because a recycled holder keeps the previous
		// row's icon; zan_h is used when getBeFavorite is true, zan otherwise.
		if(topicInfo.getBeFavorite()){
			loveIcon.setImageResource(R.drawable.zan_h);
		}else {
			loveIcon.setImageResource(R.drawable.zan);
		}
	}

	@Override
	public void onBindViewHolder( ViewHolder holder , int position )
	{
		// Stored before binding so the click handlers built once in the ViewHolder constructor
		// resolve the topic of the row currently shown, not the row the holder was first created
		// for.
		holder.index = position;
		if( topicIndexInfoVoList != null )
		{
			createTopicView( position , holder );
		}
	}

	@Override
	public int getItemCount()
	{
		return topicIndexInfoVoList == null ? 0 : topicIndexInfoVoList.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder
	{
		public int index;

		@ViewInject(R.id.gridView_image1)
		ImageView picImage1;              // 图片

		@ViewInject(R.id.gridView_text1)
		TextView  contentText1;      // 文字

		@ViewInject(R.id.gridView_bottom_love_icon1)
		ImageView loveIcon1;         // 爱心

		@ViewInject(R.id.gridView_bottom_love_num1)
		TextView loveNum1;           // 喜欢数

		@ViewInject(R.id.gridView_bottom_comment_num1)
		TextView commentNum1;        // 评论数

		public ViewHolder( View itemView )
		{
			super( itemView );
			// Fills the @ViewInject fields from itemView; bindItemData relies on those fields
			// being non-null.
			ViewUtils.inject( this , itemView );
			itemView.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick( View v )
				{
					if( listener != null )
					{
						listener.itemTopicClick( v , getTopicId() );
					}
				}
			} );
			// The love and comment icons get their own listeners, so a tap on them reports
			// itemFavoriteClick or itemCommentClick and does not reach the row-wide itemTopicClick
			// handler.
			itemView.findViewById( R.id.gridView_bottom_love_icon1 ).setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick( View v )
				{
					if( listener != null )
					{
						listener.itemFavoriteClick( v , getTopicId() );
					}
				}
			} );
			itemView.findViewById( R.id.gridView_bottom_comment_icon1 ).setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick( View v )
				{
					if( listener != null )
					{
						listener.itemCommentClick( v , getTopicId() );
					}
				}
			} );
		}

		// topic of the row this holder is currently bound to
		private int getTopicId()
		{
			return topicIndexInfoVoList.get( index ).getTopicIndexInfo().getTopicId();
		}
	}

	/**
	 * Each callback receives the tapped view and the topic id of the row bound to that holder at
	 * tap time.
	 */
	public interface ItemClickListener
	{
		public void itemTopicClick( View v , int topicId );

		public void itemFavoriteClick( View v , int topicId );

		public void itemCommentClick( View v , int topicId );
	}
}
