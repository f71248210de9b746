/*
 * Links the error holder's three view fields to views found by ID in the given source, and sends
 * clicks on the error container to the holder's rlErrorState method. Unbind clears those fields
 * again.
 */
package com.garlerix.mizar.android.ui.view.holder.common;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

/**
 * ButtnerKnife的ViewBinder
 */
public class ActStatusLayoutErrorHolder$$ViewBinder<T extends ActStatusLayoutErrorHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when an ID is missing, so the error layout must contain all
        // three IDs. The description string names the field in that failure.
        view = (View) finder.findRequiredView(source, R.id.rlErrorState, "field 'rlErrorState' and method 'rlErrorState'");
        target.rlErrorState = (RelativeLayout) finder.castView(view, R.id.rlErrorState, "field 'rlErrorState'");
        // The debouncing listener drops repeated taps that arrive in quick succession, so a burst
        // of clicks makes one reload request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlErrorState(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ivErrorState, "field 'ivErrorState'");
        target.ivErrorState = (XbImageView) finder.castView(view, R.id.ivErrorState, "field 'ivErrorState'");
        view = (View) finder.findRequiredView(source, R.id.tvErrorStateContent, "field 'tvErrorStateContent'");
        target.tvErrorStateContent = (XbTextView) finder.castView(view, R.id.tvErrorStateContent, "field 'tvErrorStateContent'");
    }

    /**
     * After unbind the holder's initData and setVisibility would hit null fields, so they may only
     * be called while the holder is bound.
     */
    @Override public void unbind(T target) {
        target.rlErrorState = null;
        target.ivErrorState = null;
        target.tvErrorStateContent = null;
    }
}
