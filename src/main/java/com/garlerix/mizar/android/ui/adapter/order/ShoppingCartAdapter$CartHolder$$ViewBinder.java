/*
 * Binds the six views of a site row in the cart into the CartHolder fields through the ButterKnife
 * finder, and clears them again on unbind. bind must run before CartHolder.initData, because that
 * method uses each of these fields without checking them. Every lookup goes through
 * findRequiredView, so if the layout lacks any listed id, bind throws instead of leaving a field
 * null.
 */
package com.garlerix.mizar.android.ui.adapter.order;

import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRadioButton;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class ShoppingCartAdapter$CartHolder$$ViewBinder<T extends ShoppingCartAdapter.CartHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.btnSelect, "field 'btnSelect'");
        target.btnSelect = (XbRadioButton) finder.castView(view, R.id.btnSelect, "field 'btnSelect'");

        view = (View) finder.findRequiredView(source, R.id.ivCountryFlag, "field 'ivCountryFlag'");
        target.ivCountryFlag = (XbImageView) finder.castView(view, R.id.ivCountryFlag, "field 'ivCountryFlag'");

        view = (View) finder.findRequiredView(source, R.id.tvOriginCountry, "field 'tvOriginCountry'");
        target.tvOriginCountry = (XbTextView) finder.castView(view, R.id.tvOriginCountry, "field 'tvOriginCountry'");

        // The view with id llCarts is stored in the llProducts field, which is the container that
        // CartHolder.initProductData fills with product rows. The description string names the
        // field, not the id.
        view = (View) finder.findRequiredView(source, R.id.llCarts, "field 'llProducts'");
        target.llProducts = (XbLinearLayout) finder.castView(view, R.id.llCarts, "field 'llProducts'");

        view = (View) finder.findRequiredView(source, R.id.llHasConpon, "field 'llHasConpon'");
        target.llHasConpon = (XbLinearLayout) finder.castView(view, R.id.llHasConpon, "field 'llHasConpon'");

        view = (View) finder.findRequiredView(source, R.id.llConponContent, "field 'llConponContent'");
        target.llConponContent = (XbLinearLayout) finder.castView(view, R.id.llConponContent, "field 'llConponContent'");
    }

    /**
     * Sets every field assigned in bind back to null, so the holder holds no reference to its
     * row's views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.btnSelect = null;
        target.ivCountryFlag = null;
        target.tvOriginCountry = null;
        target.llProducts = null;
        target.llHasConpon = null;
        target.llConponContent = null;
    }
}
