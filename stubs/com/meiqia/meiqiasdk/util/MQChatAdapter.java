package com.meiqia.meiqiasdk.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meiqia.meiqiasdk.model.BaseMessage;

import java.util.List;

/**
 * Stand-in for the Meiqia SDK chat list adapter: one row per message, the client's own text
 * messages as bubbles on the right.
 */
public class MQChatAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<BaseMessage> mMessageList;
    private ListView mListView;

    public MQChatAdapter(Activity activity, List<BaseMessage> messageList, ListView listView) {
        mActivity = activity;
        mMessageList = messageList;
        mListView = listView;
    }

    public void addMQMessage(BaseMessage baseMessage) {
        mMessageList.add(baseMessage);
        notifyDataSetChanged();
        mListView.setSelection(getCount() - 1);
    }

    @Override
    public int getCount() {
        return mMessageList.size();
    }

    @Override
    public BaseMessage getItem(int position) {
        return mMessageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getItemViewType();
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView contentTv;
        if (convertView == null) {
            FrameLayout row = new FrameLayout(mActivity);
            int pad = dp(8);
            row.setPadding(pad, pad, pad, pad);
            contentTv = new TextView(mActivity);
            contentTv.setPadding(dp(12), dp(8), dp(12), dp(8));
            contentTv.setBackgroundColor(Color.parseColor("#FFD5F0C8"));
            contentTv.setTextColor(Color.BLACK);
            row.addView(contentTv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT));
            row.setTag(contentTv);
            convertView = row;
        } else {
            contentTv = (TextView) convertView.getTag();
        }
        contentTv.setText(getItem(position).getContent());
        return convertView;
    }

    private int dp(int dp) {
        return (int) (dp * mActivity.getResources().getDisplayMetrics().density);
    }
}
