/*
 * Binds one view holder to two products in turn, first one without a price and then one with a
 * price, for two adapters. After each bind it reads the price tip text. The checks show whether a
 * reused row's tip follows the product just bound or keeps text from the previous one.
 */
package com.garlerix.mizar.android.ui.view.holder.product;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.product.ProductLibProductAdapter;
import com.garlerix.mizar.android.ui.adapter.product.ProductListAdapter;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apimodels.product.ProductRankVo;
import com.garlerix.mizar.utils.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Arrays;

/**
 * A product row that a list reuses, as it scrolls, first for a product without a reference price
 * and then for one with a price: the ranking of the product library and the price list.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductPriceRowsTest {

    @Test
    public void aRowReusedForAPricedProductLosesTheNoPriceTip() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ProductInfoVo noPrice = product("维生素C泡腾片", null);
        ProductInfoVo priced = product("深海鱼油软胶囊", new BigDecimal("159"));

        ProductListAdapter prices = new ProductListAdapter(activity, Common.getListableData(Arrays.asList(noPrice, priced)), null, 4);
        // One holder bound twice acts as a row that a scrolling list reuses.
        RecyclerView.ViewHolder row = prices.onCreateViewHolder(list, 0);
        prices.onBindViewHolder(row, 0);
        prices.onBindViewHolder(row, 1);
        // After the priced product is bound, the price list's tip is empty, which is the text the
        // row's layout gives it.
        assertEquals("", tip(row)); // as the row's layout has it

        ProductLibProductAdapter ranking = new ProductLibProductAdapter(activity,
                Common.getListableData(Arrays.asList(rank(noPrice), rank(priced))), null);
        // Same data as the price list, wrapped in rank entries, so the two adapters see the same
        // two products.
        ProductLibProductListHolder rankRow = ranking.onCreateViewHolder(list, 0);
        ranking.onBindViewHolder(rankRow, 0);
        // A null price gives the ranking row the no-reference-price text.
        assertEquals(activity.getString(R.string.str_no_reference_price), tip(rankRow));
        ranking.onBindViewHolder(rankRow, 1);
        // Rebinding the same holder to the priced product must replace that text with the price
        // tip.
        assertEquals(activity.getString(R.string.str_product_price_tip), tip(rankRow));
    }

    private static ProductInfoVo product(String name, BigDecimal price) {
        ProductInfoVo product = new ProductInfoVo();
        product.setProductName(name);
        // A null price is what marks the first product as having no reference price.
        product.setPrice(price);
        return product;
    }

    private static ProductRankVo rank(ProductInfoVo product) {
        ProductRankVo rank = new ProductRankVo();
        rank.setProductInfos(product);
        return rank;
    }

    private static String tip(RecyclerView.ViewHolder row) {
        // Both adapters' rows hold tvProductPriceTip, so one helper reads the tip from either.
        return ((TextView) row.itemView.findViewById(R.id.tvProductPriceTip)).getText().toString();
    }
}
