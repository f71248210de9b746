/*
 * Shows topic comments in a RecyclerView. Each row is inflated from the comment layout.
 * ButterKnife then binds the ViewHolder's widgets through the matching ViewBinder, and the row
 * view is passed to LayoutParamsUtils.init. Binding fills the name and avatar from the commenter's
 * profile, falls back to the third-party name when there is none, and then sets the date and the
 * comment text.
 */
package com.garlerix.mizar.android.ui.adapter.session;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.SimpleAdapter;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRoundImageView;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.groupon.TopicCommentVo;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.tools.DateUtils;
import com.garlerix.mizar.utils.tools.ImageUtils;

/**
 * 段子评论的适配器
 */
public class WelfareSocietyCommentAdapter extends SimpleAdapter<WelfareSocietyCommentAdapter.ViewHolder, TopicCommentVo> {
    public WelfareSocietyCommentAdapter(Context context, Listable<TopicCommentVo> dataList) {
        super(context, dataList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.include_welfare_society_detail_pay_comment, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        TopicCommentVo itemData = dataSet.get(position);
        UserProfileVo userProfileVo = itemData.getUserInfo();
        // Without a user profile, the third-party name is shown and the avatar is cleared, so a
        // recycled holder does not keep the avatar from the row it showed before.
        if (userProfileVo != null) {
            viewHolder.tvUserName.setText(userProfileVo.getNickName());
            ImageUtils.loadImage(viewHolder.ivUserIcon, userProfileVo.getAvatar());
        } else {
            viewHolder.tvUserName.setText(itemData.getThirdName());
            ImageUtils.loadImage(viewHolder.ivUserIcon, null);
        }
        // The creation time is shown in the form DateUtils.convert2yyyy_MM_dd returns.
        viewHolder.tvTime.setText(DateUtils.convert2yyyy_MM_dd(itemData.getCreatedTime()));
        viewHolder.tvContent.setText(itemData.getContent());
    }

    /**
     * Holds the widgets of one comment row; the fields are not private because the ViewBinder
     * assigns and clears them directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        //评论 上级 布局
        @Bind(R.id.rlCommentInfo)
        XbRelativeLayout rlCommentInfo;

        //用户头像
        @Bind(R.id.ivUserIcon)
        XbRoundImageView ivUserIcon;
        //用户昵称
        @Bind(R.id.tvUserName)
        XbTextView tvUserName;
        //评论时间
        @Bind(R.id.tvTime)
        XbTextView tvTime;
        //评论内容
        @Bind(R.id.tvContent)
        XbTextView tvContent;

        /**
         * Private, yet onCreateViewHolder can call it, because the enclosing class can reach its
         * inner class's private members.
         */
        private ViewHolder(View itemView) {
            super(itemView);
            // Binding has to happen before the holder is used, since the widget fields stay null
            // until ButterKnife fills them.
            ButterKnife.bind(this, itemView);
            LayoutParamsUtils.init(itemView);
        }
    }
}
