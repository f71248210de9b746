/*
 * Looks up the four views of a discount row for ConponViewHolder. It also reads two colors from
 * the context's resources into mainColor and grayColor, which initData later uses to tint the row
 * as available or unavailable. unbind clears only the four view fields.
 */
package com.garlerix.mizar.android.ui.adapter.order;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class ShoppingCartAdapter$ConponViewHolder$$ViewBinder<T extends ShoppingCartAdapter.ConponViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ivConponTag, "field 'ivConponTag'");
        target.ivConponTag = (XbImageView) finder.castView(view, R.id.ivConponTag, "field 'ivConponTag'");

        view = (View) finder.findRequiredView(source, R.id.tvConponContent, "field 'tvConponContent'");
        target.tvConponContent = (XbTextView) finder.castView(view, R.id.tvConponContent, "field 'tvConponContent'");

        view = (View) finder.findRequiredView(source, R.id.tvRMB, "field 'tvRMB'");
        target.tvRMB = (XbTextView) finder.castView(view, R.id.tvRMB, "field 'tvRMB'");

        view = (View) finder.findRequiredView(source, R.id.tvConponMoney, "field 'tvConponMoney'");
        target.tvConponMoney = (XbTextView) finder.castView(view, R.id.tvConponMoney, "field 'tvConponMoney'");

        // The context comes from finder.getContext(source), so both colors resolve against the
        // resources that hold the bound view. getColor returns a plain int, so the two color
        // fields keep no view reference and need no clearing in unbind.
        Context context = finder.getContext(source);
        Resources res = context.getResources();
        target.mainColor = res.getColor(R.color.main);
        target.grayColor = res.getColor(R.color.col_A5A5A5);
    }

    @Override
    public void unbind(T target) {
        target.ivConponTag =null;
        target.tvConponContent=null;
        target.tvRMB=null;
        target.tvConponMoney=null;
    }
}
