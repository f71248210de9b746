/*
 * Shows one session activity: its picture, and a horizontal strip of up to ten deal views taken
 * from a shared holder pool, followed by a trailing "search all" view. Clicks on the picture, on a
 * deal or on "search all" go to the holder's Event, and only when getEvent() returns non-null.
 * initData clears the strip before it asks the pool for holders and adds their views. It saves the
 * bound item in adapterItemVo. The picture and "search all" listeners read that field when
 * clicked, not when bound.
 */
package com.garlerix.mizar.android.ui.view.holder.welfare;

import android.view.View;
import android.widget.HorizontalScrollView;

import butterknife.Bind;
import butterknife.OnClick;

import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.holder.BaseHolderEvent;
import com.garlerix.mizar.android.ui.view.holder.BaseViewEventHolder;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.order.GrouponDealVo;
import com.garlerix.mizar.logic.apimodels.session.SessionInfoVo;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.ViewHolderPool;
import com.garlerix.mizar.utils.tools.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class SessionsActivitysHolder extends BaseViewEventHolder<SessionInfoVo, SessionsActivitysHolder.Event> {

    /**
     * Callbacks for the three clickable areas. Deal clicks pass the single deal, and the other two
     * pass the whole session item.
     */
    public interface Event extends BaseHolderEvent {
        void rlPreferentialActivitysClick(SessionInfoVo sessionInfoVo);
        void preferentialGrouponDealClick(GrouponDealVo grouponDeal);
        void searchAllClick(SessionInfoVo sessionInfoVo);
    }

    @Bind(R.id.ivSessionActivitys)
    XbImageView ivSessionActivitys;
    @Bind(R.id.tvSessionActivitysName)
    XbTextView tvSessionActivitysName;
    @Bind(R.id.tvSessionActivitysDeco)
    XbTextView tvSessionActivitysDeco;
    @Bind(R.id.rlSessionActivitysPicture)
    XbRelativeLayout rlSessionActivitysPicture;
    @Bind(R.id.llActivityProductList)
    XbLinearLayout llActivityProductList;
    @Bind(R.id.horScrollViewProduct)
    HorizontalScrollView horScrollViewProduct;
    @Bind(R.id.rlItemView)
    XbRelativeLayout rlItemView;

    /**
     * Supplies the deal holders whose item views are added to llActivityProductList. It is passed
     * in through the constructor.
     */
    private ViewHolderPool<SessionActivitysGrouponDealHolder> grouponDealHolderPool;


    public SessionsActivitysHolder(View view, Event event, ViewHolderPool<SessionActivitysGrouponDealHolder> grouponDealHolderPool) {
        super(view, event);
        this.grouponDealHolderPool = grouponDealHolderPool;
    }

    /**
     * The item from the latest non-null initData. It stays null until then, so a click before any
     * binding passes null to the Event.
     */
    private SessionInfoVo adapterItemVo;

    @Override
    public void initData(final SessionInfoVo sessionInfoVo, int i) {
        // A null item changes nothing, so a recycled holder keeps showing its previous item.
        if (sessionInfoVo != null) {
            ImageUtils.loadImage(ivSessionActivitys,sessionInfoVo.getPicUrl());
            // This detaches the pooled item views from the last binding before they are added
            // again, since an Android view can have only one parent.
            llActivityProductList.removeAllViews();
            List<GrouponDealVo> grouponDeals = sessionInfoVo.getGrouponDeals();
            // A null deal list counts as empty here, before addDeals checks for empty.
            int size = grouponDeals == null ? 0 : grouponDeals.size();
            // The strip is capped at ten deals. For example, 15 deals give 10 holders, then 10
            // deal views plus the "search all" view, so 11 children.
            if(size > 10){
                size = 10;
            }
            ArrayList<SessionActivitysGrouponDealHolder> viewHolders = grouponDealHolderPool.getTargetListHolder(llActivityProductList,size);
            // addDeals reads viewHolders by index up to the same capped size, so the list must
            // hold at least that many entries.
            addDeals(grouponDeals,viewHolders);
            // This is set after the listeners are attached. They read the field on click, so they
            // still see this item.
            this.adapterItemVo = sessionInfoVo;
        }
    }

    /**
     * Fills the already cleared strip. A null or empty deal list returns early, so no "search all"
     * view is added and the strip stays empty.
     */
    private void addDeals(final List<GrouponDealVo> grouponDeals,ArrayList<SessionActivitysGrouponDealHolder> viewHolders){

        if(ListUtil.isEmpty(grouponDeals)){
            return;
        }
        int size = grouponDeals.size();
        // This cap must match the one in initData, or viewHolders.get(i) could run past the
        // holders fetched.
        if(size > 10){
            size = 10;
        }
        for (int i = 0;i<size;i++){
            // A final local per pass lets each listener report its own deal rather than the last
            // one in the loop.
            final GrouponDealVo grouponDealVo = grouponDeals.get(i);
            SessionActivitysGrouponDealHolder viewHolder = viewHolders.get(i);
            View itemView = viewHolder.itemView;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Event event = getEvent();
                    if(event != null){
                        event.preferentialGrouponDealClick(grouponDealVo);
                    }
                }
            });
            viewHolder.initData(grouponDealVo, i);
            llActivityProductList.addView(itemView);
        }
        View viewSearchAll = Common.inflate(R.layout.include_discount_activitys_search_all,llActivityProductList,false);
        viewSearchAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Event event = getEvent();
                if(event != null){
                    // This passes the item saved in the field at click time, not a value captured
                    // while binding.
                    event.searchAllClick(adapterItemVo);
                }
            }
        });
        LayoutParamsUtils.init(viewSearchAll);
        llActivityProductList.addView(viewSearchAll);
    }

    /**
     * The binder's debouncing listener on the picture layout calls this method.
     */
    @OnClick(R.id.rlSessionActivitysPicture)
    public void rlPreferentialActivitysClick(View view) {
        Event event = getEvent();
        if(event != null){
            event.rlPreferentialActivitysClick(adapterItemVo);
        }
    }
}
