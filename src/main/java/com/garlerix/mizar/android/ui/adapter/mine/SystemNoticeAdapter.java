/*
 * Turns the inherited list of SystemMessageInfoVo into RecyclerView rows. Each holder inflates its
 * row once, and binding copies one notice's fields into the three text views, passing the creation
 * time through DateUtils first.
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
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.account.SystemMessageInfoVo;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.interfaces.BaseAdapterEvent;
import com.garlerix.mizar.utils.tools.DateUtils;

/**
 * 系统通知列表: each notice shows its title, its time and its text.
 */
public class SystemNoticeAdapter extends BaseGarleRixAdapter<SystemNoticeAdapter.ViewHolder, SystemMessageInfoVo, BaseAdapterEvent<SystemMessageInfoVo>> {

    public SystemNoticeAdapter(Context context, Listable<SystemMessageInfoVo> dataList,
                               BaseAdapterEvent<SystemMessageInfoVo> systemNoticeAdapterEvent) {
        super(context, dataList, systemNoticeAdapterEvent);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false makes the parent supply layout params without adding the view to it; the
        // RecyclerView attaches the row itself.
        View itemView = inflater.inflate(R.layout.include_system_notice_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The position maps straight to the data set, with no header offset here.
        SystemMessageInfoVo itemData = dataSet.get(position);
        viewHolder.tvTitle.setText(itemData.getTitle());
        viewHolder.tvCreateTime.setText(DateUtils.convert2yyyy_MM_dd_HH_mm(itemData.getCreatedTime()));
        viewHolder.tvContent.setText(itemData.getContent());
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvTitle)
        XbTextView tvTitle;

        @Bind(R.id.tvCreateTime)
        XbTextView tvCreateTime;

        @Bind(R.id.tvContent)
        XbTextView tvContent;

        /**
         * Fields are bound before LayoutParamsUtils.init is applied to the row view.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LayoutParamsUtils.init(itemView);
        }
    }
}
