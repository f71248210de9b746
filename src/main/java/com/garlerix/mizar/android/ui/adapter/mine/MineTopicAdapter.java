/*
 * Binds topic list entries into RecyclerView rows showing the author, title, up to three square
 * pictures, time, brief text, counts, liked and favorited state, and tag names as clickable spans.
 * onBindViewHolder fills each ViewHolder and records its position. The holder's annotated click
 * handlers later read that position back from dataSet and forward the item, topic id or user id to
 * the MineTopicAdapterEvent held as eventInterface. Praise, collect and comment clicks pass
 * through checkIsLogin first, which opens the login screen when no user is signed in.
 */
package com.garlerix.mizar.android.ui.adapter.mine;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnLongClick;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.mine.MineLoginActivity;
import com.garlerix.mizar.android.ui.adapter.BaseGarleRixAdapter;
import com.garlerix.mizar.android.ui.view.widget.AtTextView;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexVo;
import com.garlerix.mizar.logic.uimodels.common.ViewParamsModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.ParamsTransUtils;
import com.garlerix.mizar.utils.UserInfoUtils;
import com.garlerix.mizar.utils.interfaces.MineTopicAdapterEvent;
import com.garlerix.mizar.utils.json.JsonTool;
import com.garlerix.mizar.utils.tools.DateUtils;
import com.garlerix.mizar.utils.tools.ImageUtils;

import java.util.List;

public class MineTopicAdapter extends BaseGarleRixAdapter<MineTopicAdapter.ViewHolder, TopicIndexInfoVo, MineTopicAdapterEvent> {

