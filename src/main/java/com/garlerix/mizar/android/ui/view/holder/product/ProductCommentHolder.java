/*
 * Shows one TopicCommentVo: its text, a star rating, and either the author's profile or
 * third-party author details with a source line. initData fills the views and records userId.
 * userClick then tells the Event which user was tapped. Users named inside the content are
 * reported through a listener on the content view instead. The constructor caps the width of the
 * name once. The content, rating, source line and click target are set again on each initData
 * call.
 */
package com.garlerix.mizar.android.ui.view.holder.product;

import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.holder.BaseHolderEvent;
import com.garlerix.mizar.android.ui.view.holder.BaseViewEventHolder;
import com.garlerix.mizar.android.ui.view.widget.AtTextView;
import com.garlerix.mizar.android.ui.view.widget.RatingBar;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRoundImageView;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.groupon.TopicCommentVo;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.StringHelper;
import com.garlerix.mizar.utils.tools.ImageUtils;

public class ProductCommentHolder extends
        BaseViewEventHolder<TopicCommentVo, ProductCommentHolder.Event> {

    /**
     * The owner supplies this callback; userClick receives the numeric id of a tapped user, either
     * from the author area or from a link in the content.
     */
    public interface Event extends BaseHolderEvent {
        void userClick(int id);
    }

    @Bind(R.id.ivUserIcon)
    XbRoundImageView ivUserIcon;
    @Bind(R.id.tvUserName)
    XbTextView tvUserName;
    @Bind(R.id.rbProductHot)
    RatingBar rbProductHot;
    @Bind(R.id.tvSource)
    XbTextView tvSource;
    @Bind(R.id.rlUserInfo)
    XbRelativeLayout rlUserInfo;
    @Bind(R.id.tvCommentContent)
    AtTextView tvCommentContent;
    @Bind(R.id.llItemView)
    XbLinearLayout llItemView;
    private TopicCommentVo topicCommentVo;
    private int userId;

    public ProductCommentHolder(View itemView, Event event) {
        super(itemView, event);
        initView();
    }

    public void initView() {
        // The width of the name is capped at 30% of the screen width; for example, a width of 1080
        // gives 324.
        int maxWidth = (int) (Common.getScreenWidth() * 0.3);
        tvUserName.setMaxWidth(maxWidth);
    }

    @Override
    public void initData(TopicCommentVo data, final int pos) {
        topicCommentVo = data;

        String content = topicCommentVo.getContent();
        tvCommentContent.setText(content);

        // A new listener is set on each initData call. It turns the tapped text into an int with
        // StringHelper.convertInt and forwards it without the positive-id check that userClick
        // applies.
        tvCommentContent.setOnAtClickListener(new AtTextView.OnAtClickListener() {
            @Override
            public void onAtClick(String result) {
                Event event = getEvent();
                if (null != event) {
                    event.userClick(StringHelper.convertInt(result));
                }
            }
        });

        int hot = topicCommentVo.getPoint();
        // The comment's point value becomes the number of stars.
        rbProductHot.setStar(hot);

        // Cleared first because only the third-party branch writes a source; otherwise a reused
        // view would keep the source of an earlier comment.
        tvSource.setText("");
        UserProfileVo userProfileVo = topicCommentVo.getUserInfo();
        if (userProfileVo != null) {// 如果有参与用户信息，显示参与用户信息

            // userId is the user's id here and 0 for third-party comments. userClick forwards it
            // only when it is positive.
            userId = userProfileVo.getId();
            // Set again here because the third-party branch may have made the icon unclickable on
            // an earlier call.
            ivUserIcon.setClickable(true);
            String avatar = userProfileVo.getAvatar();
            ImageUtils.loadImage(ivUserIcon, avatar);

            String name = userProfileVo.getNickName();
            if (!TextUtils.isEmpty(name)) {
                tvUserName.setText(name);
            } else {
                tvUserName.setText("");
            }

        } else { // 如果没有，显示第三方用户信息
            userId = 0;
            String avatar = topicCommentVo.getAvatar();
            // The icon and the name are written only when present, so an empty avatar or name
            // leaves whatever the view showed before. The icon is made unclickable only when an
            // avatar is loaded.
            if (!TextUtils.isEmpty(avatar)) {
                ImageUtils.loadImage(ivUserIcon, avatar);
                ivUserIcon.setClickable(false);
            }
            String thirdName = topicCommentVo.getThirdName();
            if (!TextUtils.isEmpty(thirdName)) {
                tvUserName.setText(thirdName);
            }

            String source = topicCommentVo.getSource();
            if (!TextUtils.isEmpty(source)) {
                // The source is shown after a "来自" (from) prefix. When the source is empty, the
                // view is left empty.
                tvSource.setText("来自" + source);
            }
        }
    }

    @OnClick({
            R.id.ivUserIcon, R.id.tvUserName
    })
    public void userClick(View view) {
        final Event event = getEvent();
        // Nothing is sent when no Event was given or the author is third-party, because a
        // third-party author's userId is 0.
        if (null != event && userId > 0) {
            event.userClick(userId);
        }
    }
}
