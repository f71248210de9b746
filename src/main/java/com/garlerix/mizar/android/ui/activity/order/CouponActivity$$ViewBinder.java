/*
 * Binds the coupon screen's title bar view and resolves three strings it uses from the source's
 * resources: its title, its empty-list tip and its confirm button text.
 */
package com.garlerix.mizar.android.ui.activity.order;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;

public class CouponActivity$$ViewBinder<T extends CouponActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
        // The strings are read once, here, at bind time.
        Context context = finder.getContext(source);
        Resources resources = context.getResources();
        target.strCoupon = resources.getString(R.string.str_coupon);
        target.strCouponEmpty = resources.getString(R.string.str_coupon_empty);
        target.strSure = resources.getString(R.string.str_sure);
    }

    /**
     * Only the view field is cleared; the three strings stay on the target.
     */
    @Override
    public void unbind(T target) {
        target.titleBar = null;
    }
}
