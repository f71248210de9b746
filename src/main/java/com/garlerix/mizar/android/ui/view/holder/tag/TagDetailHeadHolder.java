/*
 * Fills the header of a tag detail screen. The constructor binds the layout's views and keeps the
 * Event callback. initData writes the tag's icon, name, counts, description and follow label, and
 * rebuilds a horizontal row of recommended tags. Clicks on the follow button or on a recommended
 * tag are forwarded to Event. The TagInfoVo given to initData is kept so a later follow click can
 * report its id and toggled state; until initData stores one, follow clicks are dropped.
 */
package com.garlerix.mizar.android.ui.view.holder.tag;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.platform.android.application.BaseApplication;
import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.community.CollapsibleTextView;
import com.garlerix.mizar.android.ui.view.tag.CommonTagView;
import com.garlerix.mizar.android.ui.view.widget.XbButton;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.android.ui.view.widget.XbView;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.tools.ImageUtils;

import java.util.ArrayList;

public class TagDetailHeadHolder {
    @Bind(R.id.ivTagIcon)
    XbImageView ivTagIcon;
    @Bind(R.id.tvTagName)
    XbTextView tvTagName;
    @Bind(R.id.tvExper)
    XbTextView tvExper;
    @Bind(R.id.tvExperCount)
    XbTextView tvExperCount;
    @Bind(R.id.tvFollow)
    XbTextView tvFollow;
    @Bind(R.id.tvFollowCount)
    XbTextView tvFollowCount;
    @Bind(R.id.rlUserFollowFans)
    XbRelativeLayout rlUserFollowFans;
    @Bind(R.id.btnFollow)
    XbButton btnFollow;
    @Bind(R.id.rlTagInfo)
    XbRelativeLayout rlTagInfo;
    @Bind(R.id.vDividerTagContent)
    XbView vDividerTagContent;
    @Bind(R.id.tvTagContent)
    CollapsibleTextView tvTagContent;
    @Bind(R.id.vDivierTagContent)
    XbView vDivierTagContent;
    @Bind(R.id.tvRecommendTagTip)
    XbTextView tvRecommendTagTip;
    @Bind(R.id.horScrollTag)
    HorizontalScrollView horScrollTag;
    @Bind(R.id.llTagNames)
    XbLinearLayout llTagNames;
    @Bind(R.id.rlRecommendTag)
    XbRelativeLayout rlRecommendTag;
    @Bind(R.id.vDivierRecommendTag)
    XbView vDivierRecommendTag;
    @Bind(R.id.rlTagDeailHead)
    XbRelativeLayout rlTagDeailHead;

    @BindString(R.string.str_add_follow)
    String strFollow;
    @BindString(R.string.str_already_follow)
    String strAlreadyFollow;
    private Event event;
    private TagInfoVo tagInfoVo;

    public TagDetailHeadHolder(View itemView, TagDetailHeadHolder.Event event) {
        // Binding has to come first because the following lines use bound fields such as
        // horScrollTag, which are null until then.
        ButterKnife.bind(this, itemView);
        LayoutParamsUtils.init(itemView);
        horScrollTag.setHorizontalScrollBarEnabled(false);
        this.event = event;
    }

    /**
     * A null infoVo leaves the header fields as they were and only updates the recommended row,
     * whose visibility depends on tags alone.
     */
    public void initData(TagInfoVo infoVo,
                         final ArrayList<TagInfoVo> tags) {
        tagInfoVo = infoVo;
        final Context context = BaseApplication.getInstance();
        if (tagInfoVo != null) {
            tvTagContent.setDesc(infoVo.getContent().trim());
            ImageUtils.loadImage(ivTagIcon, infoVo.getTagIcon());
            tvTagName.setText(infoVo.getTagName());
            tvExperCount.setText(String.valueOf(infoVo.getTopicCount()));
            tvFollowCount.setText(String.valueOf(infoVo.getFollowCount()));
            btnFollow.setText(infoVo.isFollowed() ? strAlreadyFollow : strFollow);
        }
        // Row and divider are shown or hidden together; with an empty tags list both are GONE, and
        // any old tag views stay in llTagNames but are not visible.
        boolean isEmpty = ListUtil.isEmpty(tags);
        rlRecommendTag.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        vDivierRecommendTag.setVisibility(!isEmpty ? View.VISIBLE : View.GONE);

        if (!isEmpty) {
            // Clearing first keeps repeated calls from stacking tags; for three tags, three views
            // are added in list order, built with the application context.
            llTagNames.removeAllViews();
            int size = tags.size();
            for (int i = 0; i < size; i++) {
                // Name and id are copied into final locals so each listener reports its own tag
                // rather than a later one from the loop.
                final String tagName = tags.get(i).getTagName();
                final int tagId = tags.get(i).getId();
                CommonTagView checkTagView = new CommonTagView(context);
                checkTagView.initParams(tagName);
                checkTagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        event.hotTagClick(tagId, tagName);
                    }
                });
                llTagNames.addView(checkTagView);
            }
        }
    }

    @OnClick(R.id.btnFollow)
    public void btnFollowClick(View v) {
        // Fields are read into locals once so the check and the call see the same objects. The
        // value sent is the requested state: a followed tag sends false, an unfollowed one sends
        // true. The button text is not changed here; it changes only when initData runs again.
        TagInfoVo tmp = tagInfoVo;
        Event realEvent = event;
        if (realEvent != null && tmp != null) {
            realEvent.btnFollowClick(tmp.getId(), !tmp.isFollowed());
        }
    }

    /**
     * btnFollowClick receives the tag id and the wanted follow state; hotTagClick receives the id
     * and name of a tapped recommended tag.
     */
    public interface Event {
        void btnFollowClick(int tagId, boolean isChecked);

        void hotTagClick(int tagId, String name);
    }
}