    /**
     * The data set and event listener are handed to the base adapter, which exposes them here as
     * dataSet and eventInterface.
     */
    public MineTopicAdapter(Context context, Listable<TopicIndexInfoVo> dataSet, MineTopicAdapterEvent adapterEvent) {
        super(context, dataSet, adapterEvent);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.listitem_topic, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Stored on the holder because the click handlers look the item up by this index, not by
        // the adapter's current position.
        holder.position = position;
        TopicIndexInfoVo data = dataSet.get(position);
        final UserProfileVo userProfile = data.getUserInfo();
        final TopicIndexVo topicIndexInfo = data.getTopicIndexInfo();

        // Holders are recycled, so the else branch clears avatar, name and address; without it a
        // row with no user would keep the previous row's values.
        if (userProfile != null) {
            ImageUtils.loadImage(holder.userIconImage, userProfile.getAvatar());
            holder.userName.setText(userProfile.getNickName());
            holder.userAddress.setText(userProfile.getAddress());
        } else {
            ImageUtils.loadImage(holder.userIconImage, null);
            holder.userName.setText("");
            holder.userAddress.setText("");
        }

        holder.tvTopicTitle.setText(topicIndexInfo.getTitle());

        List<String> picUrls = JsonTool.jsonToStringArrayEntity(topicIndexInfo.getPicJson());

        // A null or empty picture list hides the whole picture row with GONE, so it takes no
        // space.
        if (picUrls != null && picUrls.size() != 0) {
            holder.llTopicPicture.setVisibility(View.VISIBLE);
            // Three equal squares fill the screen width less the dip2px result for 30. For
            // example, a width of 1080 and a dip2px result of 90 give (1080 - 90) / 3 = 330 pixels
            // per side.
            int photoSize = (int) ((Common.getScreenWidth(context) - ParamsTransUtils.dip2px(context, 30.0F)) / 3.0F);
            ParamsTransUtils.genLayoutParams(holder.ivPicture1, new ViewParamsModel().setHeightPx(photoSize).setWidthPx(photoSize));
            ParamsTransUtils.genLayoutParams(holder.ivPicture2, new ViewParamsModel().setHeightPx(photoSize).setWidthPx(photoSize));
            ParamsTransUtils.genLayoutParams(holder.ivPicture3, new ViewParamsModel().setHeightPx(photoSize).setWidthPx(photoSize));

            // Unused slots are set INVISIBLE rather than GONE so they keep their place and the
            // loaded pictures stay left aligned. Only the first three URLs are shown when there
            // are more. ivPicture1's visibility is never changed here.
            if (picUrls.size() == 1) {
                String picUrl = picUrls.get(0);
                ImageUtils.loadImage(holder.ivPicture1, picUrl);
                holder.ivPicture2.setVisibility(View.INVISIBLE);
                holder.ivPicture3.setVisibility(View.INVISIBLE);
            } else if (picUrls.size() == 2) {
                ImageUtils.loadImage(holder.ivPicture1, picUrls.get(0));
                ImageUtils.loadImage(holder.ivPicture2, picUrls.get(1));
                holder.ivPicture2.setVisibility(View.VISIBLE);
                holder.ivPicture3.setVisibility(View.INVISIBLE);
            } else if (picUrls.size() >= 3) {
                ImageUtils.loadImage(holder.ivPicture1, picUrls.get(0));
                ImageUtils.loadImage(holder.ivPicture2, picUrls.get(1));
                ImageUtils.loadImage(holder.ivPicture3, picUrls.get(2));
                holder.ivPicture2.setVisibility(View.VISIBLE);
                holder.ivPicture3.setVisibility(View.VISIBLE);
            }
        } else {
            holder.llTopicPicture.setVisibility(View.GONE);
        }

        holder.tvTime.setVisibility(View.VISIBLE);
        holder.tvTime.setText(DateUtils.getTimeDisplay(topicIndexInfo.getCreatedTime()));
        holder.tvDescription.setText(topicIndexInfo.getBriefContent());
        holder.tvCommentCount.setText(String.valueOf(topicIndexInfo.getCommentCount()));

        // Selected state uses the main red for icon label and count; otherwise the weak hint
        // colour. The count text is set after either branch.
        if (data.getBeSupported()) {
            holder.ivPraise.setImageResource(R.drawable.zan_h);
            holder.tvPraise.setText("已喜欢");
            holder.tvPraiseCount.setTextColor(holder.mainRed);
            holder.tvPraise.setTextColor(holder.mainRed);
        } else {
            holder.ivPraise.setImageResource(R.drawable.zan);
            holder.tvPraise.setText("  喜欢");
            holder.tvPraise.setTextColor(holder.weakHintColor);
            holder.tvPraiseCount.setTextColor(holder.weakHintColor);
        }
        holder.tvPraiseCount.setText(String.valueOf(topicIndexInfo.getSupportCount()));

        if (data.getBeFavorite()) {
            holder.ivCollection.setImageResource(R.drawable.ic_favorited);
            holder.tvCollection.setText("已收藏");
            holder.tvCollectionCount.setTextColor(holder.mainRed);
            holder.tvCollection.setTextColor(holder.mainRed);
        } else {
            holder.ivCollection.setImageResource(R.drawable.ic_favorite);
            holder.tvCollection.setText("  收藏");
            holder.tvCollectionCount.setTextColor(holder.weakHintColor);
            holder.tvCollection.setTextColor(holder.weakHintColor);
        }
        holder.tvCollectionCount.setText(String.valueOf(topicIndexInfo.getFavoriteCount()));

        final List<TagInfoVo> tagInfoVoList = data.getTagInfoList();
        // Each tag name is followed by two tabs, so two tags A and B give "A\t\tB\t\t".
        // addClickablePart splits on the same separator.
        StringBuffer tagInfo = new StringBuffer();
        if (tagInfoVoList != null && tagInfoVoList.size() > 0) {
            holder.textExperienceTag.setVisibility(View.VISIBLE);
            for (TagInfoVo tagInfoVo : tagInfoVoList) {
                tagInfo.append(tagInfoVo.getTagName() + "\t\t");
            }
            holder.textExperienceTag.setText(addClickablePart(String.valueOf(tagInfo), tagInfoVoList, holder.mainRed));
            // LinkMovementMethod is what delivers touches to the ClickableSpans; without it the
            // tag text would be coloured but not clickable.
            holder.textExperienceTag.setMovementMethod(LinkMovementMethod.getInstance());

        } else {
            holder.textExperienceTag.setVisibility(View.GONE);
        }


    }

