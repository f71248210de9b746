/*
 * Shows one topic in a tag or search result list and turns taps into adapter events. initView,
 * called from the constructor, hides the topic-type label and moves the user-name label to the
 * right edge. initData then fills the image, title, summary, like and comment counts, and author
 * name from a TopicIndexInfoVo, and keeps that item. The two click handlers read the kept item,
 * check each nested part, and then either show a data-error toast or call the adapter's Event with
 * a user id or with the topic type and id. topicType is fixed when the holder is created.
 */
package com.garlerix.mizar.android.ui.view.holder.topic;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.OnClick;

import com.base.platform.utils.android.ToastTool;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.community.PreferredSearchResultAdapter;
import com.garlerix.mizar.android.ui.view.holder.BaseViewEventHolder;
import com.garlerix.mizar.android.ui.view.widget.AtTextView;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexVo;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.json.JsonTool;
import com.garlerix.mizar.utils.tools.ImageUtils;

import java.util.List;

public class TagOrSearchTopicItemHolder extends BaseViewEventHolder<TopicIndexInfoVo, PreferredSearchResultAdapter.Event> {

    /**
     * View fields stay non-private because the binder in this package assigns them directly.
     */
    @Bind(R.id.ivTopic)
    XbImageView ivTopic;
    @Bind(R.id.tvTopicName)
    XbTextView tvTopicName;
    @Bind(R.id.tvTopicContent)
    AtTextView tvTopicContent;
    @Bind(R.id.rlTopicPic)
    XbRelativeLayout rlTopicPic;
    @Bind(R.id.ivSupport)
    XbImageView ivSupport;
    @Bind(R.id.tvSupportCount)
    XbTextView tvSupportCount;
    @Bind(R.id.ivComment)
    XbImageView ivComment;
    @Bind(R.id.tvCommentCount)
    XbTextView tvCommentCount;
    @Bind(R.id.rlBottomData)
    XbRelativeLayout rlBottomData;
    @Bind(R.id.tvTopicType)
    XbTextView tvTopicType;
    @Bind(R.id.tvUserName)
    XbTextView tvUserName;
    @Bind(R.id.rlItemView)
    XbRelativeLayout rlItemView;

    /**
     * These are the highlight and default text colors for the like count; initData picks colMain
     * when getBeSupported is true.
     */
    @BindColor(R.color.main)
    int colMain;
    @BindColor(R.color.col_666666)
    int col666666;

    /**
     * These are the plain and selected like icons, chosen by the same flag as the colors.
     */
    @BindDrawable(R.drawable.ic_zan)
    Drawable icZan;
    @BindDrawable(R.drawable.ic_zan_h)
    Drawable icSelectZan;

    /**
     * Holds the last non-null item passed to initData. It is null until then, which makes both
     * click handlers show the data-error toast.
     */
    private TopicIndexInfoVo topicIndexInfoVo;
    /**
     * Passed unchanged with every topic click in rlItemView.
     */
    private int topicType;

    public TagOrSearchTopicItemHolder(@NonNull View itemView, @NonNull PreferredSearchResultAdapter.Event event, int topicType) {
        super(itemView, event);
        this.topicType = topicType;
        // initView uses tvTopicType and tvUserName, so they must already be bound when it is
        // called here.
        initView();
    }

    public void initView(){
        tvTopicType.setVisibility(View.GONE);
        // The cast assumes tvTopicType sits in a RelativeLayout; any other parent type throws
        // ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTopicType.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // tvUserName receives the same LayoutParams object, not a copy, so it takes tvTopicType's
        // rules plus ALIGN_PARENT_RIGHT, and later changes to those params affect both views.
        tvUserName.setLayoutParams(layoutParams);
    }

