/*
 * Binds the six brand-block view fields of the product detail footer from the inflated source by
 * id, and unbind nulls them again. No click listeners are attached.
 */
package com.garlerix.mizar.android.ui.view.holder.product;

import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRoundImageView;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.android.ui.view.widget.XbView;

public class ProductDetailFooter$$ViewBinder<T extends ProductDetailFooter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a layout missing any of these ids fails while binding.
        view = finder.findRequiredView(source, R.id.tvBrandIntroduceTip, "field 'tvBrandIntroduceTip'");
        target.tvBrandIntroduceTip = finder.castView(view, R.id.tvBrandIntroduceTip, "field 'tvBrandIntroduceTip'");
        view = finder.findRequiredView(source, R.id.viewDividerBrand, "field 'viewDividerBrand'");
        target.viewDividerBrand = finder.castView(view, R.id.viewDividerBrand, "field 'viewDividerBrand'");
        view = finder.findRequiredView(source, R.id.ivBrand, "field 'ivBrand'");
        target.ivBrand = finder.castView(view, R.id.ivBrand, "field 'ivBrand'");
        view = finder.findRequiredView(source, R.id.tvBrandName, "field 'tvBrandName'");
        target.tvBrandName = finder.castView(view, R.id.tvBrandName, "field 'tvBrandName'");
        view = finder.findRequiredView(source, R.id.tvBrandIntroduce, "field 'tvBrandIntroduce'");
        target.tvBrandIntroduce = finder.castView(view, R.id.tvBrandIntroduce, "field 'tvBrandIntroduce'");
        view = finder.findRequiredView(source, R.id.rlBrandIntroduce, "field 'rlBrandIntroduce'");
        // rlBrandIntroduce and viewDividerBrand are the two views the footer shows or hides as a
        // pair.
        target.rlBrandIntroduce = finder.castView(view, R.id.rlBrandIntroduce, "field 'rlBrandIntroduce'");
    }

    /**
     * Nulls exactly the fields set in bind.
     */
    @Override
    public void unbind(T target) {
        target.tvBrandIntroduceTip = null;
        target.viewDividerBrand = null;
        target.ivBrand = null;
        target.tvBrandName = null;
        target.tvBrandIntroduce = null;
        target.rlBrandIntroduce = null;
    }
}
