/*
 * Fills a RecyclerView of comments, each cell showing an avatar, name, location, star rating, date
 * and text. onBindViewHolder rebuilds every cell's layout params from the ScreenCellMeasure screen
 * unit. It then fills the cell from the comment and its user profile, or from the comment's own
 * avatar and third-party name when there is no profile. The ViewHolder records the position it is
 * bound to. Its click and long-click handlers read dataSet at that position and pass the item to
 * eventInterface, and an avatar tap opens UserDetailInfoActivity for the commenter.
 */
package com.garlerix.mizar.android.ui.adapter.product.detail;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.community.UserDetailInfoActivity;
import com.garlerix.mizar.android.ui.adapter.BaseGarleRixAdapter;
import com.garlerix.mizar.android.ui.view.RatingBar;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.groupon.TopicCommentVo;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.utils.interfaces.AdapterEventInterface;
import com.garlerix.mizar.utils.tools.DateUtils;
import com.garlerix.mizar.utils.tools.ImageUtils;
import com.garlerix.mizar.utils.tools.ScreenCellMeasure;

public class DetailCommentRecyclerAdapter extends
		BaseGarleRixAdapter<DetailCommentRecyclerAdapter.ViewHolder, TopicCommentVo, AdapterEventInterface<TopicCommentVo>> {

	public DetailCommentRecyclerAdapter(Context context,
			Listable<TopicCommentVo> dataSet,
			AdapterEventInterface<TopicCommentVo> detailCommentRecyclerEvent) {
		super(context, dataSet, detailCommentRecyclerEvent);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(
				R.layout.products_detail_pager_comment_list_cell, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// Listeners are created once per holder in its constructor, but holders are recycled, so
		// they read the position stored here to act on the item currently shown.
		holder.position = position;
		TopicCommentVo comment = dataSet.get(position);
		UserProfileVo user = comment.getUserInfo();
		// The avatar is a 55-unit square pinned top-left with 10-unit margins on the left, top and
		// bottom. With a unit of 1.5, it is an 82 px square with 15 px margins, because 82.5 is
		// truncated by the int cast.
		RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
				(int) (ScreenCellMeasure.calculateCellMeasureOfScreen(context) * 55),
				(int) (ScreenCellMeasure.calculateCellMeasureOfScreen(context) * 55));
		iconParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
				RelativeLayout.TRUE);
		iconParams.setMargins((int) (ScreenCellMeasure
				.calculateCellMeasureOfScreen(context) * 10), (int) (ScreenCellMeasure
				.calculateCellMeasureOfScreen(context) * 10), 0, (int) (ScreenCellMeasure
				.calculateCellMeasureOfScreen(context) * 10));
		holder.circularImageView.setLayoutParams(iconParams);

		RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// COMPLEX_UNIT_PX sets the size in raw pixels, so the text scales with the screen unit
		// rather than the sp setting.
		holder.productDetailPagerCommentListCellName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (ScreenCellMeasure
				.calculateCellMeasureOfScreen(context) * 18));
		nameParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		// The cell is laid out as a chain of relative rules: the name sits right of the avatar,
		// the location right of the name, and the rating below the name. The chain depends on each
		// view keeping its layout id.
		nameParams.addRule(RelativeLayout.RIGHT_OF,
				holder.circularImageView.getId());
		nameParams.setMargins((int) (ScreenCellMeasure
				.calculateCellMeasureOfScreen(context) * 10), (int) (ScreenCellMeasure
				.calculateCellMeasureOfScreen(context) * 10), 0, (int) (ScreenCellMeasure
				.calculateCellMeasureOfScreen(context) * 10));
		holder.productDetailPagerCommentListCellName
				.setLayoutParams(nameParams);

		RelativeLayout.LayoutParams locationParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		locationParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,
				RelativeLayout.TRUE);
		locationParams.addRule(RelativeLayout.RIGHT_OF,
				holder.productDetailPagerCommentListCellName.getId());
		locationParams.setMargins((int) (ScreenCellMeasure
				.calculateCellMeasureOfScreen(context) * 10), (int) (ScreenCellMeasure
				.calculateCellMeasureOfScreen(context) * 10), 0, (int) (ScreenCellMeasure
				.calculateCellMeasureOfScreen(context) * 10));
		holder.productDetailPagerCommentListCellLocation
				.setLayoutParams(locationParams);

		String contentString = comment.getContent();
		holder.productDetailPagerCommentListCellComment.setText(contentString);

		int ratingCount = comment.getPoint();
		RelativeLayout.LayoutParams ratingParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		ratingParams.addRule(RelativeLayout.BELOW,
				holder.productDetailPagerCommentListCellName.getId());
		ratingParams.addRule(RelativeLayout.RIGHT_OF,
				holder.circularImageView.getId());
		ratingParams.setMargins((int) (5 * ScreenCellMeasure
				.calculateCellMeasureOfScreen(context)), 0, 0, (int) (10 * ScreenCellMeasure
				.calculateCellMeasureOfScreen(context)));
		// The rating is display only. Stars are 12 units wide with 1.5 units of inner spacing on
		// the left and right.
		holder.ratingBar.setmClickable(false);
		holder.ratingBar.setStarImageSize(12.0f * ScreenCellMeasure.calculateCellMeasureOfScreen(context));
		holder.ratingBar.setInnerParams((int) (1.5 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)),
				0, (int) (1.5 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)), 0);
		holder.ratingBar.setLayoutParams(ratingParams);
		// The comment's integer point value is shown directly as the number of stars.
		holder.ratingBar.setStar(ratingCount);

		Long dateLong = comment.getCreatedTime();
		holder.productDetailPagerCommentListCellDate.setText(DateUtils
				.getTimeDisplay(dateLong));
		// With a profile, the avatar, nickname and location come from it. The avatar is made
		// clickable so the holder's click listener can open that user's page.
		if(user != null){
			String urlString =	user.getAvatar();
			ImageUtils.loadImage(holder.circularImageView, urlString);
			holder.circularImageView.setClickable(true);
			String nameString =  user.getNickName();
			holder.productDetailPagerCommentListCellName
			.setText(nameString);
			String locationString =  user.getLocalSite();
			holder.productDetailPagerCommentListCellLocation
			.setText(locationString);
		}else{
			// Without a profile, the location is cleared so a recycled cell does not keep the
			// previous commenter's text. The avatar is loaded from the comment itself and made
			// unclickable.
			holder.productDetailPagerCommentListCellLocation.setText("");
			if (comment.getAvatar() != null) {
				ImageUtils.loadImage(holder.circularImageView,
						comment.getAvatar());
				holder.circularImageView.setClickable(false);
			} else {
				ImageUtils.loadImage(holder.circularImageView, null);
			}
			
			// The name falls back to the third-party name. Otherwise it is set to empty, again to
			// clear text left from a recycled cell.
			if (comment.getThirdName() != null) {
				holder.productDetailPagerCommentListCellName
						.setText(comment.getThirdName());
			} else {
				holder.productDetailPagerCommentListCellName.setText("");
			}
			
		}
	}
	
	/**
	 * A non-static inner class, so its listeners can reach the adapter's dataSet, context and
	 * eventInterface.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {

		@ViewInject(R.id.product_detail_pager_comment_list_cell_icon)
		private CircularImageView circularImageView;
		@ViewInject(R.id.product_detail_pager_comment_list_cell_name)
		private TextView productDetailPagerCommentListCellName;
		@ViewInject(R.id.product_detail_pager_comment_list_cell_location)
		private TextView productDetailPagerCommentListCellLocation;
		@ViewInject(R.id.product_detail_pager_comment_list_cell_date)
		private TextView productDetailPagerCommentListCellDate;
		@ViewInject(R.id.product_detail_pager_comment_list_cell_comment)
		private TextView productDetailPagerCommentListCellComment;
		@ViewInject(R.id.product_detail_pager_comment_list_cell_rating)
		private RatingBar ratingBar;
		@ViewInject(R.id.rlProductCommonItem)
		private RelativeLayout rlProductCommonItem;
		/**
		 * Written by onBindViewHolder each time the holder is bound; every listener indexes
		 * dataSet with it.
		 */
		private int position;

		public ViewHolder(View view) {
			super(view);
			// ViewUtils.inject fills the @ViewInject fields and wires the @OnClick method. The
			// fields are null until it runs, so it must come before the listeners below are
			// attached.
			ViewUtils.inject(this, itemView);
			rlProductCommonItem
					.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View v) {
							if (eventInterface != null) {
								eventInterface.onItemLongClick(dataSet.get(position), position);
							}
							// Returning true consumes the long press, so the cell does not also
							// treat it as a click.
							return true;
						}
					});
			circularImageView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					UserProfileVo userInfo = dataSet.get(position).getUserInfo();
					// third-party comments carry no user profile to open
					if (userInfo == null) {
						return;
					}
					int userId = userInfo.getId();
					Intent intent=new Intent(context, UserDetailInfoActivity.class);
					// FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the adapter's
					// context is not an Activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("userId", userId);
					context.startActivity(intent);
				}
			});
		}

		/**
		 * Wired by ViewUtils.inject in the constructor and forwards a plain tap on the cell body
		 * to eventInterface.
		 */
		@OnClick(R.id.rlProductCommonItem)
		public void onItemClick(View view) {
			if (eventInterface != null) {
				eventInterface.onItemClick(dataSet.get(position), position);
			}
		}

	}

}
