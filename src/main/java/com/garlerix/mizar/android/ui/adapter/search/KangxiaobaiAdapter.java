/*
 * Shows a RecyclerView list of user profiles, each row with an avatar, nickname, location, a
 * support count and a follow button whose label reflects whether the user is followed. The
 * ViewHolder constructor sizes and styles its views once, scaling every dimension by
 * ScreenCellMeasure.calculateCellMeasureOfScreen. onBindViewHolder then fills in the data and
 * stores the row position on the holder. Row taps and follow-button taps read that position back,
 * look up the user id through getUserId and forward it to UserClickListener, dropping the tap when
 * no user is found there.
 */
package com.garlerix.mizar.android.ui.adapter.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.SimpleAdapter;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.tools.ImageUtils;
import com.garlerix.mizar.utils.tools.ScreenCellMeasure;

public class KangxiaobaiAdapter extends SimpleAdapter<KangxiaobaiAdapter.ViewHolder , UserProfileVo>
{
	/**
	 * May be null; both tap handlers then do nothing.
	 */
	private UserClickListener listener;

	public KangxiaobaiAdapter( Context context , Listable<UserProfileVo> userProfileVos, UserClickListener listener )
	{
		super( context , userProfileVos );
		this.listener = listener;
	}

	@Override
	public ViewHolder onCreateViewHolder( ViewGroup parent , int viewType )
	{
		View rootView = LayoutInflater.from( context ).inflate( R.layout.listview_cell, parent, false );
		ViewHolder holder = new ViewHolder( rootView );
		return holder;
	}

	@Override
	public void onBindViewHolder( ViewHolder holder , int position )
	{
		// Recorded so the click handlers set up in the constructor act on the row currently bound,
		// since RecyclerView reuses holders across positions.
		holder.position = position;
		// The entry at position must be non-null here, unlike the click paths, which go through
		// getUserId and isBeUserSupport and check for null.
		UserProfileVo user = dataSet.get( position );
		String urlString = user.getAvatar();
		ImageUtils.loadImage( holder.imageView , urlString );
		holder.nameText.setText( user.getNickName() );
		holder.locationText.setText( user.getLocalSite() );
		// The count is converted with String.valueOf so setText treats it as text rather than as a
		// string resource id.
		int recentBeSupport = user.getRecentBeSupported();
		holder.supportText.setText( String.valueOf( recentBeSupport ) );
		boolean isBeFollow = user.isBeFollowed();
		// Both branches set the label because a recycled holder would otherwise keep the previous
		// user's follow text; the two strings come from @ResInject fields resolved when the holder
		// was created.
		if( isBeFollow )
		{
			( ( TextView ) holder.focusBtn.findViewById( R.id.focusText ) ).setText( holder.strAlreadyFollow );
		}
		else
		{
			( ( TextView ) holder.focusBtn.findViewById( R.id.focusText ) ).setText( holder.strFollow );
		}
	}

	@Override
	public int getItemCount()
	{
		// Zero rows while dataSet is null.
		return dataSet == null ? 0 : dataSet.size();
	}

	private int getUserId( int position )
	{
		UserProfileVo userProfileVo = dataSet.get( position );
		// -1 marks a null entry; both tap handlers skip the listener when they get it.
		return userProfileVo == null ? -1 : userProfileVo.getId();
	}

	private boolean isBeUserSupport( int position )
	{
		UserProfileVo userProfileVo = dataSet.get( position );
		// A null entry counts as not followed. btnFollowClick receives this value, read from the
		// data at tap time rather than from the label drawn at bind.
		return userProfileVo != null && userProfileVo.isBeFollowed();
	}

	public class ViewHolder extends RecyclerView.ViewHolder
	{
		@ViewInject( R.id.rlGarlerix )
		LinearLayout         rlGarlerix;

		@ViewInject( R.id.list_cell_recommend_icon )
		CircularImageView    imageView;     // 用户头像  圆形图片

		@ViewInject( R.id.list_cell_recommend_name )
		TextView             nameText;      // 用户名

		@ViewInject( R.id.list_cell_recommend_locaiton )
		TextView             locationText;  // 地址

		@ViewInject( R.id.list_cell_recommend_current )
		TextView             currentRecommendText;  // 当前推荐文字   对应UI   推荐：

		@ViewInject( R.id.list_cell_recommend_num)
		TextView             recommendNumText;      // 推荐产品数

		@ViewInject( R.id.list_cell_recommend_times )
		TextView             recommendTimesText;    // 推荐文字  次

		@ViewInject( R.id.list_cell_recommend_num )
		TextView             supportText;    // 被支持：

