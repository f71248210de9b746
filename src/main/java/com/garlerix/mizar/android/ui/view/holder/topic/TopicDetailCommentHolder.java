/*
 * Shows one topic comment in a list row and handles its reply and support taps. initData stores
 * the comment, then fills in the author, the time, the text, the support state and an optional
 * quoted original comment. The click handlers later reuse that stored comment, so they act on
 * whichever item was bound last. Reply taps are handed straight to the adapter event. Support taps
 * ask the event first, and only when it returns true do they flip the local support flag and count
 * and redraw the icon and color.
 */
package com.garlerix.mizar.android.ui.view.holder.topic;

import android.view.View;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.OnClick;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.holder.BaseViewEventHolder;
import com.garlerix.mizar.android.ui.view.widget.AtTextView;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRoundImageView;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.groupon.TopicCommentVo;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.utils.anim.AnimHelper;
import com.garlerix.mizar.utils.anim.PulseAnimator;
import com.garlerix.mizar.utils.interfaces.TopicDetailAdapterEvent;
import com.garlerix.mizar.utils.tools.DateUtils;
import com.garlerix.mizar.utils.tools.ImageUtils;

public class TopicDetailCommentHolder extends BaseViewEventHolder<TopicCommentVo, TopicDetailAdapterEvent> {

    @Bind(R.id.rlItemView)
    XbRelativeLayout rlItemView;
    @Bind(R.id.rlUserData)
    XbRelativeLayout rlUserData;
    @Bind(R.id.ivReply)
    XbImageView ivReply;
    @Bind(R.id.tvReply)
    XbTextView tvReply;
    @Bind(R.id.ivDing)
    XbImageView ivDing;
    @Bind(R.id.tvDingCount)
    XbTextView tvDingCount;
    @Bind(R.id.ivUserIcon)
    XbRoundImageView ivUserIcon;
    @Bind(R.id.tvUserName)
    XbTextView tvUserName;
    @Bind(R.id.tvUserAddress)
    XbTextView tvUserAddress;
    @Bind(R.id.tvCommentTime)
    XbTextView tvCommentTime;
    @Bind(R.id.rlCommentData)
    XbRelativeLayout rlCommentData;
    @Bind(R.id.tvContent)
    AtTextView tvContent;
    @Bind(R.id.tvOriginalComment)
    AtTextView tvOriginalComment;

    /**
     * colContentGray colors the count of a comment that is not supported; main colors the count of
     * a supported one.
     */
    @BindColor(R.color.col_content_gray)
    int colContentGray;
    @BindColor(R.color.main)
    int main;

    /**
     * The last item passed to initData; it may be null, in which case rlDingClick returns without
     * doing anything.
     */
    private TopicCommentVo topicCommentVo;

    public TopicDetailCommentHolder(View itemView, TopicDetailAdapterEvent topicDetailAdapterEvent) {
        super(itemView, topicDetailAdapterEvent);
    }

    @Override
    public void initData(TopicCommentVo adapterItemVo, int pos) {
        // Stored before the null check, so a null item also replaces the previous row's data seen
        // by the click handlers.
        topicCommentVo = adapterItemVo;
        if (adapterItemVo != null) {

            UserProfileVo userProfileVo = adapterItemVo.getUserInfo();
            // Without user info, the avatar, name and address views keep whatever values they had
            // before.
            if (userProfileVo != null) {
                ImageUtils.loadImage(ivUserIcon, userProfileVo.getAvatar());
                tvUserName.setText(userProfileVo.getNickName());
                tvUserAddress.setText(userProfileVo.getAddress());
            }
            String publishDate = DateUtils.convert2yyyy_MM_dd_HH_mm_ss(adapterItemVo.getCreatedTime());
            tvCommentTime.setText(publishDate);

            tvContent.setText(adapterItemVo.getContent());
            // Both the icon and the count color follow isBeSupported: true selects
            // ic_support_select and main, false selects ic_support_normal and colContentGray.
            ivDing.setImageResource(adapterItemVo.isBeSupported() ? R.drawable.ic_support_select : R.drawable.ic_support_normal);
            tvDingCount.setTextColor(adapterItemVo.isBeSupported() ? main : colContentGray);
            tvDingCount.setText(String.valueOf(adapterItemVo.getSupportCount()));

            TopicCommentVo originalComment = adapterItemVo.getOriginalComment();
            // The quote view is shown only when the comment has an original comment, and is hidden
            // otherwise.
            if (originalComment == null) {
                tvOriginalComment.setVisibility(View.GONE);
            } else {
                tvOriginalComment.setVisibility(View.VISIBLE);
                UserProfileVo originalUserInfo = originalComment.getUserInfo();
                String content = originalComment.getContent();
                // With a user, setTextContent gets the user's id as a string plus the name and the
                // content; without one, only the plain content is set.
                if (originalUserInfo != null) {
                    String id = String.valueOf(originalUserInfo.getId());
                    String name = originalUserInfo.getNickName();
                    tvOriginalComment.setTextContent(id, name, content);
                } else {
                    tvOriginalComment.setText(content);
                }
            }
        }
    }

    @OnClick({R.id.tvReply, R.id.ivReply})
    public void rlReplyClick(View v) {
        // Hands over the stored comment, which is null if initData last received null.
        TopicDetailAdapterEvent adapterEvent = getEvent();

        if (getEvent() != null) {
            adapterEvent.commentItemClick(topicCommentVo);
        }
    }

    @OnClick({R.id.ivDing, R.id.tvDingCount})
    public void rlDingClick(View v) {
        TopicDetailAdapterEvent event = getEvent();
        if (event == null || topicCommentVo == null) {
            return;
        }
        // commentDingClick decides whether the toggle is accepted; a false result leaves both the
        // model and the views untouched.
        boolean result = event.commentDingClick(topicCommentVo);

        if (result) {
            boolean dingState = topicCommentVo.isBeSupported();
            // Example: a supported comment with count 5 becomes unsupported with 4. An unsupported
            // one with count 5 becomes supported with 6 and plays a one-second pulse on both the
            // icon and the count.
            if (dingState) {
                ivDing.setImageResource(R.drawable.ic_support_normal);
                int supportCount = topicCommentVo.getSupportCount() - 1;
                // The model is changed in place, so a later initData with the same object redraws
                // the new state.
                topicCommentVo.setBeSupported(false);
                topicCommentVo.setSupportCount(supportCount);

                tvDingCount.setText(String.valueOf(supportCount));
                tvDingCount.setTextColor(colContentGray);

            } else {
                ivDing.setImageResource(R.drawable.ic_support_select);
                int supportCount = topicCommentVo.getSupportCount() + 1;
                topicCommentVo.setBeSupported(true);
                topicCommentVo.setSupportCount(supportCount);

                tvDingCount.setText(String.valueOf(supportCount));
                tvDingCount.setTextColor(main);
                AnimHelper.with(new PulseAnimator()).duration(1000).playOn(ivDing);
                AnimHelper.with(new PulseAnimator()).duration(1000).playOn(tvDingCount);
            }
        }
    }

}
