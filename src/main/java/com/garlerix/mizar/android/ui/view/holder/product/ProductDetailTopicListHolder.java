/*
 * Fills one topic preview: first picture, trimmed title and brief content, support and comment
 * counts, author nickname, and the support icon and count color. initData keeps the item, its
 * position and the author id so that the click handlers can report them later through the
 * TopicListAdapter.Event. Mention taps inside the content are forwarded as user-name clicks.
 */
package com.garlerix.mizar.android.ui.view.holder.product;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.OnClick;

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
import com.garlerix.mizar.utils.StringHelper;
import com.garlerix.mizar.utils.json.JsonTool;
import com.garlerix.mizar.utils.tools.ImageUtils;

import java.util.List;

/** <商品详情用话题列表ViewHolder> */

public class ProductDetailTopicListHolder extends BaseViewEventHolder<TopicIndexInfoVo, TopicListAdapter.Event> {

    /**
     * -1 marks "no author"; tvUserNameClick suppresses the event while it holds this value.
     */
    private int userId = -1;

    @Bind(R.id.ivTopic)
    XbImageView ivTopic;

    @Bind(R.id.rlTopicPic)
    XbRelativeLayout rlTopicPic;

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

    @Bind(R.id.rlBottomData)
    XbRelativeLayout rlBottomData;

    @Bind(R.id.rlItemView)
    XbRelativeLayout rlItemView;

    /**
     * Filled by the view binder from resources; initData picks between this and icSelectZan.
     */
    @BindDrawable(R.drawable.ic_zan)
    Drawable icZan;

    @BindDrawable(R.drawable.ic_zan_h)
    Drawable icSelectZan;

    /**
     * colMain colors the count when the topic is supported, col666666 when it is not.
     */
    @BindColor(R.color.main)
    int colMain;

    @BindColor(R.color.col_666666)
    int col666666;

    //数据保存
    private TopicIndexInfoVo adapterItemVo;

    /**
     * Index passed to initData, reported back unchanged with item clicks.
     */
    private int position;

    public ProductDetailTopicListHolder(View itemView, TopicListAdapter.Event event) {
        super(itemView, event);

    }

    @Override
    public void initData(TopicIndexInfoVo adapterItemVo, int pos) {
        // There is no null check on adapterItemVo here, so callers must pass non-null data.
        this.position = pos;
        this.adapterItemVo = adapterItemVo;
        //获取话题
        TopicIndexVo topicIndexInfo = adapterItemVo.getTopicIndexInfo();
        // When topic details are null, the image, title, content and counts keep whatever a
        // previous bind set.
        if (topicIndexInfo != null) {

            // picJson is parsed as a JSON array of strings. Only the first entry is shown, and a
            // null or empty list hides the image.
            List<String> topicImgs = JsonTool.jsonToStringArrayEntity(topicIndexInfo.getPicJson());
            if (topicImgs !=null && topicImgs.size()>0) {
                String productSmallPic = topicImgs.get(0);
                ImageUtils.loadImage(ivTopic, productSmallPic);
                ivTopic.setVisibility(View.VISIBLE);
            } else {
                ivTopic.setVisibility(View.GONE);
            }

            String title = topicIndexInfo.getTitle();
            if (!TextUtils.isEmpty(title)) {
                // Titles are trimmed; an empty title clears the previous text.
                tvTopicName.setText(title.trim());
            } else {
                tvTopicName.setText("");
            }

            String content = topicIndexInfo.getBriefContent();
            if (!TextUtils.isEmpty(content)) {
                tvTopicContent.setText(content.trim());
                // A new mention listener is set on each bind. The mentioned id string is converted
                // to an int before being forwarded as a user-name click.
                tvTopicContent.setOnAtClickListener(new AtTextView.OnAtClickListener() {
                    @Override
                    public void onAtClick(String userId) {
                        TopicListAdapter.Event event = getEvent();
                        if (event != null) {
                            event.userNameClick(StringHelper.convertInt(userId));
                        }
                    }
                });
            } else {
                tvTopicContent.setText("");
            }

            int supportCount = topicIndexInfo.getSupportCount();
            // Counts are shown as plain numbers, without any formatting.
            tvSupportCount.setText(String.valueOf(supportCount));

            int commentCount = topicIndexInfo.getCommentCount();
            tvCommentCount.setText(String.valueOf(commentCount));
        }
        //获取用户信息
        UserProfileVo userProfileVo = adapterItemVo.getUserInfo();
        if (userProfileVo != null) {
            this.userId = userProfileVo.getId();

            // Caps the name at 0.509 of the screen width. For example, a 1080-pixel screen gives
            // 549.72, which the int cast truncates to 549.
            int maxNameWidth = (int) (0.509 * Common.getScreenWidth());
            tvUserName.setMaxWidth(maxNameWidth);
            tvUserName.setText(userProfileVo.getNickName());
        } else {
            // Resetting to -1 stops a reused row from reporting the previous author.
            this.userId = -1;
            tvUserName.setText("");
        }
        // Support state is applied even when topic details are null.
        boolean isBeSupported = adapterItemVo.getBeSupported();
        ivSupport.setImageDrawable(isBeSupported ? icSelectZan : icZan);
        tvSupportCount.setTextColor(isBeSupported ? colMain : col666666);
    }


    /**
     * Reports the item and position saved by the last initData.
     */
    @OnClick({R.id.rlItemView, R.id.tvTopicContent})
    public void onItemClick(View view) {
        TopicListAdapter.Event event = getEvent();
        if (event != null) {
            event.onItemClick(adapterItemVo, position);
        }
    }

    @OnClick(R.id.tvUserName)
    public void tvUserNameClick(View view) {
        TopicListAdapter.Event event = getEvent();
        // Name clicks are dropped when there is no event or no author.
        if (event != null && userId !=-1) {
            event.userNameClick(userId);
        }
    }
}
