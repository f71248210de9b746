/*
 * RecyclerView adapter for a horizontal strip of hot products. Each row shows the product name and
 * the small server form of its first picture. The inner ViewHolder is non-static and so reads the
 * adapter's dataSet and eventInterface directly. It remembers the position it was last bound to so
 * that a tap on the whole item can report that product and position to the adapter event.
 */
package com.garlerix.mizar.android.ui.adapter.product;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.BaseGarleRixAdapter;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.utils.PictureUrlUtils;
import com.garlerix.mizar.utils.interfaces.BaseAdapterEvent;
import com.garlerix.mizar.utils.tools.ImageUtils;

import java.util.List;

/**
 * Description: 产品库hottag Middle Adapter
 */
public class ProductsMiddleAdapter extends BaseGarleRixAdapter<ProductsMiddleAdapter.ViewHolder, ProductInfoVo, BaseAdapterEvent<ProductInfoVo>> {

    public ProductsMiddleAdapter(Context context, Listable<ProductInfoVo> dataSet, BaseAdapterEvent<ProductInfoVo> productsMiddleAdapterEvent) {
        super(context, dataSet, productsMiddleAdapterEvent);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_product_middle_hot_tag, parent, false);
        // The holder binds its fields and prepares them in its own constructor, so no
        // inflater-side setup is needed here.
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Stored before the null check so the click handler always looks up the position of the
        // latest bind, even when the entry is null.
        holder.position = position;
        ProductInfoVo productInfoVo = dataSet.get(position);
        if (null != productInfoVo) {
            // The same initParams calls as in the holder's constructor are repeated on each bind.
            holder.rlAllView.initParams();
            holder.ivProductsHot.initParams();
            holder.tvProductsHotFore.initParams();
            // Only the first picture is shown, in its small server form. With no pictures, the
            // image is cleared.
            List<String> picUrls = productInfoVo.getProductPicUrls();
            if (!ListUtil.isEmpty(picUrls)) {
                String imageUrl = picUrls.get(0);
                imageUrl = PictureUrlUtils.getServerProductSmallPic(imageUrl);
                ImageUtils.loadImage(holder.ivProductsHot, imageUrl);
            } else {
                ImageUtils.loadImage(holder.ivProductsHot, null);
            }
            // The name is set only for non-null entries, alongside the image.
            holder.tvProductsHotFore.setText(productInfoVo.getProductName());
        }
    }

    /**
     * Non-static, so the click handler can reach the enclosing adapter's dataSet and
     * eventInterface.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ivProductsHot)
        XbImageView ivProductsHot;
        @Bind(R.id.tvProductsHotFore)
        XbTextView tvProductsHotFore;
        @Bind(R.id.rlAllView)
        XbRelativeLayout rlAllView;
        /**
         * Row position of the latest bind, written by onBindViewHolder and read on click.
         */
        public int position;

        /**
         * ButterKnife fills the three views first, so the initParams calls after it operate on
         * bound views.
         */
        private ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rlAllView.initParams();
            ivProductsHot.initParams();
            tvProductsHotFore.initParams();
        }

        /**
         * Wired by the generated binder. The product is read from dataSet at click time using the
         * stored position, and no event is sent when eventInterface is null.
         */
        @OnClick(R.id.rlAllView)
        public void rlAllViewClick(View view) {
            if (eventInterface != null) {
                eventInterface.onItemClick(dataSet.get(position), position);
            }
        }
    }
}
