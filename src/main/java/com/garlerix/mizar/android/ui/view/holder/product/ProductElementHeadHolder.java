/*
 * Builds a product-element header view: it inflates its own layout, shows a search image, and
 * pages tag icons in a ViewPager with a row of dots marking the current page. The constructor
 * inflates and binds the views, then sets up the pager. Later, updateTop or updataHeadView give
 * the adapter its counts and rebuild the dots. hotTagPageIndex is shared between initPoint, which
 * resets it, and the page listener, which moves it. Tapping a tag icon opens TagDetailActivity
 * with the tag's id and name.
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
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbViewPager;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.tools.ImageUtils;

public class ProductElementHeadHolder {
    @Bind(R.id.ivSearch)
    XbImageView ivSearch;
    @Bind(R.id.vpTopTag)
    XbViewPager vpTopTag;
    @Bind(R.id.llPoint)
    XbLinearLayout llPoint;
    /**
     * Handed to the pager adapter, so icon taps inside any page go to jumpTagDetailActivity.
     */
    private ElementHotTagsTopAdapter.IconClickListener hotTagIconClick = new ElementHotTagsTopAdapter.IconClickListener() {
        @Override
        public void onClick(int id, String name) {
            jumpTagDetailActivity(id, name);
        }
    };
    private ElementTopPagerAdapter topPagerAdapter;
    private Activity activity;
    private View rootView;
    /**
     * Index of the dot that is currently enabled. initPoint resets it to 0 and onPageSelected
     * moves it.
     */
    private int hotTagPageIndex;
    /**
     * Kept in a field so a later initTopView call can remove the previous listener before adding a
     * new one. Without that, each updataHeadView call would stack another listener.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    private Listable<TagInfoVo> elementInfoListable;

    public ProductElementHeadHolder(Activity activity, Listable<TagInfoVo> elementInfoListable) {
        this.activity = activity;
        this.elementInfoListable = elementInfoListable;
        initView();
        initTopView();
    }

    private void initView() {
        // No parent is given, so the view is only reachable through getHeadView and the caller
        // attaches it.
        rootView = LayoutInflater.from(activity).inflate(R.layout.adapter_element_headview, null, false);
        LayoutParamsUtils.init(rootView);
        // Binding must finish before initTopView in the constructor, because initTopView uses
        // vpTopTag.
        ButterKnife.bind(this, rootView);
    }

    public View getHeadView() {
        return rootView;
    }

    public void setImgviewPic(String url) {
        ImageUtils.loadImage(ivSearch, url);
    }

    private void initTopView() {
        // Each call creates a new adapter over the same elementInfoListable passed to the
        // constructor, so changes to that list are read by the new adapter.
        topPagerAdapter = new ElementTopPagerAdapter(activity, elementInfoListable, hotTagIconClick);
        vpTopTag.setAdapter(topPagerAdapter);
        vpTopTag.setCurrentItem(0);
        if (pageChangeListener != null) {
            vpTopTag.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                int oldPosition = hotTagPageIndex;

                // Both indexes need a dot in llPoint. initPoint creates one dot per page only when
                // there is more than one page.
                llPoint.getChildAt(oldPosition).setEnabled(false);
                llPoint.getChildAt(position).setEnabled(true);

                hotTagPageIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        vpTopTag.addOnPageChangeListener(pageChangeListener);
    }

    private void initPoint(int pageCount) {

        // The limit equals the page count, so the pager keeps every page created instead of
        // recreating pages as they scroll off.
        vpTopTag.setOffscreenPageLimit(pageCount);
        llPoint.removeAllViews();
        llPoint.initParams();
        // Reset to match the first dot, which is the one enabled below.
        hotTagPageIndex = 0;

        // With one page or none, no dots are added and the row stays empty.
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
                    // Every dot after the first is pushed right by 18 template units. For 3 pages
                    // this gives three dots with two gaps.
                    params.leftMargin = LayoutParamsUtils
                            .templateTransSize2Current(18.0);
                }
                view.setLayoutParams(params);
                // All dots start disabled so that only the dot enabled after the loop shows as
                // current.
                view.setEnabled(false);
                llPoint.addView(view);
            }
            llPoint.getChildAt(0).setEnabled(true);
            // This moves the pager back to page 0 to match the enabled first dot. If the pager was
            // on page 2, onPageSelected(0) runs with the old index already reset to 0, so it
            // disables and then re-enables dot 0.
            vpTopTag.setCurrentItem(0);
        }
    }

    /**
     * Extras use the keys "tagId" and "tagName".
     */
    public void jumpTagDetailActivity(int tagId, String tagName) {
        Bundle bundle = new Bundle();
        bundle.putInt("tagId", tagId);
        bundle.putString("tagName", tagName);
        Common.JumpActivity(activity, TagDetailActivity.class, bundle);
    }

    /**
     * The adapter takes the item count first and the page count second. The dots are then rebuilt
     * for pageSize pages.
     */
    public void updateTop(int pageSize, int count) {
        topPagerAdapter.updateDataChange(count, pageSize);
        initPoint(pageSize);
    }

    /**
     * initTopView runs first, replacing the adapter and page listener, so updateTop's data change
     * reaches the new adapter. The image is loaded last.
     */
    public void updataHeadView(int pageSize, int count, String url) {
        initTopView();
        updateTop(pageSize, count);
        setImgviewPic(url);
    }

}
