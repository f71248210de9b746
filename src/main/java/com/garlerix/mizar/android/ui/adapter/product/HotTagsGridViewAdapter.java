/*
 * Feeds one page of a paged tag grid. The caller gives the full tag list, the tag count, the page
 * count and the page size, and changePage picks the page the grid shows. getCount says how many
 * cells the current page holds. getView maps each cell position to a tag in the full list, fills
 * in the tag's name and circular icon with pixel sizes scaled by the screen cell measure, and
 * forwards taps to the IconClickListener with the tag's id and name. The current page index is the
 * only field that changes after construction.
 */
package com.garlerix.mizar.android.ui.adapter.product;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.garlerix.mizar.R;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.utils.tools.ImageUtils;
import com.garlerix.mizar.utils.tools.ScreenCellMeasure;

public class HotTagsGridViewAdapter extends BaseAdapter {
    Context context;

    int tagCount;
    int pageCount;
    int pageSize;
    /**
     * Zero-based. The constructor sets it to 0 and only changePage changes it.
     */
    int currentPageIndex;

    Listable<TagInfoVo> tagInfoVoList;

    IconClickListener listener;

    public HotTagsGridViewAdapter(
            Context context, Listable<TagInfoVo> tagInfoVoList,
            int tagCount, int pageCount, int pageSize, IconClickListener listener) {
        this.context = context;
        this.tagCount = tagCount;
        this.pageCount = pageCount;
        this.pageSize = pageSize;

        currentPageIndex = 0;

        this.tagInfoVoList = tagInfoVoList;

        this.listener = listener;
    }

    /**
     * Only stores the index and does not call notifyDataSetChanged. getCount and getView read the
     * new page the next time the grid asks for them.
     */
    public void changePage (int pageIndex) {
        currentPageIndex = pageIndex;
    }

    @Override
    public int getCount() {

        // With no tags the grid is empty whatever page is selected.
        if (tagCount == 0) {

            return 0;
        } else {
            // Every page but the last is full, and the last page shows the remainder. For example,
            // 19 tags with pageSize 8 and pageCount 3 give 8, 8 and 3 cells. 16 tags on two pages
            // give 8 and 8, because a remainder of 0 means the last page is full.
            if (currentPageIndex == pageCount - 1) {

                int rest = tagCount%pageSize;

                if (rest == 0) {
                    return pageSize;
                } else {
                    return rest;
                }
            } else {
                return pageSize;
            }
        }
    }

    @Override
    public Object getItem(int position) {
       // Returns the position itself, boxed as an Integer, not the TagInfoVo.
       return  position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.product_page_view_grid_view_cell, parent, false);
        }

        TextView textView = (TextView) convertView.findViewById(R.id.gridView_tv);
        // The index into the full list is the page index times eight plus the cell position. For
        // example, page 1, cell 2 reads tag 10.
        TagInfoVo tagInfoVo = tagInfoVoList.get(currentPageIndex*8+position);
        final int id = tagInfoVo.getId();
        final String name = tagInfoVo.getTagName();
        String iconUrl = tagInfoVo.getTagIcon();
        textView.setText(name);
        textView.setTextColor(0xffa5a5a5);
        // Text size is set in raw pixels: the design unit is multiplied by the screen cell measure
        // and truncated. For example, 13 units at a measure of 1.5 give 19 px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (13 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (16 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
        textViewParams.setMargins((int)(2*ScreenCellMeasure.calculateCellMeasureOfScreen(context)),0,(int)(2*ScreenCellMeasure.calculateCellMeasureOfScreen(context)),0);
        textView.setLayoutParams(textViewParams);

        CircularImageView circularImageView = (CircularImageView) convertView.findViewById(R.id.gridView_img);
        LinearLayout.LayoutParams circleParams = new LinearLayout.LayoutParams((int)(45 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)), (int)(45 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
        circleParams.setMargins((int)(22 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)), (int)(11 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)), (int)(22 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)), (int)(9 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
        circularImageView.setLayoutParams(circleParams);
        ImageUtils.loadImage(circularImageView, iconUrl);

        // A new listener is attached on every bind, so a recycled cell always reports the tag it
        // was last bound to.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(id, name);
            }
        });

        return convertView;
    }

    /**
     * Receives the id and name of the tapped tag cell.
     */
    public interface IconClickListener {
        void onClick(int tagId, String tagName);
    }
}
