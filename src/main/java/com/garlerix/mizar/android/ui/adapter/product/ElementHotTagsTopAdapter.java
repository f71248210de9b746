/*
 * Fills one page of a tag grid from a shared tag list. The caller supplies the total tag count,
 * the page count and the page size, and changePage picks which slice is shown. getCount works out
 * how many cells that page holds. getView maps each cell to the global index page times page size
 * plus position, then shows the tag's icon and name and reports taps as the tag's id and name.
 */
package com.garlerix.mizar.android.ui.adapter.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.tools.ImageUtils;

/**
 * 医药健康产品库排行榜专厂输出适配器
 */
public class ElementHotTagsTopAdapter extends BaseAdapter {

    private Context context;

    /**
     * These totals are supplied by the caller; getCount uses them as given and never compares them
     * with the list's size.
     */
    private int tagCount;
    private int pageCount;
    private int pageSize;
    private int currentPageIndex;

    private Listable<TagInfoVo> tagInfoVoList;

    private IconClickListener listener;

    public ElementHotTagsTopAdapter(Context context, Listable<TagInfoVo> tagInfoVoList, int tagCount, int pageCount, int pageSize, IconClickListener listener) {
        this.context = context;
        this.tagCount = tagCount;
        this.pageCount = pageCount;
        this.pageSize = pageSize;
        this.currentPageIndex = 0;
        this.tagInfoVoList = tagInfoVoList;
        this.listener = listener;
    }

    /**
     * Only stores the index; nothing is redrawn until the grid next asks for its count and views.
     */
    public void changePage(int currentPageIndex) {
        this.currentPageIndex = currentPageIndex;
    }

    @Override
    public int getCount() {

        int num = 0;
        if (tagCount == 0) {
            num = 0;
        } else if (currentPageIndex == pageCount - 1) { //当前页是最后一页
            // The last page holds the remainder, or a full page when the remainder is zero: 19
            // tags with page size 8 over 3 pages gives 3 cells on page 2, while 16 tags gives 8.
            num = tagCount % pageSize == 0 ? pageSize : tagCount % pageSize;
        } else {
            num = pageSize;
        }

        return num;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        TagInfoVo tagInfoVo;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_element_top_tag, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // With page size 8, cell 2 on page 1 reads tag 10 of the list.
        tagInfoVo = tagInfoVoList.get(currentPageIndex * pageSize + position);
        final int id = tagInfoVo.getId();
        final String name = tagInfoVo.getTagName();
        String iconUrl = tagInfoVo.getTagIcon();
        ImageUtils.loadImage(viewHolder.ivUserIcon, iconUrl);
        viewHolder.tvTagName.setText(name);
        // The listener is reset on every call because a recycled view must report the id and name
        // of the tag now shown, not the one captured earlier.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(id, name);
            }
        });
        return convertView;
    }

    class ViewHolder {

        @Bind(R.id.ivUserIcon)
        XbImageView ivUserIcon;
        @Bind(R.id.tvTagName)
        XbTextView tvTagName;
        @Bind(R.id.rlProductLibTopTag)
        XbRelativeLayout rlProductLibTopTag;

        private ViewHolder(View view) {
            ButterKnife.bind(this, view);
            LayoutParamsUtils.init(view);
        }
    }

    /**
     * 提供给外部的接口
     */
    public interface IconClickListener{
        void onClick(int id,String name);  //输出每个tag的id
    }
}
