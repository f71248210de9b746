/*
 * Shows searched topics as fixed-size cards in a RecyclerView, with every size taken as a multiple
 * of the value ScreenCellMeasure.calculateCellMeasureOfScreen returns. onCreateViewHolder fixes
 * each card at 177.5 by 235.32 cells, and the ViewHolder constructor sizes the picture, text,
 * divider and counters. onBindViewHolder then fills the card from one TopicIndexInfoVo, choosing
 * between a picture layout and a text-only layout. Each holder keeps the position it was last
 * bound to. Its click handlers use that position to look up the topic id and supported flag and
 * pass them to OnClickInterface.
 */
package com.garlerix.mizar.android.ui.adapter.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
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
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.SimpleAdapter;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexVo;
import com.garlerix.mizar.utils.json.JsonTool;
import com.garlerix.mizar.utils.tools.ImageUtils;
import com.garlerix.mizar.utils.tools.ScreenCellMeasure;

import java.util.List;

/**
 * Items come from the Listable given to the constructor, which is reached through the inherited
 * dataSet, and cards are inflated with the inherited inflater.
 */
public class SearchExperAdapter extends SimpleAdapter<SearchExperAdapter.ViewHolder, TopicIndexInfoVo> {

    /**
     * The inner ViewHolder reads this field for every size it computes, so it has to be set before
     * the first holder is built, and the constructor does that.
     */
    Context context;

    /**
     * Every callback gets the adapter position and the item's topic id, and is only called when
     * that id is not -1.
     */
    public interface OnClickInterface {
        void onItemClick(int position, int topic_id);
        /**
         * 评论数点击回调-跳转
         *
         * @param position
         * @param topic_id
         */
        void tvCommentCountClick(int position, int topic_id);

        /**
         * 赞点击,改变状态
         * @param position
         * @param topic_id
         * @param isBeUserSupported 是否被用户赞了
         */
        void tvFollowCountClick(int position, int topic_id, boolean isBeUserSupported);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * onBindViewHolder writes this field, and the click handlers read it, so they always act
         * on the item the holder currently shows.
         */
        private int position;
        @ViewInject(R.id.ivTopicIcon)
        ImageView ivItemPicture;
        @ViewInject(R.id.tvTopicTitle)
        TextView tvTagDesc;
        @ViewInject(R.id.divide_view)
        View divideView;
        @ViewInject(R.id.tvCommentCount)
        TextView tvCommentCount;
        @ViewInject(R.id.tvFollowCount)
        TextView tvFollowCount;

        /**
         * ViewUtils.inject fills these along with the views, and onBindViewHolder uses one of the
         * two as the left icon of tvFollowCount, chosen by the item's supported flag.
         */
        @ResInject(id = R.drawable.zan, type = ResType.Drawable)
        Drawable zanNoSelectDrawable;
        @ResInject(id = R.drawable.zan_h, type = ResType.Drawable)
        Drawable zanSelectDrawable;

