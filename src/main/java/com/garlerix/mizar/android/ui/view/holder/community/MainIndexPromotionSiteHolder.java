/*
 * Shows one dated group of promote sites. initData writes the date text and its color, then
 * rebuilds the container with one child row per site. Each child row is driven by its own
 * MainPromoteSiteHolder, which shares this holder's event.
 */
package com.garlerix.mizar.android.ui.view.holder.community;

import android.view.View;

import butterknife.Bind;
import butterknife.BindColor;

import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.community.MainPromoteSiteAdapter;
import com.garlerix.mizar.android.ui.view.holder.BaseViewEventHolder;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.community.IndexPromotionSiteVo;
import com.garlerix.mizar.logic.apimodels.community.PromoteSiteVo;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.Logger;

import java.util.List;

public class MainIndexPromotionSiteHolder extends BaseViewEventHolder<IndexPromotionSiteVo, MainPromoteSiteAdapter.Event> {
    @Bind(R.id.tvDataTime)
    XbTextView tvDataTime;
    @Bind(R.id.llPromoteSite)
    XbLinearLayout llPromoteSite;
    @Bind(R.id.rlItemView)
    XbRelativeLayout rlItemView;
    @BindColor(R.color.main)
    int colMain;
    @BindColor(R.color.col_999999)
    int col999999;
    public MainIndexPromotionSiteHolder(View itemView, MainPromoteSiteAdapter.Event event) {
        super(itemView, event);
    }

    @Override
    public void initData(IndexPromotionSiteVo data, int itemPosition) {
        tvDataTime.setText(data.getDateDisplayStr());
        // the first date is highlighted in the main color
        tvDataTime.setTextColor(itemPosition==0? colMain:col999999);
        // Clearing first keeps a recycled row from stacking the children of earlier binds on top
        // of the new ones.
        llPromoteSite.removeAllViews();
        List<PromoteSiteVo> promoteSites =data.getPromoteSites();
        Logger.d("promoteSites.size = "+(promoteSites == null ? 0 : promoteSites.size()));
        // A null or empty list leaves the container with no children.
        if(!ListUtil.isEmpty(promoteSites)){
            int size =promoteSites.size();
            for(int i=0;i<size;i++){
                View promotesiteView = Common.inflate(R.layout.include_main_promotesite,llPromoteSite,false);
                // Each child holder receives the total count and its own index; for example, three
                // sites give children told size 3 at indexes 0, 1 and 2.
                MainPromoteSiteHolder mainPromoteSiteItemHolder  = new MainPromoteSiteHolder(promotesiteView,getEvent(),size);
                mainPromoteSiteItemHolder.initData(promoteSites.get(i),i);
                llPromoteSite.addView(promotesiteView);
            }
        }
    }
}
