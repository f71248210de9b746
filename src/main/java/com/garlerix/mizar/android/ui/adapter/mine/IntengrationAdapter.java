/*
 * List of a user's point records. Binding fills in the event name, the date and the record type
 * wrapped in bracket strings from resources. It also shows the score and colors it by whether the
 * type text equals the profit string. The holder stores its bound position, so a tap on the row
 * container reports that record and its position to the BaseAdapterEvent callback.
 */
package com.garlerix.mizar.android.ui.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.BaseGarleRixAdapter;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.account.UserEventRecordVo;
import com.garlerix.mizar.utils.interfaces.BaseAdapterEvent;
import com.garlerix.mizar.utils.tools.DateUtils;

public class IntengrationAdapter extends BaseGarleRixAdapter<IntengrationAdapter.ViewHolder, UserEventRecordVo, BaseAdapterEvent<UserEventRecordVo>> {


    public IntengrationAdapter(final Context context, final Listable<UserEventRecordVo> dataList,
                               BaseAdapterEvent<UserEventRecordVo> intengrationAdapterEvent) {
        super(context, dataList, intengrationAdapterEvent);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View itemView = inflater.inflate(R.layout.include_intengration_item, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Kept for the click handler and updated on every rebind of a recycled holder.
        viewHolder.position = position;
        UserEventRecordVo itemData = dataSet.get(position);
        viewHolder.tvEventTypeName.setText(itemData.getEventType());
        viewHolder.tvModifiedTime.setText(DateUtils.convert2yyyy_MM_dd(itemData.getModifiedTime()));
        // The brackets are string resources rather than literals, so the wrapping around the type
        // follows the app's resource strings for the current configuration.
        String eventTypeStr = viewHolder.strLeftBracket + itemData.getType() + viewHolder.strRightBracket;
        viewHolder.tvEventType.setText(eventTypeStr);
        // getType() must be non-null, because equals is called on it. An exact match with the
        // profit string gives the score the col_dcdcdc color, and any other type gets the main
        // color.
        if (itemData.getType().equals(viewHolder.strProfit)) {
            viewHolder.tvScore.setText(String.valueOf(itemData.getScore()));
            viewHolder.tvScore.setTextColor(viewHolder.colorDcdcdc);
        } else {
            viewHolder.tvScore.setText(String.valueOf(itemData.getScore()));
            viewHolder.tvScore.setTextColor(viewHolder.mainColor);
        }
    }

    /**************
     * 子类 ViewHolder
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.rlAll)
        XbRelativeLayout rlAll;

        @Bind(R.id.tvEventTypeName)
        XbTextView tvEventTypeName;

        @Bind(R.id.tvEventType)
        XbTextView tvEventType;

        @Bind(R.id.tvModifiedTime)
        XbTextView tvModifiedTime;

        @Bind(R.id.tvScore)
        XbTextView tvScore;

        @Bind(R.id.tvIntengration)
        XbTextView tvIntengration;

        /**
         * The colors and strings are loaded into each holder once at creation, then read on every
         * bind.
         */
        @BindColor(R.color.main)
        int mainColor;

        @BindColor(R.color.col_dcdcdc)
        int colorDcdcdc;

        @BindString(R.string.str_profit)
        String strProfit;

        @BindString(R.string.str_left_bracket)
        String strLeftBracket;

        @BindString(R.string.str_right_bracket)
        String strRightBracket;

        @BindString(R.string.str_frozen)
        String strFrozen;

        private int position;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The widget setup runs after ButterKnife.bind because the fields are null until
            // binding fills them.
            initViewParams();
        }

        private void initViewParams() {
            rlAll.initParams();
            tvEventTypeName.initParams();
            tvEventType.initParams();
            tvModifiedTime.initParams();
            tvScore.initParams();
            tvEventTypeName.initParams();
            tvIntengration.initParams();
        }

        @OnClick(R.id.rlAll)
        public void rlAllOnClick(View v) {
            if (eventInterface != null) {
                eventInterface.onItemClick(dataSet.get(position), position);
            }

        }
    }
}
