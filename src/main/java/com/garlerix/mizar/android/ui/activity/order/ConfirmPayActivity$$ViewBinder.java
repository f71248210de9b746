/*
 * Wires the payment confirmation screen: the countdown and amount text fields, the pay button with
 * its click handler, the cancel click, and the price prefix string read from resources.
 */
package com.garlerix.mizar.android.ui.activity.order;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbButton;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class ConfirmPayActivity$$ViewBinder<T extends ConfirmPayActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvOrderValidTime, "field 'tvOrderValidTime'");
        target.tvOrderValidTime = finder.castView(view, R.id.tvOrderValidTime, "field 'tvOrderValidTime'");
        view = finder.findRequiredView(source, R.id.tvMoneyToPay, "field 'tvMoneyToPay'");
        target.tvMoneyToPay = finder.castView(view, R.id.tvMoneyToPay, "field 'tvMoneyToPay'");
        view = finder.findRequiredView(source, R.id.btnToPay, "field 'btnToPay' and method 'pay'");
        target.btnToPay = finder.castView(view, R.id.btnToPay, "field 'btnToPay'");
        // DebouncingOnClickListener filters clicks that arrive in quick succession, so rapid
        // repeat taps on the pay button do not each call pay.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pay();
            }
        });
        // tvCancel is bound only for its click and has no field, so unbind has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.tvCancel, "method 'onCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.onCancel();
                                    }
                                }
        );
        Context context = finder.getContext(source);
        Resources resources = context.getResources();
        // Resolved once, from the source's context, at bind time.
        target.strPrice = resources.getString(R.string.str_price);
    }

    /**
     * Only the three view fields are cleared; the string stays on the target and the click
     * listeners stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.tvOrderValidTime = null;
        target.tvMoneyToPay = null;
        target.btnToPay = null;
    }
}
