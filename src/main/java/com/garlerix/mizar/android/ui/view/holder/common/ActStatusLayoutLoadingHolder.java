/*
 * Shows and hides the loading state of a status layout. start makes the container visible and
 * spins the indicator, and pause hides the container and stops the spinner.
 */
package com.garlerix.mizar.android.ui.view.holder.common;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.base.view.RotateLoading;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.holder.BaseViewHolder;
import com.garlerix.mizar.logic.uimodels.mine.StatusLayoutEntity;

/**
 * ButtnerKnife的ViewHolder
 */
public class ActStatusLayoutLoadingHolder extends BaseViewHolder<StatusLayoutEntity> {
    @Bind(R.id.rlLoadingState)
    RelativeLayout loadingStateRelativeLayout;

    @Bind(R.id.rotateLoading)
    RotateLoading loadingStateRotateLoading;

    public ActStatusLayoutLoadingHolder(View itemView) {
        super(itemView);

        loadingStateRelativeLayout.setTag("ActivityStatusLayout.TAG_LOADING");
    }

    /**
     * Nothing comes from the entity; the loading view depends only on start and pause.
     */
    @Override
    public void initData(StatusLayoutEntity errorModel, int pos) {

    }

    public void start() {
        loadingStateRelativeLayout.setVisibility(View.VISIBLE);
        loadingStateRotateLoading.start();
    }

    /**
     * GONE is used rather than INVISIBLE, so the hidden container takes no layout space.
     */
    public void pause() {
        loadingStateRelativeLayout.setVisibility(View.GONE);
        loadingStateRotateLoading.stop();
    }
}
