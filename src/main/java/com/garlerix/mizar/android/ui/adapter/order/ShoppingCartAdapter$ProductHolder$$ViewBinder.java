/*
 * Wires up a product row of the cart. bind stores ten views in the ProductHolder fields and puts
 * click listeners on the minus and plus buttons that call the holder's onMinus and onAdd. The
 * binder keeps no state of its own. Both listeners capture the target passed to bind, so those
 * buttons act on whatever deal the holder was last given through initData.
 */
package com.garlerix.mizar.android.ui.adapter.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRadioButton;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class ShoppingCartAdapter$ProductHolder$$ViewBinder<T extends ShoppingCartAdapter.ProductHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // tvCount and tvCount2 both show the quantity, and ProductHolder updates them together.
        // tvCount sits inside the count changer shown in edit mode, and tvCount2 is the "x" label
        // shown outside edit mode.
        view = (View) finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
        target.tvCount = (XbTextView) finder.castView(view, R.id.tvCount, "field 'tvCount'");

        view = (View) finder.findRequiredView(source, R.id.tvCount2, "field 'tvCount2'");
        target.tvCount2 = (XbTextView) finder.castView(view, R.id.tvCount2, "field 'tvCount2'");

        view = (View) finder.findRequiredView(source, R.id.tvRMB, "field 'tvRMB'");
        target.tvRMB = (XbTextView) finder.castView(view, R.id.tvRMB, "field 'tvRMB'");

        view = (View) finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
        target.tvMoney = (XbTextView) finder.castView(view, R.id.tvMoney, "field 'tvMoney'");

        view = (View) finder.findRequiredView(source, R.id.btnSelect, "field 'btnSelect'");
        target.btnSelect = (XbRadioButton) finder.castView(view, R.id.btnSelect, "field 'btnSelect'");

        
        view = (View) finder.findRequiredView(source, R.id.ivProduct, "field 'ivProduct'");
        target.ivProduct = (XbImageView) finder.castView(view, R.id.ivProduct, "field 'ivProduct'");

        view = (View) finder.findRequiredView(source, R.id.tvProductName, "field 'tvProductName'");
        target.tvProductName = (XbTextView) finder.castView(view, R.id.tvProductName, "field 'tvProductName'");

        view = (View) finder.findRequiredView(source, R.id.tvStandard, "field 'tvStandard'");
        target.tvStandard = (XbTextView) finder.castView(view, R.id.tvStandard, "field 'tvStandard'");

        view = (View) finder.findRequiredView(source, R.id.tvProductDesc, "field 'tvProductDesc'");
        target.tvProductDesc = (XbTextView) finder.castView(view, R.id.tvProductDesc, "field 'tvProductDesc'");

        view = (View) finder.findRequiredView(source, R.id.rlCountChange, "field 'rlCountChange'");
        target.rlCountChange = (XbRelativeLayout) finder.castView(view, R.id.rlCountChange, "field 'rlCountChange'");

        // ivMinus and ivAdd are looked up only to attach listeners and are not kept in any field.
        // DebouncingOnClickListener routes each tap through doClick and ignores further clicks
        // until it re-enables itself on the main thread. A fast double tap on minus or plus
        // therefore changes the count once, not twice.
        view = (View) finder.findRequiredView(source, R.id.ivMinus, "method 'onMinus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMinus();
            }
        });

        view = (View) finder.findRequiredView(source, R.id.ivAdd, "method 'onAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAdd();
            }
        });
    }

    /**
     * Clears the same ten view fields that bind assigned. The holder's grouponDealVo, listener and
     * position fields are left as they are.
     */
    @Override
    public void unbind(T target) {
        target.tvCount = null;
        target.tvCount2 = null;
        target.tvRMB = null;
        target.tvMoney = null;
        target.btnSelect = null;
        target.ivProduct = null;
        target.tvProductName = null;
        target.tvStandard = null;
        target.tvProductDesc = null;
        target.rlCountChange = null;
    }
}