        public ViewHolder(View itemView) {
            super(itemView);
            // This call fills the @ViewInject and @ResInject fields, and every sizing step below
            // dereferences them, so it must run first.
            ViewUtils.inject(this, itemView);
            //设置图片大小
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (ScreenCellMeasure.calculateCellMeasureOfScreen(context) * 177.5), (int) (ScreenCellMeasure.calculateCellMeasureOfScreen(context) * 177.5));
            // The picture is a 177.5-cell square cropped to fill, so a cell value of 2 gives 355
            // by 355 px. Each product is truncated by the int cast, so 1.5 gives 266 px rather
            // than 266.25.
            ivItemPicture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ivItemPicture.setLayoutParams(layoutParams);
            //设置文本大小
            LinearLayout.LayoutParams text_layoutParams = new LinearLayout.LayoutParams((int) (ScreenCellMeasure.calculateCellMeasureOfScreen(context) * 177.5), LinearLayout.LayoutParams.WRAP_CONTENT);
            // These are only defaults, because onBindViewHolder sets the padding and layout params
            // again on every bind, depending on whether the item has a picture.
            tvTagDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (ScreenCellMeasure.calculateCellMeasureOfScreen(context) * 13));
            tvTagDesc.setPadding((int) (ScreenCellMeasure.calculateCellMeasureOfScreen(context) * 5), (int) (ScreenCellMeasure.calculateCellMeasureOfScreen(context) * 5), (int) (ScreenCellMeasure.calculateCellMeasureOfScreen(context) * 5), (int) (ScreenCellMeasure.calculateCellMeasureOfScreen(context) * 5));
            tvTagDesc.setLayoutParams(text_layoutParams);
            //设置分隔线
            LinearLayout.LayoutParams divideLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (1 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
            // The divider is one cell tall and full width, inset six cells on each side.
            divideLayoutParams.setMargins((int) (6 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)), 0, (int) (6 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)), 0);
            divideView.setLayoutParams(divideLayoutParams);
            //设置评论和赞的尺寸风格
            tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (ScreenCellMeasure.calculateCellMeasureOfScreen(context) * 13));
            // Both counters use 13-cell text and the same grey; only the follow counter's icon
            // changes per item.
            tvCommentCount.setTextColor(0xff595959);
            tvFollowCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (ScreenCellMeasure.calculateCellMeasureOfScreen(context) * 13));
            tvFollowCount.setTextColor(0xff595959);
        }

        @OnClick(R.id.root)
        public void onItemClick(View v) {
            if (onClickInterface != null) {
                int topic_id = getTopicId(position);
                if (topic_id != -1) {
                    onClickInterface.onItemClick(position, topic_id);
                }
            }
        }

        @OnClick(R.id.tvCommentCount)
        public void tvCommentCountClick(View v) {
            if (onClickInterface != null) {
                int topic_id = getTopicId(position);
                if (topic_id != -1) {
                    onClickInterface.tvCommentCountClick(position, topic_id);
                }
            }
        }

        /**
         * This passes the supported state as it is stored in the data, and the adapter never flips
         * it itself, so the icon only changes once the item is bound again.
         */
        @OnClick(R.id.tvFollowCount)
        public void tvFollowCountClick(View v) {
            int topic_id = getTopicId(position);
            if (topic_id != -1 && onClickInterface != null) {
                onClickInterface.tvFollowCountClick(position, topic_id, isBeUserSupport(position));
            }
        }

    }

    private OnClickInterface onClickInterface;

    /**
     * The listener may be null, and then clicks do nothing.
     */
    public SearchExperAdapter(Context context, Listable<TopicIndexInfoVo> dataSet, OnClickInterface onClickInterface) {
        super(context, dataSet);
        this.onClickInterface = onClickInterface;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_search_exper, parent, false);
        // set the view's size through its layout parameters
        ViewGroup.LayoutParams itemViewParams = new ViewGroup.LayoutParams((int) (177.5 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)), (int) (235.32 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
        // The card is 177.5 by 235.32 cells, for example 355 by 470 px with a cell value of 2,
        // where 470.64 is truncated to 470.
        itemView.setLayoutParams(itemViewParams);
        ViewHolder vh = new ViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is stored first so that the holder's click handlers refer to this item.
        holder.position=position;
        //图片 文本  评论数  关注数 被赞动态  关注动态
        TopicIndexInfoVo topicIndexInfoVo = dataSet.get(position);
        TopicIndexVo topicIndexVo = topicIndexInfoVo.getTopicIndexInfo();
        // Without topic info the card is drawn empty, so a recycled holder shows nothing of the
        // row it showed before.
        List<String> picUrls = topicIndexVo == null ? null
                : JsonTool.jsonToStringArrayEntity(topicIndexVo.getPicJson());
        // With no picture the image is made GONE, so it frees its space, and the text
        // box grows to 231.06 cells tall with 10-cell padding. An empty or unparseable picture
        // list takes this path.
        if (picUrls == null || picUrls.isEmpty()) {  //没图片时
            holder.ivItemPicture.setVisibility(View.GONE);
            LinearLayout.LayoutParams text_layoutParams = new LinearLayout.LayoutParams((int) (ScreenCellMeasure.calculateCellMeasureOfScreen(context) * 177.5), (int) (ScreenCellMeasure.calculateCellMeasureOfScreen(context) * 231.06));
            holder.tvTagDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (ScreenCellMeasure.calculateCellMeasureOfScreen(context) * 13));
            holder.tvTagDesc.setPadding((int) (ScreenCellMeasure.calculateCellMeasureOfScreen(context) * 10), (int) (ScreenCellMeasure.calculateCellMeasureOfScreen(context) * 10), (int) (ScreenCellMeasure.calculateCellMeasureOfScreen(context) * 10), (int) (ScreenCellMeasure.calculateCellMeasureOfScreen(context) * 10));
            holder.tvTagDesc.setLayoutParams(text_layoutParams);
            holder.tvTagDesc.setMinLines(1);
        } else {
            // This branch resets visibility, padding and layout params because a recycled holder
            // may last have shown a text-only item with a 231.06-cell height and 10-cell padding.
            holder.ivItemPicture.setVisibility(View.VISIBLE);
            holder.tvTagDesc.setPadding((int) (ScreenCellMeasure.calculateCellMeasureOfScreen(context) * 5), (int) (ScreenCellMeasure.calculateCellMeasureOfScreen(context) * 5), (int) (ScreenCellMeasure.calculateCellMeasureOfScreen(context) * 5), (int) (ScreenCellMeasure.calculateCellMeasureOfScreen(context) * 5));
            holder.tvTagDesc.setLayoutParams(new LinearLayout.LayoutParams((int) (ScreenCellMeasure.calculateCellMeasureOfScreen(context) * 177.5), LinearLayout.LayoutParams.WRAP_CONTENT));
            // Only the first URL of the parsed list is loaded.
            ImageUtils.loadImage(holder.ivItemPicture, picUrls.get(0));
        }

        // Missing topic info leaves the text and both counts blank.
        holder.tvTagDesc.setText(topicIndexVo == null ? "" : topicIndexVo.getBriefContent());     //文本
        holder.tvCommentCount.setText(topicIndexVo == null ? "" : String.valueOf(topicIndexVo.getCommentCount()));   //评论数
        holder.tvFollowCount.setText(topicIndexVo == null ? "" : String.valueOf(topicIndexVo.getSupportCount()));   //被赞数
        //关注状态时的图片设置
        if (isBeUserSupport(position)) {    //已点过赞
            // setCompoundDrawables draws nothing without bounds, so each icon is first given
            // bounds from its minimum width and height.
            holder.zanSelectDrawable.setBounds(0, 0, holder.zanSelectDrawable.getMinimumWidth(), holder.zanSelectDrawable.getMinimumHeight());
            holder.tvFollowCount.setCompoundDrawables(holder.zanSelectDrawable, null, null, null); //设置左边的图片
        } else {
            holder.zanNoSelectDrawable.setBounds(0, 0, holder.zanNoSelectDrawable.getMinimumWidth(), holder.zanNoSelectDrawable.getMinimumHeight());
            holder.tvFollowCount.setCompoundDrawables(holder.zanNoSelectDrawable, null, null, null); //设置左边的图片
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Returns -1 when the item has no topic info, and every click handler treats -1 as a reason to
     * skip its callback.
     */
    private int getTopicId(int position) {
        TopicIndexInfoVo topicIndexInfoVo = dataSet.get(position);
        TopicIndexVo topicIndexVo = topicIndexInfoVo.getTopicIndexInfo();
        return topicIndexVo == null ? -1 : topicIndexVo.getTopicId();
    }

    /**
     * The flag is read from the outer TopicIndexInfoVo, so it works even when the topic info is
     * null; both binding and the follow click rely on it.
     */
    private boolean isBeUserSupport(int position) {
        TopicIndexInfoVo topicIndexInfoVo = dataSet.get(position);
        return topicIndexInfoVo.getBeSupported();
    }

}
