/*
 * Shows a list of community topics as cards and handles taps on each card. onBindViewHolder fills
 * a ViewHolder from one TopicIndexInfoVo: author, title, time, summary, up to three pictures, like
 * and favourite state with counts, and a line of tappable tags. The ViewHolder keeps the position
 * it was last bound to and reads dataSet again at that position when a tap arrives. Taps open the
 * author, comment, topic or tag screens, or toggle like and favourite. A toggle first checks
 * login, then updates the views at once and reports to whichever listener the chosen constructor
 * supplied.
 */
package com.garlerix.mizar.android.ui.adapter.community;

import android.content.Context;
import android.content.Intent;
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

import com.base.platform.utils.android.ToastTool;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.tag.TagDetailActivity;
import com.garlerix.mizar.android.ui.activity.topic.TopicCommentActivity;
import com.garlerix.mizar.android.ui.activity.topic.TopicDetailActivity;
import com.garlerix.mizar.android.ui.activity.community.UserDetailInfoActivity;
import com.garlerix.mizar.android.ui.activity.mine.MineLoginActivity;
import com.garlerix.mizar.android.ui.adapter.SimpleAdapter;
import com.garlerix.mizar.android.ui.view.widget.AtTextView;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexVo;
import com.garlerix.mizar.logic.uimodels.common.ViewParamsModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.ParamsTransUtils;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.UserInfoUtils;
import com.garlerix.mizar.utils.json.JsonTool;
import com.garlerix.mizar.utils.tools.DateUtils;
import com.garlerix.mizar.utils.tools.ImageUtils;

import java.util.List;

/**
 * Topic adapter.
 */

public class TopicAdapter extends SimpleAdapter<TopicAdapter.ViewHolder, TopicIndexInfoVo> {
    /**
     * Set only by the deprecated constructor, so it is null otherwise; every call on it is guarded
     * by a null check.
     */
    private TopicVisitor visitor;
    /**
     * Set only by the non-deprecated constructor and null otherwise; it receives the whole
     * TopicIndexInfoVo rather than just its topic id.
     */
    private TopicNotifier notifier;

    /**
     * Leaves notifier null, so like and favourite taps are reported only by topic id.
     */
    @Deprecated
    public TopicAdapter(Context context, Listable<TopicIndexInfoVo> dataSet, TopicVisitor visitor) {
        super(context, dataSet);
        this.visitor = visitor;
    }

