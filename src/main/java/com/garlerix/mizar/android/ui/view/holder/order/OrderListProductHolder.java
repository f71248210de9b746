/*
 * Fills one product row inside an order. initData stores the product and its position, loads the
 * product picture, and writes the name, the count and price with their prefixes, the country flag
 * and the source site. The two constructors differ: one hooks a row click to an
 * OrderDetailProductAdapter.Event using the fields initData last stored, while the other only
 * passes the row to LayoutParamsUtils.init.
 */
package com.garlerix.mizar.android.ui.view.holder.order;

import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.BindString;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.order.OrderDetailProductAdapter;
import com.garlerix.mizar.android.ui.view.holder.BaseViewHolder;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.order.OrderDetailModel;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.PictureUrlUtils;
import com.garlerix.mizar.utils.tools.ImageUtils;

/**
 * Holder-订单项内部商品项
 */
public class OrderListProductHolder extends BaseViewHolder<OrderDetailModel> {

    @Bind(R.id.ivCountry)
    XbImageView      ivCountry;
    @Bind(R.id.tvProductSource)
    XbTextView       tvProductSource;
    @Bind(R.id.ivProduct)
    XbImageView      ivProduct;
    @Bind(R.id.tvProductName)
    XbTextView       tvProductName;
    @Bind(R.id.tvProductCount)
    XbTextView       tvProductCount;
    @Bind(R.id.tvProductPrice)
    XbTextView       tvProductPrice;
    @Bind(R.id.rlItemView)
    XbRelativeLayout rlItemView;
    @BindString(R.string.str_count_tip)
    String           strCountTip;
    @BindString(R.string.str_price)
    String           strPrice;
    /**
     * The listener reads this field and pos at click time, so a click reports the product from the
     * latest initData.
     */
    private OrderDetailModel adapterItemVo;
    private int                pos;

    public OrderListProductHolder(View view, final OrderDetailProductAdapter.Event event) {
        super(view);
        if (null != event) {
            // rlItemView must already be bound when super returns. No listener is set when the
            // event is null.
            rlItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    event.onItemClick(adapterItemVo, pos);
                }
            });
        }

    }

    public OrderListProductHolder(View itemView) {
        super(itemView);
        LayoutParamsUtils.init(itemView);
    }

    /**
     * Unlike the order holder, this method has no null check on the product, so callers must pass
     * a non-null item.
     */
    @Override
    public void initData(OrderDetailModel adapterItemVo, int pos) {
        this.adapterItemVo = adapterItemVo;
        this.pos = pos;
        // A null or empty URL still makes a load call, with null, so a recycled image view is
        // always given a new request instead of keeping the old picture.
        String productSmallPic = adapterItemVo.getProductUrl();
        if (!TextUtils.isEmpty(productSmallPic)) {
            ImageUtils.loadImage(ivProduct,
                    PictureUrlUtils.getServerProductSmallPic(productSmallPic));
        } else {
            ImageUtils.loadImage(ivProduct, null);
        }

        tvProductName.setText(adapterItemVo.getProductName());
        // The prefix and the number are joined with no separator added; a num of 2 appends "2"
        // directly after the resource text.
        String productCount = strCountTip + adapterItemVo.getNum();
        tvProductCount.setText(productCount);
        String singleChaPrice = strPrice + adapterItemVo.getPrice();
        tvProductPrice.setText(singleChaPrice);
        // The flag drawable comes from PictureUrlUtils.getCountry, looked up by the product's
        // country code.
        ivCountry
                .setImageDrawable(PictureUrlUtils.getCountry(adapterItemVo.getCountryCode()));
        String source = adapterItemVo.getWebsite();
        tvProductSource.setText(source);
    }

}
