/*
 * Fills a product-library header from a given item view. The top part is a ViewPager of tag icons
 * with a dot row marking the current page. Below it is a horizontal RecyclerView of hot products.
 * The constructor binds the views, then builds both adapters over the Listables passed in. The
 * caller then calls updateTop once tag data and page counts are known, and updateMiddle after the
 * product list changes. Tapping a tag opens TagDetailActivity, and tapping a product opens
 * ProductDetailActivity.
 */
package com.garlerix.mizar.android.ui.view.holder.product;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.platform.android.application.BaseApplication;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.product.ProductDetailActivity;
import com.garlerix.mizar.android.ui.activity.tag.TagDetailActivity;
import com.garlerix.mizar.android.ui.adapter.product.ProductLibHotTagsTopAdapter;
import com.garlerix.mizar.android.ui.adapter.product.ProductLibTopPagerAdapter;
import com.garlerix.mizar.android.ui.adapter.product.ProductsMiddleAdapter;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRecyclerView;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.android.ui.view.widget.XbView;
import com.garlerix.mizar.android.ui.view.widget.XbViewPager;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.interfaces.BaseAdapterEvent;

public class ProductLibHeadHolder {
    @Bind(R.id.tvWeekHot)
    XbTextView tvWeekHot;
    @Bind(R.id.vpTopTag)
    XbViewPager vpTopTag;
    @Bind(R.id.llPoint)
    XbLinearLayout llPoint;
    @Bind(R.id.rvHorizontalHotTag)
    XbRecyclerView rvHorizontalHotTag;
    @Bind(R.id.rlMiddleWeekHotTag)
    RelativeLayout rlMiddleWeekHotTag;
    @Bind(R.id.vDividerHotTagBottom)
    XbView vDividerHotTagBottom;
    private ProductLibTopPagerAdapter topPagerAdapter;
    private ProductsMiddleAdapter productsMiddleAdapter;
    private Activity activity;
    /**
     * Index of the enabled dot, shared between initPoint, which resets it, and the page listener,
     * which moves it.
     */
    private int hotTagPageIndex;

    /**
     * A tap on a product opens its detail screen. Long presses do nothing.
     */
    private BaseAdapterEvent<ProductInfoVo> productsMiddleAdapterEvent = new BaseAdapterEvent<ProductInfoVo>() {
        @Override
        public void onItemClick(ProductInfoVo itemData, int position) {
            ProductDetailActivity.startUp(activity,itemData.getId(), false);
        }

        @Override
        public void onItemLongClick(ProductInfoVo itemData, int position) {

        }
    };

    /**
     * Extras use the keys "tagId" and "tagName".
     */
    private ProductLibHotTagsTopAdapter.IconClickListener hotTagIconClick = new ProductLibHotTagsTopAdapter.IconClickListener() {
        @Override
        public void onClick(int tagId, String tagName) {
            Bundle bundle = new Bundle();
            bundle.putInt("tagId", tagId);
            bundle.putString("tagName", tagName);
            Common.JumpActivity(activity, TagDetailActivity.class, bundle);
        }
    };

    public ProductLibHeadHolder(View itemView, Activity activity, Listable<TagInfoVo> listableTags, Listable<ProductInfoVo> listableHotProducts) {
        // Binding comes first because initTopView and initMiddleView use the bound views.
        ButterKnife.bind(this, itemView);
        LayoutParamsUtils.init(itemView);
        this.activity = activity;
        initTopView(listableTags);
        initMiddleView(listableHotProducts);
    }

    /**
     * The adapter takes the item count before the page count. The dots are then rebuilt for
     * pageCount pages.
     */
    public void updateTop(int pageCount, int count) {
        topPagerAdapter.updateDataChange(count, pageCount);
        initPoint(pageCount);
    }

    /**
     * The adapter reads the same Listable passed to the constructor, so the caller changes that
     * list and then calls this.
     */
    public void updateMiddle(){
        productsMiddleAdapter.notifyDataSetChanged();
    }

    private void initTopView(Listable<TagInfoVo> tagListable) {
        topPagerAdapter = new ProductLibTopPagerAdapter(activity, tagListable, hotTagIconClick);
        vpTopTag.setAdapter(topPagerAdapter);
        vpTopTag.setCurrentItem(0);
        // initTopView runs only from the constructor, so exactly one listener is added.
        vpTopTag.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                int oldPosition = hotTagPageIndex;
                // Both indexes need a dot in llPoint. initPoint adds dots only when there are at
                // least two pages.
                llPoint.getChildAt(oldPosition).setEnabled(false);
                llPoint.getChildAt(position).setEnabled(true);
                hotTagPageIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initPoint(int pageCount) {

        vpTopTag.setOffscreenPageLimit(pageCount);
        // Return to the first page while the old dots still exist, so the dots below start in step.
        vpTopTag.setCurrentItem(0, false);
        // Reset to match the first dot, which is enabled after the loop.
        hotTagPageIndex = 0;
        llPoint.removeAllViews();
        llPoint.initParams();

        // For pageCount 4 this adds four dots, with three gaps of 18 template units. For one page
        // or none, the row stays empty.
        if (pageCount > 1) {
            for (int i = 0; i < pageCount; i++) {
                View view = new View(BaseApplication.getInstance());
                view.setBackgroundResource(R.drawable.topnews_point_bg);
                int view_listitem_width = LayoutParamsUtils.templateTransSize2Current(12.0);// 圈圈的大小
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        view_listitem_width,
                        view_listitem_width);
                // 加上间距
                if (i != 0) {
                    params.leftMargin = LayoutParamsUtils
                            .templateTransSize2Current(18.0);
                }
                view.setLayoutParams(params);
                view.setEnabled(false);
                llPoint.addView(view);
            }
            // All dots were added disabled, so only the first shows as current, matching page 0.
            llPoint.getChildAt(0).setEnabled(true);
        }
    }

    /**
     * The hot products scroll sideways, and item taps go to productsMiddleAdapterEvent.
     */
    private void initMiddleView(Listable<ProductInfoVo> listableProducts) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHorizontalHotTag.setLayoutManager(linearLayoutManager);
        productsMiddleAdapter = new ProductsMiddleAdapter(activity, listableProducts, productsMiddleAdapterEvent);
        rvHorizontalHotTag.setAdapter(productsMiddleAdapter);
    }

}
