/*
 * Pages a shared tag list through a ViewPager, eight tags per page. Each page inflates a GridView
 * and gives it a fresh ElementHotTagsTopAdapter fixed on that page's index. The pager shows no
 * pages until updateDataChange supplies the tag and page counts. The caller must keep those counts
 * consistent with the page size of eight, such as 19 tags over 3 pages.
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

/**
 * 医药健康产品库排行榜专厂输出适配器
 */
public class ElementTopPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Holds only the grid adapter of the most recently instantiated page; earlier pages' adapters
     * are not kept here.
     */
    private ElementHotTagsTopAdapter hotTagsGridViewAdapter;
    private Listable<TagInfoVo> TListable;

    private int tagCount;
    private int pageCount;

    private ElementHotTagsTopAdapter.IconClickListener listener;

    public ElementTopPagerAdapter(Context context, Listable<TagInfoVo> TListable, ElementHotTagsTopAdapter.IconClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.TListable = TListable;
    }


    /**
     * 更新标签数据
     */
    public void updateDataChange(int tagCount, int pageCount) {
        this.tagCount = tagCount;
        this.pageCount = pageCount;
        notifyDataSetChanged();
        // Null until the first page has been instantiated.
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
        // Rebuild every page on data change so each grid picks up the current counts.
        return POSITION_NONE;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.include_gridview, container, false);
        GridView gridView = (GridView) contentView.findViewById(R.id.glProductLibTop);
        gridView.setHorizontalSpacing(LayoutParamsUtils.templateTransSize2Current(2.0));   //设置左右间歇
        gridView.setVerticalSpacing(0);   //设置上下间歇
        // Eight is the page size the grid adapter uses to slice the list for this position.
        initGridView(gridView, tagCount, pageCount, 8, position);
        container.addView(contentView);
        return contentView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == object;
    }

    /**
     * 初始化gridView,加载标签数据
     */
    private void initGridView(GridView gridView, int tagCount, int pageCount, int pageSize, int position) {
        // A new adapter per page lets each grid keep its own page index.
        hotTagsGridViewAdapter = new ElementHotTagsTopAdapter(context, TListable, tagCount, pageCount, pageSize, listener);
        hotTagsGridViewAdapter.changePage(position);
        gridView.setAdapter(hotTagsGridViewAdapter);
    }

}
