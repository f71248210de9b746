/*
 * Lists either search history or search prompts in a RecyclerView, with the source fixed by the
 * Type given at construction. For history the list gets one more row than the data set, and
 * getItemViewType marks that last row as the clear-history row; for prompts the row count equals
 * the data size, so that row never appears. Taps on a content row go to the Event callback
 * matching the source, and taps on the clear row go to onClearClick.
 */
package com.garlerix.mizar.android.ui.adapter.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.BaseGarleRixAdapter;
import com.garlerix.mizar.cache.bean.DbSearchItem;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.Logger;

public class SearchListAdapter extends BaseGarleRixAdapter<SearchListAdapter.ViewHolder, DbSearchItem, SearchListAdapter.Event> {

    // 数据源的类型
    public enum Type {
        HISTORY,
        PROMPT;
    }

    public interface Event {
        void onHintContentClick(DbSearchItem item);    // 提示项条目点击
        void onHistoryContentClick(DbSearchItem item); // 历史项条目点击
        void onClearClick();    // 清除按钮的点击
    }

    private static final int ITEM_TYPE_CONTENT = 0;
    private static final int ITEM_TYPE_CLEAR_HISTORY = 1;

    /**
     * Chooses both the row count and which Event callback a content tap reaches; PROMPT goes to
     * onHintContentClick and any other value to onHistoryContentClick.
     */
    private Type dataSource;

    public SearchListAdapter(Context context, Listable<DbSearchItem> dataSet, Type type, Event event) {
        super(context, dataSet, event);
        this.dataSource = type;
    }

    /**
     * The older screens' form: the taps go to the listener given to setOnSearchListItemClick.
     */
    public SearchListAdapter(Context context, Listable<DbSearchItem> dataSet, Type type) {
        this(context, dataSet, type, null);
    }

    /**
     * The older screens' listener: a content row of either source, or the clear row.
     */
    public interface OnSearchListItemClick {
        void onContentClick(DbSearchItem item);
        void onClearClick();
    }

    public void setOnSearchListItemClick(final OnSearchListItemClick click) {
        // Replaces any Event given to the constructor, folding both content callbacks into the
        // single onContentClick.
        eventInterface = new Event() {
            @Override
            public void onHintContentClick(DbSearchItem item) {
                click.onContentClick(item);
            }

            @Override
            public void onHistoryContentClick(DbSearchItem item) {
                click.onContentClick(item);
            }

            @Override
            public void onClearClick() {
                click.onClearClick();
            }
        };
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvSearchContent)
        TextView tvSearchContent;

        private int type;
        private int position;

        @BindColor(R.color.col_333333)
        int col_333333;

        public ViewHolder(View itemView, int type) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LayoutParamsUtils.init(itemView);
            this.type = type;
        }

        @OnClick(R.id.llSearchContent)
        public void onClick(View v) {
            // Taps are ignored until a listener is set through the constructor or
            // setOnSearchListItemClick.
            if (eventInterface == null) {
                return;
            }
            switch (type) {
                case ITEM_TYPE_CONTENT:
                    // Uses the position stored during the last bind, not the adapter's current
                    // position.
                    DbSearchItem item = dataSet.get(position);
                    switch (dataSource) {
                        case PROMPT:
                            eventInterface.onHintContentClick(item);
                            break;
                        default:
                            eventInterface.onHistoryContentClick(item);
                    }
                    break;
                case ITEM_TYPE_CLEAR_HISTORY:
                    eventInterface.onClearClick();
                    break;
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.adapter_search_hint_history, parent, false);
        return new ViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Logger.d("size = " + dataSet.size());
        // Stored on every bind because holders are recycled and onClick reads this field.
        holder.position = position;
        if (getItemViewType(position) == ITEM_TYPE_CLEAR_HISTORY) {
            holder.tvSearchContent.setText("清除历史记录");
            holder.tvSearchContent.setTextColor(holder.col_333333);
        } else {
            holder.tvSearchContent.setText(dataSet.get(position).toString());
            holder.tvSearchContent.setTextColor(holder.col_333333);
        }
    }

    @Override
    public int getItemCount() {
        // With an empty history this still returns 1, so the clear row shows alone.
        return dataSource == Type.HISTORY ? dataSet.size() + 1 : dataSet.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row just past the data is the clear row; for example with 3 history items, positions
        // 0 to 2 are content and position 3 is the clear row.
        return position == dataSet.size() ? ITEM_TYPE_CLEAR_HISTORY : ITEM_TYPE_CONTENT;
    }

}