		@ViewInject( R.id.list_cell_recommend_focus )
		RelativeLayout focusBtn;

		@ViewInject( R.id.divide_view )
		View         dividerView;

		@ResInject(id = R.string.str_add_follow , type = ResType.String)
		String strFollow;

		@ResInject(id = R.string.str_already_follow , type = ResType.String)
		String strAlreadyFollow;

		private int position;

		public ViewHolder( View itemView )
		{
			super( itemView );
			ViewUtils.inject( this , itemView );

			// Sizes are design units multiplied by the screen factor: if
			// calculateCellMeasureOfScreen returns 2.0, the avatar is 100 by 100 px with 20 px
			// side margins and 40 px vertical margins. The int cast truncates, so a factor of 1.33
			// gives 66 px rather than 66.5.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (50 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)), (int) (50 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
			params.setMargins((int) (10 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)), (int) (20 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)), (int) (10 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)), (int) (20 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
			imageView.setLayoutParams(params);

			LinearLayout.LayoutParams paramsName = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			// COMPLEX_UNIT_PX makes the scaled value a raw pixel size that is not adjusted by the
			// system font scale; 16 units at a factor of 2.0 give 32 px text.
			nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (16 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
			// All colours set in this constructor are fully opaque ARGB ints.
			nameText.setTextColor(0xff262525);

			nameText.setLayoutParams(paramsName);

			LinearLayout.LayoutParams paramsLocation = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			paramsLocation.leftMargin = (int) (15 * ScreenCellMeasure.calculateCellMeasureOfScreen(context));
			locationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (13 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
			locationText.setTextColor(0xffa5a5a5);
			locationText.setLayoutParams(paramsLocation);

			LinearLayout.LayoutParams currentRecommendParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			currentRecommendText.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(16* ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
			currentRecommendText.setTextColor(0xff262525);
			currentRecommendText.setLayoutParams(currentRecommendParams);

			LinearLayout.LayoutParams parmsRecommendNum = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			recommendNumText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (16 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
			recommendNumText.setTextColor(0xffff6b43);
			recommendNumText.setLayoutParams(parmsRecommendNum);

			LinearLayout.LayoutParams paramsRecommendTimes = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			recommendTimesText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (16 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
			recommendTimesText.setTextColor(0xff262525);
			recommendTimesText.setLayoutParams(paramsRecommendTimes);



			// The follow button is a fixed 60 by 30 unit box with 30-unit top and bottom margins
			// and a 10-unit right margin; a factor of 2.0 gives 120 by 60 px.
			LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams((int)(60*ScreenCellMeasure.calculateCellMeasureOfScreen(context)),(int)(30*ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
			parentParams.setMargins(0, (int) (30 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)), (int) (10 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)), (int) (30 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
			focusBtn.setLayoutParams(parentParams);

			// 字号大小的设置
			( ( TextView ) focusBtn.findViewById( R.id.focusText ) ).setTextSize( TypedValue.COMPLEX_UNIT_PX , ( int ) ( 15 * ScreenCellMeasure.calculateCellMeasureOfScreen( context ) ) );

			// The divider is one unit tall, so any factor below 1.0, such as 0.75, truncates to 0
			// px and the divider is not visible.
			LinearLayout.LayoutParams params1=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					(int)(1*ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
			dividerView.setLayoutParams(params1);

			// Reports a follow tap with the current position, the user id and the follow state,
			// all taken from the data set at tap time.
			focusBtn.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick( View v )
				{
					if( listener != null )
					{
						Logger.d("position = " + position);
						// Holds the user id from getUserId; -1 means there is no user at this
						// position, so the tap is dropped.
						int topicId = getUserId(position);
						if(topicId!=-1)
							listener.btnFollowClick( position , topicId , isBeUserSupport(position) );

					}
				}
			} );
		}

		/**
		 * Bound by ViewUtils.inject in the constructor. A tap anywhere on rlGarlerix reports
		 * onItemClick.
		 */
		@OnClick( R.id.rlGarlerix )
		public void onItemClick(View v)
		{
			// position is the value written by the last onBindViewHolder for this holder, so the
			// callback refers to the row on screen.
			if( listener != null )
			{
				Logger.d("position = " + position);
				int topicId = getUserId(position);
				if(topicId!=-1)
				listener.onItemClick( position, topicId );

			}
		}

	}

	/**
	 * Callbacks receive the adapter position and the user id; btnFollowClick also receives whether
	 * that user is currently followed according to the data.
	 */
	public interface UserClickListener
	{
		public void onItemClick( int position, int uid );
		public void btnFollowClick( int position, int uid, boolean isBeFollow);
	}
}
