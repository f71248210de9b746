/*
 * GridView adapter that shows one page of tag icons taken from a shared tag list. changePage sets
 * the page index, and getView reads the entry at pageIndex * pageSize + position. getCount reports
 * a full page everywhere except the last page, which holds only the remainder. Views are recycled
 * through a ViewHolder kept in the view's tag, and a tap on an item reports that tag's id and name
 * to the IconClickListener.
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
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRoundImageView;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.tools.ImageUtils;

public class ProductLibHotTagsTopAdapter extends BaseAdapter {
    private Context context;
    /**
     * Total number of tags across all pages, as supplied by the caller.
     */
    private int tagCount;
    /**
     * Number of pages; getCount compares against pageCount - 1 to detect the last page.
     */
    private int pageCount;
    /**
     * Number of tags per full page and the stride between pages.
     */
    private int pageSize;
    private int currentPageIndex;
    private IconClickListener listener;
    private Listable<TagInfoVo> tagInfoVoList;

    public ProductLibHotTagsTopAdapter(Context context, Listable<TagInfoVo> tagInfoVoList, int tagCount,
                                       int pageCount, int pageSize, IconClickListener listener) {
        super();
        this.context = context;
        this.tagCount = tagCount;
        this.pageCount = pageCount;
        this.pageSize = pageSize;
        this.currentPageIndex = 0;
        this.tagInfoVoList = tagInfoVoList;
        this.listener = listener;
    }

    /**
     * Only stores the index and does not notify the grid, so it has to be called before the
     * adapter is attached or followed by a refresh.
     */
    public void changePage(int currentPage) {
        this.currentPageIndex = currentPage;
    }

    @Override
    public int getCount() {
        // No tags means an empty grid on every page.
        if (tagCount == 0) {
            return 0;
        } else {
            // Example with pageSize 8: 19 tags in 3 pages gives 19 % 8 = 3 items on page 2, while
            // 16 tags in 2 pages gives a remainder of 0 and so a full 8 on page 1.
            if (currentPageIndex == pageCount - 1) {
                int surplusSize = tagCount % pageSize;
                return surplusSize == 0 ? pageSize : surplusSize;
            } else {
                return pageSize;
            }
        }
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
        ViewHolder viewHolder;
        // A fresh view gets a new ViewHolder stored as its tag, and a recycled view reuses the
        // holder already stored there.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_productlib_top_tag, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Example: page 1 with pageSize 8 and position 3 reads list index 1 * 8 + 3 = 11.
        TagInfoVo tagInfo = tagInfoVoList.get(currentPageIndex * pageSize + position);

        // Copied into finals so the click listener reports the tag bound in this call, even after
        // the view is recycled and rebound.
        final int id = tagInfo.getId();
        final String name = tagInfo.getTagName();
        String iconUrl = tagInfo.getTagIcon();

        ImageUtils.loadImage(viewHolder.ivUserIcon, iconUrl);
        viewHolder.tvTagName.setText(name);
        // A new listener replaces the old one on every bind, so a recycled view reports its
        // current tag.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(id, name);
            }
        });

        return convertView;
    }
    /**
     * The generated ViewHolder binder fills the fields, then LayoutParamsUtils.init is applied to
     * the whole item view once, when the holder is created.
     */
    class ViewHolder {
        @Bind(R.id.ivUserIcon)
        XbRoundImageView ivUserIcon;
        @Bind(R.id.tvTagName)
        XbTextView tvTagName;
        @Bind(R.id.rlProductLibTopTag)
        XbRelativeLayout rlProductLibTopTag;
        private ViewHolder(View itemView) {

            ButterKnife.bind(this, itemView);
            LayoutParamsUtils.init(itemView);
        }
    }
    /**
     * Receives the id and name of the tapped tag.
     */
    public interface IconClickListener {
        void onClick(int id, String name);
    }

}