    public TopicAdapter(Context context, Listable<TopicIndexInfoVo> dataSet, TopicNotifier notifier) {
        super(context, dataSet);
        this.notifier = notifier;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent for layout params but not attached, which
        // RecyclerView requires because it attaches the view itself.
        View itemView = inflater.inflate(R.layout.listitem_topic, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Stored so the click handlers in the holder can look up the bound item later, since they
        // get only the clicked View.
        viewHolder.position = position;
        TopicIndexInfoVo itemData = dataSet.get(position);
        UserProfileVo userInfo = itemData.getUserInfo();
        TopicIndexVo topicIndexInfo = itemData.getTopicIndexInfo();

        if (userInfo != null) {
            ImageUtils.loadImage(viewHolder.userIconImage, userInfo.getAvatar());
            viewHolder.userName.setText(userInfo.getNickName());
            viewHolder.userAddress.setText(userInfo.getAddress());
        } else {
            // Recycled rows keep the previous author's avatar and text, so each view is reset
            // explicitly when the item has no user info.
            ImageUtils.loadImage(viewHolder.userIconImage, null);
            viewHolder.userName.setText("");
            viewHolder.userAddress.setText("");
        }
        viewHolder.tvTopicTitle.setText(topicIndexInfo.getTitle());

        // The picture list comes as a JSON string; a null or empty result hides the whole picture
        // strip.
        List<String> picUrls = JsonTool.jsonToStringArrayEntity(topicIndexInfo.getPicJson());
        if (picUrls == null || picUrls.size() == 0) {
            viewHolder.llTopicPicture.setVisibility(View.GONE);
        } else {
            viewHolder.llTopicPicture.setVisibility(View.VISIBLE);
            // Three square tiles share the screen width less 30dp; for example, a 1080px screen
            // where 30dp is 90px gives (1080 - 90) / 3 = 330px per side.
            int photoSize = (int) ((Common.getScreenWidth(context) - ParamsTransUtils.dip2px(context, 30F)) / 3F);
            ParamsTransUtils.genLayoutParams(viewHolder.ivPicture1, new ViewParamsModel()
                    .setHeightPx(photoSize).setWidthPx(photoSize));
            ParamsTransUtils.genLayoutParams(viewHolder.ivPicture2, new ViewParamsModel()
                    .setHeightPx(photoSize).setWidthPx(photoSize));
            ParamsTransUtils.genLayoutParams(viewHolder.ivPicture3, new ViewParamsModel()
                    .setHeightPx(photoSize).setWidthPx(photoSize));

            if (picUrls.size() == 1) {
                String picUrl = picUrls.get(0);
                ImageUtils.loadImage(viewHolder.ivPicture1, picUrl);
                // INVISIBLE rather than GONE keeps the unused tiles' space, so the first picture
                // keeps its 330px-style size and position instead of the row reflowing.
                viewHolder.ivPicture2.setVisibility(View.INVISIBLE);
                viewHolder.ivPicture3.setVisibility(View.INVISIBLE);
            } else if (picUrls.size() == 2) {
                ImageUtils.loadImage(viewHolder.ivPicture1, picUrls.get(0));
                ImageUtils.loadImage(viewHolder.ivPicture2, picUrls.get(1));
                viewHolder.ivPicture2.setVisibility(View.VISIBLE);
                viewHolder.ivPicture3.setVisibility(View.INVISIBLE);
            } else if (picUrls.size() >= 3) {
                ImageUtils.loadImage(viewHolder.ivPicture1, picUrls.get(0));
                ImageUtils.loadImage(viewHolder.ivPicture2, picUrls.get(1));
                ImageUtils.loadImage(viewHolder.ivPicture3, picUrls.get(2));
                viewHolder.ivPicture2.setVisibility(View.VISIBLE);
                viewHolder.ivPicture3.setVisibility(View.VISIBLE);
            }
        }

        // Made visible on every bind so a recycled row never carries over a hidden time view.
        viewHolder.tvTime.setVisibility(View.VISIBLE);
        viewHolder.tvTime.setText(DateUtils.getTimeDisplay(topicIndexInfo.getCreatedTime()));
        viewHolder.tvDescription.setText(topicIndexInfo.getBriefContent());
        viewHolder.tvCommentCount.setText(String.valueOf(topicIndexInfo.getCommentCount()));

        // If user had praised to this index.
        if (itemData.getBeSupported()) {
            viewHolder.ivPraise.setImageResource(R.drawable.zan_h);
            viewHolder.tvPraise.setText("已喜欢");
            viewHolder.tvPraiseCount.setTextColor(viewHolder.mainRed);
            viewHolder.tvPraise.setTextColor(viewHolder.mainRed);
        } else {
            viewHolder.ivPraise.setImageResource(R.drawable.zan);
            viewHolder.tvPraise.setText("  喜欢");
            viewHolder.tvPraise.setTextColor(viewHolder.weakHintColor);
            viewHolder.tvPraiseCount.setTextColor(viewHolder.weakHintColor);
        }
        viewHolder.tvPraiseCount.setText(String.valueOf(topicIndexInfo.getSupportCount()));

        // If user had collect this index.
        if (itemData.getBeFavorite()) {
            viewHolder.ivCollection.setImageResource(R.drawable.ic_favorited);
            viewHolder.tvCollection.setText("已收藏");
            viewHolder.tvCollectionCount.setTextColor(viewHolder.mainRed);
            viewHolder.tvCollection.setTextColor(viewHolder.mainRed);
        } else {
            viewHolder.ivCollection.setImageResource(R.drawable.ic_favorite);
            viewHolder.tvCollection.setText("  收藏");
            viewHolder.tvCollectionCount.setTextColor(viewHolder.weakHintColor);
            viewHolder.tvCollection.setTextColor(viewHolder.weakHintColor);
        }
        viewHolder.tvCollectionCount.setText(String.valueOf(topicIndexInfo.getFavoriteCount()));

        List<TagInfoVo> tagInfoVoList = itemData.getTagInfoList();
        // Each tag name is followed by a two-tab separator; addClickablePart relies on this exact
        // separator to find where each name starts.
        StringBuffer tagInfo = new StringBuffer();
        if (tagInfoVoList != null && tagInfoVoList.size() > 0) {
            viewHolder.textExperienceTag.setVisibility(View.VISIBLE);
            for(TagInfoVo tagInfoVo : tagInfoVoList){
                tagInfo.append(tagInfoVo.getTagName()).append("\t\t");
            }
            viewHolder.textExperienceTag.setText(addClickablePart(String.valueOf(tagInfo),tagInfoVoList,viewHolder.mainRed));
            // ClickableSpan only receives taps when the TextView has a LinkMovementMethod, so
            // without this line the tags would render but not respond.
            viewHolder.textExperienceTag.setMovementMethod(LinkMovementMethod.getInstance());
        }else {
            viewHolder.textExperienceTag.setVisibility(View.GONE);
        }
    }



    /**
     * Makes each tag name in str a separately tappable span that opens that tag's detail screen.
     * Spans are placed by walking the pieces of str split on the two-tab separator, and piece i is
     * tied to tagInfoVoList index i. This matching holds as long as no tag name itself contains
     * two consecutive tabs. Example: tags "A" and "BC" give str "A\t\tBC\t\t", which splits into
     * "A" and "BC" because String.split drops the trailing empty piece; the spans then cover 0 to
     * 1 and 3 to 5.
     */
    private SpannableStringBuilder addClickablePart(String str, List<TagInfoVo> tagInfoVoList,int color) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
        spannableStringBuilder.append(str);
        String[] tagList = str.split("\t\t");
        int offset = 0;
        if (tagList.length > 0) {
            for (int i = 0; i < tagList.length; i++) {
                String name = tagList[i];
                // The span starts where the i-th piece sits in str.
                int start = offset;
                // Advances past the name plus the two separator characters, so the next piece's
                // start stays aligned with str.
                offset += name.length() + 2;
                // A final copy of the loop index is needed so each anonymous span remembers its
                // own tag position.
                final int position = i;
                spannableStringBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(context, TagDetailActivity.class);
                        intent.putExtra("tagId", tagInfoVoList.get(position).getId());
                        context.startActivity(intent);
                    }
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(color);
                        ds.setUnderlineText(false);
                    }

                }, start, start + name.length(), 0);
            }
        }
        return spannableStringBuilder;

    }
    /**
     * Callbacks here carry only the topic id, so the receiver cannot see the row's current state
     * or counts.
     */
    @Deprecated
    public interface TopicVisitor {
        void favorite(int topicId);

        void support(int topicId);

        void cancelFavorite(int topicId);

        void cancelSupport(int topicId);
    }

    /**
     * A notifier which can send more information, so that the caller can handle complicated transaction
     * with the incoming parameter.
     */
    public interface TopicNotifier {
        /**
         * Each call passes the same TopicIndexInfoVo that is bound to the row, so the receiver can
         * update its flags and counts for the next bind and the next tap.
         */
        void favorite(TopicIndexInfoVo index);

        void support(TopicIndexInfoVo index);

        void cancelFavorite(TopicIndexInfoVo index);

        void cancelSupport(TopicIndexInfoVo index);
    }

    /**
     * Non-static, so its click handlers can use the adapter's context, dataSet, visitor and
     * notifier directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.userIconImage)
        private ImageView userIconImage;
        @ViewInject(R.id.userName)
        private TextView userName;
        @ViewInject(R.id.userAddress)
        private TextView userAddress;
        @ViewInject(R.id.tvTopicTitle)
        private TextView tvTopicTitle;
        @ViewInject(R.id.tvTime)
        private TextView tvTime;
        @ViewInject(R.id.ivCollection)
        public ImageView ivCollection;
        @ViewInject(R.id.tvCollection)
        public TextView tvCollection;
        @ViewInject(R.id.tvCollectionCount)
        public TextView tvCollectionCount;
        @ViewInject(R.id.tvDescription)
        public AtTextView tvDescription;
        @ViewInject(R.id.tvCommentCount)
        public TextView tvCommentCount;
        @ViewInject(R.id.ivPraise)
        public ImageView ivPraise;
        @ViewInject(R.id.tvPraise)
        public TextView tvPraise;
        @ViewInject(R.id.tvPraiseCount)
        public TextView tvPraiseCount;
        @ViewInject(R.id.llTopicPicture)
        private LinearLayout llTopicPicture;
        @ViewInject(R.id.ivPicture1)
        public ImageView ivPicture1;
        @ViewInject(R.id.ivPicture2)
        public ImageView ivPicture2;
        @ViewInject(R.id.ivPicture3)
        public ImageView ivPicture3;
        @ViewInject(R.id.textExperienceTag)
        public TextView textExperienceTag;

        /**
         * Filled by xUtils resource injection together with the view fields; the bind code and the
         * toggle handlers use it for the active state.
         */
        @ResInject(id = R.color.main, type = ResType.Color)
        public int mainRed;
        /**
         * Colour for the inactive like and favourite state.
         */
        @ResInject(id = R.color.weak_hint, type = ResType.Color)
        public int weakHintColor;

        /**
         * Adapter position from the latest bind, which the click handlers use to index dataSet.
         */
        private int position;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @ViewInject and @ResInject fields and wires the @OnClick methods;
            // everything below relies on these fields no longer being null.
            ViewUtils.inject(this, itemView);
            int screenWidth = Common.getScreenWidth(context);
            // Each name field is capped at a third of the screen width so a long name or address
            // cannot push the rest of the header off the row.
            userName.setMaxWidth(screenWidth / 3);
            userAddress.setMaxWidth(screenWidth / 3);
            // Taps on the description are forwarded to onItemClick so they open the topic detail
            // like the rest of the card.
            tvDescription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v);
                }
            });
        }

        @OnClick({R.id.userIconImage, R.id.userName})
        public void onUserIcon(View v) {
            UmengEventUtils.sendUmengClickEvent(R.string.Community_topicUserClick);
            TopicIndexInfoVo topicIndexInfoVo = dataSet.get(position);
            UserProfileVo userInfo = topicIndexInfoVo.getUserInfo();
            // A row without user info has no profile to open, so the tap only records the
            // analytics event.
            if (userInfo == null) {
                return;
            }
            Intent intent = new Intent(context, UserDetailInfoActivity.class);
            intent.putExtra("userId", userInfo.getId());
            context.startActivity(intent);
        }

        @OnClick(R.id.llComment)
        public void onComment(View v) {
            UmengEventUtils.sendUmengClickEvent(R.string.Community_topicCommentBtn);
            // If not logged in, the login screen opens and the comment screen does not.
            if (!UserInfoUtils.isUserAlreadyLogin(context)) {
                Intent intent = new Intent(context, MineLoginActivity.class);
                context.startActivity(intent);
                return;
            }

            TopicIndexInfoVo topicIndexInfoVo = dataSet.get(position);
            // A missing item or topic shows a toast instead of opening the comment screen with no
            // topic id.
            if (topicIndexInfoVo == null || topicIndexInfoVo.getTopicIndexInfo() == null) {
                ToastTool.show("未知错误");
                return;
            }

            TopicIndexVo topicInfo = topicIndexInfoVo.getTopicIndexInfo();
            int topicId = topicInfo.getTopicId();
            Intent intent = new Intent(v.getContext(), TopicCommentActivity.class);
            intent.putExtra("topicId", topicId);
            // Post id 0 is passed alongside the topic id.
            intent.putExtra("postId", 0);
            v.getContext().startActivity(intent);
        }

        @OnClick(R.id.llPraise)
        public void onPraise(View v) {
            UmengEventUtils.sendUmengClickEvent(R.string.Community_topicLoveBtn);
            if (!UserInfoUtils.isUserAlreadyLogin(context)) {
                Intent intent = new Intent(context, MineLoginActivity.class);
                context.startActivity(intent);
                return;
            }

            TopicIndexInfoVo topicIndexInfoVo = dataSet.get(position);
            if (topicIndexInfoVo == null || topicIndexInfoVo.getTopicIndexInfo() == null) {
                ToastTool.show("未知错误");
                return;
            }

            TopicIndexVo topicInfo = topicIndexInfoVo.getTopicIndexInfo();
            int topicId = topicInfo.getTopicId();
            // The direction comes from the item's supported flag on every tap, and this method
            // does not change that flag or the support count. The receiving notifier has to update
            // the item, or a second tap will go the same way and a rebind will restore the old
            // state. The shown count is the stored count plus or minus one, for example 12 becomes
            // 13 on like.
            if (!topicIndexInfoVo.getBeSupported()) {
                ivPraise.setImageResource(R.drawable.zan_h);
                if (visitor != null) {
                    visitor.support(topicId);
                }
                if (notifier != null) {
                    notifier.support(topicIndexInfoVo);
                }
                tvPraise.setText("已喜欢");
                tvPraise.setTextColor(mainRed);
                // Computed from the stored count, not from the text on screen, so repeated taps
                // without a model update keep showing the same value.
                tvPraiseCount.setText(String.valueOf(topicInfo.getSupportCount() + 1));
                tvPraiseCount.setTextColor(mainRed);
            } else {
                ivPraise.setImageResource(R.drawable.zan);
                if (visitor != null) {
                    visitor.cancelSupport(topicId);
                }
                if (notifier != null) {
                    notifier.cancelSupport(topicIndexInfoVo);
                }
                tvPraise.setText("  喜欢");
                tvPraise.setTextColor(weakHintColor);
                // Unliking subtracts one from the stored count; a stored 0 would show -1.
                tvPraiseCount.setText(String.valueOf(topicInfo.getSupportCount() - 1));
                tvPraiseCount.setTextColor(weakHintColor);
            }

        }

        @OnClick(R.id.llCollection)
        public void onCollection(View v) {
            UmengEventUtils.sendUmengClickEvent(R.string.Community_topicCollectionBtn);
            if (!UserInfoUtils.isUserAlreadyLogin(context)) {
                Intent intent = new Intent(context, MineLoginActivity.class);
                context.startActivity(intent);
                return;
            }

            TopicIndexInfoVo topicIndexInfoVo = dataSet.get(position);
            if (topicIndexInfoVo == null || topicIndexInfoVo.getTopicIndexInfo() == null) {
                ToastTool.show("未知错误");
                return;
            }

            TopicIndexVo topicInfo = topicIndexInfoVo.getTopicIndexInfo();
            int topicId = topicInfo.getTopicId();
            // Same pattern as onPraise: the favourite flag read here is not flipped by this
            // method, and the views are updated before the listeners are called.
            if (!topicIndexInfoVo.getBeFavorite()) {
                ivCollection.setImageResource(R.drawable.ic_favorited);
                tvCollection.setText("已收藏");
                tvCollection.setTextColor(mainRed);
                tvCollectionCount.setTextColor(mainRed);
                tvCollectionCount.setText(String.valueOf(topicInfo.getFavoriteCount() + 1));
                if (visitor != null) {
                    visitor.favorite(topicId);
                }
                if (notifier != null) {
                    notifier.favorite(topicIndexInfoVo);
                }

            } else {
                ivCollection.setImageResource(R.drawable.ic_favorite);
                tvCollection.setText("  收藏");
                // Removing a favourite shows the stored count minus one, for example 5 becomes 4.
                tvCollectionCount.setText(String.valueOf(topicInfo.getFavoriteCount() - 1));
                tvCollection.setTextColor(weakHintColor);
                tvCollectionCount.setTextColor(weakHintColor);
                if (visitor != null) {
                    visitor.cancelFavorite(topicId);
                }
                if (notifier != null) {
                    notifier.cancelFavorite(topicIndexInfoVo);
                }
            }

        }

        @OnClick(R.id.llSubTopic)
        public void onItemClick(View v) {
            UmengEventUtils.sendUmengClickEvent(R.string.Community_topicCellClick);
            TopicIndexInfoVo topicIndexInfoVo = dataSet.get(position);
            TopicIndexVo topicIndexInfo = topicIndexInfoVo.getTopicIndexInfo();
            Intent intent = new Intent(context, TopicDetailActivity.class);
            int topicId = topicIndexInfo.getTopicId();
            intent.putExtra("topicId", topicId);
            context.startActivity(intent);
        }
    }
}
