/*
 * Renders the header of the community main list: a self-turning image banner of promote sites,
 * four entry tiles whose captions come from the item, and an optional activity tip. The
 * constructor sets up the banner once through initView. initData, called for each bind, refills
 * the banner's list in place, updates captions and tip, and remembers the item. Taps on banner
 * pages and tiles go to the Event returned by getEvent when it is not null, and the discount tile
 * also passes the remembered MiddleModuleInfoVo.
 */
package com.garlerix.mizar.android.ui.view.holder.community;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.convenientbanner.ViewPagerTransformer;
import com.garlerix.mizar.android.ui.view.convenientbanner.holder.CBViewHolderCreator;
import com.garlerix.mizar.android.ui.view.convenientbanner.holder.Holder;
import com.garlerix.mizar.android.ui.view.holder.BaseHolderEvent;
import com.garlerix.mizar.android.ui.view.holder.BaseViewEventHolder;
import com.garlerix.mizar.android.ui.view.widget.ConvenientBanner;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.community.IndexDiscoveryVo;
import com.garlerix.mizar.logic.apimodels.community.MiddleModuleInfoVo;
import com.garlerix.mizar.logic.apimodels.community.PromoteSiteVo;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.interfaces.BaseAdapterEvent;
import com.garlerix.mizar.utils.tools.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class MainFragmentHeadHolder extends BaseViewEventHolder<IndexDiscoveryVo,MainFragmentHeadHolder.Event> {
    @Bind(R.id.convenientBanner)
    ConvenientBanner<PromoteSiteVo> convenientBanner;
    @Bind(R.id.ivConsultingDietitians)
    XbImageView ivConsultingDietitians;
    @Bind(R.id.tvConsultingDietitians)
    XbTextView tvConsultingDietitians;
    @Bind(R.id.rlConsultingDietitians)
    XbRelativeLayout rlConsultingDietitians;
    @Bind(R.id.ivEverybodySaying)
    XbImageView ivEverybodySaying;
    @Bind(R.id.tvEverybodySaying)
    XbTextView tvEverybodySaying;
    @Bind(R.id.rlEverybodySaying)
    XbRelativeLayout rlEverybodySaying;
    @Bind(R.id.ivLimitedTimeDiscount)
    XbImageView ivLimitedTimeDiscount;
    @Bind(R.id.tvLimitedTimeDiscount)
    XbTextView tvLimitedTimeDiscount;
    @Bind(R.id.rlLimitedTimeDiscount)
    XbRelativeLayout rlLimitedTimeDiscount;
    @Bind(R.id.ivShopCart)
    XbImageView ivShopCart;
    @Bind(R.id.tvShopCart)
    XbTextView tvShopCart;
    @Bind(R.id.rlShopCart)
    XbRelativeLayout rlShopCart;
    @Bind(R.id.llActivitys)
    XbLinearLayout llActivitys;
    @Bind(R.id.tvLimitedTimeDiscountTip)
    XbTextView tvLimitedTimeDiscountTip;
    /**
     * initData refills this list in place rather than reassigning it, because the banner was set
     * up with data built from this instance in initView and is afterwards only told to refresh.
     */
    private   ArrayList<PromoteSiteVo> promoteSiteVos = new ArrayList<PromoteSiteVo>();
public MainFragmentHeadHolder(@NonNull View itemView, @NonNull Event event) {
    super(itemView, event);
    // initView uses convenientBanner, so the bound fields must already be set when the super
    // constructor returns.
    initView();
}

    public void initView() {
        // Relays a tapped banner page's PromoteSiteVo to the owner's Event; long presses do
        // nothing.
        BaseAdapterEvent<PromoteSiteVo> adapterEvent = new BaseAdapterEvent<PromoteSiteVo>() {
            @Override
            public void onItemClick(PromoteSiteVo itemData, int position) {
               Event event =getEvent();
                if(event!=null){
                    event.promoteSiteVoClick(itemData);
                }
            }

            @Override
            public void onItemLongClick(PromoteSiteVo itemData, int position) {

            }
        };
        // banner pages auto-turn every 3 seconds
        convenientBanner.initPageDatas(new CBViewHolderCreator<LoadImageHolderView>() {
            // Each banner page gets its own LoadImageHolderView, which creates the page's
            // ImageView and loads that page's picture into it.
            @Override
            public LoadImageHolderView createHolder() {
                return new LoadImageHolderView();
            }
        }, Common.getListableData(promoteSiteVos),adapterEvent)
            .setPageIndicator(new int[]{R.drawable.draw_page_indicator_point_normal, R.drawable.draw_page_indicator_point_select})
            .setPageIndicatorAlign( ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT).startTurning(3000)
            .setPageTransformer(new ViewPagerTransformer())
           ;

    }

    @Override
    public void initData(IndexDiscoveryVo adapterItemVo, int pos) {
        // A null item returns before anything changes, so the previous item's banner pages,
        // captions, tip and stored adapterItemVo all remain.
        if(adapterItemVo==null){return;}
        promoteSiteVos.clear();
        promoteSiteVos.addAll(adapterItemVo.getPromoteSites());
        // The list has just been refilled, so the banner is notified to rebuild its pages from the
        // new promote sites.
        convenientBanner.notifyDataSetChanged();
        MiddleModuleInfoVo middleModuleInfoVo = adapterItemVo.getMiddleModuleInfo();
        if(middleModuleInfoVo!=null){
            List<String> titleinfos = middleModuleInfoVo.getTitleInfos();
            // Captions are applied only when there are at least four titles, in tile order
            // consulting, everybody-saying, discount, cart; for example, three titles set none and
            // leave the earlier texts, while six titles use only the first four.
            if(!ListUtil.isEmpty(titleinfos)&&titleinfos.size()>=4){
                tvConsultingDietitians.setText(titleinfos.get(0));
                tvEverybodySaying.setText(titleinfos.get(1));
                tvLimitedTimeDiscount.setText(titleinfos.get(2));
                tvShopCart.setText(titleinfos.get(3));
            }

           String activityAlertInfo = middleModuleInfoVo.getActivityAlertInfo() ;
            // A null or empty alert hides the tip, and any other text shows it.
            boolean isEmpty = TextUtils.isEmpty(activityAlertInfo);
            tvLimitedTimeDiscountTip.setVisibility(isEmpty?View.GONE:View.VISIBLE);
            tvLimitedTimeDiscountTip.setText(activityAlertInfo);
        }
        // Stored last so that rlLimitedTimeDiscount can pass this item's middle module info when
        // the tile is tapped.
        this.adapterItemVo = adapterItemVo;
    }
    private IndexDiscoveryVo adapterItemVo;
    /**
     * A banner page holder; createView must run before UpdateUI, since UpdateUI draws into the
     * ImageView created there.
     */
    public class LoadImageHolderView implements Holder<PromoteSiteVo> {
        private ImageView imageView;
        @Override
        public View createView(Context context) {
            imageView=new ImageView(context);
            // FIT_XY stretches the picture to the page's bounds without keeping its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, PromoteSiteVo data) {
            // Loads the large picture URL of the promote site shown on this page.
            ImageUtils.loadImage(imageView, data.getLargePicUrl());
        }
    }

    @OnClick(R.id.rlConsultingDietitians)
    public void  rlConsultingDietitians(View view){
        Event event =getEvent();
        if(event!=null){
            event.rlConsultingDietitians();
        }
    }

    @OnClick(R.id.rlLimitedTimeDiscount)
    public void  rlLimitedTimeDiscount(View view){
        Event event =getEvent();
        // Before the first non-null initData, or when the item has no middle module info, the tap
        // is dropped because the callback needs that info.
        MiddleModuleInfoVo middleModuleInfoVo = adapterItemVo != null ? adapterItemVo.getMiddleModuleInfo() : null;
        if(event!=null&&middleModuleInfoVo!=null){
            event.rlLimitedTimeDiscount(middleModuleInfoVo);

        }

    }
    @OnClick(R.id.rlEverybodySaying)
    public void  rlEverybodySaying(View view){
        Event event =getEvent();
        if(event!=null){
            event.rlEverybodySaying();}
    }
    @OnClick(R.id.rlShopCart)
    public void rlShopCart(View view){
        Event event =getEvent();
        if(event!=null){
            event.rlShopCart();}
    }

    /**
     * Callbacks implemented by the holder's owner; only the banner and discount callbacks carry
     * data.
     */
    public interface Event extends BaseHolderEvent {
        void promoteSiteVoClick(PromoteSiteVo promoteSiteVo);
        void rlConsultingDietitians();
        void rlEverybodySaying();

        void rlLimitedTimeDiscount(MiddleModuleInfoVo  middleModuleInfoVo );

        void rlShopCart();
    }
}
