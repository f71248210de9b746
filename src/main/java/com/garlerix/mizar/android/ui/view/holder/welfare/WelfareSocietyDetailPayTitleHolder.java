/*
 * Shows one section title from the adapter item in a list row; it takes no event listener and
 * handles no clicks.
 */
package com.garlerix.mizar.android.ui.view.holder.welfare;

import android.view.View;

import butterknife.Bind;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.holder.BaseViewHolder;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class WelfareSocietyDetailPayTitleHolder extends BaseViewHolder<WelfareSocietyPayAdapterData> {
    @Bind(R.id.tvTitle)
    XbTextView tvTitle;
    @Bind(R.id.rlItemVIew)
    XbRelativeLayout rlItemVIew;

    public WelfareSocietyDetailPayTitleHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initData(WelfareSocietyPayAdapterData adapterItemVo, int pos) {
        // The text is set anew on every bind, so a recycled row does not keep an older title.
        tvTitle.setText(adapterItemVo.getTitleName());
    }
}
