/*
 * Connects an OrderListProductHolder to its product row layout. bind finds and casts seven
 * required views into the holder's fields and reads the price and count prefix strings from
 * resources. unbind sets those seven view fields back to null and keeps the strings. Unlike the
 * order row's binder, it attaches no click listeners; the holder sets its own listener on
 * rlItemView when it is given an event.
 */
package com.garlerix.mizar.android.ui.view.holder.order;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class OrderListProductHolder$$ViewBinder<T extends OrderListProductHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivCountry, "field 'ivCountry'");
        target.ivCountry = finder.castView(view, R.id.ivCountry, "field 'ivCountry'");

        view = finder.findRequiredView(source, R.id.tvProductSource, "field 'tvProductSource'");
        target.tvProductSource = finder.castView(view, R.id.tvProductSource, "field 'tvProductSource'");

        view = finder.findRequiredView(source, R.id.ivProduct, "field 'ivProduct'");
        target.ivProduct = finder.castView(view, R.id.ivProduct, "field 'ivProduct'");

        view = finder.findRequiredView(source, R.id.tvProductName, "field 'tvProductName'");
        target.tvProductName = finder.castView(view, R.id.tvProductName, "field 'tvProductName'");

        view = finder.findRequiredView(source, R.id.tvProductCount, "field 'tvProductCount'");
        target.tvProductCount = finder.castView(view, R.id.tvProductCount, "field 'tvProductCount'");

        view = finder.findRequiredView(source, R.id.tvProductPrice, "field 'tvProductPrice'");
        target.tvProductPrice = finder.castView(view, R.id.tvProductPrice, "field 'tvProductPrice'");

        view = finder.findRequiredView(source, R.id.rlItemView, "field 'rlItemView'");
        target.rlItemView = finder.castView(view, R.id.rlItemView, "field 'rlItemView'");

        // The prefix strings are resolved once here, and initData then joins them to each
        // product's values.
        Context context = finder.getContext(source);
        Resources res = context.getResources();
        target.strPrice = res.getString(R.string.str_price);
        target.strCountTip = res.getString(R.string.str_count_tip);
    }

    @Override
    public void unbind(T target) {
        target.ivCountry = null;
        target.tvProductSource = null;
        target.ivProduct = null;
        target.tvProductName = null;
        target.tvProductCount = null;
        target.tvProductPrice = null;
        target.rlItemView = null;
    }
}
