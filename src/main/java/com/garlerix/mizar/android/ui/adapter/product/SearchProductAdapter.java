/*
 * Shows a list of tag category rows, one per fixed section title, each drawn by a
 * ProductItemLinearLayout from a ProductItemRelaLayoutModel. The caller supplies a map from
 * section title to that section's tags. On bind, the row's title picks its list out of the map,
 * and the list is padded to eight entries. The model then carries the list, the title,
 * dp-converted sizes and a layout type to the row view. Taps on a cell come back through the
 * model's OnClickPosition and go on to OnClickInterface with the list, the row index and the cell
 * index.
 */
package com.garlerix.mizar.android.ui.adapter.product;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.ProductItemLinearLayout;
import com.garlerix.mizar.logic.apimodels.Mapable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.uimodels.products.ProductItemRelaLayoutModel;
import com.garlerix.mizar.utils.tools.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchProductAdapter extends RecyclerView.Adapter<SearchProductAdapter.ViewHolder>{

    private Context context;
    private OnClickInterface onClickInterface;

    private Mapable<String,List<TagInfoVo>> tagInfoVosMap;

    /**
     * Holds the four section titles in row order. Row n shows title n and reads its tags from the
     * map under that exact string, so the map keys have to match these titles.
     */
    private List<String> titleList = new ArrayList<String>();

    public SearchProductAdapter(Context context,Mapable<String,List<TagInfoVo>> tagInfoVosMap, OnClickInterface onClickInterface) {
        this.tagInfoVosMap = tagInfoVosMap;
        this.context = context;
        this.onClickInterface = onClickInterface;

        initTypeList();
    }

    private void initTypeList(){
        titleList.clear();
        titleList.add("热门功效");
        titleList.add("热门品牌");
        titleList.add("热门国家");
        titleList.add("热门成分");
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        int positon;
        @ViewInject(R.id.productItemLinearLayout)
        private ProductItemLinearLayout productItemLinearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ViewUtils.inject(this,itemView);
        }
    }

    @Override
    public SearchProductAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(context).inflate(R.layout.include_search_product_item, parent, false);
        // Sets the row background color in code on every inflated row.
        view.setBackgroundColor(0xfff5f8f9);


        return new SearchProductAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchProductAdapter.ViewHolder holder, int position) {
        holder.positon = position;
        loadTypeData(holder,position);
    }

    private void loadTypeData(ViewHolder holder, final int itemPosition) {
        final String tagNames = titleList.get(itemPosition);
        // The row's title is the lookup key into the caller's map.
        final List<TagInfoVo> tagInfoVoList = tagInfoVosMap.get(tagNames);

        ProductItemRelaLayoutModel productItemRelaLayoutModel = new ProductItemRelaLayoutModel();

        // pad the list up to eight cells with empty tags
        int size = tagInfoVoList.size();
        // The padding adds empty TagInfoVo objects to the list held in the map itself, so it
        // happens only once. For example, a list of 5 gets 3 blanks on the first bind and already
        // has 8 on later binds. Lists of 8 or more are left unchanged.
        if (size < 8) {
            for (int i = 0; i < 8 - size; i++) {
                tagInfoVoList.add(new TagInfoVo());
            }
        }

        productItemRelaLayoutModel.setProjectData(tagInfoVoList);
        productItemRelaLayoutModel.setTitleString(tagNames);
        // Sizes are given in dp and converted to pixels for the current screen density: a 32.427
        // dp title bar and 5 dp gaps horizontally and vertically.
        productItemRelaLayoutModel.setTitleHeight(DensityUtil.dip2px(context,32.427f));
        productItemRelaLayoutModel.setDivierHorizontal(DensityUtil.dip2px(context, 5));
        productItemRelaLayoutModel.setDivierVertical(DensityUtil.dip2px(context, 5));

        // Only the brand row uses layout type 1. The other three rows use type 0.
        if(tagNames.equals("热门品牌"))
        {
            productItemRelaLayoutModel.setPARAMS_TYPE(1);
        }else {
            productItemRelaLayoutModel.setPARAMS_TYPE(0);
        }

        productItemRelaLayoutModel.setOnClickPosition(new ProductItemRelaLayoutModel.OnClickPosition() {
            @Override
            public void onClickPosition(int position) {
                // The callback receives the padded list, so the cell index can point at one of the
                // blank tags.
                if (onClickInterface != null)
                {
                    onClickInterface.onItemClick(tagInfoVoList, itemPosition, position);
                }
            }
        });

        holder.productItemLinearLayout.setShowData(productItemRelaLayoutModel);
    }

    @Override
    public int getItemCount() {
        // The row count follows the map's size, or is zero when there is no map.
        return tagInfoVosMap == null ? 0 : tagInfoVosMap.size();
    }

    public static interface OnClickInterface  {
        public void onItemClick(List<TagInfoVo> tagInfoVoList,int typePosition, int itemPosition);
    }
}
