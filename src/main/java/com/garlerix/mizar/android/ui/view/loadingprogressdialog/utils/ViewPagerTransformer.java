/*
 * Fades and slides ViewPager pages by their offset from the centre, corrected for the pager's
 * right padding: pages one page or more away are hidden, the centred page is opaque, and pages in
 * between fade linearly.
 */
package com.garlerix.mizar.android.ui.view.loadingprogressdialog.utils;

import android.annotation.TargetApi;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ViewPagerTransformer implements ViewPager.PageTransformer {

    @TargetApi(11)
    @Override
    public void transformPage(final View view, final float position) {
        // The right padding shifts the centre; for example, 100 px of padding on a 500 px page
        // subtracts 0.2.
        float newPosition = position
                - ((float) ((ViewPager) view.getParent()).getPaddingRight() / view
                .getWidth());
        int pageWidth = view.getWidth();
        if (newPosition <= -1 || newPosition >= 1) {
            view.setAlpha(0);
            view.setTranslationX(0);
        } else if (newPosition < 0.0001 && newPosition > -0.0001) {
            view.setAlpha(1);
            view.setTranslationX(1);
        } else if (newPosition <= 0 || newPosition <= 1) {
            float pageMargin = -(float) ((ViewPager) view.getParent())
                    .getPageMargin() / view.getWidth();
            // At an offset of 0.5 with no page margin, alpha becomes 0.5 and the page shifts back
            // by a third of its width.
            float othersPosition = newPosition / (1 - pageMargin);
            if (othersPosition <= 0)
                othersPosition = othersPosition + 1;
            else
                othersPosition = 1 - othersPosition;
            view.setAlpha(othersPosition);
            view.setTranslationX(-newPosition * (pageWidth / 1.5f));
        }
    }
}
