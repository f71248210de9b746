/*
 * Binds the combined entry list to RecyclerView rows: one button per string, warning color for
 * entries found in the destructive list and the normal color for the rest. A row click goes to the
 * given listener with a null tag and the row's adapter position; AlertView turns that into a
 * stored position and a dismissal.
 */
package com.base.view.view.alertview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.view.R;

import java.util.List;

/**
 * 对话框button条目适配器
 */
public class AlertViewAdapter extends RecyclerView.Adapter<AlertViewAdapter.ViewHolder> {
    private Context context;

    // 点击监听
    private AlertViewClickListener dialogOnClickListener;

    private List<String> mDatas;
    private List<String> mDestructive;

    /**
     * Both lists are kept by reference, the same instances AlertView's model holds.
     */
    public AlertViewAdapter(Context context, List<String> datas, List<String> destructive,
                            AlertViewClickListener onClickListenerInterface) {
        this.context = context;
        mDatas = datas;
        mDestructive = destructive;
        dialogOnClickListener = onClickListenerInterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // 第三个参数false表示只返回view，不加入root父空间中
        View itemView = inflater.inflate(R.layout.dialog_item_alertbutton, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        String itemStr = mDatas.get(position);

        holder.tvAlert.setText(itemStr);
        // The first row hides its divider, so dividers show only between rows.
        if (position == 0) {
            holder.viewDivier.setVisibility(View.GONE);
        } else {
            holder.viewDivier.setVisibility(View.VISIBLE);
        }

        // The match is by text, so any entry equal to an option string gets the destructive color.
        if (mDestructive != null && mDestructive.contains(itemStr)) {
            holder.tvAlert.setTextColor(context.getResources().getColor(R.color.dialog_color_alert_button_destructive));
        } else {
            holder.tvAlert.setTextColor(context.getResources().getColor(R.color.dialog_color_alert_button_others));
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        // 条目线性布局
        LinearLayout llItem;
        // 按钮text
        TextView tvAlert;
        // 按钮divider
        View viewDivier;

        public ViewHolder(View itemView) {
            super(itemView);
            llItem = (LinearLayout) itemView.findViewById(R.id.llItem);
            tvAlert = (TextView) itemView.findViewById(R.id.tvAlert);
            viewDivier = itemView.findViewById(R.id.viewDivier);
            // The whole row layout takes the click, not just the text.
            llItem.setOnClickListener(itemOnclick);
        }

        private View.OnClickListener itemOnclick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogOnClickListener != null) {
                    // getAdapterPosition returns NO_POSITION (-1) while the row's position is
                    // unknown, and AlertView reads -1 as a cancel.
                    dialogOnClickListener.onOptionItemClick(null, getAdapterPosition());
                }
            }
        };
    }
}
