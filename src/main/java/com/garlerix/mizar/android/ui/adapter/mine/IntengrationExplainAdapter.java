/*
 * Fills a RecyclerView list with EventInfoModel rows, each showing the item's description, its
 * amount threshold and its day count threshold. A zero threshold is shown as a dash.
 * onCreateViewHolder inflates the row, and the ViewHolder binds its views with ButterKnife and
 * sets them up once in its constructor. onBindViewHolder rewrites all three texts on every bind,
 * so a recycled holder keeps nothing from its previous row. No click listener is attached anywhere
 * in this file.
 */
package com.garlerix.mizar.android.ui.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.BaseGarleRixAdapter;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.account.EventInfoModel;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.interfaces.BaseAdapterEvent;

/**
 * description   积分明细
 */
public class IntengrationExplainAdapter extends BaseGarleRixAdapter<IntengrationExplainAdapter.ViewHolder, EventInfoModel, BaseAdapterEvent<EventInfoModel>> {

    public IntengrationExplainAdapter(Context context, Listable<EventInfoModel> dataList, BaseAdapterEvent<EventInfoModel> intengrationAdapterEvent) {
        super(context, dataList, intengrationAdapterEvent);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: RecyclerView adds the row itself, and passing parent still lets
        // the layout params resolve against it.
        View itemView = inflater.inflate(R.layout.include_intengration_explain_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.position = position;
        EventInfoModel itemData = dataSet.get(position);

        /** event_name */
        viewHolder.tvEventName.setText(itemData.getDesc());

        /** single_access */
        int singleAccess = itemData.getAmountThreshold();
        // Only exactly zero becomes "-". Any other value, negative ones included, is printed as it
        // is: 5 gives "5" and -1 gives "-1".
        if (singleAccess == 0) {
            /** 单次获得显示为- */
            viewHolder.tvSingleAccess.setText("-");
        } else {
            viewHolder.tvSingleAccess.setText(String.valueOf(itemData.getAmountThreshold()));
        }

        /** single_cap */
        int singleCap = itemData.getDayCountThreshold();
        // This follows the same rule as the amount threshold, applied to the day count threshold.
        if (singleCap == 0) {
            /** 每日上限显示为- */
            viewHolder.tvSingleCap.setText("-");
        } else {
            viewHolder.tvSingleCap.setText(String.valueOf(itemData.getDayCountThreshold()));
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rlAll)
        XbRelativeLayout rlAll;

        /**
         * 事件名称
         */
        @Bind(R.id.tvEventName)
        XbTextView tvEventName;

        /**
         * 单次获得
         */
        @Bind(R.id.tvSingleAccess)
        XbTextView tvSingleAccess;

        /**
         * 每日上限
         */
        @Bind(R.id.tvSingleCap)
        XbTextView tvSingleCap;

        private int position;

        ViewHolder(View itemView) {
            super(itemView);
            // This must run before initViewParams, which dereferences every bound field. In the
            // reverse order those calls would throw NullPointerException.
            ButterKnife.bind(this, itemView);

            //初始化参数
            initViewParams();
        }

        /**
         * 初始化参
         */
        private void initViewParams() {
            // The setup runs once per holder, not once per bind, so a recycled holder is not set
            // up again when it shows another row.
            rlAll.initParams();
            // initParams runs on tvEventName before its width is read, so the 90% cap uses the
            // width from its first layout after that call.
            tvEventName.initParams();
            // The listener fires on every layout of tvEventName. It skips passes with no positive
            // width, since the view is not sized yet, and acts only on the first real width.
            tvEventName.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    int width = right - left;
                    if (width <= 0) {
                        return;
                    }
                    // The listener removes itself before setting the cap. setMaxWidth asks for a
                    // new layout, and a listener still attached would take the capped width and
                    // shrink it again on each pass. The cast truncates: a width of 333 gives
                    // 299.7, which becomes 299.
                    v.removeOnLayoutChangeListener(this);
                    Logger.d("Width = " + width);
                    //最大为自身当前宽度的90%
                    tvEventName.setMaxWidth((int) (width * 0.9));
                }
            });
            tvSingleAccess.initParams();
            tvSingleCap.initParams();
        }
    }
}
