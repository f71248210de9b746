/*
 * Wires an OrderListHolder to its row layout. bind looks up each required child view by id, casts
 * it into the holder's matching field, attaches debounced click listeners that forward taps to the
 * holder's click methods, and reads two colors from resources. unbind later clears the view fields
 * so the holder no longer points at the views; the two color ints are left as they are. bind must
 * finish before any holder code touches these fields. A missing id or wrong view type makes the
 * lookup fail rather than leaving a field null.
 */
package com.garlerix.mizar.android.ui.view.holder.order;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbButton;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.android.ui.view.widget.XbView;

public class OrderListHolder$$ViewBinder<T extends OrderListHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * The listener-bearing views are looked up with a description naming both the field and the
     * method, so a failure message shows which click binding could not be made.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each listener is attached to the view just found,
        // before the local is overwritten by the next lookup.
        View view;
        view = finder.findRequiredView(source, R.id.tvOrderStatus, "field 'tvOrderStatus'");
        target.tvOrderStatus = finder.castView(view, R.id.tvOrderStatus, "field 'tvOrderStatus'");

        view = finder.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'ivDeleteClick'");
        target.ivDelete = finder.castView(view, R.id.ivDelete, "field 'ivDelete'");
        // Taps on the delete icon go to ivDeleteClick. Because the listener is debouncing, a quick
        // burst of taps is reduced to one call instead of sending the delete event several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ivDeleteClick(v);
            }
        });

        // The status bar, dividers, tip rows and price row are bound as plain fields with no
        // listener; the holder only changes their contents or visibility.
        view = finder.findRequiredView(source, R.id.rlOrderStatus, "field 'rlOrderStatus'");
        target.rlOrderStatus = finder.castView(view, R.id.rlOrderStatus, "field 'rlOrderStatus'");

        view = finder.findRequiredView(source, R.id.viewDivierOrderStatus, "field 'viewDivierOrderStatus'");
        target.viewDivierOrderStatus = finder.castView(view, R.id.viewDivierOrderStatus, "field 'viewDivierOrderStatus'");

        view = finder.findRequiredView(source, R.id.tvOrderPayTip, "field 'tvOrderPayTip'");
        target.tvOrderPayTip = finder.castView(view, R.id.tvOrderPayTip, "field 'tvOrderPayTip'");

        view = finder.findRequiredView(source, R.id.llProductInfo, "field 'llProductInfo'");
        target.llProductInfo = finder.castView(view, R.id.llProductInfo, "field 'llProductInfo'");

        view = finder.findRequiredView(source, R.id.rlOrderPayTip, "field 'rlOrderPayTip'");
        target.rlOrderPayTip = finder.castView(view, R.id.rlOrderPayTip, "field 'rlOrderPayTip'");

        view = finder.findRequiredView(source, R.id.tvSearchAllProduct, "field 'tvSearchAllProduct' and method 'tvSearchAllProductClick'");
        target.tvSearchAllProduct = finder.castView(view, R.id.tvSearchAllProduct, "field 'tvSearchAllProduct'");
        // The see-all link forwards to tvSearchAllProductClick through the same debouncing guard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvSearchAllProductClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.viewSearchAllTipDivider, "field 'viewSearchAllTipDivider'");
        target.viewSearchAllTipDivider = finder.castView(view, R.id.viewSearchAllTipDivider, "field 'viewSearchAllTipDivider'");

        view = finder.findRequiredView(source, R.id.tvOrderPriceTip, "field 'tvOrderPriceTip'");
        target.tvOrderPriceTip = finder.castView(view, R.id.tvOrderPriceTip, "field 'tvOrderPriceTip'");

        view = finder.findRequiredView(source, R.id.tvOrderPrice, "field 'tvOrderPrice'");
        target.tvOrderPrice = finder.castView(view, R.id.tvOrderPrice, "field 'tvOrderPrice'");

        view = finder.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'btnPayClick'");
        target.btnPay = finder.castView(view, R.id.btnPay, "field 'btnPay'");
        // The pay button forwards every tap to btnPayClick, whatever its label currently says; the
        // holder decides what the tap means.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnPayClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.rlOrderPrice, "field 'rlOrderPrice'");
        target.rlOrderPrice = finder.castView(view, R.id.rlOrderPrice, "field 'rlOrderPrice'");

        view = finder.findRequiredView(source, R.id.rlItemView, "field 'rlItemView' and method 'onItemClick'");
        target.rlItemView = finder.castView(view, R.id.rlItemView, "field 'rlItemView'");
        // The whole row is bound last and forwards to onItemClick. Taps on the child views with
        // their own listeners above do not reach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClick(v);
            }
        });

        // The context comes from the same source the views were found in. The colors are resolved
        // once per bind, so the holder's status methods can use colContentGray and colMain as
        // plain ints.
        Context context = finder.getContext(source);
        Resources res = context.getResources();
        target.colContentGray = res.getColor(R.color.col_content_gray);
        target.colMain = res.getColor(R.color.main);
    }

    @Override
    public void unbind(T target) {
        target.tvOrderStatus = null;
        target.ivDelete = null;
        target.rlOrderStatus = null;
        target.viewDivierOrderStatus = null;
        target.tvOrderPayTip = null;
        target.llProductInfo = null;
        target.rlOrderPayTip = null;
        target.tvSearchAllProduct = null;
        target.viewSearchAllTipDivider = null;
        target.tvOrderPriceTip = null;
        target.tvOrderPrice = null;
        target.btnPay = null;
        target.rlOrderPrice = null;
        target.rlItemView = null;
    }
}
