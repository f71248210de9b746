/*
 * Shows one topic row in a list. The constructor hides or keeps views once according to pageType.
 * Each time the row is bound, initData fills the image, title, type, brief content, counts, author
 * name and like state from a TopicIndexInfoVo. initData also saves the item and its position, and
 * the click, long-click and @-mention handlers send these, or the author's id, to the adapter's
 * Event if one is set. userId holds the author's id, or -1 when the item has no user info, and it
 * gates the name click.
 */
package com.garlerix.mizar.android.ui.view.holder.topic;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.community.TopicListAdapter;
import com.garlerix.mizar.android.ui.view.holder.BaseViewEventHolder;
import com.garlerix.mizar.android.ui.view.widget.AtTextView;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexVo;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.StringHelper;
import com.garlerix.mizar.utils.VariableUtils;
import com.garlerix.mizar.utils.json.JsonTool;
import com.garlerix.mizar.utils.tools.ImageUtils;

import java.util.List;

/**
 * 话题展示初始化View
 */
public class TopicListHolder extends BaseViewEventHolder<TopicIndexInfoVo, TopicListAdapter.Event> {

    /**
     * The row root; a click or long click on it, or on tvTopicContent, goes to onItemClick or
     * onLongClick.
     */
    @Bind(R.id.rlItemView)
    XbRelativeLayout rlItemView;

    @Bind(R.id.rlTopicPic)
    XbRelativeLayout rlTopicPic;
    @Bind(R.id.ivTopic)
    XbImageView ivTopic;
    @Bind(R.id.tvTopicName)
    XbTextView tvTopicName;
    @Bind(R.id.tvTopicContent)
    AtTextView tvTopicContent;

    @Bind(R.id.tvUserName)
    XbTextView tvUserName;
    @Bind(R.id.ivSupport)
    XbImageView ivSupport;
    @Bind(R.id.tvSupportCount)
    XbTextView tvSupportCount;
    @Bind(R.id.ivComment)
    XbImageView ivComment;
    @Bind(R.id.tvCommentCount)
    XbTextView tvCommentCount;
    @Bind(R.id.tvTopicType)
    XbTextView tvTopicType;

    /**
     * colMain and icSelectZan are used when the current user has liked the topic, and col666666
     * and icZan otherwise.
     */
    @BindColor(R.color.main)
    int colMain;
    @BindColor(R.color.col_666666)
    int col666666;
    @BindDrawable(R.drawable.ic_zan)
    Drawable icZan;
    @BindDrawable(R.drawable.ic_zan_h)
    Drawable icSelectZan;

    @Bind(R.id.rlBottomData)
    XbRelativeLayout rlBottomData;

    //adapter position
    private int position;
    /**
     * The last item passed to initData; the click handlers send it, so they always report the row
     * as it was last bound.
     */
    private TopicIndexInfoVo adapterItemVo;
    /**
     * -1 means the row has no author, and tvUserNameClick then does nothing.
     */
    private int userId = -1;
    private
    @VariableUtils.TopicListType
    int pageType;

    public TopicListHolder(View itemView, TopicListAdapter.Event event, @VariableUtils.TopicListType int pageType) {
        super(itemView, event);
        this.pageType = pageType;
        // initView runs only here, so the visibility set for pageType is fixed for the holder's
        // lifetime, and initData never restores hidden views.
        initView();
    }

