/*
 * Lays out topics two per RecyclerView row. The row count is half the item count rounded up, and
 * row p binds item 2p on the left and item 2p+1 on the right through the shared bindItemData. When
 * the count is odd, the last row's right half is made INVISIBLE. A click on a row reports the row
 * index to TopicClickListener.
 */
package com.garlerix.mizar.android.ui.adapter.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.garlerix.mizar.R;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexVo;
import com.garlerix.mizar.utils.json.JsonTool;

import java.util.List;

public class SearchExprRecyclerAdapter extends RecyclerView.Adapter<SearchExprRecyclerAdapter.ViewHolder> {

    public interface TopicClickListener {
        void onClick(int position);
    }

    private Context context;

    private List<TopicIndexInfoVo> topicIndexInfoVoList;

    TopicClickListener listener;

    /**
     * This is the number of rows, two items to a row, and it is computed once in the constructor.
     */
    private int listCount;

    public SearchExprRecyclerAdapter(Context context, List<TopicIndexInfoVo> topicIndexInfoVoList, TopicClickListener listener) {
        this.context = context;
        this.topicIndexInfoVoList = topicIndexInfoVoList;
        calculateListCount();
        this.listener = listener;
    }

    /**
     * Half the item count is rounded up: 5 items give 5 / 2 = 2 plus 1 for the odd item, so 3
     * rows, while 4 items give 2.
     */
    void calculateListCount() {
        int itemCount = topicIndexInfoVoList.size();
        if (itemCount % 2 == 0) {
            listCount = itemCount / 2;
        } else {
            listCount = itemCount / 2 + 1;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
//        Return  a view holder that holds two view
        View view = LayoutInflater.from(context).
                inflate(R.layout.products_detail_pager_experience_list_cell, parent, false);
        return new ViewHolder(view);
    }


    /**
     * The left half uses the holder views ending in 1, and the right half uses those ending in 2.
     */
    private void createTopicViewLeft(int itemIndex, ViewHolder viewHolder) {
        bindItemData(itemIndex, viewHolder.picImage1, viewHolder.contentText1, viewHolder.loveIcon1,
                viewHolder.loveNum1, viewHolder.commentNum1);
    }

    private void createTopicViewRight(int itemIndex, ViewHolder viewHolder) {
        bindItemData(itemIndex, viewHolder.picImage2, viewHolder.contentText2, viewHolder.loveIcon2,
                viewHolder.loveNum2, viewHolder.commentNum2);
    }

    /**
     * Both halves of a row go through this method, so they always bind the same fields. It reads
     * getTopicIndexInfo without a null check, so each item needs topic info.
     */
    private void bindItemData(int itemIndex, ImageView picImage, TextView contentText, ImageView loveIcon,
            TextView loveNum, TextView commentNum) {

        TopicIndexInfoVo topicInfo = topicIndexInfoVoList.get(itemIndex);

        TopicIndexVo topic = topicInfo.getTopicIndexInfo();

        contentText.setText(topic.getBriefContent());

        commentNum.setText(String.valueOf(topic.getCommentCount()));

        loveNum.setText(String.valueOf(topic.getFavoriteCount()));

        List<String> urlStringList1 = JsonTool.jsonToStringArrayEntity(topic.getPicJson());
        // An empty or unparseable picture list hides the image with GONE, so it takes no space.
        if (null == urlStringList1 || urlStringList1.isEmpty()) {
            picImage.setVisibility(View.GONE);
        } else {
            picImage.setVisibility(View.VISIBLE);
            String urlString1 = urlStringList1.get(0);
            // A new BitmapUtils is made for each bound card to load the first URL.
            BitmapUtils bitmapUtils = new BitmapUtils(context);
            bitmapUtils.display(picImage, urlString1);
        }

        // This card reads the favourite flag and favourite count, not the supported ones.
        if (topicInfo.getBeFavorite()) {
            loveIcon.setImageResource(R.drawable.zan_h);
        } else {
            loveIcon.setImageResource(R.drawable.zan);
        }

    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
//        Here, we need to bind two views to viewholder

        holder.index = position;

        if (topicIndexInfoVoList != null) {

            // For example, row 2 binds items 4 and 5, and the left item always exists because the
            // row count is rounded up.
            int itemIndex = position * 2;
            createTopicViewLeft(itemIndex, holder);
            itemIndex = position * 2 + 1;

            if (itemIndex < topicIndexInfoVoList.size()) {
                //show right item
                createTopicViewRight(itemIndex, holder);
                holder.linearLayout.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the empty right half's space in the row's
                // layout.
                holder.linearLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero rows when no list was given, and otherwise the count from
        // calculateListCount.
        return null == topicIndexInfoVoList ? 0 : listCount;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.gridView_image1)
        ImageView picImage1;
        @ViewInject(R.id.gridView_image2)
        ImageView picImage2;

        @ViewInject(R.id.gridView_text1)
        TextView contentText1;
        @ViewInject(R.id.gridView_text2)
        TextView contentText2;

        @ViewInject(R.id.gridView_bottom_love_icon1)
        ImageView loveIcon1;
        @ViewInject(R.id.gridView_bottom_love_icon2)
        ImageView loveIcon2;

        @ViewInject(R.id.gridView_bottom_love_num1)
        TextView loveNum1;
        @ViewInject(R.id.gridView_bottom_love_num2)
        TextView loveNum2;

        @ViewInject(R.id.gridView_bottom_comment_num1)
        TextView commentNum1;
        @ViewInject(R.id.gridView_bottom_comment_num2)
        TextView commentNum2;

        @ViewInject(R.id.unconformed_layout)
        LinearLayout linearLayout;

        /**
         * This is the row position, not an item index, and the listener receives it as is; it
         * covers items 2*index and 2*index+1.
         */
        int index;

        public ViewHolder(View itemView) {
            super(itemView);
            ViewUtils.inject(this, itemView);
            // The listener is attached once per holder and reads index when clicked, so it follows
            // each rebind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(index);
                }
            });
        }

    }
}
