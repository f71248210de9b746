/*
 * Shows an expandable explanation row. Tapping the row hides or shows the explanation text.
 * initData changes no view, so whatever the views already show stays, and a recycled holder keeps
 * the expanded or collapsed state it had before.
 */
package com.garlerix.mizar.android.ui.view.holder.welfare;

import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.session.WelfareSocietyPayAdapter;
import com.garlerix.mizar.android.ui.view.holder.BaseViewEventHolder;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class WelfareSocietyDetailPayExplainHolder extends BaseViewEventHolder<WelfareSocietyPayAdapterData, WelfareSocietyPayAdapter.Event> {

    @Bind(R.id.tvTitle)
    XbTextView tvTitle;
    @Bind(R.id.tvExplainContent)
    XbTextView tvExplainContent;
    @Bind(R.id.ivRightArrow)
    XbImageView ivRightArrow;
    @Bind(R.id.rlItemVIew)
    XbRelativeLayout rlItemVIew;

    public WelfareSocietyDetailPayExplainHolder(View view, WelfareSocietyPayAdapter.Event event) {
        super(view, event);
    }

    @Override
    public void initData(WelfareSocietyPayAdapterData giftPayAdapterData, int i) {

    }

    @OnClick(R.id.rlItemVIew)
    public void rlItemVIewClick(View view) {
        // Only VISIBLE counts as open, so INVISIBLE and GONE both switch to VISIBLE, and VISIBLE
        // switches to GONE so that the collapsed text takes no space.
        int visibility = tvExplainContent.getVisibility();
        if(visibility == View.VISIBLE){
            tvExplainContent.setVisibility(View.GONE);
        }else{
            tvExplainContent.setVisibility(View.VISIBLE);
        }
    }
}
