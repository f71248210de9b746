/*
 * ViewPager adapter in which each page is a GridView of up to 8 hot tags from one shared list.
 * instantiateItem builds a new ProductLibHotTagsTopAdapter for each page and points it at that
 * page's index. updateDataChange stores the new totals and notifies. Because getItemPosition
 * returns POSITION_NONE, every existing page is rebuilt with the new counts.
 */
package com.garlerix.mizar.android.ui.adapter.product;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.garlerix.mizar.R;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.utils.LayoutParamsUtils;

public class ProductLibTopPagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Total tag count handed to every page's grid adapter.
     */
    private int tagCount;
    /**
     * Page count; it stays 0 until updateDataChange runs, so the pager shows no pages before then.
     */
    private int pageCount;
    private ProductLibHotTagsTopAdapter.IconClickListener listener;
    /**
     * Holds only the grid adapter of the most recently instantiated page, since initGridView
     * overwrites it for each page.
     */
    private ProductLibHotTagsTopAdapter hotTagsGridViewAdapter;
    private Listable<TagInfoVo> TListable;

    public ProductLibTopPagerAdapter(Context context, Listable<TagInfoVo> TListable, ProductLibHotTagsTopAdapter.IconClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.TListable = TListable;
    }

    /**
     * The caller's pageCount has to match the fixed page size of 8 used in instantiateItem, for
     * example 19 tags means 3 pages, or the grids will read past the end of the list.
     */
    public void updateDataChange(int tagCount, int pageCount) {
        this.tagCount = tagCount;
        this.pageCount = pageCount;
        notifyDataSetChanged();
        // Only the last-created grid adapter is notified directly; the other pages are rebuilt
        // through POSITION_NONE.
        if (hotTagsGridViewAdapter != null) {
            hotTagsGridViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public int getItemPosition(Object object) {
        // Rebuild every page on notifyDataSetChanged so each grid takes the current tag count.
        return POSITION_NONE;
    }

    @Override
    public View instantiateItem(ViewGroup container, int pagerPosition) {
        View pagerView = LayoutInflater.from(context).inflate(R.layout.include_gridview, container, false);
        GridView gridView = (GridView) pagerView.findViewById(R.id.glProductLibTop);
        gridView.setHorizontalSpacing(LayoutParamsUtils.templateTransSize2Current(2.0));
        gridView.setVerticalSpacing(0);

        // The page size of 8 is fixed here, and the pager position becomes the grid's page index.
        initGridView(gridView, tagCount, pageCount, 8, pagerPosition);
        // The page has to be added to the container before it is returned, because instantiateItem
        // is responsible for adding its own view.
        container.addView(pagerView);
        return pagerView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the view itself, so identity comparison is
        // enough.
        return view == object;
    }

    /**
     * 初始化GridView
     */
    private void initGridView(GridView gridView, int tagCount, int pageCount, int pageSize, int currentPageIndex) {
        // A new grid adapter is created for every page, and all of them share the same tag list
        // and listener.
        hotTagsGridViewAdapter = new ProductLibHotTagsTopAdapter(context, TListable, tagCount, pageCount, pageSize, listener);
        hotTagsGridViewAdapter.changePage(currentPageIndex);
        gridView.setAdapter(hotTagsGridViewAdapter);
    }

}
