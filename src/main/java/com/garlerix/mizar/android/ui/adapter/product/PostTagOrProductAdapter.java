/*
 * Builds the list shown when picking tags or products for a post, one row per category of tags
 * taken from a map keyed by category title. The holder keeps four titles in a fixed order:
 * function, brand, country and component. Row position selects a title, and the title selects the
 * tag list from the map. A model built from that list, the title and some sizes is handed to the
 * custom row view. Taps inside a row go back out through OnClickInterface with the row's tag list,
 * the row position and the tapped tag's index.
 */
package com.garlerix.mizar.android.ui.adapter.product;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.LLPostTagOrProduct;
import com.garlerix.mizar.logic.apimodels.Mapable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.uimodels.products.LLPostTagOrProductModel;
import com.garlerix.mizar.utils.tools.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 发帖时选择产品
 */
public class PostTagOrProductAdapter extends RecyclerView.Adapter<PostTagOrProductAdapter.ViewHolder> {

    private Context context;
    private Mapable<String, List<TagInfoVo>> tagInfoVosMap;

    private OnClickInterface onClickInterface;

    /**
     * The map may be null; getItemCount then reports no rows, so no holder is ever bound against
     * it.
     */
    public PostTagOrProductAdapter(Context context, Mapable<String, List<TagInfoVo>> mapable, OnClickInterface onClickInterface) {
        this.tagInfoVosMap = mapable;
        this.context = context;
        this.onClickInterface = onClickInterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.include_post_tag_product_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.initData(position);
    }

    @Override
    public int getItemCount() {
        // The row count follows the map's size, but only positions 0 to 3 have a title to render.
        return tagInfoVosMap == null ? 0 : tagInfoVosMap.size();
    }

    public interface OnClickInterface {
        void onItemClick(List<TagInfoVo> tagInfoVos, int itemPosition, int dataPosition);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.llPostTagOrProduct)
        LLPostTagOrProduct llPostTagOrProduct;

        @BindString(R.string.str_hot_function)
        String strHotFunction; //功效

        @BindString(R.string.str_hot_brand)
        String strHotBrand; //品牌

        @BindString(R.string.str_hot_country)
        String strHotCountry; //国别

        @BindString(R.string.str_hot_component)
        String strHotComponent; //成分

        @BindColor(R.color.col_f5f8f9)
        int colf5f8f9;

        private List<String> titleList = new ArrayList<>();

        int itemPosition;

        public ViewHolder(View itemView) {
            super(itemView);
            // Bind must run first: the color and title strings read next are unset until
            // ButterKnife fills them.
            ButterKnife.bind(this, itemView);
            itemView.setBackgroundColor(colf5f8f9);
            initTypeList();
        }

        private void initTypeList() {
            titleList.clear();
            titleList.add(strHotFunction);
            titleList.add(strHotBrand);
            titleList.add(strHotCountry);
            titleList.add(strHotComponent);
        }

        private void initData(final int position) {
            itemPosition = position;
            // Positions past the last title leave the row as it was.
            if (titleList.size() > position) {
                final String TitleString = titleList.get(position);
                final List<TagInfoVo> tagInfoVoList = tagInfoVosMap.get(TitleString);
                // A title with no tags hides the row's view and returns.
                if (ListUtil.isEmpty(tagInfoVoList)) {
                    llPostTagOrProduct.setVisibility(View.GONE);
                    return;
                }
                LLPostTagOrProductModel lLPostTagOrProductModel = new LLPostTagOrProductModel();
                lLPostTagOrProductModel.setProjectData(tagInfoVoList);
                lLPostTagOrProductModel.setTitleString(TitleString);
                lLPostTagOrProductModel.setTitleHeight(DensityUtil.dip2px(context, 32.427f));
                lLPostTagOrProductModel.setDivierHorizontal(DensityUtil.dip2px(context, 5f));
                lLPostTagOrProductModel.setDivierVertical(DensityUtil.dip2px(context, 5f));
                // 需要区分标签 还是品牌
                if (TitleString.equals(strHotBrand)) {
                    lLPostTagOrProductModel.setPARAMS_TYPE(1);
                } else {
                    lLPostTagOrProductModel.setPARAMS_TYPE(0);
                }
                lLPostTagOrProductModel.setOnClickPosition(new LLPostTagOrProductModel.OnClickPosition() {
                    @Override
                    public void onClickPosition(int dataPosition) {
                        if (onClickInterface != null) {
                            // itemPosition is read when the tap happens, so a recycled holder
                            // reports the row it was last bound to.
                            onClickInterface.onItemClick(tagInfoVoList, itemPosition, dataPosition);
                        }
                    }
                });
                // Restores visibility, since a recycled holder may have been hidden earlier by an
                // empty category.
                llPostTagOrProduct.setVisibility(View.VISIBLE);
                llPostTagOrProduct.setShowData(lLPostTagOrProductModel);
            }
        }

    }
}
