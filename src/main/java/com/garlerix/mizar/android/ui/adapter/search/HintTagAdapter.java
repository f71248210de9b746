/*
 * Lists search suggestions in a RecyclerView, optionally preceded by one extra top row that offers
 * the typed text as a custom tag. When hasTop is set, getItemCount adds one row and
 * getItemViewType marks position 0 as the top type, so content rows read the data set at position
 * minus one in both binding and clicks. Every row uses the same layout, sized from the screen cell
 * measure. Taps go to the OnSearchListItemClick listener: the top row calls onTopClick, and any
 * other row calls onContentClick with its item.
 */
package com.garlerix.mizar.android.ui.adapter.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.SimpleAdapter;
import com.garlerix.mizar.cache.bean.DbSearchItem;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.utils.tools.ScreenCellMeasure;

/**
 * 联想词列表适配器
 */
public class HintTagAdapter extends SimpleAdapter<HintTagAdapter.ViewHolder, DbSearchItem> {

    /**
     * View types returned by getItemViewType and passed through onCreateViewHolder into each
     * holder, which uses them to choose the click callback.
     */
    private static final int TYPE_TOP = 1;
    private static final int TYPE_CONTENT = 0;

    private OnSearchListItemClick onSearchListItemClick;

    // 搜索提示列表项点击事件
    public interface OnSearchListItemClick {

        void onTopClick();    // 首项点击事件

        void onContentClick(DbSearchItem item);    // 内容项点击事件

    }

    /**
     * Fixed at construction; decides whether position 0 is the extra row and whether data indices
     * are shifted by one.
     */
    private boolean hasTop;

    public HintTagAdapter(Context context, Listable<DbSearchItem> dataSet, boolean hasTop, OnSearchListItemClick onSearchListItemClick) {
        super(context, dataSet);
        this.hasTop = hasTop;
        this.onSearchListItemClick = onSearchListItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.adapter_search_hint_history, parent, false);
        return new ViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (hasTop) {
            if (getItemViewType(position) == TYPE_TOP) {
                holder.tvSearchContent.setText("以此为自定义标签");
                // 自定义标签文字使用主题色
                holder.tvSearchContent.setTextColor(holder.main);
            } else {
                // The top row occupies position 0, so for example position 3 shows data item 2.
                DbSearchItem dbSearchItem = dataSet.get(position - 1);
                holder.tvSearchContent.setText(dbSearchItem.getContent());
                holder.dividerView.setVisibility(View.VISIBLE);
            }
        } else {
            DbSearchItem dbSearchItem = dataSet.get(position);
            holder.tvSearchContent.setText(dbSearchItem.getContent());
            // Without a top row the divider is hidden on every row.
            holder.dividerView.setVisibility(View.GONE);
        }


        // Height, margins and text size scale with the screen cell measure; for example with a
        // measure of 2.0 the text gets a height of 46 px, margins of 10 px on the left, top and
        // bottom, and a 30 px text size.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (23 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
        llp.setMargins((int) (5 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)), (int) (5 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)), 0, (int) (5 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
        holder.tvSearchContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (15 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
        holder.tvSearchContent.setLayoutParams(llp);

        // 设置分隔线的参数样式
        LinearLayout.LayoutParams deviderParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (1 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
        holder.dividerView.setLayoutParams(deviderParams);
    }

    @Override
    public int getItemCount() {
        // For example 4 suggestions with hasTop give 5 rows.
        return hasTop ? super.getItemCount() + 1 : super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (hasTop && position == 0) {
            return TYPE_TOP;
        }
        return TYPE_CONTENT;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvSearchContent)
        TextView tvSearchContent;

        @Bind(R.id.dividerView)
        View dividerView;

        private int type;

        @BindColor(R.color.main)
        int main;

        public ViewHolder(View itemView, int type) {
            super(itemView);
            // Binding must come first, because it fills tvSearchContent and main before the
            // constructor colors the top row's text.
            ButterKnife.bind(this, itemView);
            this.type = type;
            if (type == TYPE_TOP) {
                tvSearchContent.setTextColor(main);
            }
        }

        @OnClick(R.id.llSearchContent)
        public void onClick(View v) {
            if (type == TYPE_CONTENT) {
                // 非首项的点击事件，有首项时数据下标要减一
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                DbSearchItem item = dataSet.get(hasTop ? getAdapterPosition() - 1 : getAdapterPosition());
                if (onSearchListItemClick != null) {
                    onSearchListItemClick.onContentClick(item);
                }
            } else {
                if (onSearchListItemClick != null) {
                    onSearchListItemClick.onTopClick();
                }
            }
        }
    }
}
