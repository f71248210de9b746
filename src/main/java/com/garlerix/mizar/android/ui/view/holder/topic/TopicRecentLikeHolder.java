/*
 * Shows a row of round avatars for users who recently liked a topic. initData clears the strip and
 * adds one CircularImageView per user from getRecentLikeUsers, each sized from the screen width,
 * with a small left margin and a border in the divider color, and it makes the divider visible.
 * With a null or empty list nothing is changed, so earlier avatars and the divider's visibility
 * stay as they were.
 */
package com.garlerix.mizar.android.ui.view.holder.topic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.BindColor;

import com.base.platform.android.application.BaseApplication;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.holder.BaseViewHolder;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicDetailAdapterItemVo;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.tools.ImageUtils;

import java.util.List;

public class TopicRecentLikeHolder extends BaseViewHolder<TopicDetailAdapterItemVo> {

    @Bind(R.id.tvRecentLike)
    XbTextView tvRecentLike;
    @Bind(R.id.llLikeUserIcons)
    LinearLayout llLikeUserIcons;
    @Bind(R.id.horScrollUser)
    HorizontalScrollView horScrollUser;
    @Bind(R.id.rlItemVIew)
    XbRelativeLayout rlItemVIew;
    @Bind(R.id.divier)
    View divier;

    @BindColor(R.color.divider)
    int colDivider;

    public TopicRecentLikeHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initData(TopicDetailAdapterItemVo adapterItemVo, int pos) {
        // The avatar views are built with the application context, not the item view's context.
        Context context = BaseApplication.getInstance();
        adapterItemVo.getCommentCount();
        List<UserProfileVo> userProfileVos = adapterItemVo.getRecentLikeUsers();
        if (userProfileVos != null && userProfileVos.size() > 0) {
            divier.setVisibility(View.VISIBLE);
            // Removing the old avatars first keeps a rebound row from piling up icons from earlier
            // items.
            llLikeUserIcons.removeAllViews();
            //动态添加用户头像
            for (UserProfileVo user : userProfileVos) {
                CircularImageView imgUser = new CircularImageView(context);
                ImageUtils.loadImage(imgUser, user.getAvatar());
                //设置头像显示大小
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int screentWidth = Common.getScreenWidth();
                // Each avatar is a square one eleventh of the screen width, by integer division:
                // 1080 / 11 gives 98 px.
                params.width = screentWidth / 11;
                params.height = screentWidth / 11;
                // MarginLayoutParams margins are in pixels, so this 10 px spacing does not scale
                // with screen density.
                params.leftMargin = 10;
                imgUser.setLayoutParams(params);
                //设置头像边框
                imgUser.setBorderWidth(2);
                imgUser.setBorderColor(colDivider);
                llLikeUserIcons.addView(imgUser);
            }
        }
    }
}