    /**
     * Returns the given text with one ClickableSpan over each tag name. Each span draws in the
     * given colour without underline. On click it looks up the tag at the same index and sends its
     * id to onTagItemClick. Trailing empty pieces are dropped by split, so "A\t\tB\t\t" yields two
     * names.
     */
    private SpannableStringBuilder addClickablePart(String str, final List<TagInfoVo> tagInfoVoList, final int color) {
        SpannableStringBuilder spanBuf = new SpannableStringBuilder("");

        spanBuf.append(str);

        String tagStr = str;
        String[] tagList = tagStr.split("\t\t");

        // Carried across iterations so that repeated names bind to successive occurrences. For
        // "A\t\tB\t\t": A is found at 0 and spans 0–1, then the search resumes at 1 and B spans
        // 3–4.
        int start = 0;
        if (tagList.length > 0) {
            for (int i = 0; i < tagList.length; i++) {
                final String name = tagList[i];
                // Each span starts at the first occurrence of its name after the previous tag, and
                // tag i of the split is paired with tagInfoVoList.get(i), so the split order must
                // match the list order.
                start = tagStr.indexOf(name, start);
                final int position = i;

                spanBuf.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(color);
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        // The index is captured per span, so each click reads the list entry at
                        // that index when the tag is tapped.
                        TagInfoVo tagInfoVo = tagInfoVoList.get(position);
                        if (null != tagInfoVo) {
                            int tagId = tagInfoVo.getId();
                            if (null != eventInterface) {
                                eventInterface.onTagItemClick(tagId);
                            }
                        }
                    }
                }, start, start + name.length(), 0);
                // Moves the search past this name so the next indexOf cannot match inside it.
                start += name.length();
            }
        }
        return spanBuf;
    }

    /**
     * Returns true when a user is logged in. Otherwise it starts MineLoginActivity and returns
     * false, and the caller drops the requested action.
     */
    private boolean checkIsLogin() {
        boolean result = true;
        if (!UserInfoUtils.isUserAlreadyLogin(context)) {
            Common.JumpActivity(context, MineLoginActivity.class);
            result = false;
        }
        return result;
    }

    /**
     * Yields -1 when the item or its topic info is null; the click handlers treat -1 as "do
     * nothing".
     */
    private int getTopicId(int position) {
        int topicId = -1;
        TopicIndexInfoVo topicIndexInfoVo = dataSet.get(position);
        if (topicIndexInfoVo != null) {
            TopicIndexVo topicInfo = topicIndexInfoVo.getTopicIndexInfo();
            if (topicInfo != null) {
                topicId = topicInfo.getTopicId();
            }
        }
        return topicId;
    }

    /**
     * Same -1 convention as getTopicId, applied to the item's user profile.
     */
    private int getUserId(int position) {
        int userId = -1;
        TopicIndexInfoVo topicIndexInfoVo = dataSet.get(position);
        if (topicIndexInfoVo != null) {
            UserProfileVo userInfo = topicIndexInfoVo.getUserInfo();
            if (userInfo != null) {
                userId = userInfo.getId();
            }
        }
        return userId;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Colour for the unselected praise and favourite state.
         */
        @ResInject(id = R.color.weak_hint, type = ResType.Color)
        private int weakHintColor;
        /**
         * Colour for the selected praise and favourite state and for tag text.
         */
        @ResInject(id = R.color.main, type = ResType.Color)
        private int mainRed;

        /**
         * Written by onBindViewHolder on every bind; all handlers below index dataSet with it.
         */
        private int position;
        @ViewInject(R.id.llTopicItem)
        private LinearLayout llTopicItem;
        @ViewInject(R.id.userIconImage)
        private ImageView userIconImage;
        @ViewInject(R.id.userName)
        private TextView userName;
        @ViewInject(R.id.userAddress)
        private TextView userAddress;
        @ViewInject(R.id.ivPicture1)
        private ImageView ivPicture1;
        @ViewInject(R.id.ivPicture2)
        private ImageView ivPicture2;
        @ViewInject(R.id.ivPicture3)
        private ImageView ivPicture3;
        @ViewInject(R.id.llTopicPicture)
        private LinearLayout llTopicPicture;
        @ViewInject(R.id.tvTime)
        private TextView tvTime;
        @ViewInject(R.id.tvCommentCount)
        private TextView tvCommentCount;
        @ViewInject(R.id.tvPraiseCount)
        private TextView tvPraiseCount;
        @ViewInject(R.id.tvCollectionCount)
        private TextView tvCollectionCount;
        @ViewInject(R.id.tvTopicTitle)
        private TextView tvTopicTitle;

        @ViewInject(R.id.tvDescription)
        private AtTextView tvDescription;

        @ViewInject(R.id.textExperienceTag)
        private TextView textExperienceTag;
        @ViewInject(R.id.ivCollection)
        private ImageView ivCollection;
        @ViewInject(R.id.ivPraise)
        private ImageView ivPraise;
        @ViewInject(R.id.tvPraise)
        private TextView tvPraise;
        @ViewInject(R.id.tvCollection)
        private TextView tvCollection;

        public ViewHolder(View view) {
            super(view);
            ViewUtils.inject(this, view);
        }

        /**
         * Avatar and name share this handler. It forwards only a resolved user id, so an item
         * without a profile produces no callback.
         */
        @OnClick({R.id.userIconImage, R.id.userName})
        public void onUserClick(View view) {
            int userId = getUserId(position);
            if (null != eventInterface && userId != -1) {
                eventInterface.userOnClick(userId);
            }
        }

        /**
         * The topic id is used only as a guard here; the listener receives the whole item so it
         * can update the support state and count.
         */
        @OnClick({R.id.ivPraise, R.id.tvPraise})
        public void onPraise(View view) {
            if (checkIsLogin()) {
                int topicId = getTopicId(position);
                if (null != eventInterface && topicId != -1) {
                    if (null != eventInterface) {
                        eventInterface.supportOnClick(dataSet.get(position));
                    }
                }
            }
        }

        /**
         * Same login and topic-id guard as onPraise, forwarding the item to collectOnClick.
         */
        @OnClick({R.id.ivCollection, R.id.tvCollection})
        public void onCollection(View view) {
            if (checkIsLogin()) {
                int topicId = getTopicId(position);
                if (null != eventInterface && topicId != -1) {
                    if (null != eventInterface) {
                        eventInterface.collectOnClick(dataSet.get(position));
                    }
                }
            }
        }

        /**
         * Unlike praise and collect, only the topic id is passed on.
         */
        @OnClick({R.id.tvCommentCount})
        public void onComment(View view) {
            if (checkIsLogin()) {
                int topicId = getTopicId(position);
                if (null != eventInterface && topicId != -1) {
                    eventInterface.commentOnClick(topicId);
                }
            }

        }

        /**
         * No login check and no null guard on the item; the listener receives whatever dataSet
         * holds at the stored position, together with that position.
         */
        @OnClick({R.id.llTopicItem})
        public void onItemClick(View view) {
            if (null != eventInterface) {
                eventInterface.onItemClick(dataSet.get(position), position);
            }
        }

        /**
         * Always returns true, consuming the long press so the row's click handler is not also
         * fired. This holds even when there is no listener or the item is null.
         */
        @OnLongClick({R.id.llTopicItem})
        public boolean onItemLongClick(View view) {
            if (null != eventInterface) {
                if (dataSet.get(position) == null)
                    return true;
                eventInterface.onItemLongClick(dataSet.get(position), position);
            }
            return true;
        }
    }
}
