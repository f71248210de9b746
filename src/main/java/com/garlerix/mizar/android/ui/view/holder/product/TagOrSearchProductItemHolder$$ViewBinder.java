/*
 * Connects the eight view fields of TagOrSearchProductItemHolder to their views and hooks a
 * debounced click on the whole row to the holder's rlItemView method. It also reads the main color
 * from resources into colMain. The holder's constructor calls initView right after its superclass
 * constructor, and initView touches both recommend-tag views, so they must already be bound at
 * that point. unbind clears the view fields only, leaving colMain and the row listener in place.
 */
package com.garlerix.mizar.android.ui.view.holder.product;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.mine.FlowLayout;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class TagOrSearchProductItemHolder$$ViewBinder<T extends TagOrSearchProductItemHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Any missing id or wrong view type stops binding with an error that names the field.
        view = finder.findRequiredView(source, R.id.ivProduct, "field 'ivProduct'");
        target.ivProduct = (XbImageView) finder.castView(view, R.id.ivProduct, "field 'ivProduct'");
        view = finder.findRequiredView(source, R.id.tvProductName, "field 'tvProductName'");
        target.tvProductName = (XbTextView) finder.castView(view, R.id.tvProductName, "field 'tvProductName'");
        view = finder.findRequiredView(source, R.id.tagFlowLayout, "field 'tagFlowLayout'");
        target.tagFlowLayout = (FlowLayout) finder.castView(view, R.id.tagFlowLayout, "field 'tagFlowLayout'");
        view = finder.findRequiredView(source, R.id.tvRecommendTag1, "field 'tvRecommendTag1'");
        target.tvRecommendTag1 = (XbTextView) finder.castView(view, R.id.tvRecommendTag1, "field 'tvRecommendTag1'");
        view = finder.findRequiredView(source, R.id.rlDivider, "field 'rlDivider'");
        target.rlDivider = (XbRelativeLayout) finder.castView(view, R.id.rlDivider, "field 'rlDivider'");
        view = finder.findRequiredView(source, R.id.tvRecommendTag2, "field 'tvRecommendTag2'");
        target.tvRecommendTag2 = (XbTextView) finder.castView(view, R.id.tvRecommendTag2, "field 'tvRecommendTag2'");
        view = finder.findRequiredView(source, R.id.rlProductInfo, "field 'rlProductInfo'");
        target.rlProductInfo = (XbRelativeLayout) finder.castView(view, R.id.rlProductInfo, "field 'rlProductInfo'");
        // rlItemView is the only view given a listener here. The tag views that initData creates
        // later get their own listeners there.
        view = finder.findRequiredView(source, R.id.rlItemView, "field 'rlItemView' and method 'rlItemView'");
        target.rlItemView = (XbRelativeLayout) finder.castView(view, R.id.rlItemView, "field 'rlItemView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlItemView(p0);
            }
        });
        // colMain is read once per bind and later serves as the text color of every flow-layout
        // tag. The single-argument getColor resolves the color without a theme.
        Context context = finder.getContext(source);
        Resources res = context.getResources();
        target.colMain = res.getColor(R.color.main);
    }

    @Override
    public void unbind(T target) {
        // The color and the row listener are not cleared.
        target.ivProduct = null;
        target.tvProductName = null;
        target.tagFlowLayout = null;
        target.tvRecommendTag1 = null;
        target.rlDivider = null;
        target.tvRecommendTag2 = null;
        target.rlProductInfo = null;
        target.rlItemView = null;
    }
}