    @Override
    public void initData(TopicIndexInfoVo topicIndexInfoVo, int pos) {
        // A null item changes nothing, so the views and the kept item still hold whatever was
        // bound before.
        if (topicIndexInfoVo != null) {
            boolean isBeSupported = topicIndexInfoVo.getBeSupported();
            // For example, getBeSupported true gives icSelectZan with colMain, and false gives
            // icZan with col666666.
            ivSupport.setImageDrawable(isBeSupported ? icSelectZan : icZan);
            tvSupportCount.setTextColor(isBeSupported ? colMain : col666666);
            TopicIndexVo topicIndexVo = topicIndexInfoVo.getTopicIndexInfo();
            if (topicIndexVo != null) {
                // picJson is parsed as a JSON string array and only its first entry is shown; a
                // null or empty result hides the image instead.
                List<String> professionalTopicImgs = JsonTool.jsonToStringArrayEntity(topicIndexVo.getPicJson());
                if (professionalTopicImgs != null && professionalTopicImgs.size() > 0) {
                    String productSmallPic = professionalTopicImgs.get(0);
                    ImageUtils.loadImage(ivTopic, productSmallPic);
                    ivTopic.setVisibility(View.VISIBLE);
                } else {
                    ivTopic.setVisibility(View.GONE);
                }
                // Title and brief content lose surrounding whitespace before display.
                String title = topicIndexVo.getTitle().trim();
                tvTopicName.setText(title);
                String content = topicIndexVo.getBriefContent().trim();
                tvTopicContent.setText(content);
                tvSupportCount.setText(String.valueOf(topicIndexVo.getFavoriteCount()));
                tvCommentCount.setText(String.valueOf(topicIndexVo.getCommentCount()));
            } else {
                ivTopic.setVisibility(View.GONE);
                tvTopicName.setText("");
                tvTopicContent.setText("");
                tvSupportCount.setText("");
                tvCommentCount.setText("");
            }
            UserProfileVo userProfileVo = topicIndexInfoVo.getUserInfo();
            if (userProfileVo != null) {
                // Caps the name at 0.509 of the screen width, truncated toward zero; a screen
                // width of 1080 gives 549.
                int width = (int) (0.509 * Common.getScreenWidth());
                tvUserName.setMaxWidth(width);
                tvUserName.setText(topicIndexInfoVo.getUserInfo().getNickName());
            } else {
                tvUserName.setText("");
            }
            // Stored last, and only here, so the click handlers see the item whose views were just
            // filled.
            this.topicIndexInfoVo = topicIndexInfoVo;
        }
    }

    /**
     * Sends the author's id to Event.userHeadClick. The topic details must be present too, even
     * though only the user id is passed on. Any missing piece or a null event shows the data-error
     * toast instead.
     */
    @OnClick(R.id.tvUserName)
    public void tvUserNameClick(View v) {
        PreferredSearchResultAdapter.Event event = getEvent();
        if (topicIndexInfoVo == null) {
            ToastTool.show(R.string.data_error);
        } else {
            TopicIndexVo topicIndexVo = topicIndexInfoVo.getTopicIndexInfo();
            if (topicIndexVo == null) {
                ToastTool.show(R.string.data_error);
            } else {
                UserProfileVo userProfileVo = topicIndexInfoVo.getUserInfo();
                if (userProfileVo == null || event == null) {
                    ToastTool.show(R.string.data_error);
                } else {
                    event.userHeadClick(userProfileVo.getId());
                }
            }
        }
    }

    /**
     * Opens the tapped topic through Event.topicClick with the holder's topicType. A topic id of
     * zero or below counts as invalid, like a missing item, missing details or a null event, and
     * shows the data-error toast.
     */
    @OnClick(R.id.rlItemView)
    public void rlItemView(View v) {
        PreferredSearchResultAdapter.Event event = getEvent();
        if (topicIndexInfoVo == null) {
            ToastTool.show(R.string.data_error);
        } else {
            TopicIndexVo topicIndexVo = topicIndexInfoVo.getTopicIndexInfo();
            if (topicIndexVo == null) {
                ToastTool.show(R.string.data_error);
            } else {
                int topicId = topicIndexVo.getTopicId();
                if (topicId <= 0 || event == null) {
                    ToastTool.show(R.string.data_error);
                } else {
                    event.topicClick(topicType, topicId);
                }
            }
        }

    }

}
