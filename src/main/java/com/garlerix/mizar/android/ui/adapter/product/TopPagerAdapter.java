/*
 * Pages a product library model's tags across a ViewPager, with one grid of tags per page. The
 * constructor and updateDataChange copy the tag and page counts from the model. getCount reports
 * the page count, and instantiateItem inflates one grid per page, sizes it in screen-scaled units
 * and gives it a new HotTagsGridViewAdapter switched to that page index. Since getItemPosition
 * returns POSITION_NONE, any data change makes the pager drop and rebuild every page.
 */
package com.garlerix.mizar.android.ui.adapter.product;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.garlerix.mizar.R;
import com.garlerix.mizar.logic.uimodels.products.ProductLibraryMainModel;
import com.garlerix.mizar.utils.tools.ScreenCellMeasure;

public class TopPagerAdapter extends PagerAdapter {

	private int tagCount;
	private int pageCount;
	private Context context;

	private ProductLibraryMainModel productsModel;
	private HotTagsGridViewAdapter.IconClickListener listener;

	public TopPagerAdapter(Context context,
			ProductLibraryMainModel productsModel, HotTagsGridViewAdapter.IconClickListener listener) {
		this.tagCount = productsModel.getTagCount();
		this.pageCount = productsModel.getPageCount();
		this.context = context;
		this.productsModel = productsModel;
		this.listener = listener;
	}

	/**
	 * Holds only the grid adapter created most recently by instantiateItem, so updateDataChange
	 * refreshes that one grid directly. The other pages are rebuilt through POSITION_NONE.
	 */
	private HotTagsGridViewAdapter hotTagsGridViewAdapter;

	/**
	 * The model and counts are replaced before notifyDataSetChanged, so the pager's call to
	 * getCount already sees the new page count.
	 */
	public void updateDataChange(ProductLibraryMainModel productsModel) {
		this.productsModel = productsModel;
		this.tagCount = productsModel.getTagCount();
		this.pageCount = productsModel.getPageCount();
		this.notifyDataSetChanged();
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
		// Marks every existing page as stale, so after notifyDataSetChanged the pager destroys all
		// pages and instantiates them again from the current model.
		return POSITION_NONE;
	}

	@Override
	public View instantiateItem(ViewGroup container, int pagerPosition) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_pager_grid_view, container, false);

		GridView gridView = (GridView) view
				.findViewById(R.id.viewpager_grid_view);
		// Sizes are multiples of the screen unit from ScreenCellMeasure. With a unit of 2.0, the
		// grid is 358 px high with margins of 16, 10, 16 and 30 px.
		LinearLayout.LayoutParams gridViewParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				(int) (179 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));

		gridViewParams
				.setMargins(
						(int) (8 * ScreenCellMeasure
								.calculateCellMeasureOfScreen(context)),
						(int) (5 * ScreenCellMeasure
								.calculateCellMeasureOfScreen(context)),
						(int) (8 * ScreenCellMeasure
								.calculateCellMeasureOfScreen(context)),
						(int) (15 * ScreenCellMeasure
								.calculateCellMeasureOfScreen(context)));

		gridView.setHorizontalSpacing((int) (1 * ScreenCellMeasure
				.calculateCellMeasureOfScreen(context)));

		gridView.setVerticalSpacing(0);
		gridView.setLayoutParams(gridViewParams);

		// The grid adapter gets a page size of eight and the pager position through changePage, so
		// each grid is told which page it shows.
		int pageSize = 8;
		initGridView(gridView, tagCount, pageCount, pageSize, pagerPosition);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the inflated view itself as the page key, so identity comparison
		// is enough here.
		return view == object;
	}

	private void initGridView(GridView gridView, int tagCount, int pageCount,
			int pageSize, int pageIndex) {
		hotTagsGridViewAdapter = new HotTagsGridViewAdapter(context,
				productsModel.getTagInfoList(), tagCount, pageCount, pageSize,
				listener);
		hotTagsGridViewAdapter.changePage(pageIndex);
		gridView.setAdapter(hotTagsGridViewAdapter);
	}
}
