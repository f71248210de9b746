package com.garlerix.mizar.logic.uimodels.mine;

import android.view.View;

import java.util.List;

/**
 * What a status layout does in its states: the listener run on a tap of the error view, and
 * the ids of content views that keep their visibility.
 */
public class ActStatusModel {
    private View.OnClickListener onClickListener;
    private List<Integer> skipIds;

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public List<Integer> getSkipIds() {
        return skipIds;
    }

    public void setSkipIds(List<Integer> skipIds) {
        this.skipIds = skipIds;
    }
}
