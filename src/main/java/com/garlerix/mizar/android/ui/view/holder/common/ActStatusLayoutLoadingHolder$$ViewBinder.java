/*
 * Finds the loading container and the spinner by ID in the source, casts them into the holder's
 * fields, and clears both fields on unbind.
 */
package com.garlerix.mizar.android.ui.view.holder.common;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.base.view.RotateLoading;
import com.garlerix.mizar.R;

/**
 * ButtnerKnife的ViewBinder
 */
public class ActStatusLayoutLoadingHolder$$ViewBinder<T extends ActStatusLayoutLoadingHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Both IDs are required. A missing one throws while binding, and the message names the
        // field.
        view = (View) finder.findRequiredView(source, R.id.rlLoadingState, "field 'loadingStateRelativeLayout'");
        target.loadingStateRelativeLayout = (RelativeLayout) finder.castView(view, R.id.rlLoadingState, "field 'loadingStateRelativeLayout'");
        view = (View) finder.findRequiredView(source, R.id.rotateLoading, "field 'loadingStateRotateLoading'");
        target.loadingStateRotateLoading = (RotateLoading) finder.castView(view, R.id.rotateLoading, "field 'loadingStateRotateLoading'");
    }

    /**
     * After unbind, the holder's start and pause would fail on null fields, so they may only be
     * called while the holder is bound.
     */
    @Override public void unbind(T target) {
        target.loadingStateRelativeLayout = null;
        target.loadingStateRotateLoading = null;
    }
}
