/*
 * Builds a header view made of a paged tag area and a row of page indicator dots. The constructor
 * inflates the layout, binds the pager and the dot container, and installs an
 * ElementTopPagerAdapter over the shared Listable of tags. When a tag is tapped, the adapter calls
 * hotTagIconClick, which opens TagDetailActivity with the tag's id and name. After the list data
 * changes, callers pass the page and tag counts to updateTop or updataHeadView, which refresh the
 * adapter and rebuild the dots. hotTagPageIndex is shared by the page listener and initPoint and
 * marks the highlighted dot.
 */
package com.garlerix.mizar.android.ui.view.holder.product;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.platform.android.application.BaseApplication;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.tag.TagDetailActivity;
import com.garlerix.mizar.android.ui.adapter.product.ElementHotTagsTopAdapter;
import com.garlerix.mizar.android.ui.adapter.product.ElementTopPagerAdapter;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbViewPager;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;

public class ProductBrandHeadHolder {

    private Activity activity;
    private View rootView;
    @Bind(R.id.vpTopTag)
    XbViewPager vpTopTag;
    @Bind(R.id.llPoint)
    XbLinearLayout llPoint;
    /**
     * Index of the dot that is currently enabled. initPoint resets it to 0 and onPageSelected
     * moves it.
     */
    private int hotTagPageIndex;
    private Listable<TagInfoVo> elementInfoListable;
    private ElementTopPagerAdapter topPagerAdapter;
    /**
     * Kept so that a later initTopView can remove the old listener before adding a new one,
     * leaving one listener to move the dots.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public ProductBrandHeadHolder(Activity mContext,
            Listable<TagInfoVo> mElementInfoListable) {
        activity = mContext;
        elementInfoListable = mElementInfoListable;

        initView();
        initTopView();
    }

    private void initView() {
        rootView = LayoutInflater.from(activity).inflate(
                R.layout.adapter_brand_head_item, null, false);
        LayoutParamsUtils.init(rootView);
        ButterKnife.bind(this, rootView);
    }

    public View getHeadView() {
        return rootView;
    }

    private void initTopView() {
        // hotTagIconClick is a field initializer, so it is already set when the constructor calls
        // this method.
        topPagerAdapter = new ElementTopPagerAdapter(activity,
                elementInfoListable, hotTagIconClick);
        vpTopTag.setAdapter(topPagerAdapter);
        vpTopTag.setCurrentItem(0);
        // This is null on the first call from the constructor; when called from updataHeadView, it
        // removes the listener added on the previous call.
        if (pageChangeListener != null) {
            vpTopTag.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Moves the highlight to the new page. For example, going from page 0 to page 2
                // disables dot 0, enables dot 2 and stores 2.
                llPoint.getChildAt(hotTagPageIndex).setEnabled(false);
                llPoint.getChildAt(arg0).setEnabled(true);
                hotTagPageIndex = arg0;
            }
        };
        vpTopTag.addOnPageChangeListener(pageChangeListener);
    }

    private void initPoint(int mSize) {
        // The limit equals the page count, so every page stays attached to the pager.
        vpTopTag.setOffscreenPageLimit(mSize);
        llPoint.removeAllViews();
        llPoint.initParams();
        hotTagPageIndex = 0;

        // Dots are drawn only for two or more pages; with one page the row stays empty.
        if (mSize > 1) {
            for (int i = 0; i < mSize; i++) {
                View view = new View(BaseApplication.getInstance());
                view.setBackgroundResource(R.drawable.topnews_point_bg);
                // 12 and 18 are template sizes converted for the current screen. Each dot is a 12
                // by 12 square, and every dot after the first gets an 18 gap on its left.
                int size = LayoutParamsUtils.templateTransSize2Current(12.0);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size,
                        size);
                if (i != 0) {
                    layoutParams.leftMargin = LayoutParamsUtils
                            .templateTransSize2Current(18.0);
                }
                view.setLayoutParams(layoutParams);
                view.setEnabled(false);
                llPoint.addView(view);
            }

            // The first dot starts enabled to match hotTagPageIndex 0.
            llPoint.getChildAt(0).setEnabled(true);
        }
    }

    private ElementHotTagsTopAdapter.IconClickListener hotTagIconClick = new ElementHotTagsTopAdapter.IconClickListener() {
        @Override
        public void onClick(int id, String name) {
            jumpTagDetailActivity(id, name);
        }
    };

    public void jumpTagDetailActivity(int id, String name) {
        Bundle bundle = new Bundle();
        bundle.putInt("tagId", id);
        bundle.putString("tagName", name);
        Common.JumpActivity(activity, TagDetailActivity.class, bundle);
    }

    /**
     * Sends the new counts to the existing adapter, which takes tagCount first, then rebuilds the
     * dots for pageCount pages.
     */
    public void updateTop(int pageCount, int tagCount) {
        topPagerAdapter.updateDataChange(tagCount, pageCount);
        initPoint(pageCount);
    }

    /**
     * Unlike updateTop, this first replaces the adapter and the page listener, then refreshes the
     * counts and dots.
     */
    public void updataHeadView(int pageCount, int tagCount) {
        initTopView();
        updateTop(pageCount, tagCount);
    }

}
