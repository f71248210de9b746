/*
 * Binds comment records into list rows showing the author, the time, the text, an optional quoted
 * earlier comment and a support ("ding") toggle with its count. xUtils injection fills each
 * holder's views and wires its click methods, which act on the comment record stored on the holder
 * at bind time. Clicks go to an optional OnItemClickListener set through setListener. A support
 * click first updates the record and the row locally, then notifies the listener.
 */
package com.garlerix.mizar.android.ui.adapter.community;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.mine.MineLoginActivity;
import com.garlerix.mizar.android.ui.adapter.SimpleAdapter;
import com.garlerix.mizar.android.ui.view.AtTextView;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.groupon.TopicCommentVo;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.utils.UserInfoUtils;
import com.garlerix.mizar.utils.tools.DateUtils;
import com.garlerix.mizar.utils.tools.ImageUtils;

/**
 * 团购, 评论列表, 点评列表
 * 
 */
public class TopicCommentAdapter extends SimpleAdapter<TopicCommentAdapter.ViewHolder, TopicCommentVo> {

	/**
	 * Optional; every click handler checks it for null, so clicks are ignored until setListener is
	 * called.
	 */
	private OnItemClickListener listener;

	public TopicCommentAdapter(Context context, Listable<TopicCommentVo> dataSet) {
		super(context, dataSet);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = inflater.inflate(R.layout.listitem_comment, parent, false);
		return new ViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		TopicCommentVo comment = dataSet.get(position);
		// The holder keeps the bound record and its id because its click handlers have no position
		// and must act on whatever row they last showed.
		holder.topicCommentVo = comment;
		holder.commentId = comment.getId();
		UserProfileVo userInfo = comment.getUserInfo();
		// With no author the bind stops here: only the holder's record and id have been updated,
		// and none of the row's views are set.
		if (userInfo == null) {
			return;
		}
		// 用户信息
		ImageUtils.loadImage(holder.ivUserIcon, userInfo.getAvatar());
		holder.tvUserName.setText(userInfo.getNickName());
		holder.tvUserAddress.setText(userInfo.getAddress());
		String date = DateUtils.convertLongString(comment.getCreatedTime());
		holder.tvCommentTime.setText(date);
		// 内容文字
		holder.tvContent.setText(comment.getContent());
		// 原来的内容
		TopicCommentVo originalComment = comment.getOriginalComment();
		// Both branches set visibility because holders are reused across rows, and a row without a
		// quoted comment must not keep one from an earlier bind.
		if (originalComment == null) {
			holder.tvOriginalComment.setVisibility(View.GONE);
		} else {
			holder.tvOriginalComment.setVisibility(View.VISIBLE);
			UserProfileVo originalUserInfo = originalComment.getUserInfo();
			String originalUserId = String.valueOf(originalUserInfo.getId());
			String originalUserName = originalUserInfo.getNickName();
			String originalContent = originalComment.getContent();
			holder.tvOriginalComment.setTextContent(originalUserId, originalUserName, originalContent);
		}
		// ding2 marks that the current user already supports this comment, and ding marks that
		// they do not.
		if (comment.isBeSupported()) {
			holder.ivDing.setImageResource(R.drawable.ding2);
		} else {
			holder.ivDing.setImageResource(R.drawable.ding);
		}
		// 顶数目
		holder.tvDingCount.setText(String.valueOf(comment.getSupportCount()));
	}

	public void setListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	public interface OnItemClickListener {

		/**
		 * 点击行动作
		 * 
		 * @param commentId
		 */
		public void onItemClick(int commentId);

		/**
		 * 点击用户图标动作
		 * 
		 * @param userId
		 */
		public void onUserIconClick(int userId);

		/**
		 * 顶的动作
		 * 
		 * @param commentId
		 * @param isSupported
		 *            , true已经顶, false取消顶
		 */
		public void onDingClick(int commentId, boolean isSupported);

	}

	/**
	 * Non-static inner class so its click handlers can reach the adapter's listener and context.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {

		public int commentId;

		@ViewInject(R.id.ivUserIcon)
		public ImageView ivUserIcon;

		@ViewInject(R.id.tvUserName)
		public TextView tvUserName;

		@ViewInject(R.id.tvUserAddress)
		public TextView tvUserAddress;

		@ViewInject(R.id.tvCommentTime)
		public TextView tvCommentTime;

		@ViewInject(R.id.ivDing)
		public ImageView ivDing;

		@ViewInject(R.id.tvDingCount)
		public TextView tvDingCount;

		@ViewInject(R.id.tvContent)
		public AtTextView tvContent;

		@ViewInject(R.id.tvOriginalComment)
		public AtTextView tvOriginalComment;

		/**
		 * Count colours: weak_hint after support is removed and main after it is added. Only the
		 * click handler applies them.
		 */
		@ResInject(id = R.color.weak_hint, type = ResType.Color)
		int weakHint;

		@ResInject(id = R.color.main, type = ResType.Color)
		int main;

		public TopicCommentVo topicCommentVo;

		public ViewHolder(View itemView) {
			super(itemView);
			// Fills the annotated view and resource fields and binds the @OnClick methods; every
			// field above is null until this runs.
			ViewUtils.inject(this, itemView);
		}

		@OnClick(R.id.llCommentContent)
		public void onItemClick(View v) {
			if (listener != null) {
				listener.onItemClick(commentId);
			}
		}

		@OnClick(R.id.ivUserIcon)
		public void onUserIcon(View v) {
			UserProfileVo userInfo = topicCommentVo.getUserInfo();
			// A comment without an author makes this tap do nothing.
			if (listener != null && userInfo != null) {
				listener.onUserIconClick(userInfo.getId());
			}
		}

		@OnClick(R.id.rlDing)
		public void onDingClick(View v) {
			// A logged-out user is sent to the login screen, and neither the record nor the row
			// changes.
			if (!UserInfoUtils.isUserAlreadyLogin(context)) {
				Intent intent = new Intent(context, MineLoginActivity.class);
				context.startActivity(intent);
				return;
			}
			// The toggle is applied locally before anyone is told. For example, a supported
			// comment with count 5 shows 4 and the ding icon, and the listener receives false, the
			// new state. The flag is flipped last, so isSupported holds the old state throughout.
			boolean isSupported = topicCommentVo.isBeSupported();
			if (isSupported) {
				ivDing.setImageResource(R.drawable.ding);
				int supportCount = topicCommentVo.getSupportCount() - 1;
				topicCommentVo.setSupportCount(supportCount);
				tvDingCount.setText(String.valueOf(supportCount));
				tvDingCount.setTextColor(weakHint);
			} else {
				ivDing.setImageResource(R.drawable.ding2);
				int supportCount = topicCommentVo.getSupportCount() + 1;
				topicCommentVo.setSupportCount(supportCount);
				tvDingCount.setText(String.valueOf(supportCount));
				tvDingCount.setTextColor(main);
			}
			if (listener != null) {
				listener.onDingClick(commentId, !isSupported);
			}
			topicCommentVo.setBeSupported(isSupported ? false : true);
		}

	}

}
