/*
 * Chat-style list of the user's feedback messages and the replies to them. For each item, the
 * content bubble is placed on the left or right by its direction, given a matching background, and
 * positioned below the timestamp. The holder records its bound position, so a tap on the row
 * container sends that item and its position to the BaseAdapterEvent callback.
 */
package com.garlerix.mizar.android.ui.adapter.mine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.BindDrawable;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.BaseGarleRixAdapter;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.common.UserFeedbackVo;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.interfaces.BaseAdapterEvent;
import com.garlerix.mizar.utils.tools.DateUtils;

public class FeedBackAdapter extends BaseGarleRixAdapter<FeedBackAdapter.ViewHolder, UserFeedbackVo, BaseAdapterEvent<UserFeedbackVo>> {


    public FeedBackAdapter(final Context context, final Listable<UserFeedbackVo> dataList,
                           BaseAdapterEvent<UserFeedbackVo> intengrationAdapterEvent) {
        super(context, dataList, intengrationAdapterEvent);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View itemView = inflater.inflate(R.layout.include_feedback_item, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The click handler reads this stored position to find its item. It is overwritten each
        // time a recycled holder is rebound.
        viewHolder.position = position;
        final UserFeedbackVo itemData = dataSet.get(position);
        int direction = itemData.getDirection();
        // A new LayoutParams is needed on each bind. Reusing the old one would keep rules from an
        // earlier item: for example, a right-aligned sent bubble would carry ALIGN_PARENT_RIGHT
        // into a left-aligned reply.
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (direction) {
            // 2: a reply to the user, shown on the left
            case 2:
                contentParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                viewHolder.tvContent.setBackgroundDrawable(viewHolder.iconReplyMe);
                break;
            // Any direction other than 2, including unknown values, is drawn as a message the user
            // sent, on the right.
            default:
                contentParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                viewHolder.tvContent.setBackgroundDrawable(viewHolder.iconMeSend);
                break;
        }
        // This rule is added after the switch so that both left and right bubbles sit under the
        // timestamp.
        contentParams.addRule(RelativeLayout.BELOW, R.id.tvCreateTime);
        viewHolder.tvContent.setLayoutParams(contentParams);

        viewHolder.tvContent.setText(itemData.getContent());
        viewHolder.tvCreateTime.setText(DateUtils.convert2yyyy_MM_dd_HH_mm_ss(itemData.getCreatedTime()));
    }

    /**************
     * 子类 ViewHolder
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindDrawable(R.drawable.ic_reply_me)
        Drawable iconReplyMe;

        @BindDrawable(R.drawable.ic_me_send)
        Drawable iconMeSend;

        @Bind(R.id.tvCreateTime)
        XbTextView tvCreateTime;

        @Bind(R.id.tvContent)
        XbTextView tvContent;

        private int position;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must come first: the text views and drawables used in onBindViewHolder are
            // null until this call fills them from the row view.
            ButterKnife.bind(this, itemView);
            LayoutParamsUtils.init(itemView);
        }

        @OnClick(R.id.rlItemView)
        public void rlItemViewClick(View v) {
            // Inner class, so it reads the adapter's eventInterface and dataSet directly. Without
            // a callback the tap does nothing.
            if (eventInterface != null) {
                eventInterface.onItemClick(dataSet.get(position), position);
            }
        }
    }
}
