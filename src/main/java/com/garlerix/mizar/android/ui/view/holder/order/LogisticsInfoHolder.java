/*
 * Draws one step of a parcel tracking timeline: time, bracketed position, and status text. The
 * divider and icon change with where the entry sits in the list. The adapter passes that place as
 * the second initData argument, and a tap hands the stored entry back through the adapter's Event.
 */
package com.garlerix.mizar.android.ui.view.holder.order;

import android.view.View;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.BindString;
import butterknife.OnClick;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.order.LogisticsInfoAdapter;
import com.garlerix.mizar.android.ui.view.holder.BaseViewEventHolder;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.android.ui.view.widget.XbView;
import com.garlerix.mizar.logic.apimodels.order.LogisticsDetailVo;
import com.garlerix.mizar.utils.tools.DateUtils;

public class LogisticsInfoHolder extends BaseViewEventHolder<LogisticsDetailVo, LogisticsInfoAdapter.Event> {

    @Bind(R.id.viewDividerTop)
    XbView viewDividerTop;
    @Bind(R.id.ivLogisticsTip)
    XbImageView ivLogisticsTip;
    @Bind(R.id.viewDividerBottom)
    XbView viewDividerBottom;

    @Bind(R.id.tvLogisticsPosition)
    XbTextView tvLogisticsPosition;
    @Bind(R.id.tvLogisticsMsg)
    XbTextView tvLogisticsMsg;
    @Bind(R.id.tvLogisticsTime)
    XbTextView tvLogisticsTime;

    /**
     * The binder fills these four resource fields in bind from the values named in the
     * annotations.
     */
    @BindString(R.string.str_to)
    String strTo;
    @BindString(R.string.str_effective)
    String strEffective;

    @BindColor(R.color.main)
    int colMain;
    @BindColor(R.color.col_666666)
    int col666666;
    /**
     * Holds the entry from the latest non-null initData call. onItemClick reports this value.
     */
    private LogisticsDetailVo adapterItemVo;

    public LogisticsInfoHolder(View itemView, LogisticsInfoAdapter.Event event) {
        super(itemView, event);
    }

    /**
     * The second argument is read as the row's place in the timeline, not as a list position. The
     * binder's resource values must already be set.
     */
    @Override
    public void initData(LogisticsDetailVo adapterItemVo, int itemType) {
        if(adapterItemVo != null){
            this.adapterItemVo = adapterItemVo;
            switch (itemType) {
                // Type 0 marks the first entry: no line above the icon, and the status text in the
                // main color.
                case 0:
                    viewDividerTop.setVisibility(View.INVISIBLE);
                    viewDividerBottom.setVisibility(View.VISIBLE);
                    ivLogisticsTip.setImageResource(R.drawable.ic_logintics_top_tip);
                    tvLogisticsMsg.setTextColor(colMain);
                    break;
                // Type 2 marks the last entry: no line below the icon. INVISIBLE, not GONE, keeps
                // the space so the icon stays aligned with the other rows.
                case 2:
                    viewDividerBottom.setVisibility(View.INVISIBLE);
                    viewDividerTop.setVisibility(View.VISIBLE);
                    ivLogisticsTip.setImageResource(R.drawable.ic_logintics_top_tip);
                    tvLogisticsMsg.setTextColor(col666666);
                    break;
                // Any other value, such as 1, draws lines above and below with the middle tip
                // icon, in the gray color.
                default:
                    viewDividerTop.setVisibility(View.VISIBLE);
                    viewDividerBottom.setVisibility(View.VISIBLE);
                    ivLogisticsTip.setImageResource(R.drawable.ic_logintics_middle_tip);
                    tvLogisticsMsg.setTextColor(col666666);
                    break;
            }
            // The entry's date goes through DateUtils.convert2yyyy_MM_dd_HH_mm before it is shown.
            String strTime = DateUtils.convert2yyyy_MM_dd_HH_mm(adapterItemVo.getDate());
            tvLogisticsTime.setText(strTime);
            // The position is wrapped in square brackets. A null position shows as "[null]"
            // because of string concatenation.
            String logisticsPosition = "["+adapterItemVo.getPosistion()+"]";
            tvLogisticsPosition.setText(logisticsPosition);
            tvLogisticsMsg.setText(adapterItemVo.getStatus());
        }
    }

    /**
     * Sends the last bound entry. It is null if no non-null entry was bound yet.
     */
    @OnClick(R.id.llItemView)
    public void onItemClick(View view) {
        LogisticsInfoAdapter.Event event = getEvent();
        if(event != null){
            event.onItemClick(this.adapterItemVo);
        }
    }
}