    public void initView() {
        // Fake bold draws the title as bold without needing a bold typeface.
        tvTopicName.getPaint().setFakeBoldText(true);
        //根据不同的类型，设置界面
        switch (pageType) {
            // For pageType 2, the author name, the like and comment icons and counts, and the type
            // label are hidden.
            case 2:
                tvUserName.setVisibility(View.GONE);
                ivSupport.setVisibility(View.GONE);
                tvSupportCount.setVisibility(View.GONE);
                ivComment.setVisibility(View.GONE);
                tvCommentCount.setVisibility(View.GONE);
                tvTopicType.setVisibility(View.GONE);
                break;
            // For pageType 3, only the type label is hidden.
            case 3:
                tvTopicType.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvUserName.getLayoutParams();
                tvUserName.setLayoutParams(layoutParams);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData(TopicIndexInfoVo adapterItemVo, int pos) {
        this.position = pos;
        this.adapterItemVo = adapterItemVo;

        // When the item has no topic info, the image, title, type, content and counts keep
        // whatever was shown before; only the user and like parts below are refreshed.
        TopicIndexVo topicIndexInfo = adapterItemVo.getTopicIndexInfo();
        if (topicIndexInfo != null) {
            //图片
            List<String> topicImgs = JsonTool.jsonToStringArrayEntity(topicIndexInfo.getPicJson());
            // Only the first picture in the JSON list is shown, and a null or empty list hides the
            // image view.
            if (topicImgs != null && topicImgs.size() > 0) {
                String productSmallPic = topicImgs.get(0);
                ImageUtils.loadImage(ivTopic, productSmallPic);
                ivTopic.setVisibility(View.VISIBLE);
            } else {
                ivTopic.setVisibility(View.GONE);
            }
            //话题标题
            String title = topicIndexInfo.getTitle();
            // A null or empty title shows an empty string; otherwise leading and trailing
            // whitespace is trimmed.
            tvTopicName.setText(TextUtils.isEmpty(title) ? "" : title.trim());
            //话题类型
            String typeName = topicIndexInfo.getTypeName();
            tvTopicType.setText(TextUtils.isEmpty(typeName) ? "" : typeName.trim());
            //话题内容
            String content = topicIndexInfo.getBriefContent();
            if (!TextUtils.isEmpty(content)) {
                tvTopicContent.setText(content.trim());
                // A new listener is set on every bind; tapping an @-mention passes the mentioned
                // id, converted by StringHelper.convertInt, to event.userNameClick.
                tvTopicContent.setOnAtClickListener(new AtTextView.OnAtClickListener() {
                    @Override
                    public void onAtClick(String userId) {
                        TopicListAdapter.Event event = getEvent();
                        if (event != null) event.userNameClick(StringHelper.convertInt(userId));
                    }
                });
            } else {
                // Null or empty content clears the text.
                tvTopicContent.setText("");
            }
            //喜欢人数
            int supportCount = topicIndexInfo.getSupportCount();
            tvSupportCount.setText(String.valueOf(supportCount));
            // Debug logging only; it has no effect on the display.
            Logger.d("supportCount = " + supportCount);
            //留言数
            int commentCount = topicIndexInfo.getCommentCount();
            tvCommentCount.setText(String.valueOf(commentCount));
            Logger.d("commentCount = " + commentCount);
        }

        //设置用户信息
        UserProfileVo userProfileVo = adapterItemVo.getUserInfo();
        if (userProfileVo != null) {
            userId = userProfileVo.getId();
            // UserName 设置
            int width = (int) (0.509 * Common.getScreenWidth());
            tvUserName.setMaxWidth(width);
            tvUserName.setText(userProfileVo.getNickName());
        } else {
            // Resetting userId to -1 stops a name click on this row from sending the previous
            // author's id.
            userId = -1;
            tvUserName.setText("");
        }

        //根据是否赞过改变赞颜色
        boolean isBeSupported = adapterItemVo.getBeSupported();
        // The like state chooses both the icon and the count color, so the two always change
        // together.
        ivSupport.setImageDrawable(isBeSupported ? icSelectZan : icZan);
        tvSupportCount.setTextColor(isBeSupported ? colMain : col666666);
    }

    /**
     * Reports the item and position from the latest initData, and does nothing when no Event is
     * set.
     */
    @OnClick({R.id.rlItemView, R.id.tvTopicContent})
    public void onItemClick(View v) {
        TopicListAdapter.Event event = getEvent();
        if (event != null) event.onItemClick(adapterItemVo, position);
    }

    @OnLongClick({R.id.rlItemView, R.id.tvTopicContent})
    public boolean onLongClick(View v) {
        TopicListAdapter.Event event = getEvent();
        if (event != null) event.onItemLongClick(adapterItemVo, position);
        // Returns true even when there is no Event, so the long press is always consumed.
        return true;
    }

    @OnClick(R.id.tvUserName)
    public void tvUserNameClick(View v) {//用户Name点击事件
        TopicListAdapter.Event event = getEvent();
        // Both an Event and a known author (userId not -1) are required before anything is sent.
        if (event != null) if (userId != -1) event.userNameClick(userId);
    }
}
